/*
 * Holds its view only through a WeakReference set by attachView. getView, isViewAttached and
 * getActivity therefore yield null once detachView has run or the view has been collected.
 * Requests go through addSubscription into a lazily created CompositeSubscription, which
 * detachView cancels and drops. getActivity resolves the view to a hosting BaseActivity; the
 * loading-dialog helpers use it and do nothing when there is none.
 */
package com.ixlelin.abc.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.syroza.Logger;

import com.ixlelin.abc.net.NormalApi;
import com.ixlelin.abc.net.RequestNormalService;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a BaseActivity or BaseFragment view. Its requests run on the io scheduler, answer on
 * the main thread and are unsubscribed when the view detaches.
 */
public abstract class BasePresenter<V> {

    /**
     * Both are read from RequestNormalService's static fields when each presenter is constructed.
     */
    protected NormalApi normalApi = RequestNormalService.normalApi;
    protected NormalApi httpsApi = RequestNormalService.httpsApi;

    private WeakReference<V> mViewRef;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        // A second attachView replaces the reference without touching the pending subscriptions.
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Nulled so that a later addSubscription builds a new composite instead of adding to
            // an unsubscribed one, which would cancel the new request at once.
            mCompositeSubscription = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * The activity of the view: the view itself, or the activity hosting a fragment view.
     */
    public BaseActivity getActivity() {
        V view = getView();
        Activity activity = null;
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
        }
        // Yields null for a fragment that is not attached yet or a host that is not a
        // BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public void showLoadingDialog() {
        if (getActivity() != null) {
            getActivity().showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() != null) {
            getActivity().hideLoadingDialog();
        }
    }

    public void LogFailMsg(int code, String msg) {
        // The tag is the concrete subclass's simple name. For example, code 500 with msg "timeout"
        // logs "request failed, code:500,msg:timeout".
        Logger.e(getClass().getSimpleName(), "request failed, code:" + code + ",msg:" + msg);
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Same threading as BaseFragment.addSubscription: the request runs on io and the
        // subscriber is called on the main thread.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
