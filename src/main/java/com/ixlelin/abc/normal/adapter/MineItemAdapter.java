/*
 * Feeds an adapter view with the Mine menu items. For each position it inflates v2_item_mine_menu,
 * or reuses a recycled row, then sets the title and asks ImageLoaderManager to load the icon. The
 * list is held by reference, so later changes to it show once the owner calls
 * notifyDataSetChanged.
 */
package com.ixlelin.abc.normal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.bean.MineItemBean;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

import java.util.List;

/**
 * Mine menu grid: icon and title of each item served by getMineItem.
 */
public class MineItemAdapter extends BaseAdapter {

    private final List<MineItemBean> items;

    public MineItemAdapter(List<MineItemBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public MineItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row that still carries its previous item's content, so every
        // view below is set again on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_mine_menu, parent, false);
        MineItemBean item = getItem(position);
        ((TextView) view.findViewById(R.id.mine_item_title)).setText("" + item.title);
        ImageView icon = (ImageView) view.findViewById(R.id.mine_item_icon);
        // A null image is treated as empty so startsWith can't throw. Relative paths get
        // NetConst.img_url in front, so "a.png" becomes img_url + "a.png", while anything starting
        // with http is used as given.
        String image = item.image == null ? "" : item.image;
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(icon,
                image.startsWith("http") ? image : NetConst.img_url + image)
                .placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).build());
        return view;
    }
}
