/*
 * Fills a list of top-level comments, one row per CommentModel.LISTBean, showing the author,
 * avatar, like count and state, reply count, time, text, up to six images and a block of likers
 * and replies. Each getView call reuses or inflates a row, takes its ViewHolder from the row tag
 * and rewrites the row's views from the bean at that position. User actions are passed on rather
 * than applied here. Delete and like toggling go to the CommentFgPresenter given to setPresenter,
 * expanding or collapsing replies goes to the RefreshAdapter given to setmRefresh, and image taps
 * open ImagePagerActivity.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.presenter.fragment.CommentFgPresenter;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.comment.PraiseListView;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the time of the last accepted like tap in milliseconds. It is shared by all rows, so
     * taps within 300 ms of each other on any rows are dropped.
     */
    private long mLasttime = 0;
    /**
     * Holds the holder of the row most recently passed through getView. The click listeners
     * capture position, not this field.
     */
    private ViewHolder holder;
    private List<CommentModel.LISTBean> list;
    private CommentFgPresenter presenter;
    private RefreshAdapter mRefresh;
    /**
     * Replaced on every getView that shows images, so it refers only to the image adapter of the
     * last such row.
     */
    private FriendsImgAdapter imgAdapter;
    /**
     * 构造方法.
     */
    public CommentListDetailAdapter(Context context, List<CommentModel.LISTBean> list) {
        // The list is kept by reference, so the caller's later changes show after
        // notifyDataSetChanged.
        this.list = list;
        this.context = context;
    }

    public RefreshAdapter getmRefresh() {
        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }

    public CommentFgPresenter getPresenter() {
        return presenter;
    }
    public void setPresenter(CommentFgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot and not the comment when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated with a null parent and stores its holder in the tag. A recycled
        // row reads the holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detail_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //是否为投资者/是否本人
        if ("1".equals(list.get(position).getHasInvestorsTag())) {
            holder.isShow.setVisibility(View.VISIBLE);
        } else {
            holder.isShow.setVisibility(View.GONE);
        }
        // The avatar URL is NetConst.img_url joined with the bean's head path and drawn through
        // GlideRoundTransform with the argument 2. The same default head image covers both loading
        // and failure.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                .Builder(holder.commentHead, NetConst.img_url + list.get(position).getHeadURL())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 2))
                .build());
        // For the user's own comment the name becomes "我自己" (myself) and the delete button
        // appears. Other rows hide the button again, because a recycled row may still show it.
        if ("1".equals(list.get(position).getIfIsSelf())) {
            holder.userName.setText("我自己");
            //删除按钮响应
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is captured at bind time, so a recycled row gets a new listener
                    // that carries its new position.
                    presenter.deleteFatherComment(position);
                }
            });
        } else {
            holder.userName.setText(list.get(position).getUserName());
            holder.mDeleteTv.setVisibility(View.GONE);
        }
        holder.commentUpnum.setText(list.get(position).getLikeNum());
        // The thumb icon follows isLiked. setBounds with the drawable's minimum size is required
        // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
        // without bounds.
        if ("1".equals(list.get(position).getIsLiked())) {//已点过赞
            Drawable drawable;
            drawable = context.getResources().getDrawable(R.mipmap.comment_up_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable;
            drawable = context.getResources().getDrawable(R.mipmap.comment_up_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
        }
        holder.commentUpnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // Example: with taps at 1000, 1200 and 1400 ms, the second comes 200 ms after
                    // the first and is ignored, and the third is accepted because 400 ms have
                    // passed since the last accepted tap. The time is stored before the presenter
                    // check, so a tap with no presenter still starts the window.
                    if (System.currentTimeMillis() - mLasttime < 300) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    if (presenter != null) {
                        // isLiked "0" asks the presenter to add a like and "1" to remove it, and
                        // any other value does nothing. This listener does not change the icon or
                        // the count itself.
                        if ("0".equals(list.get(position).getIsLiked())) {
                            presenter.addFavort(position);
                        } else if ("1".equals(list.get(position).getIsLiked())) {
                            presenter.deleteFavort(position);
                        }
                    }
                } else {
                    // A logged-out user is sent to LoginActivity instead, with fromPager naming
                    // DetailsActivity.
                    Intent login = new Intent();
                    login.putExtra("fromPager", DetailsActivity.class.getName());
                    login.setClass(context, LoginActivity.class);
                    context.startActivity(login);
                }
            }
        });
        holder.commentNum.setText(list.get(position).getCommentNum());
        holder.commentTime.setText(list.get(position).getPostTime());
        holder.commrntDetail.setText(list.get(position).getContent());
        holder.commrntDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the comment text through StringUtils.copy. Returning false
                // reports the event as not consumed.
                StringUtils.copy(context,list.get(position).getContent());
                return false;
            }
        });
        final List<String> commentImages;
        // Images is one comma-separated string. A null or empty value hides the grid.
        if (list.get(position).getImages() != null && !"".equals(list.get(position).getImages())) {
            holder.commentImage.setVisibility(View.VISIBLE);

            // Example: "a,b,c,d,e,f,g,h" splits into 8 names and only the first 6 go into
            // shownImages, so the grid and the pager both see 6. String.split also drops trailing
            // empty pieces, so "a," gives one name.
            commentImages = Arrays.asList(list.get(position).getImages().split(","));
            final ArrayList<String> shownImages = new ArrayList<>();

            //当图片多于6张时
            if (commentImages.size() > 6) {
                //添加前六张让控制器知道数据有多少
                for (int i = 0; i < 6; i++) {
                    shownImages.add(commentImages.get(i));
                }
            } else {
                shownImages.addAll(commentImages);
            }
            // A new image adapter is built on every bind, because the recycled grid may still hold
            // a previous row's images.
            imgAdapter = new FriendsImgAdapter(context, shownImages);
            holder.commentImage.setAdapter(imgAdapter);
            holder.commentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The pager receives the trimmed list and the tapped index, so index i matches
                    // cell i in the grid.
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    //图片数据的链接
                    intent.putExtra("image_urls", shownImages);
                    //点击图片时的下标
                    intent.putExtra("image_index", i);
                    intent.putExtra("flag", "0");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.commentImage.setVisibility(View.GONE);
        }

        // linDig is shown only when the row has both replies and likers. For example, 3 replies
        // and 0 likers hide it. Both lists must be non-null, because size() is called on them.
        if (list.get(position).getUserCommentList().size() > 0 && list.get(position).getLikedPeople().size() > 0) {
            holder.linDig.setVisibility(View.VISIBLE);
        } else {
            holder.linDig.setVisibility(View.GONE);
        }
        //回复评论
        holder.commentList.setIsDetail("1");
        holder.commentList.setClickable(false);
        // The whole likes-and-replies block shows if either list is non-empty, and each inner part
        // is then shown or hidden by its own count.
        if (list.get(position).getUserCommentList().size() > 0 || list.get(position).getLikedPeople().size() > 0) {
            if (list.get(position).getLikedPeople().size() > 0) {
                holder.praiseListView.setDatas(list.get(position).getLikedPeople());
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }
            if (list.get(position).getUserCommentList().size() > 0) {
                // With more than two replies, isShowAll "0" shows the first two replies and the
                // link "共N条回复>" (N replies), while "1" shows all of them and the link "收起>"
                // (collapse). Example: 5 replies with isShowAll "0" show replies 0 and 1 and the
                // text 共5条回复>.
                if (list.get(position).getUserCommentList().size() > 2) {
                    holder.totalComment.setVisibility(View.VISIBLE);
                    List<CommentModel.LISTBean.UserCommentListBean> nlist = new ArrayList<>();
                    nlist.add(list.get(position).getUserCommentList().get(0));
                    nlist.add(list.get(position).getUserCommentList().get(1));
                    if ("0".equals(list.get(position).getIsShowAll())) {
                        holder.commentList.setDatas(nlist);
                        holder.totalComment.setText("共" + list.get(position).getUserCommentList().size() + "条回复>");
                    } else if ("1".equals(list.get(position).getIsShowAll())) {
                        holder.totalComment.setText("收起>");
                        holder.commentList.setDatas(list.get(position).getUserCommentList());
                    }
                } else {
                    holder.totalComment.setVisibility(View.GONE);
                    holder.commentList.setDatas(list.get(position).getUserCommentList());
                }
                // This adapter never changes isShowAll itself. It only reports the position
                // through refresh, so mRefresh must be set before the link can be tapped.
                holder.totalComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        } else if ("1".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        }
                    }

                });
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
                holder.totalComment.setVisibility(View.GONE);
            }
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Callback for a row's show-all or collapse link. It receives the row position.
     */
    public interface RefreshAdapter {
        void refresh(int position);
    }

    /**
     * Holds the views of one comment row. The fields are package-visible because the ViewBinder in
     * this package assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.comment_head)
        ImageView commentHead;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.comment_upnum)
        TextView commentUpnum;
        @Bind(R.id.comment_num)
        TextView commentNum;
        @Bind(R.id.comment_time)
        TextView commentTime;
        @Bind(R.id.commrnt_detail)
        TextView commrntDetail;
        @Bind(R.id.img_gridview)
        JoyGridView commentImage;
        @Bind(R.id.praiseListView)
        PraiseListView praiseListView;
        @Bind(R.id.lin_dig)
        View linDig;
        @Bind(R.id.commentList)
        CommentListView commentList;
        @Bind(R.id.total_comment)
        TextView totalComment;
        @Bind(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @Bind(R.id.comment_delete)
        TextView mDeleteTv;
        @Bind(R.id.is_inverstor)
        ImageView isShow;

        /**
         * Binding happens once per inflated row, so getView can read the fields on every later
         * reuse of that row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //动态九宫格中图片的适配器
    class FriendsImgAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> ls;

        /**
         * 构造方法.
         */
        public FriendsImgAdapter(Context context, List<String> ls) {
            // ls is the list of at most six image names built in the outer getView. The count and
            // the items come straight from it.
            this.ls = ls;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int i) {
            return ls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Uses the same inflate-or-reuse pattern as the outer adapter, with its own holder
            // that keeps only the image view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.comment_img_gridview_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.item_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each cell loads NetConst.img_url joined with the image name, and shows fail_image
            // both while loading and on error.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(holder.img, NetConst.img_url + ls.get(position))
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .build());
            return convertView;
        }

        class ViewHolder {
            ImageView img;
        }
    }


}
