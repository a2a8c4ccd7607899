/*
 * Shows all replies under one parent comment in a ListView, loaded by CommentDetailPresenter. The
 * presenter reaches the list, status view and text field through the CommentDetailView getters.
 * initData reads the intent extras, passes the parent id to the presenter and then asks it to
 * load. Opening the reply bar with a CommentConfig sets the hint and a send listener that posts
 * through the presenter, or opens login. A global layout listener measures the soft keyboard,
 * closes the bar once the keyboard is gone, and scrolls the list so the chosen item sits above the
 * input bar.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.abc.ui.activity.hudong.view.CommentDetailView;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.keyboard.InputManagerHelper;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

public class CommentDetailActivity extends BaseActivity implements CommentDetailView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.comment_title)
    TextView commentTitle;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendBt)
    Button sendBt;
    @Bind(R.id.editText_ll)
    LinearLayout editTextLl;
    @Bind(R.id.body_rl)
    RelativeLayout body;
    @Bind(R.id.title_ll)
    LinearLayout titleLl;
    @Bind(R.id.comment_relative_layout)
    KeyboardListenLayout commentRelativeLayout;
    /**
     * partenrId comes from the "partentId" extra and is the id passed to the presenter. mName and
     * mCode are only stored.
     */
    private String mName, mCode, partenrId;
    /**
     * Overwritten on every updateEditTextBodyVisible call, so hiding the bar with null clears it.
     * The layout listener returns early when it is null.
     */
    private CommentConfig commentConfig;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentDetailPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this).bind(commentRelativeLayout, editTextLl).offset(0);

        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            partenrId = getIntent().getStringExtra("partentId");
            commentTitle.setText("全部回复");
        }
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editTextLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        ((CommentDetailPresenter) mPresenter).init(partenrId);
        setViewTreeObserver();
        initSend();
    }

    public void initSend() {
        ((CommentDetailPresenter) mPresenter).sendRequest();
    }

    @OnClick(R.id.ll_backimg)
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press while the reply bar is open only closes the bar and consumes the
        // key. Repeats, or presses with the bar hidden, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (editTextLl != null && editTextLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public EditText getEditText() {
        return circleEt;
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        editTextLl.setVisibility(visibility);
        sendRequestReplayOrComment(this.commentConfig);
        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    /**
     * Picks the hint from the comment type. The final copy is captured so the listener keeps using
     * the config it was built with, even after the field is cleared on hide.
     */
    private void sendRequestReplayOrComment(CommentConfig commentConfig) {
        if (commentConfig != null) {
            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                circleEt.setHint("说点什么吧");
            } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                circleEt.setHint("回复 " + commentConfig.replyUser);
            }
            final CommentConfig config = commentConfig;
            sendBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When logged in, blank trimmed text shows a toast and keeps the bar open.
                    // Otherwise the text goes to addComment and the bar closes. When not logged
                    // in, LoginActivity is opened with CommentActivity's class name as fromPager.
                    if (MyApplication.getInstance().isLogin()) {
                        String content = circleEt.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(CommentDetailActivity.this, "内容不能为空");
                            return;
                        }
                        ((CommentDetailPresenter) mPresenter).addComment(content, config);

                        updateEditTextBodyVisible(View.GONE, null);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", CommentActivity.class.getName());
                        intent.setClass(CommentDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }

            });
        }
    }

    protected CommentDetailPresenter createCommentDetailPresenter() {
        return new CommentDetailPresenter(this);
    }

    /**
     * screenHeight, editTextBodyHeight and currentKeyboardH are cached from the last layout pass
     * where the keyboard height changed, and getListviewOffset reads them.
     */
    private int screenHeight;

    private int editTextBodyHeight;
    private int currentKeyboardH;

    private int selectCircleItemH;

    /**
     * Added to the offset only for REPLY configs.
     */
    private int selectCommentItemOffset;

    /**
     * Reads the system "status_bar_height" dimension and returns 0 when the resource id is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Tracks the soft keyboard height and scrolls the list so the selected item stays above the input bar
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = body.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                body.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();
                int screenH = body.getRootView().getHeight();
                // The top is forced to the status bar height, so the status bar always counts
                // toward the measured height. For example, with screenH 1920, status 60 and
                // r.bottom 1100, keyboardH is 1920 - (1100 - 60) = 880. With no keyboard and
                // r.bottom 1920 it is 60.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);

                // Layout passes that leave the keyboard height unchanged do nothing. This keeps
                // the bar from being hidden or the list scrolled again on every layout.
                if (keyboardH == currentKeyboardH) {
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;
                editTextBodyHeight = circleEt.getHeight();

                // Heights under 150 px count as no keyboard, which covers the status bar's share
                // shown in the example above. Hiding with a null config also clears commentConfig.
                if (keyboardH < 150) {
                    // keyboard hidden
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }

                if (commentConfig == null) {
                    return;
                }
                // The child index is relative to the first visible row. If the item is off screen
                // the lookup returns null and the previous selectCircleItemH is kept.
                View selectItem = contentView.getChildAt(commentConfig.circlePosition - contentView.getFirstVisiblePosition());
                if (selectItem != null) {
                    selectCircleItemH = selectItem.getHeight();
                }
                // The list is only repositioned on Lollipop and later; older versions keep their
                // scroll.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    contentView.setSelectionFromTop(commentConfig.circlePosition, getListviewOffset(commentConfig));

                }
            }
        });
    }

    /**
     * With screenHeight 1920, item 300, keyboard 880, edit text 100 and title 120, the offset is
     * 1920 - 300 - 880 - 100 - 120 = 520. The item's top is placed 520 px from the list's top, so
     * its bottom lands where the keyboard, input field and title heights have been taken away.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        int listviewOffset = screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - titleLl.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }
}
