/*
 * Screens extend this with a view interface V and a presenter; onCreate runs their setup in a
 * fixed order, and onDestroy undoes it. It also gives subclasses an RxJava subscription list run
 * on io and delivered on the main thread, one loading dialog at a time, a receiver for in-app
 * broadcasts and a main-thread Handler whose messages reach handleMessage.
 */
package com.ixlelin.abc.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.syroza.Logger;
import cn.syroza.immbar.ImmersionBar;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.normal.loadding.UILoad;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: lays out getContentViewLayoutID, binds ButterKnife, joins the
 * ActivityManager list, makes the presenter from createPresenter and attaches this view to it,
 * styles the status bar and then calls initData.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends FragmentActivity implements Handler.Callback {

    protected T mPresenter;
    protected Handler mHandler;
    /**
     * mActivity, mBaseContext and mContext all refer to this activity.
     */
    protected BaseActivity mActivity;
    protected Context mBaseContext;
    protected Context mContext;
    protected ImmersionBar imm;

    private CompositeSubscription mCompositeSubscription;
    private UILoad loading;
    private BroadcastReceiver receiver;

    protected abstract int getContentViewLayoutID();

    protected abstract T createPresenter();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBaseContext = this;
        mContext = this;
        // The handler runs on the main thread with this activity as its callback, so subclasses
        // take its messages by overriding handleMessage.
        mHandler = new Handler(Looper.getMainLooper(), this);
        ActivityManager.addActivity(this);
        setContentView(getContentViewLayoutID());
        // Binding comes after setContentView, since the views to bind must exist first.
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked: a subclass must implement V, or the presenter fails when it
            // uses the view.
            mPresenter.attachView((V) this);
        }
        // styleBar runs before setStatusBar, so imm exists when a subclass configures it.
        styleBar();
        setStatusBar();
        // initData runs last, with views bound, presenter attached and the bar styled.
        initData();
    }

    /**
     * Makes imm, the immersive bar that screens configure and apply.
     */
    public void styleBar() {
        imm = ImmersionBar.with(this);
    }

    /**
     * Runs after styleBar. The theme's status bar stays unless a screen colours it here or applies imm.
     */
    protected void setStatusBar() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results reach the subscriber on the main thread; the
        // list lets onDestroy cancel all of them.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        // A dialog still showing is kept, so repeated calls don't stack dialogs.
        if (loading == null || !loading.isShowing()) {
            loading = UILoad.using(this).show();
        }
    }

    public void hideLoadingDialog() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * Listens for in-app broadcasts (SendRecvHelper) of these actions; they arrive in onSafeReceive.
     */
    public void regBroadcastRecv(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive while the screen is finishing are dropped.
                    if (isFinishing()) {
                        return;
                    }
                    // Exceptions thrown by onSafeReceive are logged through Logger, so they don't
                    // reach the broadcast manager.
                    try {
                        onSafeReceive(intent, intent.getAction());
                    } catch (Exception e) {
                        Logger.e("onSafeReceive:" + e.getMessage());
                    }
                }
            };
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void onSafeReceive(Intent intent, String action) {
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity window.
        hideLoadingDialog();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        if (mCompositeSubscription != null) {
            // Unsubscribing stops results from reaching a destroyed screen.
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            // Detaching lets the presenter drop its reference to this view.
            mPresenter.detachView();
        }
        // A null token removes every pending message and callback, so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        ActivityManager.activites.remove(this);
    }
}
