/*
 * Serializable record of a category, id, creation time, reward count and image address.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class PriviegListBean implements Serializable{
    public String category;// 类型
    public String id;// id
    public String createDate;// 创建时间
    public String earningsNum;// 奖钻数量
    public String img;// 图片地址
}
