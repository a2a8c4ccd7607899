/*
 * Shows two tabbed pages of interaction notices, likes at index 0 and comments at index 1, in a
 * ViewPager kept in step with a RadioGroup. Small unread markers on each tab come from per-user
 * counters in PrefsUtils. Selecting a page resets that page's counter to 0, and onResume or
 * refresh reads the counters back. A static Handler lets other code push an EMMessage while the
 * screen exists, and its notifyType marks a tab unread and refreshes that tab's fragment. A reply
 * bar is opened with a CommentConfig through updateEditTextBodyVisible, and the send button posts
 * the trimmed text through RequestNormalService.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.keyboard.InputManagerHelper;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentAndFavortActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    @Bind(R.id.up_read)
    ImageView upRead;
    @Bind(R.id.comment_read)
    ImageView commentRead;
    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendBt)
    Button sendBt;
    @Bind(R.id.editText_ll)
    LinearLayout editTextLl;
    @Bind(R.id.comment_relative_layout)
    KeyboardListenLayout commentRelativeLayout;
    /**
     * Set only when the reply bar is shown as VISIBLE, and the GONE branch leaves it as it was.
     * The send button does nothing while this is null.
     */
    private CommentConfig commentConfig;
    private MainFragmentPageAdapter adapter;
    /**
     * The list order fixes the page indexes: 0 is UpFavortFragment and 1 is CommentFragment. The
     * handler's adapter.getItem casts and onPageSelected both depend on these indexes.
     */
    private List<BaseFragment> fragemnts = new ArrayList<>();
    /**
     * Assigned in initData and set back to null in onDestroy, so any sender has to check it for
     * null before posting.
     */
    public static Handler handler;
    /**
     * Message code the handler acts on; messages with any other what value are ignored.
     */
    public static int refresh_commentAndUp = 1;
    /**
     * True only between onResume and onPause or onDestroy, so other code can tell whether this
     * screen is in the foreground.
     */
    public static boolean isRunning = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment_and_favort;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this).bind(commentRelativeLayout, editTextLl).offset(0);

        commentRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the root closes an open reply bar and consumes the event. When the
                // bar is already hidden it returns false so normal touch handling goes on.
                if (editTextLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    editTextLl.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // The adapter must be set first, because setListener ends by checking the first tab, and
        // that fires setCurrentItem on the pager.
        setAdapter();
        setListener();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be an EMMessage. The loop looks through its ext map for the first
                // "notifyType" key and stops there. For example, ext {"notifyType":"2"} shows the
                // likes marker and refreshes page 0. Any other value is ignored, but the loop
                // still stops.
                if (msg.what == refresh_commentAndUp) {
                    EMMessage message = (EMMessage) msg.obj;
                    if (message == null) {
                        return;
                    }

                    Iterator iterator = message.ext().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                        if ("notifyType".equals(entry.getKey())) {
                            if ("1".equals(entry.getValue().toString())) {
                                commentRead.setVisibility(View.VISIBLE);
                                ((CommentFragment) adapter.getItem(1)).onRefresh();
                            } else if ("2".equals(entry.getValue().toString())) {
                                upRead.setVisibility(View.VISIBLE);
                                ((UpFavortFragment) adapter.getItem(0)).onRefresh();
                            }
                            break;
                        }
                    }

                }
            }
        };
    }

    /**
     * VISIBLE stores the config, focuses the text field, shows the bar and opens the soft
     * keyboard. GONE hides the bar and keyboard. Any other visibility value changes nothing.
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            this.commentConfig = commentConfig;
            editTextLl.setVisibility(View.VISIBLE);
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            editTextLl.setVisibility(View.GONE);
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    private void setAdapter() {
        UpFavortFragment fragment1 = new UpFavortFragment();
        CommentFragment fragment2 = new CommentFragment();
        fragemnts.add(fragment1);
        fragemnts.add(fragment2);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        idViewpager.setAdapter(adapter);
    }

    private void setListener() {
        // Page i checks radio button i, so the group's children must follow the page order. It
        // also hides that tab's marker and stores 0 in its counter for the current user, the same
        // counter onResume and refresh read. Moving to page 0 also closes the reply bar.
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) group.getChildAt(position)).setChecked(true);
                if (position == 0) {
                    updateEditTextBodyVisible(View.GONE, null);
                    upRead.setVisibility(View.GONE);
                    PrefsUtils.INSTANCE.putInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0);
                } else if (position == 1) {
                    commentRead.setVisibility(View.GONE);
                    PrefsUtils.INSTANCE.putInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0);
                }
            }
        });

        // The checked child's index becomes the current page, with no smooth scroll. The i == 0
        // branch runs on every call when the group has any child, so every tab change closes the
        // reply bar.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                    }
                    if (i == 0) {
                        updateEditTextBodyVisible(View.GONE, null);
                    }
                }
            }
        });
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    @OnClick({R.id.ll_backimg, R.id.sendBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.sendBt:
                // Sending needs both non-blank trimmed text and a config from an earlier VISIBLE
                // call. If either is missing the tap is silently ignored.
                if (!"".equals(circleEt.getText().toString().trim()) && commentConfig != null) {
                    addSubscription(RequestNormalService.normalApi.writeComment(commentConfig.parentId, commentConfig.replyUser,
                            commentConfig.replayId, commentConfig.code, circleEt.getText().toString().trim(), "",
                            commentConfig.replayToId), new RequestCallBack<SinaModel>() {
                        @Override
                        public void onSuccess(SinaModel sinaModel) {
                            // Only STATUS "0" counts as success. It hides the bar and clears the
                            // text. Any other status keeps both and shows the server's MSG.
                            if ("0".equals(sinaModel.getSTATUS())) {
                                ToastUtils.showShort(CommentAndFavortActivity.this, "回复成功");
                                updateEditTextBodyVisible(View.GONE, null);
                                circleEt.setText("");
                            } else {
                                ToastUtils.showShort(CommentAndFavortActivity.this, sinaModel.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On a network or server failure the reply bar and typed text stay in
                            // place, so the user can tap send again.
                            ToastUtils.showShort(CommentAndFavortActivity.this, msg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isRunning = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPause(this);
        isRunning = false;
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The markers are re-read from the stored counters on every resume, because notices may
        // have arrived while the screen was hidden. A count above 0 shows the marker and anything
        // else hides it.
        isRunning = true;
        if (PrefsUtils.INSTANCE.getInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0) > 0) {
            commentRead.setVisibility(View.VISIBLE);
        } else {
            commentRead.setVisibility(View.GONE);
        }
        if (PrefsUtils.INSTANCE.getInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0) > 0) {
            upRead.setVisibility(View.VISIBLE);
        } else {
            upRead.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same counter check as onResume, for callers outside the lifecycle; each prefs
     * key is built from the stored userId.
     */
    public void refresh() {
        if (PrefsUtils.INSTANCE.getInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0) > 0) {
            commentRead.setVisibility(View.VISIBLE);
        } else {
            commentRead.setVisibility(View.GONE);
        }
        if (PrefsUtils.INSTANCE.getInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0) > 0) {
            upRead.setVisibility(View.VISIBLE);
        } else {
            upRead.setVisibility(View.GONE);
        }
    }
}
