package com.ixlelin.abc.normal.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread and delivers its reply to the call on the main thread.
 */
public class Api {

    private static final Api api = new Api();

    public static Api get() {
        return api;
    }

    public <T> void req(Observable<T> observable, ApiCall<T> call) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(call);
    }
}
