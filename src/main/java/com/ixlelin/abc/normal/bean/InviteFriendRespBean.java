/*
 * Turns the contribution map into display groups. getGroups walks the entries in the map's
 * insertion order, skips empty lists, and builds one InviteFriendListBean for each remaining
 * entry. Each group copies the investors fields from the entry's first item and takes the whole
 * list as its children.
 */
package com.ixlelin.abc.normal.bean;

import cn.syroza.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendRespBean implements Serializable {

    // 契约数
    public String contributionNum;

    // 推荐数
    public String inviteNum;

    // 契约列表
    public LinkedHashMap<String, List<InviteFriendListBean.InviteFriendListItem>> contributionList;

    public List<InviteFriendListBean> getGroups() {
        List<InviteFriendListBean> group = new ArrayList<>();
        // A null map is replaced by an empty one, so the result is then an empty list.
        if (contributionList == null)
            this.contributionList = new LinkedHashMap<>();


        if (null != contributionList && contributionList.size() > 0) {
            for (Map.Entry<String, List<InviteFriendListBean.InviteFriendListItem>> entry : contributionList.entrySet()) {
                Logger.e("Key = " + entry.getKey());

                if (entry.getValue().size() > 0) {
                    InviteFriendListBean table = new InviteFriendListBean();
                    table.investorsCode = entry.getValue().get(0).investorsCode;
                    table.investorsAvatar = entry.getValue().get(0).investorsAvatar;
                    table.investorsName = entry.getValue().get(0).investorsName;
                    table.investorsFixPrice = entry.getValue().get(0).investorsFixPrice;
                    // The list is passed directly, so the group and the map share it; three or
                    // more items also mark the group as able to load more.
                    table.setApprentice(entry.getValue());
                    group.add(table);
                }
            }
        }

        return group;
    }
}
