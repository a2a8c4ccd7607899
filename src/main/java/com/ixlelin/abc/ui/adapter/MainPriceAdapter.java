/*
 * Binds AllHouseModel.Product rows through CommonAdapter.convert, showing the avatar, name,
 * description, a price and a change label styled by status. Status 0 shows a fixed label over the
 * fixed price on the window background colour. Every other status shows the latest order price and
 * its change: green with the down background when uplowStatus is 2, red with the up background
 * otherwise.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.AllHouseModel;

import java.util.List;

public class MainPriceAdapter extends CommonAdapter<AllHouseModel.Product> {

    private List<AllHouseModel.Product> mDatas;

    public MainPriceAdapter(Context context, List<AllHouseModel.Product> list, int layoutId) {
        super(context, list, layoutId);
        mDatas = list;
    }

    @Override
    public void convert(ViewHolder holder, AllHouseModel.Product bean) {
        holder.setImageByUrl(R.id.house_avatar, NetConst.img_url + bean.getInvestorsAvatar());

        holder.setText(R.id.house_name, bean.getInvestorsName());
        holder.setText(R.id.house_description, bean.getHouseDescription());
        // The price colour is reset to deep_text before branching because only the non-zero branch
        // recolours it. This keeps a reused row at status 0 from showing a leftover green or red
        // price.
        holder.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.deep_text));

        // Each branch sets an updown_ratio background, a colour for status 0 and a drawable
        // otherwise, so a reused row never keeps the previous product's background.
        if (bean.getInvestorsStatus() == 0) {
            holder.setText(R.id.updown_ratio, "申购中");
            holder.setTextColor(R.id.updown_ratio, mContext.getResources().getColor(R.color.deep_text));
            holder.setText(R.id.house_new_price, bean.getInvestorsFixPrice());
            holder.setBackgroundColor(R.id.updown_ratio, mContext.getResources().getColor(R.color.colorWindowBg));
        } else {
            holder.setText(R.id.house_new_price, bean.getNewOrderPrice());
            holder.setText(R.id.updown_ratio, bean.getUplowPrice());
            // uplowStatus 2 selects green with the down drawable; any other value, zero included,
            // falls through to red with the up drawable.
            if (bean.getUplowStatus() == 2) {
                holder.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.green));
                holder.setBackgroundDw(R.id.updown_ratio, mContext.getResources().getDrawable(R.drawable.item_down_bg));
            } else {
                holder.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.red_text));
                holder.setBackgroundDw(R.id.updown_ratio, mContext.getResources().getDrawable(R.drawable.item_up_bg));
            }
        }
    }
}
