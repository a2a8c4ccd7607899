/*
 * Builds the main screen's three tab fragments and asks the server whether the app needs an
 * update. The update request sends the version, the platform "android", the device uuid and the
 * channel, and each outcome is reported to the view through checkVersion or checkVersionErr.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.fragment.MineFragment;
import com.ixlelin.abc.ui.fragment.PriceFragment;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.model.AppVersionCheck;
import com.ixlelin.abc.ui.view.activity.MainView;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {

    private Context mContext = null;

    public MainPresenter(Context context) {
        mContext = context;
    }

    /**
     * Does nothing when no view is attached; the fragments are added in the order price, trade,
     * mine, and that list goes to initializeViews as is.
     */
    public void initialized() {
        if (getView() != null) {
            ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>() {
                {
                    add(new PriceFragment());
                    add(new TradeFragment());
                    add(new MineFragment());
                }
            };
            getView().initializeViews(fragments);
        }
    }

    /**
     * 检查app版本更新
     */
    public void checkUpdate() {
        addSubscription(normalApi.checkVerison(MyApplication.getInstance().getVerison(),
                "android", MyApplication.getInstance().getUuid(),MyApplication.getInstance().getChannel()), new RequestCallBack<AppVersionCheck>() {
            @Override
            public void onSuccess(AppVersionCheck model) {

                // A reply with status "0" but a null OBJECT is treated as an error. Appending ""
                // turns a null MSG into the text "null" instead of passing null to the view.
                if ("0".equals(model.getSTATUS()) && model.getOBJECT() != null) {
                    getView().checkVersion(model);
                } else {
                    getView().checkVersionErr(model.getMSG() + "");
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // Transport failures reach the view as "code,msg", for example code 500 with msg
                // "timeout" gives "500,timeout".
                getView().checkVersionErr(resultCode + "," + msg);
                LogFailMsg(resultCode, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
