package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

/**
 * One goods entry. Price and timestamps stay as received strings, for example goodsPrice "335.00".
 */
public class TaoBaoListBean implements Serializable{


    /**
     * id : 1
     * goodsName : 赣南脐橙 孕妇水果新鲜水果 现摘橙子手剥橙子5斤装整箱包邮 新鲜水果
     * goodsDescription : 赣南脐橙 孕妇水果新鲜水果 现摘橙子手剥橙子5斤装整箱包邮 新鲜水果
     * status : on
     * goodsPrice : 335.00
     * investorsCode : A000001
     * createdAt : 1493217637000
     * updatedAt : 1493217637000
     */

    public String id;
    public String goodsName;
    public String goodsDescription;
    public String taobaoLink;
    public String status;
    public String goodsPrice;
    public String goodsPic;
    public String investorsCode;
    public String createdAt;
    public String updatedAt;
}
