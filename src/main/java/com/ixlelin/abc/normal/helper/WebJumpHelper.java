/*
 * Opens the invite rule page from NetConst in the web view, with a fixed title and empty share
 * texts.
 */
package com.ixlelin.abc.normal.helper;

import android.app.Activity;

import com.ixlelin.abc.net.NetConst;

public class WebJumpHelper {


    public static void toInviteRule(Activity activity) {
        BasicHelper.jumpWebForShare(activity, NetConst.invite_rule, "邀请规则", "", "");
    }


}
