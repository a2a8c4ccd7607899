package com.ixlelin.abc.normal.http;

/**
 * Loading indicator hooks around a request.
 */
public abstract class HttpLoad {

    public abstract void showLoadding();

    public abstract void dismissLoadding();

    public abstract boolean isLoaddingShowing();
}
