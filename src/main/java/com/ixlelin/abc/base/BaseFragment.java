/*
 * Gives each fragment one lifecycle. onAttach keeps the context. onCreateView inflates the layout,
 * binds the views, builds and attaches the presenter, then runs initView, so initView can use
 * bound views and mPresenter. onDestroyView undoes all of this. Rx requests started through
 * addSubscription sit in one CompositeSubscription that is cancelled with the view, alongside the
 * presenter's own requests.
 */
package com.ixlelin.abc.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: inflates createViewLayoutId, binds ButterKnife, makes the presenter
 * from createPresenter and attaches this view to it, then calls initView.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected T mPresenter;
    protected Context mContext;
    /**
     * Main-looper handler. onDestroyView removes every pending callback and message on it, so
     * posted work never runs after the view is gone.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created by the first addSubscription and nulled in onDestroyView, so a recreated view starts
     * with a fresh composite.
     */
    private CompositeSubscription mCompositeSubscription;

    protected abstract int createViewLayoutId();

    protected abstract T createPresenter();

    protected abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(createViewLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast. The subclass must itself implement V; otherwise the failure appears
            // later, where the presenter uses the view as V.
            mPresenter.attachView((V) this);
        }
        initView(view);
        return view;
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work is subscribed on the io scheduler and observed on the main thread, so the
        // subscriber may touch views.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // An unsubscribed CompositeSubscription cancels anything added to it afterwards, so
            // the field is dropped and rebuilt on the next addSubscription.
            mCompositeSubscription = null;
        }
        if (mPresenter != null) {
            // The presenter's weak reference is cleared and its requests are cancelled before the
            // views are unbound.
            mPresenter.detachView();
        }
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
