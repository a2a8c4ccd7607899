package com.ixlelin.abc.net;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber handed to addSubscription: a reply goes to onSuccess, an error to onFailure, and onFinish
 * follows either.
 */
public abstract class RequestCallBack<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(int code, String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onFailure(code, e.getMessage() != null ? e.getMessage() : e.toString());
        onFinish();
    }
}
