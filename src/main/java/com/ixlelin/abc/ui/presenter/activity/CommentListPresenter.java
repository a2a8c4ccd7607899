/*
 * Drives a paged comment list screen. init binds an adapter over the shared list field and sets up
 * a retry handler, and sendRequest fills that list from the server ten rows at a time. The expand,
 * like, reply and delete actions then edit rows of that same list in place and redraw through
 * notifyDataSetChanged. For list and comment requests, server status "0" means success and "3"
 * means the token has expired; "3" triggers an automatic login and a retry of the same call, or
 * opens the login screen. init must run before any other method, since the other methods rely on
 * adapter and mCode.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.adapter.CommentListAdapter;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.ui.view.activity.CommentView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.comment.DatasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评论列表
 */
public class CommentListPresenter extends BasePresenter<CommentView> implements CommentListAdapter.RefreshAdapter {
    /**
     * Rows shared with the adapter by reference, so the adapter sees every change here without
     * being handed a new list. Each change must still be followed by adapter.notifyDataSetChanged
     * to redraw. Row positions passed in by the adapter index into this list.
     */
    public List<CommentModel.LISTBean> list = new ArrayList<CommentModel.LISTBean>();
    private CommentListAdapter adapter;
    private Context mContext;//上下文对象
    /**
     * Identifier sent with every list, write-comment and like request. It is set only by init, so
     * a call made before init sends null.
     */
    private String mCode;

    public CommentListPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化
     * 传值、初始化adapter、参数赋值
     */
    public void init(String code) {
        this.mCode = code;
        // The adapter gets this very list plus this presenter for its callbacks, such as refresh.
        // It must exist before any reply arrives, because the callbacks call notifyDataSetChanged
        // on it.
        adapter = new CommentListAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getListView().setAdapter(adapter);

        // 状态布局点击
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry always reloads page "1", so a failed later page is retried by starting
                // the list over.
                getView().getStatusView().showLoading();
                sendRequest("1");
            }
        });
    }

    /**
     * 信息请求
     *
     * @param page
     */
    public void sendRequest(final String page) {
        // Page size is fixed at "10". page stays a string and is compared with "1" both to choose
        // replace versus append and to choose which list indicator to stop.
        addSubscription(normalApi.commentList(mCode, page, "10"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel sinaModel) {
                // Content is shown for every reply that reaches onSuccess, before its status is
                // checked; the empty branch below may then switch to the empty state.
                getView().getStatusView().showContent();
                if ("0".equals(sinaModel.getSTATUS())) {
                    if (sinaModel.getLIST().size() > 0) {
                        // Page "1" replaces the rows; later pages append. For example, a refresh
                        // with 20 rows loaded clears them and keeps only the new 10, while page
                        // "3" adds its rows after the existing 20.
                        if ("1".equals(page)) {
                            list.clear();
                        }
                        list.addAll(sinaModel.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty state, while an empty later page
                        // means the end was reached and only shows a toast.
                        if("1".equals(page)){//加载第一页数据
                            getView().getStatusView().showEmpty();
                        }else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    }
                } else if ("3".equals(sinaModel.getSTATUS())) {//token失效
                    // With a saved login and autoLoginAlbe true, the same page is requested again
                    // once auto login calls back; if autoLoginAlbe is false, nothing more happens.
                    // Without a login, the login screen opens with fromPager naming the comment
                    // screen.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(page);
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
                    ToastUtils.showShort(mContext, sinaModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Chooses between the error and no-network states from the connection check made
                // at the moment of failure.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                if(NetConnectedUtils.isConnected(mContext)){
                    getView().getStatusView().showError();
                }else {
                    getView().getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Stops the indicator that matches the page, so a first-page load ends the
                // pull-to-refresh and any other page ends the load-more.
                if ("1".equals(page)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }
        });
    }

    /**
     * Shows the input bar with config; its commentType, parentId, reply ids and circlePosition are
     * what addComment reads when the text is sent.
     */
    public void showEditTextBody(CommentConfig config) {
        getView().updateEditTextBodyVisible(View.VISIBLE, config);
    }

    /**
     * 进行评论
     *
     * @param content
     * @param config
     */
    public void addComment(final String content, final CommentConfig config) {
        // PUBLIC posts under config.parentId with empty reply fields. REPLY below also sends
        // replyUser, replayId and replayToId.
        if (config.commentType == CommentConfig.Type.PUBLIC) {//发表评论
            addSubscription(normalApi.writeComment(config.parentId, "", "", mCode, content, "", ""), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel sinaModel) {
                    if ("0".equals(sinaModel.getSTATUS())) {
                        // The local copy carries the evaId the server returned, which is the id
                        // deleteSongComment later sends to delete it.
                        CommentModel.LISTBean.UserCommentListBean comments = DatasUtil
                                .createPublicComment(content, sinaModel.getOBJECT().getEvaId());

                        if (comments != null) {
                            // config.circlePosition must still index the row that was commented on
                            // when the reply arrives.
                            CommentModel.LISTBean mCircleItem = list
                                    .get(config.circlePosition);
                            // commentNum is a decimal string, so "4" becomes "5"; a non-numeric
                            // value makes parseInt throw.
                            mCircleItem.setCommentNum(String.valueOf(Integer.parseInt(mCircleItem.getCommentNum()) + 1));
                            mCircleItem.getUserCommentList().add(comments);
                            list.set(config.circlePosition, mCircleItem);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext, "评论成功");
                    } else {
                        ToastUtils.showShort(mContext, sinaModel.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    // The input was already cleared when the request was sent, so on failure the
                    // typed text is put back for another try.
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (config.commentType == CommentConfig.Type.REPLY) { //回复评论
            // Same local update as PUBLIC, but the row gets a reply built with config.replyUser as
            // its target.
            addSubscription(normalApi.writeComment(config.parentId, config.replyUser, config.replayId, mCode, content, "", config.replayToId), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel sinaModel) {
                    if ("0".equals(sinaModel.getSTATUS())) {
                        CommentModel.LISTBean.UserCommentListBean replyComment =
                                DatasUtil.createReplyComment(config.replyUser, content, sinaModel.getOBJECT().getEvaId());
                        if (replyComment != null) {
                            CommentModel.LISTBean mCircleItem = list
                                    .get(config.circlePosition);
                            mCircleItem.setCommentNum(String.valueOf(Integer.parseInt(mCircleItem.getCommentNum()) + 1));
                            mCircleItem.getUserCommentList().add(replyComment);
                            list.set(config.circlePosition, mCircleItem);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext, "回复成功");
                    } else {
                        ToastUtils.showShort(mContext, sinaModel.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        // Runs once the request is issued, not after the reply, so the input is cleared before
        // the server answers and put back if the request fails; any other commentType sends
        // nothing but still clears it.
        getView().getEditText().setText("");
    }

    /**
     * 刷新全部显示
     *
     * @param i
     */
    @Override
    public void refresh(int i) {
        // Toggles isShowAll between "0" and "1". Any other value is left as it is, but the list
        // still redraws.
        CommentModel.LISTBean temp = list.get(i);
        if ("0".equals(temp.getIsShowAll())) {
            temp.setIsShowAll("1");
        } else if ("1".equals(temp.getIsShowAll())) {
            temp.setIsShowAll("0");
        }
        list.set(i, temp);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     *
     * @param i
     */
    public void addFavort(final int i) {
        // The row is updated before the request is sent; a failure or non-zero status undoes the
        // local change.
        final CommentModel.LISTBean temp = list.get(i);
        // Requires a login model, because the user name is read through it. That same name is what
        // undoFavort removes from likedPeople, and likeNum goes up by one, for example "5" to "6".
        temp.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        temp.setIsLiked("1");
        temp.setLikeNum(String.valueOf(Integer.parseInt(temp.getLikeNum()) + 1));
        list.set(i, temp);
        adapter.notifyDataSetChanged();

        // likeComment sends "y" to like the row's id, and deleteFavort sends "n" to unlike it.
        addSubscription(normalApi.likeComment(mCode, temp.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "点赞成功");
                } else {
                    // temp is the row object captured before the request, so the undo hits that
                    // object even if positions have shifted since.
                    undoFavort(temp);
                    ToastUtils.showShort(mContext, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                undoFavort(temp);
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reverses addFavort on the captured row: removes the user's name, sets isLiked to "0" and
     * takes likeNum back down, for example "6" to "5".
     */
    private void undoFavort(CommentModel.LISTBean temp) {
        temp.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        temp.setIsLiked("0");
        temp.setLikeNum(String.valueOf(Integer.parseInt(temp.getLikeNum()) - 1));
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消点赞
     *
     * @param i
     */
    public void deleteFavort(final int i) {
        // Mirrors addFavort. The row is un-liked locally first, and onFailure restores the name,
        // flag and count.
        final CommentModel.LISTBean temp = list.get(i);
        temp.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        temp.setIsLiked("0");
        temp.setLikeNum(String.valueOf(Integer.parseInt(temp.getLikeNum()) - 1));
        list.set(i, temp);
        adapter.notifyDataSetChanged();

        addSubscription(normalApi.likeComment(mCode, temp.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "取消点赞");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                temp.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
                temp.setIsLiked("1");
                temp.setLikeNum(String.valueOf(Integer.parseInt(temp.getLikeNum()) + 1));
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 删除自己的评论
     *
     * @param i
     * @param data
     */
    public void deleteSongComment(final int i, final CommentModel.LISTBean.UserCommentListBean data) {
        final CommentModel.LISTBean temp = list.get(i);
        // The position is recorded before removal so that onFailure can reinsert the comment at
        // the same spot. indexOf returns -1 when data is not in the list, and in that case nothing
        // is reinserted.
        final int index = temp.getUserCommentList().indexOf(data);
        // commentNum drops only when an element was actually removed, for example "3" to "2".
        if (temp.getUserCommentList().remove(data)) {
            temp.setCommentNum(String.valueOf(Integer.parseInt(temp.getCommentNum()) - 1));
        }

        list.set(i, temp);
        adapter.notifyDataSetChanged();

        // The server delete is keyed by the reply's evaId, not by the row's id.
        addSubscription(normalApi.deleteEvaluate(data.getEvaId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                } else {
                    ToastUtils.showShort(mContext, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Restores the reply and raises commentNum back up, for example "2" to "3".
                if (index >= 0) {
                    temp.getUserCommentList().add(index, data);
                    temp.setCommentNum(String.valueOf(Integer.parseInt(temp.getCommentNum()) + 1));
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
     * Unlike deleteSongComment, the row leaves the list only after the server returns status "0".
     * It is removed as an object, so the removal still finds it if its position changed in the
     * meantime.
     */
    public void deleteFatherComment(final int position) {
        final CommentModel.LISTBean item = list.get(position);
        addSubscription(normalApi.deleteEvaluate(item.getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                    list.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

}
