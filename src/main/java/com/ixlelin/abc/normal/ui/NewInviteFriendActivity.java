/*
 * Invite-friends screen built as one outer RecyclerView whose adapter holds two header views: a
 * head with share, QR and invite-code actions, and a content block with totals and a nested list
 * of invite groups. initData inflates both headers, fades the toolbar in over the first 300 px of
 * scroll, then requests page 1. The first page fills the totals and the group list and turns on
 * paging; later pages append rows or end paging. Each group row can fetch more of its own entries
 * through onLoadMore, which hands the result back to the item adapter.
 */
package com.ixlelin.abc.normal.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.R;
import com.ixlelin.abc.Share;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.callback.InviteFriendLoadMoreCall;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.adapter.InviteItemAdapter;
import com.ixlelin.abc.normal.adapter.InviteRootAdapter;
import com.ixlelin.abc.normal.bean.InviteFriendListBean;
import com.ixlelin.abc.normal.bean.InviteFriendRespBean;
import com.ixlelin.abc.normal.bean.ShareContent;
import com.ixlelin.abc.normal.helper.WebJumpHelper;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.http.HttpCall;
import com.ixlelin.abc.normal.http.InviteFriendHelper;
import com.ixlelin.abc.normal.utils.TextSpannable;
import com.ixlelin.abc.ui.activity.distribution.QRcodeActivity;
import com.ixlelin.abc.utils.PrefsUtils;

/**
 * 邀请好友
 */

public class NewInviteFriendActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, InviteFriendLoadMoreCall {


    @Bind(R.id.invite_finish)
    ImageView inviteFinish;
    @Bind(R.id.invite_recycle)
    RecyclerView inviteRecycle;
    @Bind(R.id.invite_toolbar)
    LinearLayout inviteToolbar;
    @Bind(R.id.invite_rule)
    TextView invite_rule;

    /**
     * Despite its name, this holds the current page number of the group list. It starts at 1 and
     * is raised by onLoadMoreRequested.
     */
    private int pageSize;

    /**
     * Both views are inflated without a parent and added as header views of rootAdapter, not as
     * list items.
     */
    private View head, content;
    private RecyclerView contentRecycle;

    private InviteRootAdapter rootAdapter;
    private InviteItemAdapter adapter;

    private ImageView invite_btn;

    private TextView invite_invitenum, invite_zyhongqian;

    private RelativeLayout invite_invitenum_ll;

    /**
     * Running total of vertical scroll, because RecyclerView only reports per-event deltas.
     */
    private float scrolly;

    private TextView invite_mycode;
    private ImageView invite_qrcode_btn;

    /**
     * Set only in initData when a logged-in user is present; otherwise they stay null when the
     * share link and QR extra are built.
     */
    private String hcode;
    private String name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.v2_activity_invite_friend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Every step of the login chain is null-checked before the broker number is read.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getLoginModel() != null &&
                MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
            hcode = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
            name = PrefsUtils.INSTANCE.get("nickname", "");
        }
        head = LayoutInflater.from(this).inflate(R.layout.v2_layout_invite_head, null);
        content = LayoutInflater.from(this).inflate(R.layout.v2_layout_invite_content, null);

        inviteRecycle.setLayoutManager(new LinearLayoutManager(this));
        rootAdapter = new InviteRootAdapter();
        inviteRecycle.setAdapter(rootAdapter);

        // The scroll total starts at 0 and the toolbar starts fully transparent, which matches an
        // unscrolled list.
        scrolly = 0;
        inviteToolbar.setAlpha(0);

        // The head is added before the content block, so it appears above it.
        initHead();
        rootAdapter.addHeaderView(head);

        initContent();
        rootAdapter.addHeaderView(content);

        inviteRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after dy events summing to 150 the alpha is 150/300 = 0.5; at 300 or
                // more the toolbar is fully opaque; a negative total is clamped back to 0 so later
                // fades start from the top.
                scrolly += dy;
                if (scrolly <= 0) {
                    scrolly = 0;
                    inviteToolbar.setAlpha(0);
                } else if (scrolly > 0 && scrolly < 300) {
                    float alpha = scrolly / 300;
                    if (alpha > 1) {
                        inviteToolbar.setAlpha(1);
                    } else {
                        inviteToolbar.setAlpha(alpha);
                    }
                } else {
                    inviteToolbar.setAlpha(1);
                }
            }
        });

        // Starting at 1 makes the first response take the page == 1 branch that fills the totals
        // and registers paging.
        pageSize = 1;
        request(pageSize);
    }

    private void initContent() {
        contentRecycle = (RecyclerView) content.findViewById(R.id.invite_content_recycle);
        invite_invitenum = (TextView) content.findViewById(R.id.invite_invitenum);
        invite_zyhongqian = (TextView) content.findViewById(R.id.invite_zyhongqian);
        invite_invitenum_ll = (RelativeLayout) content.findViewById(R.id.invite_invitenum_ll);

        contentRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the inner list scrolls together with the outer RecyclerView
        // instead of on its own.
        contentRecycle.setNestedScrollingEnabled(false);
        adapter = new InviteItemAdapter(this, this);
        contentRecycle.setAdapter(adapter);

        invite_invitenum_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMyFriends();
            }
        });
    }

    private void request(int page) {
        InviteFriendHelper.request(page, new HttpCall.InviteFriendCall() {
            @Override
            public void onData(int page, InviteFriendRespBean bean) {
                // The callback can arrive after the activity has closed, and it must not touch its
                // views then.
                if (isFinishing()) {
                    return;
                }
                // On page 1 the invite count is drawn at size 30 with its unit at 15, and both
                // spans open the friends list when tapped.
                if (page == 1) {
                    TextSpannable.create()
                            .append(new TextSpannable.Builder().text("" + bean.inviteNum).
                                    textSize(30).click(clickSpanListener))
                            .append(new TextSpannable.Builder().text("人").textSize(15).
                                    click(clickSpanListener))
                            .into(invite_invitenum);


                    // CheckHelper splits contributionNum into a number part and a unit part, which
                    // are drawn at sizes 25 and 10.
                    TextSpannable.create()
                            .append(new TextSpannable.Builder().text(CheckHelper.checkNum(bean.contributionNum)).textSize(25))
                            .append(new TextSpannable.Builder().text(CheckHelper.getUnit(bean.contributionNum)).textSize(10)).
                            into(invite_zyhongqian);


                    // Paging is registered only when the first page has groups, so an empty first
                    // page never triggers onLoadMoreRequested.
                    if (bean.getGroups().size() > 0) {
                        adapter.setNewData(bean.getGroups());
                        adapter.setOnLoadMoreListener(NewInviteFriendActivity.this, contentRecycle);
                    }
                } else {
                    // A non-empty later page is appended and loadMoreComplete lets the next load
                    // fire; an empty page calls loadMoreEnd(true) to stop paging.
                    if (bean.getGroups().size() > 0) {
                        adapter.addData(bean.getGroups());
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onErr(int code, String msg) {
                // Error code 1 leaves the paging state unchanged, and any other code ends paging.
                // The null check is needed because onDestroy clears adapter.
                if (code != 1 && adapter != null) {
                    adapter.loadMoreEnd(true);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested after a 300 ms delay. pageSize is raised only if the activity
        // is still open when the delay ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    pageSize++;
                    request(pageSize);
                }
            }
        }, 300l);
    }

    //共多少人 （点击事件）
    TextSpannable.OnClickSpanListener clickSpanListener = new TextSpannable.OnClickSpanListener() {
        @Override
        public void onClick(String string, View view) {
            toMyFriends();
        }
    };

    //查看好友列表
    private void toMyFriends() {
        startActivity(new Intent(this, FriendsListActivity.class));
    }

    /**
     * Loads one page of a single group's entries from myIncomeList using the given code and page.
     * The group's index, its load-more TextView and its inner RecyclerView are passed on to
     * adapter.updateLoadMore so that only that row changes.
     */
    @Override
    public void onLoadMore(final int parentIndex, String code, final int currentPage, final TextView item_invite_loadmore, final RecyclerView view) {
        Api.get().req(RequestNormalService.custom.myIncomeList(code,currentPage), new ApiCall<CommonListResp<InviteFriendListBean.InviteFriendListItem>>() {
            @Override
            public void onSuccess(final CommonListResp<InviteFriendListBean.InviteFriendListItem> resp) {
                if (isFinishing()) {
                    return;
                }
                // Only a response whose STATUS is "0" updates the row; any other status is ignored
                // without a message.
                if (resp != null && resp.getSTATUS().equals("0") && adapter != null) {
                    adapter.updateLoadMore(item_invite_loadmore, view, parentIndex, currentPage,resp.getLIST());

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Tools.showToast("" + msg);
            }
        });
    }

    private void initHead() {
        invite_btn = (ImageView) head.findViewById(R.id.invite_btn);
        invite_mycode = (TextView) head.findViewById(R.id.invite_mycode);
        invite_qrcode_btn = (ImageView) head.findViewById(R.id.invite_qrcode_btn);

        invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with hcode "A1" and name "Bob" the link is NetConst.base_url +
                // "register/index.html?hcode=A1&name=Bob".
                ShareContent content = new ShareContent();
                content.title = getString(R.string.add_weixin);
                content.text = "我是" + name + getString(R.string.invite_you_weixin);
                content.url = NetConst.base_url + "register/index.html?hcode=" + hcode + "&name=" + name;
                Share.get().share(NewInviteFriendActivity.this, content);
            }
        });

        invite_qrcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR screen receives the broker number under the extra key "hcode".
                startActivity(new Intent(NewInviteFriendActivity.this, QRcodeActivity.class).putExtra("hcode", hcode));
            }
        });


        // Unlike initData, this does not check isLogin; the invite code line appears whenever a
        // non-empty broker number exists.
        if (MyApplication.getInstance().getLoginModel() != null &&
                MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
            final String code = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
            if (!TextUtils.isEmpty(code)) {
                // The code part is underlined and tappable; a tap copies it to the clipboard and
                // shows a centred toast.
                TextSpannable.create()
                        .append(new TextSpannable.Builder().text("当前用户邀请码:"))
                        .append(new TextSpannable.Builder().text(code).underLine().
                                click(new TextSpannable.OnClickSpanListener() {
                                    @Override
                                    public void onClick(String string, View view) {
                                        Tools.copyString(code, MyApplication.getInstance());
                                        Tools.showToastCenter("复制成功", Gravity.CENTER);
                                    }
                                }))
                        .into(invite_mycode);
            }
        }

    }

    @Override
    public void styleBar() {
        super.styleBar();
        // Stores the ImmersionBar in the inherited imm field and applies it.
        imm = ImmersionBar.with(this);
        imm.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing adapter after destory makes the later null checks in onErr and onLoadMore skip
        // work for a destroyed screen.
        if (adapter != null) {
            adapter.destory();
        }
        adapter = null;
    }


    /**
     * One handler covers both bound views: the close icon finishes the activity and the rules text
     * opens the invite-rule page through WebJumpHelper.
     */
    @OnClick({R.id.invite_finish, R.id.invite_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_finish:
                finish();
                break;
            case R.id.invite_rule:
                WebJumpHelper.toInviteRule(this);
                break;
        }
    }
}
