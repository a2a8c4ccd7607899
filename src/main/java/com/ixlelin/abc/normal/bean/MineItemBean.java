/*
 * Serializable row of a title, an image reference and a URL.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class MineItemBean implements Serializable{
    public String title;// 标题
    public String image;// 图标
    public String url;// URL
}
