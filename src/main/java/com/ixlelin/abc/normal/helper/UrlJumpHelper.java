/*
 * Routes a link string to a screen. http: and https: links go to BasicHelper.jumpWeb. Anything
 * else is parsed as a Uri, and only its host, prefixed with UrlContants.scheme, is compared
 * against the UrlContants names, so the path and query are ignored except changeOrder's type.
 * Binding a master runs from a dialog through requestBind. When the server answers with STATUS
 * "3", requestBind runs CheckHelper.checkLogin and retries itself from that callback.
 */
package com.ixlelin.abc.normal.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import cn.syroza.User;
import cn.syroza.receive.SendRecvHelper;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.Actions;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.bean.OneKeyBuyBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonResp;
import com.ixlelin.abc.normal.ui.BuyPrivilegesActivity;
import com.ixlelin.abc.normal.ui.NewInviteFriendActivity;
import com.ixlelin.abc.normal.ui.TopUpWithdrawalActivity;
import com.ixlelin.abc.ui.activity.distribution.DistributionRewardActivity;
import com.ixlelin.abc.ui.activity.main.FindUsActivity;
import com.ixlelin.abc.ui.activity.money.BillRecordActivity;
import com.ixlelin.abc.utils.AutoLogin;

/**
 * Opens what a link of the Mine menu or a page names: the kmt:// screens of UrlContants, or a web
 * page for an http(s) link. kmt://changeOrder takes ?type=0 (buy, default) or 1 (sell).
 */
public class UrlJumpHelper {

    /**
     * From the Mine menu, on the screen in front.
     */
    public static void mineJump(String url) {
        // Nothing happens when no activity is in front.
        Activity top = ActivityManager.getTopActivity();
        if (top != null) {
            jump(top, url);
        }
    }

    public static void jump(Activity activity, String url) {
        // Null or empty links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            BasicHelper.jumpWeb(activity, url, "");
            return;
        }
        Uri uri = Uri.parse(url);
        String link = UrlContants.scheme + uri.getHost();
        if (UrlContants.buyingPrivileges.equals(link)) {
            activity.startActivity(new Intent(activity, BuyPrivilegesActivity.class));
        } else if (UrlContants.accountDetails.equals(link)) {
            activity.startActivity(new Intent(activity, BillRecordActivity.class));
        } else if (UrlContants.bindParent.equals(link)) {
            bindParent(activity);
        } else if (UrlContants.inviteFriends.equals(link)) {
            activity.startActivity(new Intent(activity, NewInviteFriendActivity.class));
        } else if (UrlContants.oldInviteFriends.equals(link)) {
            activity.startActivity(new Intent(activity, DistributionRewardActivity.class));
        } else if (UrlContants.changeOrder.equals(link)) {
            // Any type other than exactly "1", including a missing one, opens the buy side (0).
            activity.startActivity(new Intent(activity, TopUpWithdrawalActivity.class)
                    .putExtra("type", "1".equals(uri.getQueryParameter("type")) ? 1 : 0));
        } else if (UrlContants.customerService.equals(link)) {
            BasicHelper.jumpToKeFu(activity);
        } else if ((UrlContants.scheme + "findUs").equals(link)) {
            activity.startActivity(new Intent(activity, FindUsActivity.class));
        }
    }

    /**
     * Asks for the master's invite code and binds it; the bound code is stored and announced with
     * Actions.BIND_FRIEND_SUCCESS.
     */
    private static void bindParent(final Activity activity) {
        final EditText input = new EditText(activity);
        input.setHint("请输入师傅的邀请码");
        input.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setTitle("绑定师傅")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so a code of only spaces counts as empty. Either way the dialog
                        // closes, since AlertDialog buttons dismiss it after onClick.
                        String code = input.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            Tools.showToast("请输入邀请码");
                        } else {
                            requestBind(activity, code);
                        }
                    }
                })
                .show();
    }

    private static void requestBind(final Activity activity, final String code) {
        Api.get().req(RequestNormalService.custom.bindFriend(code), new ApiCall<CommonResp<OneKeyBuyBean>>() {
            @Override
            public void onSuccess(CommonResp<OneKeyBuyBean> data) {
                // Success needs STATUS "0" and, when OBJECT is present, an OBJECT status of "0" as
                // well. A "0" reply whose OBJECT status is anything else ends in the message
                // toast.
                if ("0".equals(data.getSTATUS()) && (data.OBJECT == null || "0".equals(data.OBJECT.getStatus()))) {
                    User.get().setParentCode(code);
                    SendRecvHelper.send(activity, Actions.BIND_FRIEND_SUCCESS);
                    Tools.showToast("绑定成功");
                } else if ("3".equals(data.getSTATUS())) {
                    // STATUS "3" runs the login check, and its callback repeats the bind with the
                    // same invite code. Each further "3" reply repeats that cycle.
                    CheckHelper.checkLogin(activity, false, activity.getClass().getName(), new AutoLogin.AutoCallBack() {
                        @Override
                        public void callBack() {
                            requestBind(activity, code);
                        }
                    });
                } else {
                    // OBJECT's msg takes precedence. The "" + applies only to MSG, so a null MSG
                    // shows as "null".
                    Tools.showToast(data.OBJECT != null ? data.OBJECT.getMsg() : "" + data.MSG);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Inside this method, code is the error code, because the parameter shadows the
                // invite code. Every network or HTTP error shows the same toast.
                Tools.showToast("绑定失败");
            }
        });
    }
}
