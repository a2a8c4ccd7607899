/*
 * Shows the comment list for one item, named by the name and code extras of the launching intent,
 * and manages an inline editor for posting or replying. Loading and adding comments go through
 * CommentListPresenter, which calls back into this view for the list, the status view and the edit
 * box. updateEditTextBodyVisible is the single switch for the editor: it stores the CommentConfig,
 * rebinds the send button and measures the chosen row. A global layout listener on body then uses
 * those measured heights to scroll the list so the row sits above the keyboard.
 */
package com.ixlelin.abc.ui.activity.comment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.presenter.activity.CommentListPresenter;
import com.ixlelin.abc.ui.view.activity.CommentView;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.abc.widget.keyboard.InputManagerHelper;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

/**
 * Description：评论列表
 */

public class CommentActivity extends BaseActivity implements CommentView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.comment_title)
    TextView commentTitle;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.comment_send)
    TextView commentSend;
    @Bind(R.id.to_comment_ll)
    LinearLayout toCommentLl;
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
     * Page counter for the presenter: 1 on first load and refresh, advanced by load-more.
     */
    private int startId = 1;
    /**
     * Config for the editor that is open now, or null when it is closed; the layout listener reads
     * it to decide whether to scroll.
     */
    private CommentConfig commentConfig;
    private String mName;
    private String mCode;

    /**
     * Pixel sizes filled by the layout listener and the measurement step, then combined in
     * getListviewOffset.
     */
    private int screenHeight;
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    private int editTextBodyHeight;

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of mPresenter to CommentListPresenter relies on this method returning that
        // type.
        return newCommentListPresenter();
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this)
                .bind(commentRelativeLayout, editTextLl)
                .offset(0);
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        // Name and code are read before the presenter init below, which receives mCode; missing
        // extras leave both null, and Java string concatenation then shows "null" in both texts.
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            commentSend.setText(" 聊聊你对" + mName + " (" + mCode + ") 的看法");
            commentTitle.setText(mName + "(" + mCode + ")");
        }
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当评论显示的时候 触碰列表 列表不可点击 隐藏评论
                if (editTextLl.getVisibility() == View.VISIBLE) {
                    // While the editor is visible, a touch on the list only closes it and is
                    // consumed, so rows can't be tapped through.
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        ((CommentListPresenter) mPresenter).init(mCode);
        // The layout listener is added before the first request, so keyboard changes are tracked
        // from the start.
        setViewTreeObserver();
        initSend();
    }

    protected CommentListPresenter newCommentListPresenter() {
        return new CommentListPresenter(this);
    }

    public void initSend() {
        startId = 1;
        ((CommentListPresenter) mPresenter).sendRequest("1");
    }

    @OnClick({R.id.ll_backimg, R.id.to_comment_ll})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.to_comment_ll:
                // Writing a comment needs a login; without one, LoginActivity opens with fromPager
                // set to this class name.
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("name", mName);
                    intent.putExtra("code", mCode);
                    intent.setClass(this, WriteCommentActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(CommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment_list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event while the editor is visible is taken: it closes the editor and
        // keeps the activity open; repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && editTextLl != null && editTextLl.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public GruySmoothListView getListView() {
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
        // Stored before the steps below; passing null on close clears it, which also stops the
        // layout listener from scrolling. Both helper calls return at once for a null config, so
        // closing only hides the row and the keyboard.
        this.commentConfig = commentConfig;
        editTextLl.setVisibility(visibility);

        sendRequestReplayOrComment(this.commentConfig);
        measureCircleItemHighAndCommentItemOffset(this.commentConfig);

        if (visibility == View.VISIBLE) {
            circleEt.requestFocus();
            //弹出键盘
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);

        }

    }

    /**
     * 评论
     *
     * @param config 评论或回复的配置
     */
    private void sendRequestReplayOrComment(final CommentConfig config) {
        if (config == null) {
            return;
        }

        if (config.commentType == CommentConfig.Type.PUBLIC) {
            circleEt.setHint("说点什么吧");
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            circleEt.setHint("回复 " + config.replyUser);
        }
        // The listener is replaced on each open so it captures this config; an empty message after
        // trimming shows a toast and keeps the editor open, while a sent one closes it.
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 发布评论
                if (MyApplication.getInstance().isLogin()) {
                    String content = circleEt.getText().toString().trim();  //获取内容
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(CommentActivity.this, "内容不能为空");
                        return;
                    }

                    //书写评论
                    ((CommentListPresenter) mPresenter).addComment(content, config);
                    updateEditTextBodyVisible(View.GONE, null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(CommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((CommentListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        // e.g. after page 1, the first load-more asks the presenter for "2".
        startId++;
        ((CommentListPresenter) mPresenter).sendRequest(String.valueOf(startId));
    }

    /**
     * 测量偏移量
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig config) {
        if (config == null)
            return;

        // Child views cover only the visible rows, so the absolute position is shifted: with first
        // visible position 3 the shift is 2, and circlePosition 5 maps to child 3. A row that is
        // off screen gives null and leaves selectCircleItemH unchanged.
        int firstPosition = contentView.getFirstVisiblePosition() - 1;

        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = contentView.getChildAt(config.circlePosition - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight() * 2;
        }

        if (config.commentType == CommentConfig.Type.REPLY) {
            //找到要回复的评论view,计算出该view距离所属动态底部的距离
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);

            if (commentLv != null) {
                //找到要回复的评论view
                View selectCommentItem = commentLv.getChildAt(config.commentPosition);

                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;

                    // Walks up from the comment view to the row, adding at each level the gap
                    // between the child's bottom and its parent's height: bottom 120 in a parent
                    // 200 high adds 80, then that parent's bottom 300 in one 400 high adds 100,
                    // for 180 in total.
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();

                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; 0 is returned if no such resource
        // exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置当键盘弹出时 将listview定位到选中的位置
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = body.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                body.getWindowVisibleDisplayFrame(r);
                //获取状态栏高度
                int statusBarH = getStatusBarHeight();
                //获取屏幕的高度
                int screenH = body.getRootView().getHeight();
                // The top is pinned to the status bar height, so the visible height is always
                // measured from there.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                //得到键盘高度
                int keyboardH = screenH - (r.bottom - r.top);

                // Layout passes with an unchanged height are ignored, so the editor is not closed
                // and the list not re-scrolled on every layout.
                if (keyboardH == currentKeyboardH) { // 有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = circleEt.getHeight();

                // Heights under 150 px count as the keyboard being hidden, which closes the editor
                // and clears commentConfig.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                if (commentConfig != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Places the chosen row's top at the offset from getListviewOffset, and only
                    // on Lollipop and later.
                    contentView.setSelectionFromTop(commentConfig.circlePosition, getListviewOffset(commentConfig));
                }

            }
        });
    }

    /**
     * 获取 评论列表应该偏移的位置
     */
    private int getListviewOffset(CommentConfig commentConfig) {

        if (commentConfig == null) return 0;

        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - titleLl.getHeight();

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //如果是回复评论，需要再偏移回复评论的高度
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }

        return listviewOffset;

    }
}
