/*
 * Serializable privilege summary with a total, a privilege, its price and a list of rules, each
 * with an image, a title and a text.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriviegObjBean implements Serializable{
    public String totalEarnings;// 总的奖钻数量
    public String prerogative;// 特权
    public String prerogativePrice;// 特权价格

    private List<PrivieglesRule> description;

    /**
     * Creates the list on the first call, so callers get an empty list rather than null.
     */
    public List<PrivieglesRule> getDescription(){
        if(description==null){
            description = new ArrayList<>();
        }
        return description;
    }

    public static class PrivieglesRule implements Serializable{
        public String img;// 介绍图
        public String title;// 标题
        public String description;// 介绍
    }
}
