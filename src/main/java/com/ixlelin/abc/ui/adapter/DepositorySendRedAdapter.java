/*
 * Binds holding rows in the list used to pick a holding for a red packet. Each row shows the
 * avatar, the name, the available count as "可用名额N个", and a selected or unselected image. Each
 * bean's showBootom flag serves here as its selected state. The adapter only reads that flag and
 * sets no click handler, so the image changes only when rows are rebound.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.DepositoryModel;

import java.util.List;

/**
 * 持仓界面-发红包
 */
public class DepositorySendRedAdapter extends CommonAdapter<DepositoryModel.LISTBean> {
    public DepositorySendRedAdapter(Context mContext, List<DepositoryModel.LISTBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }
    @Override
    public void convert(ViewHolder holder, DepositoryModel.LISTBean dataBean) {
        if (dataBean.isShowBootom()) {
            //已选中
            holder.setBackgroundDw(R.id.select_image, mContext.getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));

        } else {
            //未选中
            holder.setBackgroundDw(R.id.select_image, mContext.getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
        }
        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url + dataBean.getInvestorsAvatar());
        holder.setText(R.id.person_name, dataBean.getInvestorsName());
        holder.setText(R.id.person_work, "可用名额" + dataBean.getBuyerOrderNum()+"个");
    }
}
