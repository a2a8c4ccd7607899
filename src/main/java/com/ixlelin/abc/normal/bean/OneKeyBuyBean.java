/*
 * Serializable result with a message and a status, read through getters.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class OneKeyBuyBean implements Serializable {
    /**
     * msg : Oops！只能购买从低级到高级的排序.
     * status : false
     */


    private String msg;
    private String status;


    /**
     * Appending "" turns a null msg into the text "null", so callers never get null.
     */
    public String getMsg() {
        return msg + "";
    }

    public String getStatus() {
        return status + "";
    }
}
