/*
 * Binds search history rows by writing each entry's name and code into the row's two text views as
 * plain text. Unlike SerachAdapter, it adds no query highlighting; the list comes from the
 * constructor.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.SerachModel;

import java.util.List;

/**
 * Search history rows: name and code.
 */
public class SerachListAdapter extends CommonAdapter<SerachModel.LISTBean> {

    public SerachListAdapter(Context context, List<SerachModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SerachModel.LISTBean item) {
        holder.setText(R.id.serach_name, item.getInvestorsName()).setText(R.id.serach_code, item.getInvestorsCode());
    }
}
