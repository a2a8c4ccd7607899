/*
 * Shows search results and marks in red the first match of the current query in both the name and
 * the code. setSerachStr only changes the query for rows bound after it is called.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.SerachModel;

import java.util.List;

/**
 * Search results: name and code, with the typed text marked in red.
 */
public class SerachAdapter extends CommonAdapter<SerachModel.LISTBean> {

    /**
     * Starts empty, so nothing is marked before a query is set; a null query would make indexOf
     * throw.
     */
    private String serachStr = "";

    public SerachAdapter(Context context, List<SerachModel.LISTBean> datas, int layoutId, String isLogin) {
        super(context, datas, layoutId);
    }

    public void setSerachStr(String serachStr) {
        this.serachStr = serachStr;
    }

    @Override
    public void convert(ViewHolder holder, SerachModel.LISTBean item) {
        mark((TextView) holder.getView(R.id.serach_name), item.getInvestorsName());
        mark((TextView) holder.getView(R.id.serach_code), item.getInvestorsCode());
    }

    private void mark(TextView view, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int start = span.toString().indexOf(serachStr);
        // indexOf("") returns 0, so the length check stops an empty query from marking anything.
        // Matching is case-sensitive, so "ab" is not found in "AB".
        if (serachStr.length() > 0 && start >= 0) {
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_text)),
                    start, start + serachStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }
}
