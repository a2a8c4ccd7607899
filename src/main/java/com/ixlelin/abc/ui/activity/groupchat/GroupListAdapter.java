/*
 * Adapts a list of group entries to rows that hold a nine-grid of avatars and the group name.
 * getView inflates a row once, keeps its two views in a ViewHolder stored as the view's tag, and
 * reads them back when the row is reused. Each bind builds a fresh NineGridImageViewAdapter that
 * loads every avatar path through ImageLoaderManager.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.groupimageview.NineGridImageView;
import com.ixlelin.abc.widget.groupimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    /**
     * The empty ArrayList is replaced by the constructor's argument, which is kept as given;
     * getCount and getItem read it directly.
     */
    private List<LoginModel.LISTBean> list = new ArrayList<>();
    /**
     * Holds the holder of the row bound most recently, and getView reassigns it on every call.
     */
    private ViewHolder holder;
    private Context context;

    public GroupListAdapter(Context context, List<LoginModel.LISTBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LoginModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_grou_list, null);
            holder.headImgView = (NineGridImageView) convertView.findViewById(R.id.groupchat_headImg);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding and leaves the row's views as they were.
        LoginModel.LISTBean bean = list.get(position);
        if (bean != null) {
            NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    loadHeadImage(context, imageView, s);
                }

                protected void loadHeadImage(Context context, ImageView imageView, String s) {
                    // Each avatar URL is NetConst.img_url, then the path, then NetConst.HEAD_FIT.
                    // The same no-avatar image shows while the image loads and when loading fails.
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder
                            (imageView, NetConst.img_url + s + NetConst.HEAD_FIT)
                            .placeholder(R.mipmap.no_default_head_img)
                            .error(R.mipmap.no_default_head_img)
                            .build());
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            holder.headImgView.setAdapter(mAdapter);
            holder.headImgView.setImagesData(bean.getGroupAvatar());
            holder.nameView.setText(bean.getGroupName());
        }
        return convertView;
    }

    private static class ViewHolder {
        private NineGridImageView headImgView;
        private TextView nameView;
    }

}
