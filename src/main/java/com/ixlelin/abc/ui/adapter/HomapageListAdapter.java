/*
 * Renders home-page product rows from AllHouseModel.Product with a BaseAdapter whose child views
 * are cached in a holder kept in each row's tag. Data arrives through setData, and the caller then
 * has to call notifyDataSetChanged, because setData only swaps the list reference. getView resets
 * colours and the publish line before branching on investor status, so a reused row keeps no
 * styling from its previous product. Status 0 shows a subscription label and the fixed price;
 * statuses 2 and 5 show the latest price and change in green or red; every other status blanks the
 * price fields.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.AllHouseModel;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页listview列表
 */
public class HomapageListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 and the list draws nothing until setData is
     * called.
     */
    List<AllHouseModel.Product> mDatas = new ArrayList<>();

    public HomapageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself rather than a copy of its contents, so later edits to that
     * list show up here. Passing null makes getCount return 0 and getItem return null.
     */
    public void setData(List<AllHouseModel.Product> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public AllHouseModel.Product getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Points at the holder of whichever row was bound last; it is reassigned at the start of every
     * getView call.
     */
    ViewHolder holder;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A null view means a new row: inflate the layout, look up each child once and keep them
        // in the tag. Otherwise reuse the holder already stored in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_main, null);
            holder.houseAvatar = (ImageView) view.findViewById(R.id.house_avatar);
            holder.house_name = (TextView) view.findViewById(R.id.house_name);
            holder.houseDescription = (TextView) view.findViewById(R.id.house_description);
            holder.houseNewPrice = (TextView) view.findViewById(R.id.house_new_price);
            holder.updownRatio = (TextView) view.findViewById(R.id.updown_ratio);
            holder.housePublish = (TextView) view.findViewById(R.id.house_publish);
            holder.houseCreatePerson = (TextView) view.findViewById(R.id.house_create_person);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AllHouseModel.Product product = mDatas.get(i);
        if (product != null) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.houseAvatar, NetConst.img_url + product.getInvestorsAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .build());
            holder.house_name.setText(product.getInvestorsName());
            holder.houseDescription.setText(product.getHouseDescription());
            holder.houseCreatePerson.setText(product.getCreateUserName());

            // Creator and price colours and the publish line are reset first because only some
            // branches below change them. Without this, a reused row could keep the previous
            // product's yellow text or its visible publish date.
            holder.houseCreatePerson.setTextColor(mContext.getResources().getColor(R.color.deep_text));
            holder.houseNewPrice.setTextColor(mContext.getResources().getColor(R.color.deep_text));
            holder.housePublish.setVisibility(View.GONE);
            // With status 0, presellFlag 1 turns the creator field yellow and shows the formatted
            // presell date with a fixed suffix. Any other flag shows the immediate-subscription
            // label and the publish date line. Both cases show the fixed price.
            if(product.getInvestorsStatus()==0){
                if(product.getPresellFlag()==1){
                    holder.houseCreatePerson.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    holder.updownRatio.setText(mContext.getString(R.string.wait_subscription));
                    holder.houseCreatePerson.setText(DateUtils.getDateFormat(product.getInvestorsPresellDate())+"开抢");
                    holder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_yellow_bg2));
                }else{
                    holder.updownRatio.setText(mContext.getString(R.string.immediately_subscription));
                    holder.housePublish.setVisibility(View.VISIBLE);
                    holder.housePublish.setText("开盘日期:"+product.getInvestorsPublishDate());
                    holder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_yellow_bg));
                }
                holder.houseNewPrice.setText(product.getInvestorsFixPrice());
            }else if(product.getInvestorsStatus()==2||product.getInvestorsStatus()==5){
                holder.houseNewPrice.setText(product.getNewOrderPrice());
                holder.updownRatio.setText(product.getUplowPrice());
                if (product.getUplowStatus() == 2) {
                    holder.houseNewPrice.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_down_bg));
                }else {
                    holder.houseNewPrice.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    holder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_up_bg));
                }
            }else{
                holder.houseNewPrice.setText("");
                holder.updownRatio.setText("");
                holder.updownRatio.setBackground(null);
            }

        }
        return view;
    }

    private static class ViewHolder {
        ImageView houseAvatar;
        TextView house_name;
        TextView houseDescription;
        TextView houseNewPrice;
        TextView updownRatio;
        TextView housePublish;
        TextView houseCreatePerson;
    }
}
