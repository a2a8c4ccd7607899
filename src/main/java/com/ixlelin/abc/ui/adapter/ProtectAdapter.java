/*
 * Shows one row per device entry, with the device name and the device description, reusing
 * inflated rows through a ViewHolder stored in each row's tag. The constructor keeps the caller's
 * list by reference, so changes to it appear after the adapter is notified.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.model.MoreDeviceModel;

import java.util.List;

/**
 * 保护秘钥adapter
 */
public class ProtectAdapter extends BaseAdapter {

    private List<MoreDeviceModel.LISTBean> list;
    private Context context;
    private LayoutInflater inflater;
    private ViewHolder holder;

    public ProtectAdapter(List<MoreDeviceModel.LISTBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public MoreDeviceModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list supplies no recycled view. A recycled row
        // already carries its holder in the tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_protect, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.phone_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both text views are rewritten on every bind, so a recycled row never keeps the previous
        // device's text.
        holder.nameText.setText(list.get(position).getDeviceName());
        holder.phoneText.setText(list.get(position).getDeviceDescription());

        return convertView;
    }

    static class ViewHolder {
        TextView nameText;
        TextView phoneText;
    }
}
