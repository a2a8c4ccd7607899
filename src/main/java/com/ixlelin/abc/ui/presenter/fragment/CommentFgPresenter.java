/*
 * Shows the first comments for one item, identified by mCode and mName, and lets the user like,
 * unlike, expand or delete them. initPresenter must run first: it stores the code and name and
 * builds the adapter, which gets this presenter both as presenter and as refresh callback.
 * sendRequest passes "1" and "6" to commentList. On the first non-empty result it adds a
 * write-comment footer, and when exactly 6 rows come back it also adds a show-more footer. Likes
 * change the row before the server answers, while a delete waits for the server's confirmation.
 */
package com.ixlelin.abc.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.comment.WriteCommentActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.adapter.CommentListDetailAdapter;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.view.fragment.CommentFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentFgPresenter extends BasePresenter<CommentFgView> implements CommentListDetailAdapter.RefreshAdapter {
    private CommentListDetailAdapter adapter;
    /**
     * The adapter's backing list. Positions passed to refresh, addFavort, deleteFavort and
     * deleteFatherComment index into it.
     */
    private List<CommentModel.LISTBean> list = new ArrayList<>();
    private String mCode;
    private String mName;
    /**
     * Set once the show-more footer has been added and never reset, so later loads neither add a
     * second one nor remove it.
     */
    private boolean isHaveFooter = false;
    /**
     * The same guard for the write-comment footer.
     */
    private boolean isHaveFooter1 = false;
    /**
     * Footer view references are kept in fields. footText and footHead are assigned only when the
     * write-comment footer is first built.
     */
    private TextView showMore;
    private TextView footText;
    private ImageView footHead;
    private Context mContext;

    public CommentFgPresenter(Context context) {
        mContext = context;
    }

    /**
     * The item-click listener captures name directly, while the footers read mName. Both hold the
     * same value.
     */
    public void initPresenter(final String name, String code) {
        mCode = code;
        mName = name;
        adapter = new CommentListDetailAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getList().setAdapter(adapter);
        getView().getList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("code", mCode);
                intent.setClass(getActivity(), CommentActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    public void sendRequest() {
        // Loading is shown before every request, and onSuccess replaces it with content first.
        getView().getStatusView().showLoading();
        addSubscription(normalApi.commentList(mCode, "1", "6"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel model) {
                getView().getStatusView().showContent();

                if ("0".equals(model.getSTATUS())) {
                    // Clearing happens before the size check, so an empty result also drops the
                    // old rows before the empty view is shown.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (model.getLIST().size() > 0) {
                        // This footer is built only on the first non-empty result. A list that
                        // starts empty gets it on a later load that does return rows.
                        if (!isHaveFooter1) {
                            View footer = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_comment_footer1, null);
                            footText = (TextView) footer.findViewById(R.id.show_more);
                            footHead = (ImageView) footer.findViewById(R.id.head);
                            // The prompt embeds the name and code, so name A and code B give
                            // "聊聊你对A (B) 的看法".
                            footText.setText("聊聊你对" + mName + " (" + mCode + ") 的看法");
                            // The avatar choice follows the login state at the moment the footer
                            // is built. Because it is built once, a later login does not update
                            // it.
                            if (MyApplication.getInstance().isLogin()) {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                                        .Builder(footHead, NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                                        .placeholder(R.mipmap.no_default_head_img)
                                        .error(R.mipmap.no_default_head_img)
                                        .transformation(new GlideRoundTransform(mContext, 2))
                                        .build());
                            } else {
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.no_default_head_img);
                                footHead.setBackgroundDrawable(drawable);
                            }

                            footText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", mName);
                                    intent.putExtra("code", mCode);
                                    intent.setClass(getActivity(), WriteCommentActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });

                            getView().getList().addFooterView(footer);
                            isHaveFooter1 = true;
                        }
                        // Only a result of exactly 6 rows adds the show-more footer: 5 rows add
                        // nothing. Once added, it stays even if later loads return fewer.
                        if (model.getLIST().size() == 6 && !isHaveFooter) {
                            View footer = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_comment_footer, null);
                            showMore = (TextView) footer.findViewById(R.id.show_more);

                            showMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", mName);
                                    intent.putExtra("code", mCode);
                                    intent.setClass(getActivity(), CommentActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });

                            getView().getList().addFooterView(footer);
                            isHaveFooter = true;
                        }


                        list.addAll(model.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                        getView().getStatusView().showEmpty();
                    }
                } else if ("3".equals(model.getSTATUS())) {
                    // On status "3", a logged-in user with autoLoginAlbe allowed is logged in
                    // again and the request is repeated. A logged-out user is sent to
                    // LoginActivity with DetailsActivity as fromPager.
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
                        intent.putExtra("fromPager", DetailsActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                } else {
                    // Any other status only shows a toast. The status view stays on content and
                    // the list keeps its current rows.
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure shows the toast. The current connectivity then picks between the
                // error view and the no-network view.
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

    @Override
    public void refresh(int position) {
        CommentModel.LISTBean listBean = list.get(position);
        if ("0".equals(listBean.getIsShowAll())) {
            listBean.setIsShowAll("1");
        } else if ("1".equals(listBean.getIsShowAll()))
            listBean.setIsShowAll("0");

        list.set(position, listBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the row before the request: it adds the user's name, marks the row liked and raises
     * the count, so "4" becomes "5". The request then sends "y". Neither a non-zero status nor a
     * failure undoes the local change.
     */
    public void addFavort(int position) {
        CommentModel.LISTBean model = list.get(position);
        model.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        model.setIsLiked("1");
        // likeNum must be a decimal integer string, because parseInt would throw on anything else.
        model.setLikeNum(String.valueOf(Integer.parseInt(model.getLikeNum()) + 1));
        list.set(position, model);
        adapter.notifyDataSetChanged();
        addSubscription(normalApi.likeComment(mCode, model.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "点赞成功");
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

    /**
     * Mirrors addFavort. List.remove(Object) drops the first matching name, the row is marked "0"
     * and the count drops, so "4" becomes "3". The request sends "n".
     */
    public void deleteFavort(int position) {
        CommentModel.LISTBean model = list.get(position);
        model.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        model.setIsLiked("0");
        model.setLikeNum(String.valueOf(Integer.parseInt(model.getLikeNum()) - 1));
        list.set(position, model);
        adapter.notifyDataSetChanged();
        addSubscription(normalApi.likeComment(mCode, model.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "取消点赞");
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

    /**
     * position is the index at call time. The comment found there is removed locally once the
     * server confirms the delete.
     */
    public void deleteFatherComment(final int position) {
        // The bean is captured now, so the later removal is done by object and not by the position
        // given.
        final CommentModel.LISTBean bean = list.get(position);
        addSubscription(normalApi.deleteEvaluate(bean.getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                    // Removing by object still deletes the right row if other rows moved
                    // meanwhile. If sendRequest rebuilt the list in between, the bean is no longer
                    // there and nothing is removed.
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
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
