/*
 * Fetches the user's profile for a fragment view and uploads a new avatar image. Both requests go
 * through normalApi, and a status "0" response is passed to the view. A status "3" while logged in
 * runs AutoLogin and then calls the same method again with the same argument. For other statuses
 * the profile request toasts the server message, while the upload gives no feedback.
 */
package com.ixlelin.abc.ui.presenter.fragment;

import android.content.Context;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.HeadImgModel;
import com.ixlelin.abc.ui.model.MineFgModel;
import com.ixlelin.abc.ui.view.fragment.MineFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineFgPresenter extends BasePresenter<MineFgView> {

    private Context mContext;

    public MineFgPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 请求个人资料
     */
    public void sendRequest() {
        // Nothing is sent while logged out and the view is not told. Transport failures are only
        // logged.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.requestPerson(), new RequestCallBack<MineFgModel>() {
                @Override
                public void onSuccess(MineFgModel data) {
                    if ("0".equals(data.getSTATUS())) {
                        getView().setPersonData(data);
                    } else if ("3".equals(data.getSTATUS())) {
                        //自动登录
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {

                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest();
                                    }
                                });

                            }
                        }
                    } else {
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 上传头像
     *
     * @param file
     */
    public void uploadFile(final File file) {

        // The whole file is sent as an octet-stream body in a multipart part named "userFile" that
        // carries the file's own name. OkHttp reads the file when the request is written, so the
        // file must still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);// 创建RequestBody，以二进制流传文件
        // MultipartBody.Part，表单字段名为userFile
        MultipartBody.Part body = MultipartBody.Part.createFormData("userFile", file.getName(), requestBody);

        addSubscription(normalApi.headImgRequest("0", body), new RequestCallBack<HeadImgModel>() {

            @Override
            public void onSuccess(HeadImgModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "上传成功");
                    // On status "0" a success toast is shown, then the view receives the returned
                    // image URL.
                    getView().retrunPiatch(data.getOBJECT().getImageURL());
                } else if ("3".equals(data.getSTATUS())) {
                    //自动登录
                    if (MyApplication.getInstance().isLogin()) {

                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {

                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // The retry reuses the same File, so it sends whatever the
                                    // file holds at that time.
                                    uploadFile(file);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Any transport failure shows one fixed toast.
                ToastUtils.showShort(mContext, "上传失败");
            }

            @Override
            public void onFinish() {
                // onFinish hides the loading dialog; no other callback here touches it.
                hideLoadingDialog();
            }
        });
    }
}
