/*
 * Runs the settings screen of one group chat: its member grid, the group notice, the user's
 * nickname in the group, a per-user notification switch, and actions to clear the history or leave
 * the group. initData reads the group id and type from the Intent, binds the grid adapter and
 * starts queryGroupMember. When that request finishes, init uses the isOwner, nickname and notice
 * values it stored to decide which rows and buttons are shown. Edits happen in child screens
 * started with the request codes set_nickname, set_have_notify and set_no_notify, and
 * onActivityResult copies their returned content back into the fields and views. The
 * clearChatingRecord flag, set after a local history delete, makes both back paths return
 * RESULT_OK to the caller.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity {


    @Bind(R.id.gridview)
    GroupGridView gridview;
    @Bind(R.id.re_look_more)
    RelativeLayout reLookMore;
    @Bind(R.id.no_set_group_notification)
    LinearLayout noSetGroupNotification;
    @Bind(R.id.set_group_notification)
    LinearLayout setGroupNotification;
    @Bind(R.id.switch_btn)
    SwitchButton switchBtn;
    @Bind(R.id.set_group_isDisturb)
    RelativeLayout setGroupIsDisturb;
    @Bind(R.id.set_group_nickname)
    LinearLayout setGroupNickname;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group_name)
    TextView groupName;
    @Bind(R.id.tv_haveno_notify_set)
    TextView tvHavenoNotifySet;
    @Bind(R.id.iv_haveno_notify_set)
    ImageView ivHavenoNotifySet;
    @Bind(R.id.tv_have_notify_set)
    TextView tvHaveNotifySet;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.bootom_btn)
    Button bootomBtn;

    /**
     * Backs the member grid; it is filled from queryGroupMember, with the owner moved to the
     * front.
     */
    private GroupMumberAdapter groupMumberAdapter;
    private GroupMemberModel groupMemberModel;
    /**
     * Starts as an empty list from the constructor and is replaced by the server's member list
     * when the query succeeds.
     */
    private List<GroupMemberModel.LISTBean> mModel;
    private String toChatUsername = "";
    /**
     * Stays empty until the query or the notice editor supplies text; init shows the filled notice
     * row only when this is non-empty.
     */
    private String notificaton = "";//群公告
    private String group_nickname = "";
    /**
     * Set from the query's OBJECT and 0 until then. A value of 1 allows notice editing and hides
     * the leave button; both 1 and 2 show the "set a notice" hint when there is no notice.
     */
    private int isOwner;//群主权限
    /**
     * The three request codes are distinct, which lets onActivityResult tell which child screen
     * returned.
     */
    private int set_nickname = 1;
    private int set_have_notify = 2;
    private int set_no_notify = 3;
    private String groupType = "";
    /**
     * Filled by the adapter from the item at position 0, which is the owner when the query found
     * one, and passed on to the notice screen.
     */
    private String groupOwners_headImg = "";
    private String groupOwners_nickname = "";
    private String post_notify_time = "";
    private boolean clearChatingRecord = false;//清空成功

    public GroupDetailsActivity() {
        mModel = new ArrayList<GroupMemberModel.LISTBean>();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_details;
    }

    /**
     * This screen uses no presenter; its requests go straight through addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The switch preference key is the group id followed by the user id, so each user keeps a
        // separate setting per group. The default of true turns the switch on when nothing is
        // stored yet.
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        groupType = getIntent().getStringExtra("group_type");
        groupMemberModel = (GroupMemberModel) getIntent().getSerializableExtra("mModel");
        groupMumberAdapter = new GroupMumberAdapter(this);
        gridview.setAdapter(groupMumberAdapter);

        // The loading dialog is hidden in the query's onFinish, which also calls init to lay out
        // the rows once the owner flag and the notice are known.
        showLoadingDialog();
        queryGroupMember(toChatUsername);

        if (PrefsUtils.INSTANCE.get(toChatUsername + userId, true)) {
            switchBtn.setChecked(true);
        } else {
            switchBtn.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so restoring the stored value
        // cannot reach it and write it back.
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    PrefsUtils.INSTANCE.put(toChatUsername + userId, true);
                } else {
                    PrefsUtils.INSTANCE.put(toChatUsername + userId, false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This runs for any key, not only back; setResult only records the code that is delivered when
     * the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回到聊天界面刷新
        if (clearChatingRecord) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, or a missing data Intent, leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("content");
            if (requestCode == set_nickname) {
                group_nickname = content;
                nickname.setText(content);
                // Also cached under "nickname" plus the group id, the same key queryGroupMember
                // writes.
                PrefsUtils.INSTANCE.put("nickname" + toChatUsername, content);
            } else if (requestCode == set_no_notify) {
                notificaton = content;
                setGroupNotification.setVisibility(View.VISIBLE);
                noSetGroupNotification.setVisibility(View.GONE);
                tvHaveNotifySet.setText(content);
            } else if (requestCode == set_have_notify) {
                notificaton = content;
                tvHaveNotifySet.setText(content);

            }
        }
    }

    @OnClick({R.id.re_look_more, R.id.no_set_group_notification, R.id.set_group_notification,
            R.id.set_group_nickname, R.id.ll_backimg, R.id.bootom_btn, R.id.clearrecord})
    public void onViewClicked(View view) {
        // Dispatches by view id; bind routes all seven clickable views here.
        switch (view.getId()) {
            case R.id.re_look_more://查看更多成员
                Intent intent3 = new Intent();
                intent3.putExtra("groupId", toChatUsername);
                intent3.setClass(this, ChatGropContactActivity.class);
                startActivity(intent3);
                break;
            case R.id.set_group_nickname:
                Intent setnickname = new Intent(getApplicationContext(), GroupSetNicknameActivity.class);
                setnickname.putExtra("groupId", toChatUsername);
                setnickname.putExtra("group_nickname", group_nickname);
                startActivityForResult(setnickname, set_nickname);
                break;
            case R.id.no_set_group_notification:
                // Only an owner (isOwner 1) opens the editor from the empty row, with role "1" and
                // a result expected. Everyone else gets a dialog saying only the owner can edit
                // the notice.
                if (isOwner == 1) {
                    Intent intent2 = new Intent(this, GroupSetNotifyActivity.class);
                    intent2.putExtra("role", "1");
                    intent2.putExtra("groupId", toChatUsername);
                    startActivityForResult(intent2, set_no_notify);
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("温馨提示：只有群主才可以编辑群公告");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            // The notice screen always receives the current text, its time and the owner's avatar
            // and name. Only an owner also gets the group id and a result request (role "3");
            // others open it read-only with role "2", and no result comes back.
            case R.id.set_group_notification:
                Intent intent = new Intent(getApplicationContext(), GroupSetNotifyActivity.class);
                intent.putExtra("post_notify_time", post_notify_time);
                intent.putExtra("groupOwners_headImg", groupOwners_headImg);
                intent.putExtra("groupOwners_nickname", groupOwners_nickname);
                intent.putExtra("notificaton", notificaton);

                if (isOwner == 1) {
                    intent.putExtra("role", "3");
                    intent.putExtra("groupId", toChatUsername);
                    startActivityForResult(intent, set_have_notify);
                } else {
                    intent.putExtra("role", "2");
                    startActivity(intent);
                }
                break;
            case R.id.bootom_btn:
                // Leaving the group needs a confirmation in the action sheet, which is not
                // dismissed by back but does close on an outside touch.
                new ActionSheetDialog(this).builder()
                        .setTitle("退出后不会通知其他成员，且不会接收群消息")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showLoadingDialog();
                                // Calls activeGroup with the group id and "0". Only a STATUS of
                                // "0" goes on to the local cleanup; any other status shows the
                                // server's MSG as a toast.
                                addSubscription(RequestNormalService.normalApi.activeGroup(toChatUsername, "0"), new RequestCallBack<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel model) {
                                        if ("0".equals(model.getSTATUS())) {
                                            // The block and delete calls run on a new thread that
                                            // nobody waits for, so the steps after it go ahead at
                                            // once; a HyphenateException is only printed.
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        // 屏蔽群消息并删除本地会话
                                                        EMClient.getInstance().groupManager().blockGroupMessage(toChatUsername);
                                                        EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                                                    } catch (HyphenateException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();

                                            // If a message list handler exists, it is told to drop
                                            // this group: the group id goes in obj and the code is
                                            // chat_delete_group_refresh.
                                            if (MessageActivity.handler != null) {
                                                Message msg = MessageActivity.handler.obtainMessage();
                                                msg.obj = toChatUsername;
                                                msg.what = MessageActivity.chat_delete_group_refresh;
                                                MessageActivity.handler.sendMessage(msg);
                                            }

                                            // Removes the first cached login entry whose group id
                                            // matches. The break right after the removal stops the
                                            // loop before the size read earlier is used again.
                                            if (MyApplication.getInstance().getLoginModel() != null
                                                    && MyApplication.getInstance().getLoginModel().getLIST() != null
                                                    && MyApplication.getInstance().getLoginModel().getLIST().size() > 0) {
                                                int size = MyApplication.getInstance().getLoginModel().getLIST().size();
                                                for (int i = 0; i < size; i++) {
                                                    try {
                                                        LoginModel.LISTBean listBean = MyApplication.getInstance().getLoginModel().getLIST().get(i);
                                                        if (listBean != null) {
                                                            if (toChatUsername.equals(listBean.getGroupId())) {
                                                                MyApplication.getInstance().getLoginModel().getLIST().remove(listBean);
                                                                break;
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }


                                            // Closes the group chat screen now and this screen 400
                                            // ms later on the UI thread.
                                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity");
                                            AppUtils.runOnUIDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ActivityManager.removeActivity(GroupDetailsActivity.this);
                                                }
                                            }, 400);

                                        } else {
                                            ToastUtils.showShort(GroupDetailsActivity.this, model.getMSG());
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(int resultCode, String msg) {

                                    }
                                });

                            }
                        }).show();

                break;
            case R.id.ll_backimg:

                // As in onKeyDown, RESULT_OK is reported only if the history was cleared, and only
                // then is the activity closed through ActivityManager.
                if (clearChatingRecord) {
                    setResult(RESULT_OK);
                }

                ActivityManager.removeActivity(this);
                break;
            case R.id.clearrecord:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定删除群的聊天记录?");
                builder.setRelationShip(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // 更新本地数据
                            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                            // The flag is set only if deleteConversation returns normally. On an
                            // exception it stays false, and the caller is not told to refresh.
                            clearChatingRecord = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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

                break;
            default:
                break;
        }
    }

    /**
     * Called from the query's onFinish, so it uses whatever isOwner, group_nickname and
     * notificaton the query stored, or their defaults. The leave button is hidden for groupType
     * "0" or for the owner, and shown for type "1" otherwise; for example type "1" with isOwner 2
     * shows it. Any other type leaves the button as the layout set it.
     */
    void init() {
        if ("0".equals(groupType) || isOwner == 1) {
            bootomBtn.setVisibility(View.GONE);
        } else if ("1".equals(groupType)) {
            bootomBtn.setVisibility(View.VISIBLE);
        }

        nickname.setText(group_nickname);

        if (!StringUtils.isEmpty(notificaton)) {
            setGroupNotification.setVisibility(View.VISIBLE);
            noSetGroupNotification.setVisibility(View.GONE);
            tvHaveNotifySet.setText(notificaton);
        } else {
            setGroupNotification.setVisibility(View.GONE);
            noSetGroupNotification.setVisibility(View.VISIBLE);

            // With no notice, the hint in the empty row shows for isOwner 1 or 2 and is hidden for
            // any other value, including the default 0.
            if (isOwner == 1 || isOwner == 2) {
                tvHavenoNotifySet.setVisibility(View.VISIBLE);
                ivHavenoNotifySet.setVisibility(View.VISIBLE);
            } else {
                tvHavenoNotifySet.setVisibility(View.GONE);
                ivHavenoNotifySet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When STATUS is "0" and the list is non-empty, the title shows the member count, the first
     * member with isOwner 1 is moved to the front, and the result is appended to the adapter. For
     * example [A, B(owner), C] becomes [B, A, C] with the title "聊天信息(3)". The OBJECT fields are
     * read only in that branch, so an empty member list leaves isOwner, the nickname and the
     * notice at their previous values.
     */
    public void queryGroupMember(String groupId) {
        addSubscription(RequestNormalService.normalApi.queryGroupMember(groupId, ""), new RequestCallBack<GroupMemberModel>() {
            @Override
            public void onSuccess(GroupMemberModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // Collects the owner first; the remaining members are appended after the loop.
                    List<GroupMemberModel.LISTBean> list = new ArrayList<>();
                    mModel = model.getLIST();

                    int size = mModel.size();

                    if (groupMumberAdapter != null && size > 0) {
                        groupName.setText("聊天信息" + "(" + size + ")");
                        for (int j = 0; j < size; j++) {
                            GroupMemberModel.LISTBean temp = mModel.get(j);
                            if (temp != null) {
                                if (temp.getIsOwner() == 1) {
                                    list.add(temp);
                                    // The break that follows ends the loop, so the size read
                                    // before the removal is never used for more indexing.
                                    mModel.remove(j);//先删除后添加置前
                                    break;
                                }
                            }
                        }

                        list.addAll(mModel);
                        // addData appends, so the grid content is whatever previous calls added
                        // plus this list.
                        groupMumberAdapter.addData(list);
                        groupMumberAdapter.notifyDataSetChanged();

                        if (model.getOBJECT() != null) {
                            isOwner = model.getOBJECT().getIsOwner();
                            group_nickname = model.getOBJECT().getNickName();
                            PrefsUtils.INSTANCE.put("nickname" + toChatUsername, group_nickname);
                            notificaton = model.getOBJECT().getGroupNotice();
                            post_notify_time = model.getOBJECT().getNoticeTime();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
                init();
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }
        });
    }

    class GroupMumberAdapter extends BaseAdapter {
        Context context;
        List<GroupMemberModel.LISTBean> list = new ArrayList<GroupMemberModel.LISTBean>();

        GroupMumberAdapter(Context ct) {
            this.context = ct;
        }

        public void addData(List<GroupMemberModel.LISTBean> ls) {
            list.addAll(ls);
        }

        @Override
        public int getCount() {

            if (list != null && list.size() > 0) {
                // Limits the grid to 12 cells: 20 members give 12, 5 give 5, and an empty list
                // gives 0.
                if (list.size() >= 12) {
                    return 12;
                }
                return list.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView nicknameView;
            ImageView headImageView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call but is replaced by the tag when a view is
            // recycled; only newly inflated views keep it.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.group_mumber, null);
                viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.munber_nickname);
                viewHolder.headImageView = (ImageView) convertView.findViewById(R.id.mumber_headImg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GroupMemberModel.LISTBean temp = list.get(position);
            if (temp != null) {
                // The owner's avatar and name are taken when cell 0 is drawn. They stay empty for
                // the notice screen until the grid has drawn its first cell.
                if (position == 0) {
                    groupOwners_headImg = temp.getGroupMemberAvatar();
                    groupOwners_nickname = temp.getNickName();
                }

                // The avatar URL is NetConst.img_url followed by the member's avatar path. The
                // default head image is used both while loading and on error, and a
                // GlideRoundTransform is applied.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.headImageView, NetConst.img_url + temp.getGroupMemberAvatar())
                        .placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
                        .transformation(new GlideRoundTransform(getApplicationContext(), 2)).build());
                viewHolder.nicknameView.setText(temp.getNickName());

            }

            return convertView;
        }

    }

}
