/*
 * Lists withdrawal accounts and sends a tap to the matching editor. Each row shows the name that
 * bankName looks up for the type code, plus the card number and the holder. The click passes the
 * row's type, id, card and holder as extras. It opens the Alipay editor for type "8" and the bank
 * editor for every other type. updateList swaps in a new list and refreshes the rows.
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
import com.ixlelin.abc.ui.activity.money.AddAliacountActivity;
import com.ixlelin.abc.ui.activity.money.AddBankActivity;
import com.ixlelin.abc.ui.model.BankCardModel;

import java.util.List;

/**
 * Withdrawal accounts. A tap edits the account: type "8" (支付宝) in AddAliacountActivity, banks in
 * AddBankActivity.
 */
public class BankCardAdapter extends BaseAdapter {

    /**
     * The array index is the type code, so the order matters: index 0 is an empty name, "3" gives
     * 中国工商银行 and "8" gives 支付宝.
     */
    private static final String[] BANKS = {"", "中国银行", "中国农业银行", "中国工商银行", "中国建设银行", "中国交通银行",
            "中国招商银行", "光大银行", "支付宝", "中国邮政储蓄银行", "平安银行", "兴业银行", "中信银行", "广发银行",
            "华夏银行", "浦发银行", "上海银行", "中国民生银行"};

    private List<BankCardModel.LISTBean> list;
    private Context context;

    public BankCardAdapter(List<BankCardModel.LISTBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void updateList(List<BankCardModel.LISTBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Bank type code ("1".."17") to its name; "" for anything else.
     */
    public static String bankName(String type) {
        try {
            // Null or non-numeric text throws NumberFormatException, and "18" or "-1" throws
            // ArrayIndexOutOfBoundsException; both land in the catch and give "".
            return BANKS[Integer.parseInt(type)];
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getCount() {
        // A null list, whether from the constructor or from updateList, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public BankCardModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_bankcard, parent, false);
        }
        final BankCardModel.LISTBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.bank_name)).setText(bankName(bean.getBankType()));
        ((TextView) convertView.findViewById(R.id.bank_card)).setText(bean.getBankCard());
        ((TextView) convertView.findViewById(R.id.bank_owner)).setText(bean.getBankName());
        // The listener is set again on every bind because rows are recycled; it must capture the
        // bean at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, "8".equals(bean.getBankType()) ? AddAliacountActivity.class : AddBankActivity.class)
                        .putExtra("bankType", bean.getBankType())
                        .putExtra("bankId", bean.getBankId())
                        .putExtra("bankCard", bean.getBankCard())
                        .putExtra("bankName", bean.getBankName()));
            }
        });
        return convertView;
    }
}
