/*
 * Turns a list of order records into bill rows, reusing recycled row views. Each row gets its
 * title, trade date and market value from the record. The list is held by reference, so changes to
 * it appear only after the adapter is told the data changed.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.model.OrderRecordModel;

import java.util.List;

/**
 * 账单 rows: title, date and amount. A row opens the record detail (set up by the presenter).
 */
public class BillRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderRecordModel.LISTBean> list;

    public BillRecordListAdapter(Context context, List<OrderRecordModel.LISTBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count reads the list without a null check, so the constructor needs a non-null list.
        return list.size();
    }

    @Override
    public OrderRecordModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_bill_record, parent, false);
        }
        // A null title falls back to the name field; an empty title string is still shown, as
        // empty text.
        OrderRecordModel.LISTBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.bill_title)).setText(bean.getTitle() == null ? bean.getName() : bean.getTitle());
        ((TextView) convertView.findViewById(R.id.bill_date)).setText(bean.getRecordTradeDate());
        ((TextView) convertView.findViewById(R.id.bill_money)).setText(bean.getMarketValue());
        return convertView;
    }
}
