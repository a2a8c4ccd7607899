/*
 * Edits a group nickname. initData reads the group id and the current nickname from the launching
 * intent, fills the input with the cursor at its end, and opens the soft keyboard after a 400 ms
 * delay. Tapping the edit text rejects empty or emoji-containing input and otherwise sends the
 * trimmed text through updateGroupInfo. On status "0" the nickname is cached in preferences and
 * returned in the "content" extra as a RESULT_OK result before the page finishes. The back area
 * removes the activity through ActivityManager without setting any result.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * 群设置页
 */
public class GroupSetNicknameActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    private String groupId;
    private String group_nickname = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_set_nickname;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The page has no presenter; its only request is issued directly from updateGroupInfo.
        return null;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        group_nickname = getIntent().getStringExtra("group_nickname");
        etInput.setText(group_nickname);
        // The cursor is placed after the last character only when StringUtils.isEmpty reports
        // text; any exception from this step is printed and the page carries on.
        try {
            if (!StringUtils.isEmpty(group_nickname)) {
                etInput.setSelection(group_nickname.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on the UI thread after 400 ms, makes the input focusable and toggles the soft
        // keyboard; a toggle flips the keyboard's current visibility, so it opens only if it is
        // hidden at that moment.
        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                InputMethodManager inputManager = (InputMethodManager) etInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 400);
    }

    @OnClick({R.id.ll_backimg, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.tv_edit:
                //判断输入的是否为空
                if (!StringUtils.isEmpty(etInput.getText().toString().trim())) {
                    Pattern emoji = Pattern.compile(
                            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    if (emoji.matcher(etInput.getText().toString().trim().toString())
                            .find()) {
                        ToastUtils.showShort(mBaseContext, "暂不支持表情");
                    } else {
                        // The trimmed text is what gets sent, so input "  abc " goes out as "abc".
                        updateGroupInfo(etInput.getText().toString().trim());
                    }
                } else {
                    ToastUtils.showLong(getApplicationContext(), "输入的内容不能为空");
                }
                break;
        }
    }

    //修改群昵称
    public void updateGroupInfo(String nickname) {
        addSubscription(RequestNormalService.normalApi.updateGroupInfo(groupId, "0", nickname), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // Status "0" is success: with groupId "12" the nickname is stored under key
                // "nickname12", then the caller receives it in "content".
                if ("0".equals(result.getSTATUS())) {
                    PrefsUtils.INSTANCE.put("nickname" + groupId, nickname);
                    Intent intent = new Intent();
                    intent.putExtra("content", nickname);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("1".equals(result.getSTATUS())) {
                    ToastUtils.showShort(getApplicationContext(), result.getMSG());
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport or request failures only show the message; the input is kept so the
                // user can retry.
                ToastUtils.showShort(getApplicationContext(), msg);
            }
        });

    }
}
