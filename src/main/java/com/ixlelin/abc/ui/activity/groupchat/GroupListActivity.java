/*
 * Shows the logged-in user's groups in a list. When the screen is opened with a red_id extra, each
 * row becomes a send target. Tapping a row opens a confirm dialog, and confirming starts
 * GroupChatActivity with the group's nickname, its group id and the three red extras. After 400 ms
 * it removes this screen and two named activities through ActivityManager. Without red_id the rows
 * have no click listener, and the back control removes this activity.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.widget.dialog.RedSendDialog;

public class GroupListActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    ListView contentView;
    private GroupListAdapter mAdapter;

    /**
     * These fields default to empty but become null when the intent lacks the extra, since
     * getStringExtra then returns null. The check before the listener is set covers both cases.
     */
    private String mRedId = "";
    private String mRedNote = "";
    private String mRedHead = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mRedId = getIntent().getStringExtra("red_id");
            mRedNote = getIntent().getStringExtra("red_note");
            mRedHead = getIntent().getStringExtra("red_head");
        }

        // The adapter receives the login model's list itself, so the rows show whatever that list
        // holds when the adapter draws.
        mAdapter = new GroupListAdapter(this, MyApplication.getInstance().getLoginModel().getLIST());
        contentView.setAdapter(mAdapter);

        if (mRedId != null && !"".equals(mRedId)) {
            contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    RedSendDialog.Builder builder = new RedSendDialog.Builder(GroupListActivity.this);
                    builder.setMessage(mRedNote);
                    builder.setRelationShip(false);
                    builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // The row is looked up from the captured position when the send button
                            // is pressed, not when the row was tapped.
                            LoginModel.LISTBean bean = (LoginModel.LISTBean) parent.getItemAtPosition(position);
                            if (bean != null) {
                                intent.setClass(GroupListActivity.this, GroupChatActivity.class)
                                        .putExtra("group_nickName", bean.getNickName())
                                        .putExtra("userId", bean.getGroupId())
                                        .putExtra("red_id", mRedId)
                                        .putExtra("red_note", mRedNote)
                                        .putExtra("red_head", mRedHead);
                                startActivity(intent);
                                // Removal runs 400 ms after startActivity. It removes this
                                // activity, then the two activities named by their full class
                                // names.
                                AppUtils.runOnUIDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityManager.removeActivity(GroupListActivity.this);
                                        ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SetRedActivity");
                                        ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SendRedActivity");
                                    }
                                }, 400L);
                            }
                            // The dialog closes even when the row's bean is null, and in that case
                            // nothing is started.
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        ActivityManager.removeActivity(this);
    }

}
