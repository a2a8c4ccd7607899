/*
 * Serializable friend record whose getSubstringNick gives a one-character label for display.
 */
package com.ixlelin.abc.normal.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MyFriendListBean implements Serializable{

    public String userId;
    public String userName;
    public String userAvatar;

    public String date;             // 推荐时间
    public String status;               // 0 未购买、1 已购买
    public String contributionNum;      // 贡献数

    public String investorsAvatar;      // 邀请人头像
    public String investorsName;        // 邀请人昵称

    /**
     * Returns the first character, so "Tom" gives "T"; a null or empty name gives "K".
     */
    public String getSubstringNick() {
        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() == 1) {
                return userName;
            } else {
                return userName.substring(0, 1);
            }
        }
        return "K";
    }
}
