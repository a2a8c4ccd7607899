/*
 * Binds one inviter group's InviteFriendListItem children to the v2_item_invite_child row layout.
 * For an unpurchased child the adapter asks its ChangeBuyCallback whether its parent group is
 * selected. The check mark shows as selected only when both the parent and the child's own
 * childCheck are set. Rows of other statuses show a purchase label and hide the check mark.
 */
package com.ixlelin.abc.normal.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.ixlelin.abc.R;
import com.ixlelin.abc.callback.invite.ChangeBuyCallback;
import com.ixlelin.abc.normal.bean.InviteFriendListBean;

import java.util.List;

public class InviteChildItemAdapter extends BaseQuickAdapter<InviteFriendListBean.InviteFriendListItem, BaseViewHolder> {

    /**
     * Answers for the parent group's selection state and is called on every bind of an unpurchased
     * row, so it must not be null.
     */
    private ChangeBuyCallback callback;
    /**
     * Index of the owning parent group, passed to the callback so it answers for the right group.
     */
    private int parentIndex;

    public InviteChildItemAdapter(int parentIndex, List<InviteFriendListBean.InviteFriendListItem> data, ChangeBuyCallback callback) {
        super(R.layout.v2_item_invite_child, data);
        this.parentIndex = parentIndex;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendListBean.InviteFriendListItem item) {
        TextView iteminvite_child_level = helper.getView(R.id.iteminvite_child_level);
        TextView iteminvite_child_nick,iteminvite_child_mills,iteminvite_child_buy;
        iteminvite_child_nick = helper.getView(R.id.iteminvite_child_nick);
        iteminvite_child_mills = helper.getView(R.id.iteminvite_child_mills);
        iteminvite_child_buy = helper.getView(R.id.iteminvite_child_buy);
        ImageView item_invite_child_check = helper.getView(R.id.item_invite_child_check);

        iteminvite_child_nick.setText(""+item.userName);
        iteminvite_child_mills.setText(""+item.parthnerNum);

        // A flag of 1 or 2 maps to a level label. Any other flag sets empty text, so a recycled
        // row keeps no stale label.
        if (item.flag==1){
            iteminvite_child_level.setText("一级");
        }else if (item.flag==2){
            iteminvite_child_level.setText("二级");
        }else {
            iteminvite_child_level.setText("");
        }

        if (item.getStatus().equals("0")){
            iteminvite_child_buy.setText("未购买");
            iteminvite_child_buy.setTextColor(Color.parseColor("#8241F0"));

            item_invite_child_check.setVisibility(View.VISIBLE);
            //获取邀请人是否选中
            boolean parentStatus = callback.getParentSelectStatus(parentIndex);
            if (parentStatus){
                if (item.childCheck){
                    item_invite_child_check.setImageResource(R.mipmap.v2_icon_buy_select);
                }else {
                    item_invite_child_check.setImageResource(R.mipmap.v2_icon_buy_normal);
                }
            }else {
                item_invite_child_check.setImageResource(R.mipmap.v2_icon_buy_normal);
            }
        }else {
            if (item.getStatus().equals("1")){
                iteminvite_child_buy.setText("已购买");
            }else if (item.getStatus().equals("2")){
                iteminvite_child_buy.setText("已过期");
            }else {
                iteminvite_child_buy.setText("   ");
            }

            iteminvite_child_buy.setTextColor(Color.parseColor("#888888"));
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            // The icon is still reset to the normal image for reuse.
            item_invite_child_check.setVisibility(View.INVISIBLE);
            item_invite_child_check.setImageResource(R.mipmap.v2_icon_buy_normal);
        }
    }

    /**
     * 获取自己父级选中状态
     */
    public boolean isParentCheck() {
        return callback.getParentSelectStatus(parentIndex);
    }


    /**
     * 获取自己父级索引
     */
    public int getParentIndex() {
        return parentIndex;
    }
}
