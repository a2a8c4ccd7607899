/*
 * Runs the message hub: entry rows that open the notice, interaction, customer-service and
 * settings screens, a one-to-one chat list fetched from the server, and a group list seeded from
 * the login model. The chat list is re-queried on every resume and on every incoming chat message.
 * Group rows change through the static handler and are redrawn by the message listener's refresh.
 * Both the listener and the handler are set up in initData and torn down in onDestroy, so they
 * live only while the screen does.
 */
package com.ixlelin.abc.ui.activity.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.activity.groupchat.GroupHeaderListAdapter;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.abc.ui.activity.main.SetMiaoActivity;
import com.ixlelin.abc.ui.adapter.MainChatAdapter;
import com.ixlelin.abc.ui.model.ChatModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.view.fragment.ChatFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: entries to notices, interactions and customer service, the one-to-one 秒聊 list and the
 * user's groups. While open it refreshes them on each incoming message.
 */
public class MessageActivity extends BaseActivity implements ChatFgView, View.OnClickListener {

    /**
     * Codes for handler messages; only 2, 3 and 4 change the group data, while 1 and any other
     * code just redraw the list.
     */
    public static final int chat_group_refresh = 1;
    public static final int chat_delete_group_refresh = 2;
    public static final int chat_addHaveGroup_refresh = 3;
    public static final int chat_add_group_refresh = 4;
    /**
     * Group list changes from the group screens (codes above); null while no hub is open.
     */
    public static Handler handler;

    /**
     * Chat account of customer service.
     */
    private static final String KEFU_ID = "kefu";

    /**
     * Backing list of the chat adapter; cleared and refilled in place so the adapter and the
     * ChatFgView getters keep pointing at the same object.
     */
    private List<ChatModel.LISTBean> list = new ArrayList<>();
    private MainChatAdapter adapter;
    private SwipeMenuListView chatList;
    private GroupHeaderListAdapter groupAdapter;

    /**
     * Incoming messages (handed to their screens app-wide, in MyApplication) refresh the rows and badges here.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Views may only be touched on the UI thread, so the refresh is posted there whatever
            // thread delivers the messages.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBadges();
                    queryChatList();
                    // Group rows are only redrawn here, not reloaded.
                    groupAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // All seven entries share onClick, which switches on the view id.
        int[] ids = {R.id.ll_backimg, R.id.msg_notify, R.id.msg_hudong, R.id.msg_kefu, R.id.msg_setting, R.id.msg_chat_add, R.id.msg_group_add};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        chatList = (SwipeMenuListView) findViewById(R.id.msg_chat_list);
        adapter = new MainChatAdapter(list, this);
        chatList.setAdapter(adapter);
        // The empty view shows while the fetched chat list has no rows.
        chatList.setEmptyView(findViewById(R.id.msg_chat_empty));

        groupAdapter = new GroupHeaderListAdapter(this);
        // Without a list in the login model the group adapter is left unfilled.
        if (MyApplication.getInstance().getLoginModel().getLIST() != null) {
            groupAdapter.changeData(MyApplication.getInstance().getLoginModel().getLIST());
        }
        ListView groupList = (ListView) findViewById(R.id.msg_group_list);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The group's id travels under the "userId" key, with its class and nickname as
                // the other two extras.
                LoginModel.LISTBean bean = groupAdapter.getItem(position);
                startActivity(new Intent(MessageActivity.this, GroupChatActivity.class)
                        .putExtra("userId", bean.getGroupId())
                        .putExtra("group_type", bean.getGroupClass())
                        .putExtra("group_nickName", bean.getNickName()));
            }
        });

        ((RadioGroup) findViewById(R.id.msg_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two tabs are exclusive: the chat tab shows the chat panel and hides the
                // group panel, and any other checked id does the reverse.
                boolean chat = checkedId == R.id.msg_tab_chat;
                findViewById(R.id.msg_chat_panel).setVisibility(chat ? View.VISIBLE : View.GONE);
                findViewById(R.id.msg_group_panel).setVisibility(chat ? View.GONE : View.VISIBLE);
            }
        });

        // The no-argument Handler binds to the looper of the thread running initData, where group
        // messages are then handled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == chat_delete_group_refresh) {
                    // Delete expects the group id String in obj, and add expects a
                    // LoginModel.LISTBean; a wrong obj type fails with a ClassCastException.
                    groupAdapter.deleteData((String) msg.obj);
                } else if (msg.what == chat_addHaveGroup_refresh) {
                    groupAdapter.addData((LoginModel.LISTBean) msg.obj);
                } else if (msg.what == chat_add_group_refresh) {
                    // Code 4 rebuilds the rows from the login model's current list instead of
                    // patching one row.
                    groupAdapter.list.clear();
                    groupAdapter.changeData(MyApplication.getInstance().getLoginModel().getLIST());
                }
                groupAdapter.notifyDataSetChanged();
            }
        };
        // Registered after the adapters exist, since the listener uses them; removed again in
        // onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume re-reads the badge counts and the chat list, catching changes made on screens
        // opened from here.
        showBadges();
        queryChatList();
    }

    private void showBadges() {
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        // Counters are stored per user by appending the user id to the key, e.g. "JpushNum" plus
        // the id; a count above 0 shows the dot.
        findViewById(R.id.msg_notify_dot).setVisibility(PrefsUtils.INSTANCE.getInt("JpushNum" + userId, 0) > 0 ? View.VISIBLE : View.GONE);
        // The interaction dot shows when the isComment and isUpFavort counts together exceed 0.
        findViewById(R.id.msg_hudong_dot).setVisibility(PrefsUtils.INSTANCE.getInt("isComment" + userId, 0)
                + PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0) > 0 ? View.VISIBLE : View.GONE);
    }

    private void queryChatList() {
        addSubscription(RequestNormalService.normalApi.getChatList(), new RequestCallBack<ChatModel>() {
            @Override
            public void onSuccess(ChatModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // Replaced in place rather than by a new list, which the adapter would not
                    // see.
                    list.clear();
                    list.addAll(model.getLIST());
                    adapter.notifyDataSetChanged();
                } else if ("3".equals(model.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                queryChatList();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(MessageActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failures show a fixed message and keep the old rows.
                ToastUtils.showShort(MessageActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.msg_notify:
                startActivity(new Intent(this, NotifyActivity.class));
                break;
            case R.id.msg_hudong:
                startActivity(new Intent(this, CommentAndFavortActivity.class));
                break;
            case R.id.msg_kefu:
                // Customer service is an ordinary one-to-one chat with the fixed KEFU_ID account.
                startActivity(new Intent(this, OrdinaryChatActivity.class).putExtra("userId", KEFU_ID));
                break;
            case R.id.msg_setting:
                startActivity(new Intent(this, SetMiaoActivity.class));
                break;
            case R.id.msg_chat_add:
                // Both adds open HaveStrokeActivity, told apart only by isChat: "1" here, "0" for
                // the group add.
                startActivity(new Intent(this, HaveStrokeActivity.class).putExtra("isChat", "1"));
                break;
            case R.id.msg_group_add:
                startActivity(new Intent(this, HaveStrokeActivity.class).putExtra("isChat", "0"));
                break;
        }
    }

    @Override
    public List<ChatModel.LISTBean> getList() {
        return list;
    }

    @Override
    public MainChatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public SwipeMenuListView getListView() {
        return chatList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops incoming messages from refreshing a destroyed screen's views.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        handler = null;
    }
}
