/*
 * Fills each row of a comment list with a top-level comment and its likes and replies, and turns
 * taps in the row into calls on a CommentDetailPresenter. getView reuses recycled rows through the
 * tagged ViewHolder, then reads the row's LISTBean for the avatar, name, like count and state,
 * reply count, time, text, comma-separated images, likers and replies. Likes, deletes and reply
 * boxes go to the presenter by row position, and expand or collapse taps go to the RefreshAdapter
 * callback. setPresenter and setmRefresh are needed before those taps, since the delete and expand
 * listeners call them without a null check.
 */
package com.ixlelin.abc.ui.activity.hudong.adapter;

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
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.hudong.CommentDetailDialog;
import com.ixlelin.abc.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.comment.PraiseListView;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentDetailAdapter extends BaseAdapter {
    /**
     * The caller's own list, not a copy; getCount, getView and every listener read it at call
     * time, so listeners see the row's current item rather than the one present when they were
     * attached.
     */
    private List<CommentModel.LISTBean> list;
    /**
     * Reassigned each time a row with images is bound, so it only refers to the grid adapter of
     * the last such row.
     */
    private FriendsImgAdapter imgAdapter;
    private CommentDetailPresenter presenter;
    /**
     * Time in milliseconds of the last accepted like tap, shared by all rows, so a tap on one row
     * also blocks a quick tap on another.
     */
    private long mLasttime = 0;
    private RefreshAdapter mRefresh;
    private Context context;
    /**
     * Holder of the row bound most recently; getView overwrites it on every call before use.
     */
    private ViewHolder holder;


    public CommentDetailAdapter(Context context,
                                List<CommentModel.LISTBean> list) {

        this.list = list;
        this.context = context;

    }

    public RefreshAdapter getmRefresh() {
        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }

    public CommentDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(CommentDetailPresenter presenter) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as tag, so only new rows are inflated and
        // bound; every view below is set on each call because a recycled row still shows the
        // previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the string "1" shows the investor badge; any other value, including null, hides it.
        if ("1".equals(list.get(position).getHasInvestorsTag())) {
            holder.isShow.setVisibility(View.VISIBLE);
        } else {
            holder.isShow.setVisibility(View.GONE);
        }
        //用户头像
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder
        .commentHead, NetConst.img_url + list.get(position).getHeadURL())
        .placeholder(R.mipmap.no_default_head_img)
        .error(R.mipmap.no_default_head_img)
        .transformation(new GlideRoundTransform(context, 2))
        .build());
        // When the comment is the user's own ("1"), a fixed label replaces the name and the delete
        // button appears; its listener passes this row's position to deleteFatherComment. The else
        // branch hides the button again for recycled rows.
        if ("1".equals(list.get(position).getIfIsSelf())) {
            holder.userName.setText("我自己");
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.deleteFatherComment(position);
                }
            });
        } else {
            holder.userName.setText(list.get(position).getUserName());
            holder.mDeleteTv.setVisibility(View.GONE);
        }
        //点赞数量
        holder.commentUpnum.setText(list.get(position).getLikeNum());

        // setCompoundDrawables draws with the drawable's own bounds, so setBounds to its minimum
        // size is needed or the icon would have empty bounds and not show; the filled icon marks
        // an existing like.
        if ("1".equals(list.get(position).getIsLiked())) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);

        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);

        }

        holder.commentUpnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogin()) {
                    // Taps within 300 ms of the last accepted one are dropped: with mLasttime
                    // 1000, a tap at 1250 returns, while a tap at 1300 passes because 300 is not
                    // below 300. The time is stored before the presenter check, so a tap still
                    // counts when presenter is null.
                    if (System.currentTimeMillis() - mLasttime < 300) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    // IsLiked "0" adds a like and "1" removes it; any other value does nothing.
                    if (presenter != null)
                        if ("0".equals(list.get(position).getIsLiked())) {
                            presenter.addFavort(position);
                        } else if ("1".equals(list.get(position).getIsLiked())) {
                            presenter.deleteFavort(position);
                        }

                } else {
                    // Logged-out users go to LoginActivity, with fromPager set to
                    // CommentActivity's class name.
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });

        //评论数量
        holder.commentNum.setText(list.get(position)
                .getCommentNum());

        // Tapping the reply count opens a PUBLIC comment box whose parentId is this comment's id,
        // so the new text answers the top-level comment rather than one of its replies.
        holder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.parentId = list.get(position).getId();
                    presenter.showEditTextBody(config);
                }
            }
        });
        //日期
        holder.commentTime.setText(list.get(position).getPostTime());

        //评论
        holder.commrntDetail.setText(list.get(position).getContent());

        holder.commrntDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                StringUtils.copy(context, list.get(position).getContent());
                // Returning true consumes the long press so no click follows.
                return true;
            }
        });

        // A tap on the text opens the same PUBLIC reply box as a tap on the reply count.
        holder.commrntDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.parentId = list.get(position).getId();
                    presenter.showEditTextBody(config);
                }
            }
        });
        //话题图片
        if (list.get(position).getImages() == null || "".equals(list.get(position).getImages())) {
            holder.commentImage.setVisibility(View.GONE);
        } else {
            // Images holds comma-separated paths: "a.jpg,b.jpg" splits into two entries and the
            // grid shows two cells, each loaded from NetConst.img_url plus its path.
            holder.commentImage.setVisibility(View.VISIBLE);
            List<String> ls = Arrays.asList(list
                    .get(position).getImages().split(","));
            // Copied into an ArrayList, a type putExtra accepts, and captured by the listener so
            // the pager receives the full image set.
            final ArrayList<String> sh = new ArrayList<String>();
            sh.addAll(ls);
            imgAdapter = new FriendsImgAdapter(context, sh);
            holder.commentImage.setAdapter(imgAdapter);
            holder.commentImage
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Here position is the tapped cell's index, which shadows the row
                        // position, and it is passed as image_index so the pager opens on that
                        // image.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent intent = new Intent(context,
                                    ImagePagerActivity.class);
                            intent.putExtra("image_urls", sh);
                            intent.putExtra("image_index", position); // 图片下标，即第几张
                            intent.putExtra("flag", "0");
                            context.startActivity(intent);
                        }
                    });
        }

        // The linDig view shows only when the row has both likers and replies; with just one kind
        // it stays hidden.
        if (list.get(position).getUserCommentList().size() > 0
                && list.get(position).getLikedPeople().size() > 0) {
            holder.linDig.setVisibility(View.VISIBLE);
        } else {
            holder.linDig.setVisibility(View.GONE);
        }

        //点赞和评论
        if (list.get(position).getUserCommentList().size() > 0
                || list.get(position).getLikedPeople().size() > 0) {
            //点赞
            if (list.get(position).getLikedPeople().size() > 0) {
                // Likers show only when there is at least one; the whole block is skipped when
                // there are neither likers nor replies.
                holder.praiseListView.setDatas(list.get(position)
                        .getLikedPeople());
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }

            //评论
            if (list.get(position).getUserCommentList().size() > 0) {
                // Tapping a reply: a logged-in user who wrote it gets the CommentDetailDialog for
                // it; any other logged-in user gets a REPLY box addressed to the reply's author,
                // carrying commentPosition and the reply's parent id so the answer joins the same
                // thread. Logged-out users go to login.
                holder.commentList
                        .setOnItemClickListener(new CommentListView.OnItemClickListener() {

                            @Override
                            public void onItemClick(int commentPosition) {
                                CommentModel.LISTBean.UserCommentListBean userCommentListBean = list
                                        .get(position).getUserCommentList()
                                        .get(commentPosition);

                                if (MyApplication.getInstance().isLogin()) {
                                    if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId()
                                            .equals(userCommentListBean.getUserId())) {
                                        CommentDetailDialog commentDialog = new CommentDetailDialog(
                                                context, presenter, userCommentListBean,
                                                position);
                                        commentDialog.show();
                                    } else {
                                        if (presenter != null) {
                                            CommentConfig config = new CommentConfig();
                                            config.circlePosition = position;
                                            config.commentPosition = commentPosition;
                                            config.commentType = CommentConfig.Type.REPLY;
                                            config.replyUser = userCommentListBean
                                                    .getUserName();
                                            config.replayId = userCommentListBean
                                                    .getUserId();
                                            config.parentId = userCommentListBean
                                                    .getParentEvaId();
                                            presenter.showEditTextBody(config);
                                        }
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("fromPager", CommentActivity.class.getName());
                                    intent.setClass(context, LoginActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                // A long press opens the same dialog for any reply, with no login or author check.
                holder.commentList
                        .setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {

                            @Override
                            public void onItemLongClick(int commentPosition) {
                                CommentModel.LISTBean.UserCommentListBean userCommentListBean = list
                                        .get(position).getUserCommentList()
                                        .get(commentPosition);
                                CommentDetailDialog commentDialog = new CommentDetailDialog(
                                        context, presenter, userCommentListBean,
                                        position);
                                commentDialog.show();
                            }
                        });
                // With more than two replies the list can collapse: isShowAll "0" shows only the
                // first two and a label with the total, so 5 replies give two rows and "共5条回复>";
                // "1" shows all replies and the label "收起>".
                if (list.get(position).getUserCommentList().size() > 2) {
                    holder.totalComment.setVisibility(View.VISIBLE);
                    List<CommentModel.LISTBean.UserCommentListBean> mComments = new ArrayList<>();
                    mComments.add(list.get(position)
                            .getUserCommentList().get(0));
                    mComments.add(list.get(position)
                            .getUserCommentList().get(1));
                    if ("0".equals(list.get(position).getIsShowAll())) {
                        holder.commentList.setDatas(mComments);
                        holder.totalComment.setText("共"
                                + list.get(position).getUserCommentList().size()
                                + "条回复>");
                    } else if ("1".equals(list.get(position).getIsShowAll())) {
                        holder.totalComment.setText("收起>");
                        holder.commentList.setDatas(list.get(position)
                                .getUserCommentList());
                    }
                } else {
                    // Two or fewer replies are always shown in full, so the label is hidden.
                    holder.totalComment.setVisibility(View.GONE);
                    holder.commentList.setDatas(list.get(position)
                            .getUserCommentList());
                }
                // Both states hand the row position to the refresh callback; the tap changes
                // nothing in the row itself, so any change to isShowAll has to come from outside
                // this adapter before the row is drawn again.
                holder.totalComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        } else if ("1".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        }
                    }
                });
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                // Without replies both the list and its label are hidden, even if a recycled row
                // had shown them.
                holder.commentList.setVisibility(View.GONE);
                holder.totalComment.setVisibility(View.GONE);
            }
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            // No likers and no replies: the whole likes-and-replies block is hidden.
            holder.digCommentBody.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Grid adapter for one row's image paths; each cell loads NetConst.img_url plus its path, with
     * fail_image as placeholder and on error, rounded by GlideRoundTransform using the outer
     * adapter's context.
     */
    class FriendsImgAdapter extends BaseAdapter {
        private List<String> ls;
        private LayoutInflater inflater;

        public FriendsImgAdapter(Context context, List<String> ls) {
            this.ls = ls;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Same recycling as the outer adapter: new cells are inflated and tagged with a holder
            // for their single ImageView, and recycled cells reuse it.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.comment_img_gridview_item, null);
                holder.img = (ImageView) view
                        .findViewById(R.id.item_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder
            .img, NetConst.img_url + ls.get(position))
            .placeholder(R.mipmap.fail_image)
            .error(R.mipmap.fail_image)
            .transformation(new GlideRoundTransform(context, 2))
            .build());
            return view;
        }

        class ViewHolder {
            ImageView img;

        }
    }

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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with a row position when that row's expand or collapse label is tapped.
     */
    public interface RefreshAdapter {
        void refresh(int position);
    }

}
