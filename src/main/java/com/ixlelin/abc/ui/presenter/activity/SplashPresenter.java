/*
 * Fetches the splash-screen background image and always passes the view a value: the image address
 * on success, or an empty string when the status is not "0", the address is empty, or the request
 * fails.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.AppStartImageEntity;
import com.ixlelin.abc.ui.view.activity.SplashView;
import com.ixlelin.abc.utils.StringUtils;

public class SplashPresenter extends BasePresenter<SplashView> {
    private Context mContext;

    public SplashPresenter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 获取背景图
     */
    public void getBackImg() {
        addSubscription(normalApi.getStartBack(), new RequestCallBack<AppStartImageEntity>() {

            @Override
            public void onSuccess(AppStartImageEntity result) {
                if ("0".equals(result.getSTATUS()) && !StringUtils.isEmpty(result.getOBJECT().getBootImage())) {
                    getView().setBackGroundImg(result.getOBJECT().getBootImage());
                }else{
                    getView().setBackGroundImg("");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request gives the view the same empty value as a reply with no image.
                getView().setBackGroundImg("");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void LoginDevHX() {
    }
}
