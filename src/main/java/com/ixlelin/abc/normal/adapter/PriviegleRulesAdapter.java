/*
 * Shows privilege rules in a list: each row loads the rule's image through Glide and shows its
 * title and description, with the list passed in by the caller.
 */
package com.ixlelin.abc.normal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.bean.PriviegObjBean;

import java.util.List;

public class PriviegleRulesAdapter extends BaseQuickAdapter<PriviegObjBean.PrivieglesRule, BaseViewHolder>{
    public PriviegleRulesAdapter(List<PriviegObjBean.PrivieglesRule> list) {
        super(R.layout.v2_item_privilegs_rule, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriviegObjBean.PrivieglesRule item) {
        ImageView iv1 = helper.getView(R.id.buy_no_iv1);
        TextView tv1 = helper.getView(R.id.buy_no_tv1);
        TextView tv2 = helper.getView(R.id.buy_no_tv2);

        // Glide is bound to the application context, so the load is not tied to an activity's
        // lifecycle; a null title or description shows as the text null.
        Glide.with(MyApplication.getInstance()).load(item.img).into(iv1);
        tv1.setText(""+item.title);
        tv2.setText(""+item.description);

    }
}
