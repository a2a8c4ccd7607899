/*
 * Runs the feedback screen. The user types into edFeed, and the submit area containerMore is
 * clickable, with its label in blue, only while the text is non-empty. initData disables submit,
 * opens the soft keyboard after a 300 ms delay and installs a TextWatcher. The watcher stores the
 * latest text in mSendString and toggles the submit state. Tapping submit shows a "提交成功" toast and
 * closes the screen through ActivityManager.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * Description:反馈
 **/
public class FeedUsActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.webview_title)
    TextView webviewTitle;
    @Bind(R.id.ed_feed)
    EditText edFeed;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.container_more)
    LinearLayout containerMore;

    //发送的字符串
    private String mSendString;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedus;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        // Submit starts disabled because the field is empty on entry and afterTextChanged fires
        // only on edits.
        containerMore.setClickable(false);

        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                edFeed.setFocusable(true);
                edFeed.setFocusableInTouchMode(true);
                InputMethodManager inputManager = (InputMethodManager) edFeed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's visibility, so it shows only if the
                // keyboard is hidden at that moment; the field is made focusable first.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);

        edFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mSendString = editable.toString();
                // Each edit re-checks the whole text, so deleting back to empty turns the label
                // grey and disables submit again.
                if (StringUtils.isEmpty(mSendString)) {
                    send.setTextColor(getResources().getColor(R.color.base_text));
                    containerMore.setClickable(false);
                } else {
                    send.setTextColor(getResources().getColor(R.color.blue));
                    containerMore.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.container_more})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                // This is reachable only while submit is enabled; it shows the success toast and
                // closes the screen.
                ToastUtils.showShort(this, "提交成功");
                ActivityManager.removeActivity(this);
                break;
        }
    }
}
