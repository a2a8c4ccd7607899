/*
 * Runs a group chat screen on the Hyphenate (EMClient) SDK: initData reads the group id and
 * optional red-packet extras, loads local history, fetches admin and mute lists, and wires the
 * input bar, emoji pager, voice recorder and pull-to-load-more. Every outgoing text, red-packet,
 * voice and image message goes through sendMessage, which stamps mention data, avatar and nickname
 * before handing it to the chat manager and scrolling the list to the end. The input bar's
 * keyboard, voice, emoji and button panels are switched by onClick, focus and touch listeners and
 * the permission callbacks. Mention state lives in atHxId, atUserName and atTextBuffer, kept in
 * step by the text watcher, the delete-key handler, the static handler and onActivityResult.
 * Public static fields such as handler, mAdapter, isRunning, toChatUsername and isGroupManager are
 * reachable from outside; onDestroy clears handler and toChatUsername.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VoiceRecorder;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.customerchat.EaseChatRowVoicePlayClickListener;
import com.ixlelin.abc.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.BitmapUtil;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SmileUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.chat.ExpandGridView;
import com.ixlelin.abc.widget.chat.ExpressionAdapter;
import com.ixlelin.abc.widget.chat.ExpressionPagerAdapter;
import com.ixlelin.abc.widget.keyboard.InputManagerHelper;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊
 */

public class GroupChatActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.chat_swipe_layout)
    SwipeRefreshLayout chatSwipeLayout;
    @Bind(R.id.chat_relative_layout)
    KeyboardListenLayout chatRelativeLayout;
    @Bind(R.id.btn_set_mode_voice)
    ImageView btnSetModeVoice;
    @Bind(R.id.btn_set_mode_keyboard)
    ImageView btnSetModeKeyboard;
    @Bind(R.id.btn_more)
    ImageView btnMore;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.vPager)
    ViewPager vPager;
    @Bind(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @Bind(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @Bind(R.id.other)
    LinearLayout other;
    @Bind(R.id.chat_bottom_lin)
    LinearLayout chatBottomLin;
    @Bind(R.id.mic_image)
    ImageView micImage;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.recording_container)
    RelativeLayout recordingContainer;
    @Bind(R.id.emoticons)
    ImageView emoticons;
    @Bind(R.id.set_mode_keyboard)
    ImageView setModeKeyboard;
    @Bind(R.id.chat_edit_input)
    EditText chatEditInput;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @Bind(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @Bind(R.id.red_bootom_linear)
    LinearLayout redBootomLinear;

    /**
     * Filled by getExpressionRes(41) with "e_1" to "e_41" and sliced into three emoji pages by
     * getGridChildView.
     */
    private List<String> reslist;

    /**
     * Both are read from prefs in initData with "" as default; sendMessage prefixes headImg with
     * NetConst.img_url, and nickname is the fallback when no per-group nickname has been stored.
     */
    private String headImg, nickname;

    private ClipboardManager clipboard;
    private EMConversation conversation;
    public static boolean isGroupManager = false;
    /**
     * Replaced on every initData; the handler, scroll logic and context-menu results all read
     * items through it.
     */
    public static GroupChatListAdapter mAdapter;
    /**
     * Created at the end of initData and set to null in onDestroy, so a sender must check for
     * null; message what values 1 to 4 select the branch.
     */
    public static Handler handler;
    /**
     * When set, onResume scrolls the list to the last message and clears the flag.
     */
    public static boolean isRedRefresh = false;
    public static boolean isRunning = false;
    /**
     * These three are compared against the resultCode of a REQUEST_CODE_CONTEXT_MENU result, not
     * against requestCode, so sharing values with REQUEST_CODE_CAMERA and REQUEST_CODE_LOCAL
     * causes no clash.
     */
    public static final int REQUEST_CODE_COPY = 1;
    public static final int REQUEST_CODE_DELETE = 2;
    public static final int REQUEST_CODE_REVOKE = 3;

    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;

    /**
     * Filled from the "userId" extra and used as the group id for the conversation, every outgoing
     * message and the group-manager calls; onDestroy resets it to "".
     */
    public static String toChatUsername = "";
    public static String groupType = "";

    public static final int REQUEST_CODE_CONTEXT_MENU = 100;

    public static int getUpdate_accept_at = 1;
    /**
     * Request codes for the member picker opened when "@" is typed and for the group details
     * screen; a details result refreshes the adapter.
     */
    private int REQUEST_CODE_ATUSER = 3;
    private int REQUEST_CODE_DETAILS = 4;
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Directory for camera photos; openCamera sets capturePath to this directory plus a timestamp
     * and ".png", and onSaveInstanceState keeps capturePath so a result after recreation still
     * finds the file.
     */
    private String picPath = CacheFileUtil.carmePaht;
    private String capturePath = null;
    InputMethodManager inputMethodManager;

    /**
     * Number of messages loaded per page, both for the first fill in initData and for each
     * pull-to-refresh.
     */
    private int pageSize = 20;

    /**
     * Turns false once a pull-to-refresh loads nothing; after that every refresh only shows the
     * no-more-messages toast.
     */
    private boolean haveMoreData = true;

    public static int update_accept_new = 2;

    public static int update_accept_new_andMute = 3;
    public static int update_accept_new_andManager = 4;
    /**
     * Synchronized lists because they are filled from SDK callbacks and a background thread while
     * isAdmin and isInMuteList read them; those readers also lock the list while iterating.
     */
    private List<String> adminList = Collections.synchronizedList(new ArrayList<String>());
    private List<String> muteList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Red-packet data from intent extras; a non-empty mRedId makes initData or onNewIntent send a
     * red-packet message.
     */
    private String mRedId = "";
    private String mRedNote = "";
    private String mRedHead = "";


    /**
     * Re-reads the three red-packet extras from the new intent; an absent "red_id" extra gives
     * null, which skips the send.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (null != intent) {
            mRedId = intent.getStringExtra("red_id");
            mRedNote = intent.getStringExtra("red_note");
            mRedHead = intent.getStringExtra("red_head");

        }
        if (null != mRedId && !"".equals(mRedId)) {
            sendRedTxt(mRedNote, mRedId, mRedHead);
        }

    }

    /**
     * Sets up the whole screen; the order matters because the adapter is created only after the
     * conversation has been loaded, and the handler is assigned last, so it stays null until
     * initData finishes.
     */
    @Override
    protected void initData() {

        InputManagerHelper.attachToActivity(this).
                bind(chatRelativeLayout, chatBottomLin).
                offset(0);

        // isRunning is true while the screen is resumed or being set up; onPause and onDestroy set
        // it back to false.
        isRunning = true;

        headImg = PrefsUtils.INSTANCE.get("headImg", "");
        nickname = PrefsUtils.INSTANCE.get("nickname", "");

        // The "userId" extra carries the group id here; it must be set before loadGroupInfo and
        // queryGroupMember, which both use it.
        toChatUsername = getIntent().getStringExtra("userId");
        groupType = getIntent().getStringExtra("group_type");


        mRedId = getIntent().getStringExtra("red_id");
        mRedNote = getIntent().getStringExtra("red_note");
        mRedHead = getIntent().getStringExtra("red_head");

        // Both calls are asynchronous; loadGroupInfo fills adminList and muteList,
        // queryGroupMember stores this user's group nickname in prefs under "nickname" plus the
        // group id.
        loadGroupInfo();

        queryGroupMember(toChatUsername);

        // The locally cached group gives the title and an early owner check; the server fetch in
        // loadGroupInfo later widens isGroupManager to admins.
        EMGroup mGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);

        if (null != mGroup) {
            mName.setText(mGroup.getGroupName());
            isGroupManager = isGroupOwner(mGroup);
        }

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) chatEditInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Four animation frames; micImageHandler indexes this array with msg.what from the voice
        // recorder.
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.record_animate_01),
                getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03),
                getResources().getDrawable(R.mipmap.record_animate_04)};
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // 录音管理器
        voiceRecorder = new VoiceRecorder(micImageHandler);

        // Screen-dim wake lock held while recording; it is released on finger up, cancel, a start
        // failure and in releaseResources.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // Gaining focus closes the emoji and button panels and shows the emoji toggle instead of
        // the keyboard toggle.
        chatEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    other.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.GONE);
                    llBtnContainer.setVisibility(View.GONE);
                    emoticons.setVisibility(View.VISIBLE);
                    setModeKeyboard.setVisibility(View.GONE);
                }
            }
        });

        // A click repeats the focus handling because a field that already has focus gets no
        // focus-change event.
        chatEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatEditInput.requestFocus();
                other.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
            }
        });

        chatEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The third int is the number of characters just inserted at index i; a single
                // inserted "@" opens the member picker. Example: typing "@" after "hi" gives i =
                // 2, count 1, so the picker opens; pasting "a@" (count 2) does not.
                if (i2 == 1 && "@".equals(String.valueOf(charSequence.charAt(i)))) {

                    startActivityForResult(new Intent(GroupChatActivity.this, ChatGropContactActivity.class)
                            .putExtra("atMessage", true).putExtra("groupId", toChatUsername), REQUEST_CODE_ATUSER);
                }
                // Non-empty text shows the send button in place of the plus button, and empty text
                // the reverse.
                if (!StringUtils.isEmpty(charSequence)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);

                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field drops all pending mentions, so an old mention is not attached
                // to the next message.
                if (StringUtils.isEmpty(editable) && null != atUserName && atUserName.size() > 0) {
                    atUserName.clear();
                    atHxId.clear();
                    atTextBuffer.setLength(0);
                }
            }
        });
        chatEditInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // mGroupName becomes the last mentioned nickname, or "" when none is pending.
                String mChat = chatEditInput.getText().toString();
                String mGroupName = "";
                if (null != atUserName && atUserName.size() > 0) {
                    mGroupName = atUserName.get(atUserName.size() - 1);
                }
                // The back key on key-down removes this activity from ActivityManager, stops
                // recording and playback, hides the keyboard and consumes the event.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityManager.removeActivity(GroupChatActivity.this);
                    releaseResources();
                    hideInput();
                    return true;
                } else {
                    try {
                        // On delete, when the text ends with the last letter of the last mentioned
                        // nickname plus a space, the whole mention from the last "@" before the
                        // cursor is removed and the last entries of both mention lists are popped.
                        // Example: "hi @Tom " with cursor 8, "@" at index 3, deletes indices 3 to
                        // 8, leaving "hi ". With no mention pending mGroupName is "", the
                        // substring call throws, and the catch lets the key go on unchanged.
                        if (i == KeyEvent.KEYCODE_DEL && !StringUtils.isEmpty(mChat) && (mChat.endsWith(mGroupName.substring(mGroupName.length() - 1, mGroupName.length()) + " ") && (!StringUtils.isEmpty(mGroupName)))) {
                            int length = chatEditInput.getSelectionStart();
                            if (length > 0) {
                                String chatText = chatEditInput.getText().toString().substring(0, length);
                                int index = chatText.lastIndexOf("@");
                                if (index != -1) {
                                    if (null != atUserName && atUserName.size() > 0) {
                                        atUserName.remove(atUserName.size() - 1);
                                    }
                                    if (null != atHxId && atHxId.size() > 0) {
                                        atHxId.remove(atHxId.size() - 1);
                                    }
                                    chatEditInput.getEditableText().delete(index, length);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }


                }
                // Returning false lets the EditText still process the key.
                return false;
            }
        });
        initSmail();
        redBootomLinear.setVisibility(View.VISIBLE);
        chatSwipeLayout.setColorSchemeResources(R.color.blue,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Touching the message list hides the keyboard, stops recording and playback, and
        // collapses the panels; returning false keeps normal scrolling.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideInput();
                releaseResources();
                other.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                return false;
            }
        });
        try {
            // The third argument creates the conversation if it does not exist yet, so
            // conversation is set before any message work below.
            conversation = EMClient.getInstance().chatManager().getConversation(
                    toChatUsername, EMConversation.EMConversationType.GroupChat,
                    true);
            conversation.markAllMessagesAsRead();
            int count = 0;
            List<EMMessage> messageList = conversation.getAllMessages();

            if (null != messageList) {
                count = messageList.size();
            }
            // Tops the in-memory messages up to one page from the database. Example: 5 messages in
            // memory and 100 stored gives loadMoreMsgFromDB(id of the oldest in memory, 15); with
            // none in memory the start id is null.
            if (count < conversation.getAllMsgCount() && count < pageSize) {
                String msgId = null;
                if (null != messageList && messageList.size() > 0) {
                    msgId = messageList.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - count);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Built after the history load so the first render already includes those messages.
        mAdapter = new GroupChatListAdapter(GroupChatActivity.this, toChatUsername,
                list);
        list.setAdapter(mAdapter);

        // A pending red packet is sent at once, and sendMessage also scrolls to the end; otherwise
        // the list is just scrolled to the last message.
        if (null != mRedId && !"".equals(mRedId)) {
            sendRedTxt(mRedNote, mRedId, mRedHead);
        } else {
            mAdapter.refreshSelectLast();
        }


        // After 600 ms, if the list is at its top and more data may exist, loads pageSize older
        // messages before the adapter's first item. refreshSeekTo(size - 1) positions on the
        // newest of the loaded batch; with 20 loaded it seeks to index 19. If the adapter has no
        // first item the load throws and only the spinner is stopped.
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if ((list.getFirstVisiblePosition() == 0) && haveMoreData) {
                                List<EMMessage> mMessageList;
                                try {
                                    mMessageList = conversation.loadMoreMsgFromDB(mAdapter.getItem(0).getMsgId(), pageSize);
                                } catch (Exception e) {
                                    chatSwipeLayout.setRefreshing(false);
                                    return;
                                }
                                if (mMessageList.size() > 0) {
                                    mAdapter.refreshSeekTo(mMessageList.size() - 1);
                                    haveMoreData = true;
                                } else {
                                    haveMoreData = false;
                                    ToastUtils.showShort(getApplicationContext(), "没有更多消息");
                                }

                            } else {
                                ToastUtils.showShort(getApplicationContext(), "没有更多消息");
                            }
                            chatSwipeLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }

        });
        // Branches on msg.what: 1 inserts a mention, 2 refreshes, 3 refreshes and refetches the
        // mute list for managers, 4 refreshes and refetches admins.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == getUpdate_accept_at) {
                    // Disables the list and moves focus to the input, then appends "@nickname " to
                    // the current text and records the nickname and id in the two parallel lists.
                    // Example: input "hi " and nickname "Ann" give "hi @Ann " with the cursor at
                    // 8.
                    list.setEnabled(false);
                    chatEditInput.setFocusable(true);
                    chatEditInput.requestFocus();
                    //开启软键盘
                    inputMethodManager.showSoftInput(chatEditInput, 0);
                    Bundle mBundle = msg.getData();
                    String nickName = mBundle.getString("nickname", "");
                    String mHxId = mBundle.getString("hxId", "");
                    atTextBuffer.setLength(0);
                    atTextBuffer.append(chatEditInput.getText());
                    atTextBuffer.append("@").append(nickName).append(" ");
                    atUserName.add(nickName);
                    atHxId.add(mHxId);

                    chatEditInput.setText(atTextBuffer.toString());
                    chatEditInput.setSelection(atTextBuffer.toString().length());
                    // Re-enables the list 2000 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.setEnabled(true);
                        }
                    }, 2000);
                } else if (msg.what == update_accept_new) {


                    mAdapter.refresh();

                } else if (msg.what == update_accept_new_andMute) {
                    mAdapter.refresh();
                    if (isGroupManager) {
                        //获取群禁言成员列表
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    muteList.clear();
                                    muteList.addAll(EMClient.getInstance().groupManager().fetchGroupMuteList(toChatUsername, 0, 200).keySet());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();

                                }
                            }
                        }).start();
                    }

                } else if (msg.what == update_accept_new_andManager) {
                    mAdapter.refresh();
                    // Refetches the group from the server; the current admins are dropped and the
                    // manager flag reset only when adminList was non-empty, then setAdmins
                    // rebuilds both from the fresh group.
                    EMClient.getInstance().groupManager().asyncGetGroupFromServer(toChatUsername, new EMValueCallBack<EMGroup>() {

                        @Override
                        public void onSuccess(EMGroup value) {
                            if (null != adminList && adminList.size() > 0) {
                                adminList.clear();
                                isGroupManager = false;
                            }
                            setAdmins(value);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
                }
            }
        };


    }

    /**
     * Splits the 41 emoji names into three grid pages (20, 20 and 1 names, each page with a delete
     * key appended) and places them in the view pager.
     */
    private void initSmail() {
        reslist = getExpressionRes(41);

        List<View> lv = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        lv.add(gv1);
        lv.add(gv2);
        lv.add(gv3);
        vPager.setAdapter(new ExpressionPagerAdapter(lv));
    }


    /**
     * This screen uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_chating;
    }

    /**
     * ButterKnife.bind runs after super.onCreate; capturePath comes back from the saved state so a
     * camera result that arrives after recreation still knows the file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (null != savedInstanceState) {
            capturePath = savedInstanceState.getString("capturePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    /**
     * Clears the static id and handler, then asks MessageActivity's handler, when present, to
     * refresh its group conversation list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        toChatUsername = "";
        handler = null;
        if (null != MessageActivity.handler) {
            MessageActivity.handler.sendEmptyMessage(MessageActivity.chat_group_refresh);
        }

    }

    /**
     * Leaving the screen stops any recording or playback and releases the wake lock.
     */
    @Override
    protected void onPause() {

        super.onPause();
        isRunning = false;
        releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isRunning = true;
        if (isRedRefresh) {
            mAdapter.refreshSelectLast();
            isRedRefresh = false;
        }
    }


    /**
     * With RESULT_OK the branch is chosen by requestCode: camera, local pictures, mention picker
     * or details. The context-menu request is checked outside that test because its action arrives
     * in resultCode (1 copy, 2 delete, 3 revoke), not as RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // Sends the file the camera wrote to the path set in openCamera.
                if (!capturePath.equals("")) {
                    sendImageMessage(capturePath);
                    hideInput();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null && data.getExtras() != null) {
                    try {
                        // "selectmap" holds the picked image paths as values; each image is
                        // resized and saved over its own path, then sent. A missing or wrongly
                        // typed map throws inside the try and is only logged.
                        HashMap<String, String> hashMap = (HashMap<String, String>) data.getExtras().getSerializable("selectmap");
                        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                            String picPath = entry.getValue();
                            // 图片压缩，保存
                            BitmapUtil.saveMyBitmap(picPath,
                                    BitmapUtil.resizeImage2(picPath));
                            sendImageMessage(picPath);
                            hideInput();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_CODE_ATUSER) {
                if (null != data) {
                    // Only the nickname and a space are appended because the "@" was typed in the
                    // field to open the picker. Example: "hi @" plus "Ann" gives "hi @Ann ".
                    String mNickName = data.getStringExtra("nickname");
                    String mHxId = data.getStringExtra("hxId");
                    atTextBuffer.setLength(0);
                    atTextBuffer.append(chatEditInput.getText());
                    atTextBuffer.append(mNickName).append(" ");
                    atHxId.add(mHxId);
                    atUserName.add(mNickName);

                    chatEditInput.setText(atTextBuffer.toString());
                    chatEditInput.setSelection(atTextBuffer.toString().length());
                    // 300 ms later the field is made focusable again and the soft keyboard is
                    // toggled.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //获取焦点
                            chatEditInput.setFocusable(true);
                            //强制获取焦点
                            chatEditInput.setFocusableInTouchMode(true);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 300);

                }

            } else if (requestCode == REQUEST_CODE_DETAILS) {
                mAdapter.refresh();
            }
        }
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {

            try {
                if (null != data && null != mAdapter) {

                    // The position comes back as an extra; -1 when absent, which the adapter
                    // lookup then has to handle.
                    int mPosition = data.getIntExtra("position", -1);

                    if (resultCode == REQUEST_CODE_COPY) { // 复制消息

                        EMMessage contextMenuMessage = mAdapter.getItem(mPosition);

                        if (null != contextMenuMessage && null != contextMenuMessage.getBody()) {
                            // The body is cast to EMTextMessageBody, so copying a non-text message
                            // throws and lands in the outer catch.
                            Spannable span = SmileUtils.getSmiledText(GroupChatActivity.this, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                            // 设置内容到粘贴板
                            clipboard.setText(span);
                        }


                    } else if (resultCode == REQUEST_CODE_REVOKE) { // 撤回消息
                        EMMessage contextMenuMessage = mAdapter.getItem(mPosition);

                        if (null == contextMenuMessage) {
                            return;
                        }
                        final String mId = contextMenuMessage.getMsgId();

                        EMMessage.Type mType = contextMenuMessage.getType();
                        if (!StringUtils.isEmpty(mId)) {

                            try {
                                final EMMessage mMessage = contextMenuMessage;
                                //写死文本信息
                                final EMMessage cmdMsg = EMMessage.createTxtSendMessage(mId, toChatUsername);
                                cmdMsg.setAttribute("sendMsgId", mId);

                                if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""))) {
                                    cmdMsg.setAttribute("system_content", PrefsUtils.INSTANCE.get("nickname" + toChatUsername, "") + "撤回了一条消息");
                                } else {
                                    cmdMsg.setAttribute("system_content", nickname + "撤回了一条消息");
                                }
                                cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                                cmdMsg.setMessageStatusCallback(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // On success the original message is marked locally as
                                        // withdrawn and saved, and the notice message is removed
                                        // from the local conversation so only the marked original
                                        // stays visible.
                                        mMessage.setAttribute("system_content", "你撤回了一条消息");
                                        EMClient.getInstance().chatManager().updateMessage(mMessage);
                                        conversation.removeMessage(cmdMsg.getMsgId());
                                        mAdapter.refresh();
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        // On failure the notice message is still removed locally,
                                        // and the original stays unchanged.
                                        conversation.removeMessage(cmdMsg.getMsgId());
                                        mAdapter.refresh();
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                            } catch (Exception e) {
                                ToastUtils.showLong(getApplicationContext(), e.toString());
                            }
                        }


                    } else if (resultCode == REQUEST_CODE_DELETE) { // 删除消息

                        EMMessage contextMenuMessage = mAdapter.getItem(mPosition);
                        if (null == contextMenuMessage) {
                            return;
                        }
                        final String mId = contextMenuMessage.getMsgId();
                        EMMessage.Type mType = contextMenuMessage.getType();
                        if (!StringUtils.isEmpty(mId)) {
                            // Delete removes the message only from the local conversation and
                            // refreshes the list; nothing is sent.
                            conversation.removeMessage(mId);
                            mAdapter.refresh();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Builds names "e_1" to "e_getSum" in order; a getSum of 0 or less gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "e_" + x;

            reslist.add(filename);

        }
        return reslist;

    }


    /**
     * Page 1 takes indices 0 to 19, page 2 indices 20 to 39 and page 3 from 40 to the end, so
     * reslist must hold at least 40 names or subList throws; each page ends with a
     * "delete_expression" entry.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.chat_facegridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(GroupChatActivity.this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);

                try {


                    if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情

                        // Reads the public static String field of SmileUtils named after the
                        // tapped entry and appends its smiley text to the input; a name without
                        // such a field throws and is only logged.
                        Class clz = Class.forName("com.ixlelin.abc.utils.SmileUtils");
                        Field field = clz.getField(filename);

                        chatEditInput.append(SmileUtils.getSmiledText(GroupChatActivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        // Delete acts on the text before the cursor: if a "[" occurs there and the
                        // run from it to the cursor is a SmileUtils key, the whole token goes,
                        // otherwise one character. Example: with text "ab" plus a 4-character key
                        // and the cursor at 6, indices 2 to 6 are removed.
                        if (!TextUtils.isEmpty(chatEditInput.getText())) {

                            int selectionStart = chatEditInput.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = chatEditInput.getText().toString().substring(0, selectionStart);
                                int lastIndexOf = body.lastIndexOf("[");
                                if (lastIndexOf != -1) {
                                    CharSequence cs = body.substring(lastIndexOf, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString())) {
                                        chatEditInput.getEditableText().delete(lastIndexOf, selectionStart);
                                    } else {
                                        chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }
                                } else {
                                    chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }




            }
        });

        return view;
    }


    /**
     * Request codes 100, 101 and 102 tie the camera, storage and audio permission requests to the
     * branches of onSucceed and onFailed; 100 equals REQUEST_CODE_CONTEXT_MENU, but permission
     * results never reach onActivityResult.
     */
    private void requestCameraPermission() {

        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();

    }

    private void requestSdPermission() {

        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();

    }

    private void requestAudioPermission() {

        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();

    }

    /**
     * Passes the system result to AndPermission, which calls back onSucceed or onFailed on this
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    /**
     * Camera permission opens the camera, storage permission opens the picture picker limited to 6
     * images under request code 2 (REQUEST_CODE_LOCAL), and audio permission switches the bar into
     * hold-to-talk mode.
     */
    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {

            openCamera();

        } else if (requestCode == 101) {
            Intent pictureIntent = new Intent(this, EnterEditSmallPicture.class);
            pictureIntent.putExtra("total", 6);
            startActivityForResult(pictureIntent, 2);

        } else if (requestCode == 102) {
            hideInput();
            btnSetModeVoice.setVisibility(View.GONE);
            edittextLayout.setVisibility(View.GONE);
            btnSetModeKeyboard.setVisibility(View.VISIBLE);
            btnPressToSpeak.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);

            emoticons.setVisibility(View.VISIBLE);
            setModeKeyboard.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
            llBtnContainer.setVisibility(View.GONE);
            llFaceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // The toasts are picked by which permission has a rationale; the dialog names the
        // permission of requestCode.
        if (AndPermission.getShouldShowRationalePermissions(GroupChatActivity.this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getApplicationContext(), "获取相机权限失败");
        } else if (AndPermission.getShouldShowRationalePermissions(GroupChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.showShort(getApplicationContext(), "获取录音权限失败");
        } else {
            // Example: requestCode 101 names storage, 102 audio recording, and any other code,
            // such as 100, the camera.
            String mPermission = requestCode == 101 ? "存储" : (requestCode == 102 ? "录音" : "相机");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("友好提醒")
                    .setMessage("您已拒绝了" + mPermission + "权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权" + mPermission + "权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).show();
        }
    }

    /**
     * Timestamp to the second, used as the photo file name; two photos taken in the same second
     * get the same name.
     */
    public static String getFileName() {

        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");

    }

    /**
     * Creates the photo directory when needed, stores the target path in capturePath before
     * launching, and passes it as EXTRA_OUTPUT so the camera app writes the full image there.
     */
    protected void openCamera() {
        // 进入相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String path = picPath;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        capturePath = picPath + getFileName() + ".png";
        File file = new File(capturePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }


    /**
     * One handler for every clickable control, wired by the generated binder; each case sets
     * visibility for the voice, keyboard, emoji and button panels.
     */
    @OnClick({R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard,
            R.id.btn_take_picture, R.id.btn_picture, R.id.btn_more, R.id.btn_send,
            R.id.emoticons, R.id.set_mode_keyboard, R.id.btn_take_red, R.id.ll_backimg, R.id.xuzhi,
            R.id.btn_press_to_speak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_red:// 点击调用获取红包界面
                Intent intent = new Intent();
                // Opens the red-packet screen with isChatGroup "1"; it is not started for a
                // result.
                intent.putExtra("isChatGroup", "1");
                intent.setClass(this, SetRedActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_set_mode_voice: // 切换到语音按钮
                // The switch to voice mode happens only in onSucceed once audio permission is
                // granted.
                requestAudioPermission();
                break;

            case R.id.btn_set_mode_keyboard: // 切换到键盘按钮
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                chatEditInput.requestFocus();
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);

                }
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                break;

            case R.id.btn_more:// 加号按钮
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                // With text present the keyboard and send button come back; with empty text the
                // button panel opens. other is made visible in both cases.
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    chatEditInput.requestFocus();
                    InputUtil.showSoftInput(GroupChatActivity.this, btnMore);
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                } else {
                    other.setVisibility(View.VISIBLE);
                    llBtnContainer.setVisibility(View.VISIBLE);
                }
                emoticons.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_take_picture: //拍照
                requestCameraPermission();

                break;

            case R.id.btn_picture: //发送图片
                requestSdPermission();

                break;
            case R.id.btn_send:   // 发送按钮
                String s = chatEditInput.getText().toString();
                // Text of only whitespace is rejected, but non-blank text is sent untrimmed, and
                // the field is cleared only after sendTextMessage returns, so sendMessage can
                // still read it for "@所有人".
                if (s.trim().length() > 0) {

                    sendTextMessage(s);
                    chatEditInput.setText("");
                } else {
                    ToastUtils.showShort(GroupChatActivity.this, "发送内容不能为空");
                }

                break;

            case R.id.emoticons:
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            case R.id.set_mode_keyboard:

                InputUtil.showSoftInput(GroupChatActivity.this, setModeKeyboard);
                chatEditInput.requestFocus();
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.ll_backimg:
                // Same steps as the back key in the input field's key listener.
                ActivityManager.removeActivity(GroupChatActivity.this);
                releaseResources();
                hideInput();
                break;
            case R.id.xuzhi: //跳转详情
                // Opened for a result so a return from the details screen refreshes the message
                // list.
                startActivityForResult(new Intent(GroupChatActivity.this, GroupDetailsActivity.class)
                        .putExtra("toChatUsername", toChatUsername).putExtra("group_type", groupType), REQUEST_CODE_DETAILS);
                break;
            default:
                break;
        }
    }


    /**
     * Hold-to-talk touch handler: down starts recording, moving above the button's top edge marks
     * cancel, and up either discards or stops and sends.
     */
    class PressToSpeakListen implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {


            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // No mounted external storage means no recording; returning false leaves the
                    // gesture unhandled.
                    if (!checkSDCard()) {
                        Toast.makeText(GroupChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        wakeLock.acquire();
                        // Any voice message currently playing is stopped so it is not recorded or
                        // heard over the recording.
                        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null)
                            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        File mFile = PathUtil.getInstance().getVoicePath();

                        if (!mFile.exists()) {
                            mFile.mkdirs();
                        }

                        // If starting throws, everything started so far is undone: pressed state,
                        // wake lock, recorder and overlay.
                        voiceRecorder.startRecording(null, toChatUsername, getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(GroupChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the view's top edge, which arms
                    // cancel and changes the hint.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_hint_text_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:

                    v.setPressed(false);

                    recordingContainer.setVisibility(View.INVISIBLE);

                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file

                        try {
                            if (!checkSDCard()) {
                                Toast.makeText(GroupChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                            } else {
                                // The stopped length decides the result: 1 to 60 is sent as a
                                // voice message, 0 gives the zero-length toast, and more than 60
                                // the 60-second toast without sending.
                                int length = voiceRecorder.stopRecoding();
                                if (length <= 60) {
                                    if (length > 0) {
                                        sendVoiceMessage(voiceRecorder.getVoiceFilePath(), length);
                                    } else {
                                        ToastUtils.showShort(GroupChatActivity.this, "录音长度不能为0");
                                    }
                                } else {
                                    ToastUtils.showShort(GroupChatActivity.this, "不能超过60秒");
                                }
                            }
                        } catch (Exception e) {
                            // An exception from stopping is reported with the recording-too-short
                            // toast.
                            e.printStackTrace();
                            ToastUtils.showLong(GroupChatActivity.this, "录音时间太短");
                        }
                    }
                    return true;
                // Any other action, such as a cancelled gesture, hides the overlay, releases the
                // wake lock and discards the recording.
                default:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED; read-only or absent storage returns
     * false.
     */
    public static boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard only when InputUtil reports it is showing.
     */
    public void hideInput() {
        if (InputUtil.isShowSoftInput(GroupChatActivity.this))
            InputUtil.hideSoftInput(GroupChatActivity.this,
                    chatEditInput);
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {

        // Blank content is stopped with a toast; otherwise a group text message is built and goes
        // through sendMessage for the shared attributes.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(GroupChatActivity.this, "发送内容不能为空");
            return;
        } else {
            try {
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);

                message.setChatType(EMMessage.ChatType.GroupChat);
                sendMessage(message);
            } catch (Exception e) {
                ToastUtils.showLong(getApplicationContext(), e.toString());

            }


        }


    }

    /**
     * Sends a fixed text body and puts the red-packet id, note and head in a JSON attribute under
     * NetConst.RED_KEY; if building the JSON fails the message is still sent, without that
     * attribute.
     */
    public void sendRedTxt(String note, String redId, String head) {
        try {
            EMMessage message = EMMessage.createTxtSendMessage("你收到一个秒啊红包", toChatUsername);

            message.setChatType(EMMessage.ChatType.GroupChat);
            //扩展属性
            JSONObject mObject = new JSONObject();
            try {
                mObject.put(NetConst.RED_ID, redId);
                mObject.put(NetConst.RED_NOTE, note);
                mObject.put(NetConst.RED_HEAD, head);
                message.setAttribute(NetConst.RED_KEY, mObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    /**
     * send voice message
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // filePath and length come from the recorder in PressToSpeakListen; a failure is shown as
        // a toast.
        try {
            EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);

            message.setChatType(EMMessage.ChatType.GroupChat);
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    /**
     * send image message
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        try {
            // false asks the SDK not to send the full-size original; the remote URL is set to the
            // local path before sending.
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);

            message.setChatType(EMMessage.ChatType.GroupChat);
            ((EMImageMessageBody) message.getBody()).setRemoteUrl(imagePath);

            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }


    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }

        if (null != atListToJsonArray(atHxId) && atListToJsonArray(atHxId).length() > 0) {
            message.setAttribute("isAtMessage", atListToJsonArray(atHxId));

            if (null != atHxId && atHxId.size() > 0) {
                atHxId.clear();
            }
            if (null != atUserName && atUserName.size() > 0) {
                atUserName.clear();
            }
            atTextBuffer.setLength(0);
        } else if (isGroupManager && containsAtAll(chatEditInput.getText().toString())) {
            message.setAttribute("isAtMessage", "@所有人");
        }

        message.setAttribute("headImg", NetConst.img_url + headImg);
        if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""))) {
            message.setAttribute("nickname", PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""));
        } else {
            message.setAttribute("nickname", nickname);
        }


        EMClient.getInstance().chatManager().sendMessage(message);

        mAdapter.refreshSelectLast();
    }

    /**
     * Admins plus the owner form adminList, copied into it under its lock. The manager flag is
     * only ever set to true here, when the current user is one of them.
     */
    private void setAdmins(EMGroup group) {
        // A null group or current user throws inside the try and is only logged, leaving adminList
        // as far as it got.
        try {
            String hxId = EMClient.getInstance().getCurrentUser();
            synchronized (adminList) {
                adminList.clear();
                adminList.addAll(group.getAdminList());
                // The owner is added to the admins so isAdmin and isInMuteList treat the owner as
                // an admin.
                adminList.add(group.getOwner());

                for (String mUser : adminList) {
                    if (hxId.equals(mUser)) {
                        isGroupManager = true;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadGroupInfo() {

        // Fetches the group from the server in the background to fill adminList; errors are
        // ignored and the list stays as it was.
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(toChatUsername, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {

                setAdmins(value);
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });

        //获取群禁言成员列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Adds the first 200 muted ids without clearing first; the handler's mute
                    // branch clears before refilling.
                    muteList.addAll(EMClient.getInstance().groupManager().fetchGroupMuteList(toChatUsername, 0, 200).keySet());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //录音时更新话筒图片
    private Handler micImageHandler = new Handler() {
        // The recorder posts what as a frame index; micImages is filled in initData, and an index
        // outside 0 to 3, or a message before initData, throws and is only logged.
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Four recording frames set in initData; they stay null until then.
     */
    private Drawable[] micImages;


    /**
     * Keeps each id once, in first-seen order. Example: ["a", "b", "a"] gives ["a", "b"].
     */
    public JSONArray atListToJsonArray(List<String> mList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mList.size(); i++) {
                if (!(containsJsonString(jsonArray, mList.get(i)))) {
                    jsonArray.put(mList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Parallel lists in the same order: atHxId[i] is the id of the mention whose nickname is
     * atUserName[i]; both are popped together when a mention is deleted.
     */
    private List<String> atHxId = new ArrayList<>();
    private List<String> atUserName = new ArrayList<>();

    /**
     * Scratch buffer for rebuilding the input text when a mention is inserted.
     */
    StringBuffer atTextBuffer = new StringBuffer();

    /**
     * @param hxId 是否在当前@列表中
     * @return
     */
    public boolean isAtMeList(String hxId) {
        // True when hxId is among the pending mention ids; null or empty hxId gives false.
        try {
            for (int i = 0; i < atHxId.size(); i++) {
                if (!StringUtils.isEmpty(hxId) && hxId.equals(atHxId.get(i))) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * @param hxId 是否禁言
     * @return 1 禁言 2正常 3管理员
     */
    public int isInMuteList(String hxId) {
        // Admins (owner included) return 3 before the mute list is checked, so a muted admin still
        // reports 3; null or empty hxId gives 2.
        if (isAdmin(hxId)) {
            return 3;
        }
        synchronized (muteList) {
            if (null == hxId || hxId.isEmpty()) {
                return 2;
            }
            for (String u : muteList) {
                if (hxId.equals(u)) {
                    return 1;
                }
            }
        }

        return 2;
    }

    public boolean containsAtAll(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        if (text.contains("@所有人")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是群主
     *
     * @param group
     * @return
     */
    boolean isGroupOwner(EMGroup group) {
        // A group with no owner set returns false instead of comparing against the current user.
        String owner = group.getOwner();
        if (owner == null || owner.isEmpty()) {
            return false;
        }
        return owner.equals(EMClient.getInstance().getCurrentUser());
    }


    /**
     * //是否是管理员
     *
     * @param hxId
     * @return
     */
    boolean isAdmin(String hxId) {
        // adminList includes the owner, so this also returns true for the owner; null or empty
        // hxId gives false.
        synchronized (adminList) {
            if (null == hxId || hxId.isEmpty()) {
                return false;
            }
            for (String u : adminList) {
                if (hxId.equals(u)) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * 获取群成员信息
     */
    public void queryGroupMember(String id) {

        // On STATUS "0" stores this user's group nickname in prefs under "nickname" plus the group
        // id, which sendMessage and the revoke notice prefer; the loading dialog is hidden when
        // the request finishes.
        addSubscription(RequestNormalService.normalApi.queryGroupMember(id, "2"),
                new RequestCallBack<GroupMemberModel>() {
                    @Override
                    public void onSuccess(GroupMemberModel groupMemberModel) {
                        if ("0".equals(groupMemberModel.getSTATUS()))
                            if (null != groupMemberModel && null != groupMemberModel.getOBJECT()) {
                                PrefsUtils.INSTANCE.put("nickname" + toChatUsername, groupMemberModel.getOBJECT().getNickName());
                            }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 释放录音与播放资源
     */
    void releaseResources() {
        // 释放wakeLock
        if (wakeLock.isHeld())
            wakeLock.release();
        // 停止播放语音
        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null)
            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        // Only an active recording is discarded, and its overlay hidden; the wake lock and
        // playback are handled above regardless.
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }


    }

    /**
     * Compares each element with equals, so only a String element equal to mStr matches; an empty
     * array gives false.
     */
    boolean containsJsonString(JSONArray mArray, String mStr) {

        try {
            for (int i = 0; i < mArray.length(); i++) {
                if (mArray.get(i).equals(mStr)) {
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
