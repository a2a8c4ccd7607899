/*
 * Gives an empty body to each of the nine DownLoadStatusCallback methods, so a subclass overrides
 * only the events it needs and the other events are ignored.
 */
package com.ixlelin.abc.normal.download2;

/**
 * 根据自己需求实现想实现的方法即可
 */
public abstract class DefualtDownLoadStatusCallbackAdapter<T> implements DownLoadStatusCallback<T> {

    @Override
    public void onError(T t) {

    }

    @Override
    public void onCancel(T t) {

    }

    /**
     * The progress value is not checked or stored here; an override gets whatever the caller
     * passes.
     */
    @Override
    public void onProgress(T t, int progress) {

    }

    @Override
    public void onPause(T t) {

    }

    @Override
    public void onStart(T t) {

    }

    @Override
    public void onPrepare(T t) {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onFinished(T t) {

    }

    @Override
    public void onStop(T t) {
        
    }

}
