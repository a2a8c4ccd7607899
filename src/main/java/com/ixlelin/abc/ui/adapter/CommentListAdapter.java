/*
 * Turns a list of comment entries into list rows showing author, like count, reply count, time,
 * text, an optional image grid, the people who liked it and its replies. getView inflates or
 * reuses a row and its ViewHolder, fills it from the entry at that position and sets click
 * handlers. Those handlers pass deletes, likes, unlikes, reply boxes and reply dialogs to the
 * CommentListPresenter, and expand or collapse requests to the RefreshAdapter; the adapter never
 * edits the list itself. Liking and replying to a reply need a logged-in user and otherwise open
 * LoginActivity. Both collaborators come in through setters and must be set before the delete or
 * reply-total labels are tapped.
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
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.presenter.activity.CommentListPresenter;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.comment.CommentDialog;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.comment.PraiseListView;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Entries shown by row position; the constructor keeps the caller's list reference rather than
     * copying it.
     */
    private List<CommentModel.LISTBean> list;
    private Context context;
    /**
     * Time in milliseconds of the last accepted like tap, shared by every row. Starting at 0 lets
     * the first tap through, since the current time is far more than 300 ms later.
     */
    private long mLasttime = 0;//随便设置一个初始值
    /**
     * Holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;
    /**
     * Image-grid adapter from the latest bind; each row with images gets a new instance.
     */
    private FriendsImgAdapter imgAdapter;
    private CommentListPresenter presenter;

    /**
     * Called with a row position when that row's reply-total label is tapped.
     */
    private RefreshAdapter mRefresh;

    public RefreshAdapter getmRefresh() {
        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }

    public CommentListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The context is used for inflating rows, loading drawables, image transforms and starting
     * activities, so it must be able to start activities.
     */
    public CommentListAdapter(Context context, List<CommentModel.LISTBean> list) {
        this.list = list;
        this.context = context;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(list.get(position).getHasInvestorsTag())) {
            holder.isShow.setVisibility(View.VISIBLE);
        } else {
            holder.isShow.setVisibility(View.GONE);
        }
        // The avatar URL is NetConst.img_url followed by the entry's head path, drawn with a
        // rounded transform of 2. The default head image is used both while loading and on error.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.commentHead
                , NetConst.img_url + list.get(position).getHeadURL())
                .placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 2))
                .build());
        // Own comments show the label "我自己" and a delete label, whose tap asks the presenter to
        // delete the top comment at this position. Other users' comments show their name and hide
        // the delete label.
        if ("1".equals(list.get(position).getIfIsSelf())) {
            holder.userName.setText("我自己");
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteFatherComment(position);
                }
            });
        } else {
            holder.userName.setText(list.get(position).getUserName());
            holder.mDeleteTv.setVisibility(View.GONE);
        }
        holder.commentUpnum.setText(list.get(position).getLikeNum());
        if ("1".equals(list.get(position).getIsLiked())) {
            // setCompoundDrawables draws a drawable with the bounds it already has, so each icon
            // is sized to its minimum width and height first.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
        }
        // Liking needs a login. A tap less than 300 ms after the last accepted one is dropped:
        // with an accepted tap at 1000, a tap at 1200 is ignored and a tap at 1350 goes through.
        // An isLiked of "0" adds a like and "1" removes it. Any other value, or a null presenter,
        // does nothing, though the tap time is still recorded.
        holder.commentUpnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - mLasttime < 300) {
                        return;
                    }
                    mLasttime = currentTime;
                    if (presenter != null) {
                        if ("0".equals(list.get(position).getIsLiked())) {
                            //点赞
                            presenter.addFavort(position);
                        } else if ("1".equals(list.get(position).getIsLiked())) {
                            //取消点赞
                            presenter.deleteFavort(position);
                        }
                    }
                } else {
                    // The extra fromPager holds the CommentActivity class name, telling the login
                    // screen which page sent the user.
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        holder.commentNum.setText(list.get(position).getCommentNum());
        // Opens a PUBLIC reply box for this top comment: parentId is the entry's id and
        // circlePosition is the row.
        holder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.circlePosition = position;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.parentId = list.get(position).getId();
                    presenter.showEditTextBody(commentConfig);
                }
            }
        });
        holder.commentTime.setText(list.get(position).getPostTime());
        holder.commrntDetail.setText(list.get(position).getContent());
        // Returning true consumes the long press, so on release the click listener below does
        // not run and the reply box stays closed after the copy.
        holder.commrntDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copy(context, list.get(position).getContent());
                return true;
            }
        });
        // Same reply box as the reply count, so tapping the text also starts a reply. The
        // long-press handler above keeps this from firing after a copy.
        holder.commrntDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.circlePosition = position;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.parentId = list.get(position).getId();
                    presenter.showEditTextBody(commentConfig);
                }
            }
        });

        // Images arrive as one comma-separated string of paths. For example "a.jpg,b.jpg" gives
        // two grid cells, each loaded as NetConst.img_url plus the path. A null or empty string
        // hides the grid.
        if (list.get(position).getImages() != null && !"".equals(list.get(position).getImages())) {
            holder.commentImage.setVisibility(View.VISIBLE);
            // sh is final so the item-click listener can pass the same path list to
            // ImagePagerActivity along with the tapped cell's index.
            final ArrayList<String> sh = new ArrayList<>();
            List<String> names = Arrays.asList(list.get(position).getImages().split(","));
            sh.addAll(names);
            imgAdapter = new FriendsImgAdapter(context, sh);
            holder.commentImage.setAdapter(imgAdapter);
            holder.commentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(context,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", sh);
                    intent.putExtra("image_index", position1);
                    intent.putExtra("flag", "0");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.commentImage.setVisibility(View.GONE);
        }
        // linDig is shown only when the entry has both replies and likes. Both lists are read with
        // size() and must not be null.
        if (list.get(position).getUserCommentList().size() > 0 && list.get(position).getLikedPeople().size() > 0) {
            holder.linDig.setVisibility(View.VISIBLE);
        } else {
            holder.linDig.setVisibility(View.GONE);
        }
        // The whole likes-and-replies block is shown when either list is non-empty; inside it, the
        // likes strip and the reply list each show only when their own list has items.
        if (list.get(position).getUserCommentList().size() > 0 || list.get(position).getLikedPeople().size() > 0) {
            if (list.get(position).getLikedPeople().size() > 0) {
                holder.praiseListView.setDatas(list.get(position).getLikedPeople());
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }
            if (list.get(position).getUserCommentList().size() > 0) {
                // Tapping a reply: if the user wrote it, a CommentDialog opens for it; otherwise a
                // REPLY box is prepared. A user who is not logged in is sent to login instead.
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        CommentModel.LISTBean.UserCommentListBean comment = list.get(position).getUserCommentList().get(commentPosition);
                        if (MyApplication.getInstance().isLogin()) {
                            // Compares the logged-in user's id with the reply author's id using
                            // equals, so the login model's user id must be non-null here.
                            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(comment.getUserId())) {
                                new CommentDialog(context, presenter, comment, position).show();
                            } else {
                                if (presenter != null) {
                                    CommentConfig commentConfig = new CommentConfig();
                                    commentConfig.circlePosition = position;
                                    commentConfig.commentPosition = commentPosition;
                                    commentConfig.commentType = CommentConfig.Type.REPLY;
                                    commentConfig.replyUser = comment.getUserName();
                                    commentConfig.replayId = comment.getUserId();
                                    // parentId comes from the reply's parent evaluation and
                                    // replayToId from the reply's own evaId. The new reply is
                                    // therefore filed under the same top comment while pointing at
                                    // the reply being answered.
                                    commentConfig.parentId = comment.getParentEvaId();
                                    commentConfig.replayToId = comment.getEvaId();
                                    presenter.showEditTextBody(commentConfig);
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
                // A long press opens the CommentDialog for any reply, without checking login or
                // authorship.
                holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition) {
                        CommentModel.LISTBean.UserCommentListBean comment =
                                list.get(position).getUserCommentList().get(commentPosition);
                        new CommentDialog(context, presenter, comment, position).show();
                    }
                });
                // With more than two replies, isShowAll "0" shows the first two and a label with
                // the total. For example, five replies give two rows and "共5条回复>". "1" shows all
                // replies with the label "收起>". With two or fewer replies the label is hidden and
                // every reply is listed.
                if (list.get(position).getUserCommentList().size() > 2) {
                    holder.totalComment.setVisibility(View.VISIBLE);
                    List<CommentModel.LISTBean.UserCommentListBean> newDatas = new ArrayList<>();
                    newDatas.add(list.get(position).getUserCommentList().get(0));
                    newDatas.add(list.get(position).getUserCommentList().get(1));
                    if ("0".equals(list.get(position).getIsShowAll())) {
                        holder.commentList.setDatas(newDatas);
                        holder.totalComment.setText("共" + list.get(position).getUserCommentList().size() + "条回复" + ">");
                    } else if ("1".equals(list.get(position).getIsShowAll())) {
                        holder.totalComment.setText("收起>");
                        holder.commentList.setDatas(list.get(position).getUserCommentList());
                    }
                } else {
                    holder.totalComment.setVisibility(View.GONE);
                    holder.commentList.setDatas(list.get(position).getUserCommentList());
                }
                // Both states make the same refresh call, and this adapter does not change
                // isShowAll. Switching between the collapsed and expanded states is up to the
                // RefreshAdapter.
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
        return view;
    }

    /**
     * Fields are left package-visible so the companion ViewBinder can assign them directly when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.is_inverstor)
        ImageView isShow;
        @Bind(R.id.comment_delete)
        TextView mDeleteTv;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Kept as an inner class so getView can use the outer adapter's context for the rounded
     * transform. The constructor's context parameter is used only to get the inflater.
     */
    class FriendsImgAdapter extends BaseAdapter {
        private List<String> ls;
        private LayoutInflater inflater;

        public FriendsImgAdapter(Context context, List<String> mImgs) {
            this.ls = mImgs;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.comment_img_gridview_item, null);
                holder.img = (ImageView) view.findViewById(R.id.item_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img
                    , NetConst.img_url + ls.get(position))
                    .placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image)
                    .transformation(new GlideRoundTransform(context, 2))
                    .build());
            return view;
        }

        /**
         * Inside FriendsImgAdapter this name refers to this one-image holder, not to the outer row
         * holder.
         */
        class ViewHolder {
            ImageView img;
        }

    }

    /**
     * The host implements refresh to act on the row at the given position when its reply-total
     * label is tapped.
     */
    public interface RefreshAdapter {
        void refresh(int position);
    }

}
