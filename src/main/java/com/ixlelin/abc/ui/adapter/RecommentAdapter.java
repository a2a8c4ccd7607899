package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.NewsModel;

import java.util.List;

/**
 * Binds each news item to a row through CommonAdapter, setting its title, date and html field into
 * three text views.
 */
public class RecommentAdapter extends CommonAdapter<NewsModel.LISTBean> {
    
    public RecommentAdapter(Context context,
                            List<NewsModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, NewsModel.LISTBean s) {
        holder.setText(R.id.tv_title, s.getTitle());//标题
        holder.setText(R.id.tv_time, s.getDate());
        // The html field is passed to setText as it is, with no parsing in this adapter.
        holder.setText(R.id.tv_note, s.getHtml());

    }
}
