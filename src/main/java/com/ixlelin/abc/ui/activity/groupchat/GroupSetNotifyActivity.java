/*
 * Shows or edits a group announcement depending on a role string passed in the intent. Role "1"
 * shows the edit bar labelled "完成" and an empty input. Role "2" shows a read-only notice with the
 * owner's avatar, nickname and post time. Role "3" shows the edit bar labelled "编辑", the input
 * prefilled with the current notice, and the owner block. Any other role leaves the layout's
 * default visibility. The back area asks for confirmation when the input holds text and otherwise
 * closes the page. The edit bar confirms publishing, rejects emoji, and sends the notice through
 * updateGroupInfo, which returns it to the caller in the "content" extra on status "0".
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.dialog.CustomDialog;

import java.util.regex.Pattern;

/**
 * 公告页
 */

public class GroupSetNotifyActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.post_time)
    TextView postTime;
    @Bind(R.id.layout_user)
    RelativeLayout layoutUser;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.ll_eidt)
    LinearLayout llEidt;
    @Bind(R.id.notify_text)
    TextView notifyText;

    /**
     * These defaults are replaced in initData by the intent extras, which are null when an extra
     * is absent.
     */
    private String role = "";
    /**
     * Holds the last trimmed input read by a click; the publish dialog's positive button reads
     * this field later, so it sends the text as it was when the dialog opened.
     */
    private String content = "";
    private String notificaton = "";
    private String groupOwners_headImg = "";
    private String groupOwners_nickname = "";
    private String groupId;
    private String post_notify_time = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_set_notify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        role = getIntent().getStringExtra("role");
        groupOwners_headImg = getIntent().getStringExtra("groupOwners_headImg");
        groupOwners_nickname = getIntent().getStringExtra("groupOwners_nickname");
        groupId = getIntent().getStringExtra("groupId");
        notificaton = getIntent().getStringExtra("notificaton");
        post_notify_time = getIntent().getStringExtra("post_notify_time");
        //根据不同的角色来判断是否显示是可编辑的
        if ("1".equals(role)) {
            llEidt.setVisibility(View.VISIBLE);
            tvEdit.setText("完成");
            etInput.setVisibility(View.VISIBLE);
        } else if ("2".equals(role)) {
            layoutUser.setVisibility(View.VISIBLE);
            notifyText.setVisibility(View.VISIBLE);
            notifyText.setText(notificaton);
            nickname.setText(groupOwners_nickname);
            postTime.setText(post_notify_time);
            // The avatar URL is NetConst.img_url followed by the owner's image path; the same
            // default head image serves as both placeholder and error image.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(ivHead, NetConst.img_url + groupOwners_headImg)
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(getApplicationContext(), 2))
                    .build());
        } else if ("3".equals(role)) {
            llEidt.setVisibility(View.VISIBLE);
            tvEdit.setText("编辑");
            etInput.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.VISIBLE);
            etInput.setText(notificaton);
            // Puts the cursor after the prefilled notice, so a 10-character notice gets selection
            // 10; an empty notice skips this step.
            if (!StringUtils.isEmpty(notificaton)) {
                etInput.setSelection(notificaton.length());
            }
            nickname.setText(groupOwners_nickname);
            postTime.setText(post_notify_time);
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(ivHead, NetConst.img_url + groupOwners_headImg)
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(getApplicationContext(), 2))
                    .build());
        }
    }

    @OnClick({R.id.ll_backimg, R.id.ll_eidt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Any non-blank input, even an unchanged prefilled notice, triggers the "退出本次编辑?"
                // dialog; its positive button removes the page and its negative button only
                // dismisses the dialog.
                content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("退出本次编辑?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityManager.removeActivity(GroupSetNotifyActivity.this);
                        }
                    });
                    builder.setNegativeButton("继续编辑",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.ll_eidt:
                // Blank input on the edit bar closes the page without a request instead of
                // publishing an empty notice.
                content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("该公告会通知全部群成员,是否发布?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("发布", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The emoji check runs only after the user confirms publishing; on a
                            // match a toast is shown and the page stays open with the text intact.
                            Pattern emoji = Pattern.compile(
                                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            if (emoji.matcher(content.toString()).find()) {
                                ToastUtils.showShort(mBaseContext, "暂不支持表情");
                            } else {
                                updateGroupInfo(content);
                            }
                            // The dialog is dismissed in both cases, including when the request
                            // has just been started.
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
        }
    }

    //修改群公告
    public void updateGroupInfo(final String notice) {
        // Same endpoint as nickname editing, which passes "0" where this passes "23". Only status
        // "0" closes the page and returns the notice in the "content" extra; other statuses show
        // the server's message.
        addSubscription(RequestNormalService.normalApi.updateGroupInfo(groupId, "23", notice), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    Intent intent = new Intent();
                    intent.putExtra("content", notice);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(getApplicationContext(), result.getMSG());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed request only shows the message; the page and its input stay as they
                // were.
                ToastUtils.showShort(getApplicationContext(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
