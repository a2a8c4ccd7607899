/*
 * Renders booking rows from the list given to setData: name, date, count with the trade unit
 * string, and the status label from statusText. The pay button appears only for status "0" and
 * opens the order confirmation with the booking id as "orderId". setData only swaps the reference,
 * so the owner must call notifyDataSetChanged afterwards for the rows to change.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.activity.offlinebooking.ConfimOrderActivity;
import com.ixlelin.abc.ui.model.BookingListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预订 rows. An unpaid booking (status "0") offers 去支付, which pays it in ConfimOrderActivity
 * (pay_from_which 2).
 */
public class BookingListAdapter extends BaseAdapter {

    /**
     * Told when a row changed its order, so the list reloads.
     */
    public interface OrderNotify {
        void notifyListener();
    }

    private Context context;
    /**
     * Starts as an empty list, so getCount gives 0 before setData is first called.
     */
    private List<BookingListModel.LISTBean> list = new ArrayList<>();
    private OrderNotify mListener;

    public BookingListAdapter(Context context) {
        this.context = context;
    }

    public void setmListener(OrderNotify mListener) {
        this.mListener = mListener;
    }

    /**
     * setData needs a non-null list, because getCount calls size() without a check.
     */
    public void setData(List<BookingListModel.LISTBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BookingListModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_booking, parent, false);
        }
        final BookingListModel.LISTBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.booking_name)).setText(bean.getInvestorsName());
        ((TextView) convertView.findViewById(R.id.booking_date)).setText(bean.getBookingDate());
        ((TextView) convertView.findViewById(R.id.booking_times)).setText(bean.getBookingTimes() + context.getString(R.string.trade_unit));
        ((TextView) convertView.findViewById(R.id.booking_status)).setText(statusText(bean.getBookingStatus()));
        View pay = convertView.findViewById(R.id.booking_pay);
        // Visibility is set both ways on every bind, because a recycled row may come from an
        // unpaid booking.
        pay.setVisibility("0".equals(bean.getBookingStatus()) ? View.VISIBLE : View.GONE);
        // The listener is bound again each time, so it pays for the booking at this position and
        // not the one the recycled view showed last.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ConfimOrderActivity.class)
                        .putExtra("orderId", bean.getBookingId()).putExtra("pay_from_which", 2));
            }
        });
        return convertView;
    }

    /**
     * "0" unpaid, "1" paid, "2" evaluated.
     */
    public static String statusText(String status) {
        // Unknown codes and null give an empty label instead of failing.
        return "0".equals(status) ? "待支付" : "1".equals(status) ? "已支付" : "2".equals(status) ? "已评价" : "";
    }
}
