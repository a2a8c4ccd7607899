/*
 * Serializable holder of three public string fields with no logic.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class RechargeDesc implements Serializable {
    public String zhifubao;
    public String weixin;
    public String rechargeLarge;
}
