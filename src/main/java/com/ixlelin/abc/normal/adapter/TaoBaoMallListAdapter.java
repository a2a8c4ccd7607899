/*
 * Binds mall goods into rows: the picture is loaded with a fallback image on error, followed by
 * the name, the description, a price drawn in two text sizes and a status label. The label is
 * enabled and reads 查看 only for status 0, otherwise it is disabled and shows the off-shelf text.
 * The list starts empty.
 */
package com.ixlelin.abc.normal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.bean.TaoBaoListBean;
import com.ixlelin.abc.normal.utils.TextSpannable;

import java.util.ArrayList;

public class TaoBaoMallListAdapter extends BaseQuickAdapter<TaoBaoListBean,BaseViewHolder>{


    public TaoBaoMallListAdapter() {
        super(R.layout.v2_item_taobaomall,new ArrayList());

    }


    @Override
    protected void convert(BaseViewHolder helper, TaoBaoListBean item) {
        ImageView item_tb_img = helper.getView(R.id.item_tb_img);
        TextView item_tb_status = helper.getView(R.id.item_tb_status);
        TextView item_tb_title = helper.getView(R.id.item_tb_title);
        TextView item_tb_desc = helper.getView(R.id.item_tb_desc);
        TextView item_tb_price = helper.getView(R.id.item_tb_price);


        Glide.with(MyApplication.getInstance()).load(item.goodsPic).error(R.mipmap.pictures_no).into(item_tb_img);
        item_tb_title.setText(item.goodsName);
        item_tb_desc.setText(item.goodsDescription);

        // The currency sign uses size 13 and the price size 16, as two spans in one text view.
        TextSpannable.create()
                .append(new TextSpannable.Builder()
                            .textSize(13)
                            .text("¥"))
                .append(new TextSpannable.Builder()
                            .textSize(16)
                            .text(item.goodsPrice))
                .into(item_tb_price);



        // Concatenating with an empty string lets a numeric or null status compare as text; e.g. 0
        // enables the label, while null, which becomes the text null, or 1 disables it.
        if (((""+item.status).equals("0"))){
            item_tb_status.setEnabled(true);
            item_tb_status.setText("查看");
        }else {
            item_tb_status.setEnabled(false);
            item_tb_status.setText("已下架");

        }
    }
}
