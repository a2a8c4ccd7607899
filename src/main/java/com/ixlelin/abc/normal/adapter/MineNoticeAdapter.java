/*
 * Feeds notice strings to the marquee widget's CommonAdapter, one string per item in the
 * single-text notice layout.
 */
package com.ixlelin.abc.normal.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.widget.marqueeview.base.CommonAdapter;
import com.ixlelin.abc.normal.widget.marqueeview.base.ViewHolder;

import java.util.List;

public class MineNoticeAdapter extends CommonAdapter<String> {


    public MineNoticeAdapter(Context context, List<String> datas) {
        super(context, R.layout.v2_notice_layout_one, datas);
    }

    /**
     * Appending an empty string shows a null entry as the text null instead of passing null to
     * setText.
     */
    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView notice = holder.getView(R.id.notice_msg);
        notice.setText(s+"");

    }
}
