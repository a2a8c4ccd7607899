/*
 * Holds one group of invited users with its child entries, tracking which children are checked,
 * the child page and whether more can load. Children start checked; getApprentice unchecks any
 * whose status is not "0" each time it is read, and the other selection methods go through it.
 * checkOnePage and addApprentice let a caller append only entries not already present.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendListBean implements Serializable{

    public String userId;
    public String userName;
    public String userAvatar;

    public String investorsCode;            // 管理号
    public String investorsAvatar;          // 头像
    public String investorsName;            // 等级名称
    public String investorsFixPrice;               // 认筹价格

    public String status;
    public String parthnerNum;  // 合伙人数

    public boolean parentCheck;         // 父条目

    public String flag;

    /**
     * Zero stands for unset and is read back as page 1 by getChildPage.
     */
    public int childPage;
    public boolean canLoadMore;

    /**
     * 子级
     */
    private List<InviteFriendListItem> apprentice;

    /**
     * Lazily creates the list, so the result is never null; getStatus turns a null status into
     * "null", which also counts as not "0".
     */
    public List<InviteFriendListItem> getApprentice() {
        if (apprentice == null)
            apprentice = new ArrayList<>();

        for(int i =0 ;i < apprentice.size();i++){
            if(!apprentice.get(i).getStatus().equals("0")){
                apprentice.get(i).childCheck = false;
            }
        }
        return apprentice;
    }

   public void refreshBuyStatus(String status){
       if(apprentice!=null){
           for(int i = 0;i < apprentice.size();i++){
               if(apprentice.get(i).childCheck)
                   apprentice.get(i).status = "1";
           }
       }
    }

    public List<InviteFriendListItem> getBuyApprentice() {
        if (apprentice == null)
            apprentice = new ArrayList<>();

        return apprentice;
    }

    /**
     * 检查已存在的数据
     */
    public List<InviteFriendListItem> checkOnePage(List<InviteFriendListItem> all) {
        // Keeps, in order, the items of the given page whose userId is not yet among the children,
        // ready for addApprentice.
        List<InviteFriendListItem> resp = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (!hasData(all.get(i).userId))
                resp.add(all.get(i));
        }

        return resp;
    }

    private boolean hasData(String userId) {
        List<InviteFriendListItem> lists = getApprentice();
        for (int i = 0; i < lists.size(); i++) {
            // Only the stored id is trimmed, so a stored " 7" matches a given "7".
            if (lists.get(i).userId.trim().equals(userId))
                return true;
        }
        return false;
    }

    public int getChildPage() {
        if (childPage == 0)
            childPage = 1;
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    /**
     * True when any child is still checked after getApprentice has unchecked the non-"0" entries.
     */
    public boolean checkChildSelected() {
        List<InviteFriendListItem> list = getApprentice();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).childCheck)
                return true;
        }

        return false;
    }

    public void refresh() {
        parentCheck = false;
        // getApprentice() unchecks the entries whose status is not "0" on every call
        for (int i = 0; i < getApprentice().size(); i++) {
            getApprentice().get(i).childCheck = true;
        }
    }

    /**
     * Leaves at most one child checked: with statuses "0","0","1" and whichOne 1, only index 1
     * stays checked, while an index pointing to a non-"0" child leaves none checked.
     */
    public void singleChildItem(int whichOne) {
        List<InviteFriendListItem> lists = getApprentice();
        for (int i = 0; i < lists.size(); i++) {
            if(lists.get(i).getStatus().equals("0")){
                if (i == whichOne)
                    lists.get(i).childCheck = true;
                else
                    lists.get(i).childCheck = false;
            }else{
                lists.get(i).childCheck = false;
            }
        }
    }

    public void setApprentice(List<InviteFriendListItem> apprentice) {
        this.apprentice = apprentice;
        // canLoadMore is only ever set to true here, when at least three children arrive; a
        // shorter list leaves its earlier value.
        if (null != this.apprentice && this.apprentice.size() >= 3) {
            //后台分页，如果数据大于标准页，可以刷新
            canLoadMore = true;
        }
    }

    public void addApprentice(List<InviteFriendListItem> apprentice) {
        if (apprentice == null)
            return;

        if (this.apprentice == null) {
            this.apprentice = new ArrayList<>();
        }
        // Appends without removing duplicates, so pass the list through checkOnePage first to skip
        // known users.
        this.apprentice.addAll(apprentice);
    }

    public static class InviteFriendListItem implements Serializable {

        public String userId;
        public String userName;
        public String userAvatar;

        public int flag;
        public String investorsCode;
        public String investorsAvatar;
        public String investorsName;
        public String investorsFixPrice;

        public String parthnerNum;  // 合伙人数
        private String status;

        public String getStatus() {
            return "" + status;
        }

        public boolean childCheck = true;
    }
}
