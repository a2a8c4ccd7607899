/*
 * Holds broadcast action strings for payment results and friend binding.
 */
package com.ixlelin.abc.normal;

public interface Actions {
    /**
     * 支付成功或者失败的接收广播
     */
    String PAY_SUCCESS = "pay_success";
    /**
     * 绑定好友
     */
    String BIND_FRIEND_SUCCESS = "bind_friend_success";

}
