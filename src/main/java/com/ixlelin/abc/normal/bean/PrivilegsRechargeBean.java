/*
 * Serializable pair of status and message strings.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class PrivilegsRechargeBean implements Serializable {

    public String status;
    public String msg;
}
