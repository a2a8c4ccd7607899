/*
 * Binds each notification item to a row through the shared CommonAdapter base, filling three text
 * views from the notice title, time and content, and loading an avatar image.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.NotifyModel;

import java.util.List;

/**
 * 通知列表
 */
public class NotifyAdapter extends CommonAdapter<NotifyModel.LISTBean> {

    public NotifyAdapter(Context context,
                         List<NotifyModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, NotifyModel.LISTBean s) {
        holder.setText(R.id.notify_text, s.getNoticeTitle());
        holder.setText(R.id.notify_time, s.getMiaochatTime());//时间
        holder.setText(R.id.notify_title, s.getNoticeContent());//message

        // The avatar value is appended to NetConst.img_url to build the address that is loaded.
        holder.setImageByUrlNotifi(R.id.notify_img, NetConst.img_url + s.getNotifyAvatar());

    }
}
