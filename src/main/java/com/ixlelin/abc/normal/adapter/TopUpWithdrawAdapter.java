/*
 * Binds each OTCBean to one list row, showing the user's initial, name, quantity, limit range and
 * price, and styles the row for buying or selling according to the type fixed at construction.
 */
package com.ixlelin.abc.normal.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.bean.OTCBean;
import com.ixlelin.abc.normal.utils.TextSpannable;

import java.util.ArrayList;

public class TopUpWithdrawAdapter extends BaseQuickAdapter<OTCBean, BaseViewHolder> {
    /**
     * Chosen once per adapter: 0 gives the buy styling, and any other value gives the sell
     * styling, for every row.
     */
    private int type;

    public TopUpWithdrawAdapter(int type) {
        // Starts with an empty list, so rows appear only once data is supplied through the base
        // adapter.
        super(R.layout.v2_item_topupwithdraw, new ArrayList<OTCBean>());
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OTCBean item) {
        TextView topupitem_icon = helper.getView(R.id.topupitem_icon);//头像图标
        topupitem_icon.setText(item.nickSubstring());
        TextView topupitem_title = helper.getView(R.id.topupitem_title);//用户名称
        topupitem_title.setText("" + item.userName);
        TextView topupitem_nums = helper.getView(R.id.topupitem_nums);//数量
        topupitem_nums.setText("数量 " + item.number);
        TextView topupitem_xiane = helper.getView(R.id.topupitem_xiane);//限额
        // Values are concatenated as given, so limitMin "100" and limitMax "5000" read "限额 ¥100 —
        // ¥5000", and a null field prints as null.
        topupitem_xiane.setText("限额 ¥" + item.limitMin + " — ¥" + item.limitMax);
        TextView topupitem_price = helper.getView(R.id.topupitem_price);//价格
        // The currency sign is set at size 12 and the amount at size 18 in one spannable text.
        TextSpannable.create()
                .append(new TextSpannable.Builder()
                        .text("¥")
                        .textSize(12))
                .append(new TextSpannable.Builder()
                        .text(item.price + "")
                        .textSize(18))
                .into(topupitem_price);

        TextView topupitem_btn = helper.getView(R.id.topupitem_btn);

        if (type == 0) {
            topupitem_price.setTextColor(Color.parseColor("#FF6165"));
            topupitem_btn.setBackgroundResource(R.drawable.topupwithdraw_buy);
            topupitem_btn.setText("购买");
            // The icon is enabled for buy rows and disabled for sell rows.
            topupitem_icon.setEnabled(true);
        } else {
            topupitem_price.setTextColor(Color.parseColor("#016EED"));
            topupitem_btn.setBackgroundResource(R.drawable.topupwithdraw_sell);
            topupitem_btn.setText("出售");
            topupitem_icon.setEnabled(false);
        }
        // Registers the button as a child click target, so presses are reported through the
        // adapter's child click callback.
        helper.addOnClickListener(R.id.topupitem_btn);
    }
}
