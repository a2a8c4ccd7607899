/*
 * Shows comments on a details screen in a list. Each row has an avatar drawn through
 * GlideCircleTransform, plus the user name, time and text. When the comment lists images, the row
 * also shows a grid of thumbnails, and tapping one opens ImagePagerActivity at that image. setData
 * replaces the rows but does not notify, so the list shows them only after notifyDataSetChanged.
 * Rows reuse views through a tagged ViewHolder that ButterKnife binds, and the image grid gets a
 * new FriendsImgAdapter on each bind.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详情列表
 */
public class DetailsCommentListAdapter extends BaseAdapter {

    /**
     * Never null: it is created here and only cleared or filled by setData.
     */
    private List<CommentModel.LISTBean> list = new ArrayList<>();
    private Context context;
    /**
     * Reassigned on every getView call, so it refers only to the holder of the row being bound.
     */
    private ViewHolder holder;
    /**
     * Holds the grid adapter made for the most recently bound row that has images.
     */
    private FriendsImgAdapter imgAdapter;

    public DetailsCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    //用来对集合进行赋值
    public void setData(List<CommentModel.LISTBean> data) {
        // Clears and refills the same list in place, so the adapter keeps its reference. data must
        // be non-null, and an empty list leaves no rows.
        if (list != null && list.size() > 0) {
            list.clear();
        }
        list.addAll(data);
    }

    @Override
    public CommentModel.LISTBean getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A new row inflates the layout and tags its holder; a reused view takes the holder from
        // its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.details_comment_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CommentModel.LISTBean data = list.get(pos);
        if (data != null) {
            // The avatar path is appended to NetConst.img_url and drawn through
            // GlideCircleTransform, with default_head_img shown while loading or on error.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.commentHead, NetConst.img_url + data.getHeadURL())
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(context))
                    .build());

            //判断评论是否带有图片
            if (!StringUtils.isEmpty(data.getImages())) {
                holder.commentImage.setVisibility(View.VISIBLE);
                // images is a comma-separated path list; for example, "a.jpg,b.jpg" gives two
                // thumbnails. It is copied into an ArrayList because the intent extra below needs
                // that concrete type.
                final List<String> imglist = Arrays.asList(data.getImages().split(","));
                final ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.addAll(imglist);
                // A fresh adapter on each bind keeps the grid in step with this row's images when
                // the view is reused.
                imgAdapter = new FriendsImgAdapter(context, imageUrls);
                holder.commentImage.setAdapter(imgAdapter);
                holder.commentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        // The pager gets the raw paths, without the NetConst.img_url prefix, plus
                        // the tapped position.
                        intent.putExtra("image_urls", imageUrls);
                        intent.putExtra("image_index", position);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Hidden with GONE, so rows without images take no grid space, including reused
                // views that last showed images.
                holder.commentImage.setVisibility(View.GONE);
            }
            holder.commentUsername.setText(data.getUserName());
            holder.commentTime.setText(data.getPostTime());
            holder.commentContent.setText(data.getContent());
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.comment_head)
        ImageView commentHead;
        @Bind(R.id.comment_username)
        TextView commentUsername;
        @Bind(R.id.comment_content)
        TextView commentContent;
        @Bind(R.id.comment_time)
        TextView commentTime;
        @Bind(R.id.comment_gridview)
        JoyGridView commentImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner, non-static class, so getView can pass the outer adapter's context to
     * GlideRoundTransform.
     */
    class FriendsImgAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> imageUrls;

        public FriendsImgAdapter(Context context, List<String> urls) {
            imageUrls = urls;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.details_comment_gridview_item, null);
                holder.img = (ImageView) view.findViewById(R.id.item_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Each path is appended to NetConst.img_url and drawn through GlideRoundTransform,
            // with fail_image shown while loading or on error.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img, NetConst.img_url + imageUrls.get(pos))
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .transformation(new GlideRoundTransform(context,2))
                    .build());
            return view;
        }

        class ViewHolder {
            ImageView img;
        }
    }
}
