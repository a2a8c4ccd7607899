/*
 * Serializable holder of two string fields, wx and qq.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class KeFu implements Serializable {

    public String wx;
    public String qq;
}
