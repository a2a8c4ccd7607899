/*
 * Serializable notice with id, title, content, time and URL.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class SystemNoticesBean implements Serializable {

    public int id;
    public String title;
    public String content;
    public String createTime;
    public String url;

    /**
     * The flags start false and type starts at -1 until a value is assigned.
     */
    public boolean enable = false;
    public boolean openUrl = false;

    public int type = -1;
}
