/*
 * Drives the comment-detail screen for the code passed to init. It fetches the top-level comments
 * into the shared public list, shows them through a CommentDetailAdapter, and applies the user's
 * replies, likes, unlikes and deletions to that same list. init must run first, because every
 * other method reads mCode or calls adapter.notifyDataSetChanged. Likes, unlikes and reply
 * deletions change the list before the request and undo the change in onFailure. New comments and
 * top-level deletions change the list only after a "0" status. A "3" status retries after
 * AutoLogin for a logged-in user, or opens LoginActivity otherwise.
 */
package com.ixlelin.abc.ui.activity.hudong.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.hudong.adapter.CommentDetailAdapter;
import com.ixlelin.abc.ui.activity.hudong.view.CommentDetailView;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.comment.DatasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情Presenter
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailView> implements CommentDetailAdapter.RefreshAdapter {


    /**
     * Backing list handed to the adapter in init. Every action method edits it in place and then
     * calls notifyDataSetChanged. The circlePosition and position arguments the actions receive
     * are indexes into this list.
     */
    public List<CommentModel.LISTBean> list = new ArrayList<>();

    private CommentDetailAdapter adapter;

    /**
     * Code sent with the list, write and like requests; set only by init.
     */
    private String mCode;

    /**
     * Used for toasts, the connectivity check and starting LoginActivity.
     */
    private Context mContext;

    public CommentDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the code and builds the adapter, registering this presenter twice: as its presenter
     * and as the RefreshAdapter whose refresh(position) the adapter calls back. The retry button
     * shows the loading state and calls sendRequest again.
     */
    public void init(String songCode) {
        mCode = songCode;
        adapter = new CommentDetailAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getListView().setAdapter(adapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                sendRequest();
            }
        });
    }

    public void sendRequest() {
        addSubscription(normalApi.commentListById(mCode), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel model) {
                // The content view is shown first on every response, so the empty view below can
                // replace it.
                getView().getStatusView().showContent();
                // A "0" status with a non-empty LIST replaces the list wholesale. An empty LIST
                // leaves any earlier entries in place and only shows the empty view.
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        if (list.size() > 0)
                            list.clear();
                        list.addAll(model.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        getView().getStatusView().showEmpty();
                    }
                } else if ("3".equals(model.getSTATUS())) {
                    // For a logged-in user the request is repeated once AutoLogin finishes, and
                    // only when autoLoginAlbe allows it; otherwise nothing more happens. Without a
                    // login, the login screen opens with fromPager naming CommentActivity.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", CommentActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Any other status shows the server's message and leaves the list as it was.
                    ToastUtils.showShort(mContext, model.getMSG());
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // The toast appears on every failure; the status view then tells a connected
                // device (error view) from an offline one (no-network view).
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                if (NetConnectedUtils.isConnected(mContext)) {
                    getView().getStatusView().showError();
                } else {
                    getView().getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Opens the input area with the config that later comes back to addComment, carrying
     * commentType, parentId, circlePosition and the reply fields.
     */
    public void showEditTextBody(CommentConfig config) {
        getView().updateEditTextBodyVisible(View.VISIBLE, config);
    }


    /**
     * 发表评论或回复
     */
    public void addComment(final String commentContent, final CommentConfig config) {
        // PUBLIC sends only parentId and leaves the reply fields empty; REPLY also sends replyUser
        // and replayId. Any other type sends nothing, but the input is still cleared below.
        if (config.commentType == CommentConfig.Type.PUBLIC) {
            addSubscription(normalApi.writeComment(config.parentId, "", "", mCode, commentContent, "", ""), new RequestCallBack<SinaModel>() {

                @Override
                public void onSuccess(SinaModel model) {
                    if ("0".equals(model.getSTATUS())) {
                        // The new item is built from the evaId the server returns, and it is added
                        // to the list only on a "0" status.
                        CommentModel.LISTBean.UserCommentListBean commentItem = DatasUtil.createPublicComment(commentContent, model.getOBJECT().getEvaId());
                        if (commentItem != null) {
                            CommentModel.LISTBean temp = list.get(config.circlePosition);
                            // commentNum is kept as a decimal string, so it is parsed, incremented
                            // and written back, e.g. "4" becomes "5". A non-numeric value throws
                            // NumberFormatException.
                            temp.setCommentNum(String.valueOf(Integer.parseInt(temp.getCommentNum()) + 1));
                            temp.getUserCommentList().add(commentItem);
                            list.set(config.circlePosition, temp);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext, "评论成功");
                    } else {
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    getView().getEditText().setText(commentContent);
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                }

                @Override
                public void onFinish() {
                }
            });
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            addSubscription(normalApi.writeComment(config.parentId, config.replyUser, config.replayId, mCode, commentContent, "", ""), new RequestCallBack<SinaModel>() {

                @Override
                public void onSuccess(SinaModel model) {
                    if ("0".equals(model.getSTATUS())) {
                        // Same path as a public comment, but the item also records replyUser.
                        CommentModel.LISTBean.UserCommentListBean commentItem = DatasUtil.createReplyComment(config.replyUser, commentContent, model.getOBJECT().getEvaId());
                        if (commentItem != null) {
                            CommentModel.LISTBean temp = list.get(config.circlePosition);
                            temp.setCommentNum(String.valueOf(Integer.parseInt(temp.getCommentNum()) + 1));
                            temp.getUserCommentList().add(commentItem);
                            list.set(config.circlePosition, temp);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext, "回复成功");
                    } else {
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    getView().getEditText().setText(commentContent);
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                }

                @Override
                public void onFinish() {
                }
            });
        }
        // The input is cleared as soon as the request is queued, before any response arrives; a
        // failed request puts the text back.
        getView().getEditText().setText("");
    }


    /**
     * Called by the adapter to toggle isShowAll between "0" and "1", e.g. "0" becomes "1". Any
     * other value is left unchanged, yet the adapter is still notified.
     */
    @Override
    public void refresh(int position) {
        CommentModel.LISTBean itemModel = list.get(position);
        if ("0".equals(itemModel.getIsShowAll())) {
            itemModel.setIsShowAll("1");
        } else if ("1".equals(itemModel.getIsShowAll())) {
            itemModel.setIsShowAll("0");
        }
        list.set(position, itemModel);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    public void addFavort(int circlePosition) {
        // Optimistic like: the current user's name is added, isLiked becomes "1" and likeNum goes
        // up by one (e.g. "3" becomes "4"), all before the request. This needs a login model with
        // a user name.
        final CommentModel.LISTBean itemModel = list.get(circlePosition);
        itemModel.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        itemModel.setIsLiked("1");
        itemModel.setLikeNum(String.valueOf(Integer.parseInt(itemModel.getLikeNum()) + 1));
        list.set(circlePosition, itemModel);
        adapter.notifyDataSetChanged();

        // "y" asks the server to like; deleteFavort sends "n" for the same comment id.
        addSubscription(normalApi.likeComment(mCode, itemModel.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "点赞成功");
                }
            }

            // Only a transport failure undoes the three changes. A success response with a non-"0"
            // status just skips the toast and keeps the like.
            @Override
            public void onFailure(int code, String errorMsg) {
                itemModel.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
                itemModel.setIsLiked("0");
                itemModel.setLikeNum(String.valueOf(Integer.parseInt(itemModel.getLikeNum()) - 1));
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消点赞
     */
    public void deleteFavort(int circlePosition) {
        // Mirror of addFavort: the name is removed, isLiked becomes "0" and likeNum drops by one,
        // e.g. "4" becomes "3".
        final CommentModel.LISTBean itemModel = list.get(circlePosition);
        itemModel.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        itemModel.setIsLiked("0");
        itemModel.setLikeNum(String.valueOf(Integer.parseInt(itemModel.getLikeNum()) - 1));
        list.set(circlePosition, itemModel);
        adapter.notifyDataSetChanged();

        addSubscription(normalApi.likeComment(mCode, itemModel.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "取消点赞");
                }
            }

            // Re-adds the name and restores the count and flag that were changed before the
            // request.
            @Override
            public void onFailure(int code, String errorMsg) {
                itemModel.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
                itemModel.setIsLiked("1");
                itemModel.setLikeNum(String.valueOf(Integer.parseInt(itemModel.getLikeNum()) + 1));
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Removes one reply from the entry at circlePosition before the request is sent. When the
     * reply is not in that entry, replyIndex is -1, remove returns false and the count stays as it
     * was, but the delete request is still sent.
     */
    public void deleteSongComment(int circlePosition,
                                  final CommentModel.LISTBean.UserCommentListBean commentItem) {
        final CommentModel.LISTBean itemModel = list.get(circlePosition);
        // The index is taken before removal so that a failure can put the reply back in the same
        // slot.
        final int replyIndex = itemModel.getUserCommentList().indexOf(commentItem);
        if (itemModel.getUserCommentList().remove(commentItem)) {
            itemModel.setCommentNum(String.valueOf(Integer.parseInt(itemModel.getCommentNum()) - 1));
        }
        list.set(circlePosition, itemModel);
        adapter.notifyDataSetChanged();
        // The reply is deleted on the server by its own evaId, not by the parent comment's id.
        addSubscription(normalApi.deleteEvaluate(commentItem.getEvaId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Restores the reply and the count only when it was actually removed.
                if (replyIndex >= 0) {
                    itemModel.getUserCommentList().add(replyIndex, commentItem);
                    itemModel.setCommentNum(String.valueOf(Integer.parseInt(itemModel.getCommentNum()) + 1));
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 删除当前评论
     */
    public void deleteFatherComment(final int position) {
        // The id is read when the request is made; position is captured for the removal on
        // success.
        addSubscription(normalApi.deleteEvaluate(list.get(position).getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                // Unlike reply deletion, the top-level entry leaves the list only after the server
                // confirms with "0".
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

}
