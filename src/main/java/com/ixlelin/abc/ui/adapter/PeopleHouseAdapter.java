/*
 * Backs a list view of investor entries; each row shows a rounded avatar, a name, a book price and
 * a description. setData replaces the adapter's own list contents, and getCount reports zero until
 * setData has been called at least once. getView inflates a row only when no recycled view is
 * supplied, and otherwise takes the cached child views from the row's tag. The type label is
 * visible only on the first row, so it works as a header for the whole list.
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
import com.ixlelin.abc.ui.model.PeopleHouseModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 大神机构适配器
 */
public class PeopleHouseAdapter extends BaseAdapter {
    private List<PeopleHouseModel.OBJECTBean.FastBookInvestorsBean> mDatas;
    /**
     * Both holder and data are overwritten on every getView call, so they only ever refer to the
     * row bound most recently.
     */
    private ViewHolder holder;
    private Context mContext;
    private PeopleHouseModel.OBJECTBean.FastBookInvestorsBean data;

    public PeopleHouseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears the old entries and copies the references from datas into the adapter's own list, so
     * later edits to the caller's list do not show here. A null datas makes addAll throw. This
     * method does not call notifyDataSetChanged itself.
     */
    public void setData(List<PeopleHouseModel.OBJECTBean.FastBookInvestorsBean> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        if (mDatas != null && mDatas.size() > 0)
            mDatas.clear();

        mDatas.addAll(datas);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public PeopleHouseModel.OBJECTBean.FastBookInvestorsBean getItem(int position) {
        // Valid only after setData, because mDatas is null until then.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.people_house_item, null);
            holder = new ViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.house_type);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.house_img);
            holder.patternText = (TextView) convertView.findViewById(R.id.house_pattern);
            holder.priceText = (TextView) convertView.findViewById(R.id.house_price);
            holder.styleText = (TextView) convertView.findViewById(R.id.house_style);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        data = mDatas.get(position);
        // Resetting to GONE on the other rows matters because a view recycled from row 0 would
        // otherwise keep the label VISIBLE.
        if (position == 0) {
            holder.typeText.setVisibility(View.VISIBLE);
        } else {
            holder.typeText.setVisibility(View.GONE);
        }

        // A null entry skips all binding, so a reused row keeps whatever it last showed.
        if (data != null) {
            //默认图片暂定为fail_image
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.houseImage, NetConst.img_url + data.getInvestorsAvatar())
                    .placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).
                            transformation(new GlideRoundTransform(mContext, 1)).build());// 头像

            holder.patternText.setText(data.getInvestorsName());
            holder.priceText.setText(data.getBookPrice());
            holder.styleText.setText(data.getInvestorsDescription());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        TextView typeText;
        ImageView houseImage;
        TextView patternText;
        TextView priceText;
        TextView styleText;
    }

}
