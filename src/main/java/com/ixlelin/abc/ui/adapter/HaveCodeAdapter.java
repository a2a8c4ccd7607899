/*
 * Binds each HaveCodeModel.LISTBean to a row through CommonAdapter.convert, filling in the avatar,
 * name and work text and attaching click handlers that start other activities with the bean's
 * values as Intent extras. The isChat value given to the constructor applies to every row and
 * decides whether the chat button or the offline_order button is shown. The offline_order and
 * stroke_linear areas get listeners on every bind, while chat gets one only in chat mode. Tapping
 * stroke_linear opens DetailsActivity with the name, code and status.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.abc.ui.model.HaveCodeModel;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.List;

public class HaveCodeAdapter extends CommonAdapter<HaveCodeModel.LISTBean>{

    // "1" shows the chat button instead of the offline order button
    private String isChat;

    /**
     * isChat is only compared with "1" in convert, so null or any other value selects the offline
     * order button.
     */
    public HaveCodeAdapter(Context context, List<HaveCodeModel.LISTBean> list, int layoutId,String isChat) {
        super(context, list, layoutId);
        this.isChat = isChat;
    }

    @Override
    public void convert(ViewHolder holder, final HaveCodeModel.LISTBean bean) {
        holder.setImageByUrl(R.id.person_avatar,NetConst.img_url+bean.getInvestorsAvatar());
        holder.setText(R.id.person_name,bean.getInvestorsName());
        holder.setText(R.id.person_work,bean.getInvestorsWork());
        // Starts WriteOrderActivity with the investors code and a fixed orderType of "1" for
        // orders begun from this list.
        holder.setOnClickListener(R.id.offline_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("investorsCode", bean.getInvestorsCode());
                intent.putExtra("orderType", "1");
                intent.setClass(mContext,WriteOrderActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The whole row area opens DetailsActivity whatever the chat mode, passing name, code and
        // status under the keys "name", "code" and "stats".
        holder.setOnClickListener(R.id.stroke_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", bean.getInvestorsName());
                intent.putExtra("code", bean.getInvestorsCode());
                intent.putExtra("stats", bean.getInvestorsStatus());
                intent.setClass(mContext, DetailsActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Both visibilities are set in each branch, so the row shows exactly one of the two
        // buttons whatever the layout's defaults are.
        if("1".equals(isChat)){
            holder.setVisible(R.id.chat,true);
            holder.setVisible(R.id.offline_order,false);
            holder.setOnClickListener(R.id.chat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat opens only when getInvestorsSaidStatus is exactly "2". Any other value,
                    // including null, shows a short toast and starts nothing.
                    if("2".equals(bean.getInvestorsSaidStatus())){
                        Intent intent = new Intent();
                        intent.putExtra("userId",bean.getInvestorsUserId());
                        intent.putExtra("name",bean.getInvestorsName());
                        intent.setClass(mContext, ChatActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        ToastUtils.showShort(mContext,"发行人暂未启用秒说");
                    }
                }
            });
        }else{
            holder.setVisible(R.id.chat,false);
            holder.setVisible(R.id.offline_order,true);
        }
    }
}
