/*
 * Request callback whose onFinish does nothing, so subclasses here override only onSuccess and
 * onFailure.
 */
package com.ixlelin.abc.normal.http;

import com.ixlelin.abc.net.RequestCallBack;

public abstract class ApiCall<M> extends RequestCallBack<M> {
    @Override
    public void onFinish() {
    }
}
