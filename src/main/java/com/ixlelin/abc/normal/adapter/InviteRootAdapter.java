/*
 * Declares an invite-list adapter using the same row layout and an empty starting list, whose
 * convert binds nothing, so rows show the layout exactly as inflated.
 */
package com.ixlelin.abc.normal.adapter;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.bean.InviteFriendListBean;

import java.util.ArrayList;

public class InviteRootAdapter extends BaseQuickAdapter<InviteFriendListBean,BaseViewHolder>{



    /**
     * 构造函数
     */
    public InviteRootAdapter() {
        super(R.layout.v2_item_invite_list, new ArrayList<InviteFriendListBean>());

    }

    @Override
    protected void convert(final BaseViewHolder helper, final InviteFriendListBean item) {


    }

}
