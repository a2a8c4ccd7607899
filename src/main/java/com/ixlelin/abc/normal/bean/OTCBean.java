package com.ixlelin.abc.normal.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OTCBean implements Serializable{

    public String limitMax;// 最大限额
    public String price;// 价格
    public String limitMin;// 最小限额
    public String userId;// 用户id
    public String userName;// 用户名
    public String number;// 数量
    public String direction;// 购买出售状态 0：购买 1出售
    public String id;// id
    public String time;// 时间
    public String payment;//  0：全部 1：支付宝 2：微信 3：银行卡

    /**
     * First character of the trimmed userName, or "" when userName is null or empty.
     */
    public String nickSubstring(){
        if(!TextUtils.isEmpty(userName)){
            if(userName.trim().length()>0){
                return userName.trim().substring(0,1);
            }else {
                return "" + userName;
            }
        }
        return "";
    }
}
