/*
 * Runs a customer-service chat screen on top of a Hyphenate (EMClient) group conversation.
 * initData reads the peer id from the intent, tops up the stored messages to one page, builds the
 * list adapter, the emoji pager and the input listeners, and creates the refresh handler. Taps
 * reach onClick, which either toggles the bottom panels or asks AndPermission for camera, storage
 * or audio access; onSucceed and onFailed then start the camera, open the picture picker, switch
 * to voice mode or explain the refusal. Results come back through onActivityResult, and text,
 * image, voice and red-packet messages all pass through sendMessage, which hands them to the chat
 * manager and scrolls the list to the end. The public static fields toChatUsername, mAdapter,
 * handler and isRunning outlive the instance; onDestroy resets all of them except mAdapter.
 */
package com.ixlelin.abc.ui.activity.customerchat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VoiceRecorder;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.abc.utils.BitmapUtil;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.InputUtil;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionListener so that AndPermission can report the outcome of the three
 * permission requests through onSucceed and onFailed.
 */
public class OrdinaryChatActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.xuzhi)
    LinearLayout xuzhi;
    @Bind(R.id.list)
    ListView list;
    //长按列表
    public static final int REQUEST_CODE_CONTEXT_MENU = 100;
    /**
     * These three values are compared with resultCode, not requestCode, and only when the request
     * was REQUEST_CODE_CONTEXT_MENU. They share the numbers 1 and 2 with REQUEST_CODE_CAMERA and
     * REQUEST_CODE_LOCAL without clashing, because those two are compared with requestCode.
     */
    public static final int REQUEST_CODE_COPY = 1;
    public static final int REQUEST_CODE_DELETE = 2;
    public static final int REQUEST_CODE_REVOKE = 3;
    @Bind(R.id.chat_swipe_layout)
    SwipeRefreshLayout chatSwipeLayout;
    @Bind(R.id.chat_relative_layout)
    KeyboardListenLayout chatRelativeLayout;
    //列表
    public static String toChatUsername = "";
    /**
     * Static and assigned in initData, so it keeps pointing at the last adapter built. onResume,
     * the handler and the send and context-menu paths all go through it.
     */
    public static OrdinaryChatListAdapter mAdapter;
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

    //底部
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Set by the lookup in initData. If that lookup throws, it stays null, and the later uses in
     * pull-to-refresh and delete run inside try blocks that catch the failure.
     */
    private EMConversation conversation;
    private List<String> reslist;
    private ClipboardManager clipboard;
    /**
     * Request code for the picture picker opened in onSucceed. onActivityResult reads its
     * "selectmap" extra.
     */
    public static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Request code for the camera intent started in takePhoto. The image is read back from
     * capturePath, not from the returned Intent.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Set in takePhoto before the camera starts and saved across recreation in
     * onSaveInstanceState. The camera result can then still find the file if the activity was
     * rebuilt while the camera was open.
     */
    private String capturePath = null;//拍摄的图片路径
    /**
     * Page size for history. initData tops the in-memory messages up to 20, and each
     * pull-to-refresh loads up to 20 older ones.
     */
    private int pageSize = 20;//查询聊天记录条数
    /**
     * Becomes false once a refresh returns no older messages. After that, refreshes only show the
     * no-more-messages toast and no longer touch the database.
     */
    private boolean haveMoreData = true;
    /**
     * handler 收到该消息时刷新聊天列表
     */
    public static int update_accept_new = 1;
    /**
     * Created at the end of initData and set to null in onDestroy. Any code that posts
     * update_accept_new to it must check for null first, or the post fails once the screen is
     * gone.
     */
    public static Handler handler = null;
    /**
     * True from initData or onResume until onPause or onDestroy, so it reports whether this screen
     * is in the foreground.
     */
    public static boolean isRunning = false;//是否在运行

    // 录音相关
    private PowerManager.WakeLock wakeLock;
    /**
     * Built with micImageHandler, so the recorder's messages reach that handler while a recording
     * is running.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * The four recording-animation frames, indexed 0 to 3 by micImageHandler.
     */
    private Drawable[] micImages;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may change
     * micImage directly.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // msg.what is used as an index into the four frames. A value outside 0 to 3 throws
                // inside the try and is only logged, so the image keeps its previous frame.
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * When set to true, the next onResume scrolls the list to the last message and then sets it
     * back to false, so each setting causes one scroll.
     */
    public static boolean isRedRefresh = false;
    /**
     * These three fields are filled from the intent extras red_id, red_note and red_head in
     * initData.
     */
    private String mRedId = "";
    private String mRedNote = "";
    private String mRedHead = "";


    /**
     * The order of the steps matters. The conversation is loaded into memory before the adapter is
     * created and refreshSelectLast runs, and handler is assigned last, only once the adapter it
     * refreshes exists.
     */
    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this)
                .bind(chatRelativeLayout, chatBottomLin)
                .offset(0);
        isRunning = true;
        // If the intent has no "userId" extra this is null, not the empty string used as the
        // field's default.
        toChatUsername = getIntent().getStringExtra("userId");
        mRedId = getIntent().getStringExtra("red_id");
        mRedNote = getIntent().getStringExtra("red_note");
        mRedHead = getIntent().getStringExtra("red_head");
        mName.setText("客服");
        // INVISIBLE hides the view but keeps its space in the title layout, unlike GONE.
        xuzhi.setVisibility(View.INVISIBLE);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //录音相关
        micImages = new Drawable[]{
                getResources().getDrawable(R.mipmap.record_animate_01),
                getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03),
                getResources().getDrawable(R.mipmap.record_animate_04)};
        // Hold-to-record works through touch events instead of the click binding, because it needs
        // the down, move and up events separately.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        voiceRecorder = new VoiceRecorder(micImageHandler);
        // A SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while the lock is held. It is
        // created here and acquired only when a recording starts.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // 监听文字框
        chatEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Reacts only to gaining focus. The click listener below repeats the same panel
                // reset, because tapping a field that already has focus fires no focus change.
                if (b) {
                    other.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.GONE);
                    llBtnContainer.setVisibility(View.GONE);
                    emoticons.setVisibility(View.VISIBLE);
                    setModeKeyboard.setVisibility(View.GONE);
                }
            }
        });
        chatEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatEditInput.requestFocus();
                other.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
            }
        });
        // Only onTextChanged does anything. A non-empty text swaps the more button for the send
        // button, and clearing the text swaps them back.
        chatEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

            }
        });
        // On back-key down in the input field, the screen runs the same cleanup as the back area
        // in onClick.
        chatEditInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityManager.removeActivity(OrdinaryChatActivity.this);
                    releaseVoiceResources();
                    hideInput();
                }
                // Returning false leaves the key event unconsumed, so the default back handling
                // still runs after the cleanup.
                return false;
            }
        });
        initSmail();
        chatSwipeLayout.setColorSchemeResources(R.color.blue, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Any touch on the message list hides the keyboard, stops voice activity and collapses the
        // emoji and tool panels.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                releaseVoiceResources();
                other.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                // Returning false lets the ListView still scroll and take clicks after the panels
                // are collapsed.
                return false;
            }
        });
        try {
            // The true argument creates the conversation if it does not exist yet, and the
            // conversation is always opened as a group chat.
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
            conversation.markAllMessagesAsRead();
            List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Loads only when the database holds more messages than memory and memory holds less
            // than a page. With 5 messages in memory and 50 stored, msgId is the id of the first
            // in-memory message and 15 more are loaded, giving 20. With none in memory, msgId
            // stays null and 20 are requested.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new OrdinaryChatListAdapter(this, toChatUsername, list);
        list.setAdapter(mAdapter);
        mAdapter.refreshSelectLast();

        // The load runs 600 ms after the pull starts, through a Handler created here on the main
        // thread.
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Older history is fetched only when the list is scrolled to the very
                            // top and an earlier load has not already come back empty. Otherwise
                            // only the toast is shown; in both cases the spinner is stopped below.
                            if (list.getFirstVisiblePosition() == 0 && haveMoreData) {
                                List<EMMessage> messages;
                                try {
                                    // Anchored on the id of the adapter's first item, so the load
                                    // asks for up to pageSize messages before it. If getItem or
                                    // the load throws, for example on an empty list, the spinner
                                    // is stopped and nothing else happens.
                                    messages = conversation.loadMoreMsgFromDB(mAdapter.getItem(0).getMsgId(), pageSize);
                                } catch (Exception e1) {
                                    chatSwipeLayout.setRefreshing(false);
                                    return;
                                }
                                if (messages.size() > 0) {
                                    // The older messages are added in front, so messages.size() -
                                    // 1 is the position of the newest one just loaded. With 20
                                    // loaded the list seeks to index 19, which keeps the view near
                                    // where the user was reading.
                                    mAdapter.refreshSeekTo(messages.size() - 1);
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
        // Other code can post update_accept_new, for example when a message arrives, to redraw the
        // list. Any other what value is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == update_accept_new) {
                    mAdapter.refresh();
                }
            }
        };

    }

    private void initSmail() {
        // Builds 41 names, ee_1 to ee_41, that getGridChildView splits into pages.
        reslist = getExpressionRes(41);

        List<View> views = new ArrayList<>();
        // Page 1 gets ee_1 to ee_20 and page 2 gets ee_21 to ee_41, each followed by a delete key.
        // Page 3 matches neither branch in getGridChildView, so it holds only the delete key.
        View gv_chat_one = getGridChildView(1);
        View gv_chat_two = getGridChildView(2);
        View gv_chat_three = getGridChildView(3);

        views.add(gv_chat_one);
        views.add(gv_chat_two);
        views.add(gv_chat_three);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns a 14-digit timestamp such as 20240101120000. Two calls within the same second return
     * the same name, so a second photo taken that quickly reuses the first one's path.
     */
    public static String getFileName() {
        Date date = new Date();
        return DateUtils.dateFormat(date, "yyyyMMddHHmmss");
    }

    /**
     * Resets the static state so that nothing outside this instance treats the screen as still
     * open or posts to its old handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        toChatUsername = "";
        handler = null;
    }

    /**
     * Releasing here stops a recording or a playback that is still running when the user leaves
     * the screen mid-gesture.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        releaseVoiceResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        // Scrolls to the end at most once per setting of isRedRefresh, because the flag is cleared
        // right after.
        if (isRedRefresh) {
            mAdapter.refreshSelectLast();
            isRedRefresh = false;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_chating;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path, since the activity may be recreated while the camera app
        // has the foreground.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path before the camera result arrives. A bundle without the key yields
        // null.
        capturePath = savedInstanceState.getString("capturePath");
    }

    /**
     * Photo and picker results need RESULT_OK. The context-menu branch is checked separately,
     * because for that request the resultCode carries the chosen action instead of a success flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // capturePath holds the file the camera wrote to, as chosen in takePhoto. The
                // photo is sent from that path, not from the returned Intent.
                if (!capturePath.equals("")) {
                    sendImageMessage(capturePath);
                    hideInput();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null && data.getExtras() != null) {
                    try {
                        // The picker returns a HashMap from Integer to file path. HashMap
                        // iteration does not keep insertion order, so the images may be sent in a
                        // different order than they were selected.
                        HashMap<Integer, String> chosenMap = (HashMap<Integer, String>) data
                                .getExtras().getSerializable("selectmap");
                        for (Map.Entry<Integer, String> entry : chosenMap.entrySet()) {
                            String picturePath = entry.getValue();
                            // Each picked image is resized and written back over its own path
                            // before sending. An exception on one image stops the loop, so the
                            // images after it are not sent.
                            Bitmap bitmap = BitmapUtil.resizeImage2(picturePath);
                            BitmapUtil.saveMyBitmap(picturePath, bitmap);
                            sendImageMessage(picturePath);
                            hideInput();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {//长按事件
            try {
                if (data == null || mAdapter == null) {
                    return;
                }
                // The menu returns the list position of the pressed item, with -1 when the extra
                // is missing.
                int position = data.getIntExtra("position", -1);
                if (resultCode == REQUEST_CODE_COPY) { // 复制消息
                    EMMessage copyMsg = mAdapter.getItem(position);
                    if (copyMsg == null || copyMsg.getBody() == null) {
                        return;
                    }
                    // The body is cast to a text body. For an image or voice message the cast
                    // throws, the catch below logs it, and nothing is copied.
                    Spannable spannable = SmileUtils.getSmiledText(this, ((EMTextMessageBody) copyMsg.getBody()).getMessage());
                    clipboard.setText(spannable);
                } else if (resultCode == REQUEST_CODE_REVOKE) {
                    EMMessage deleteMsg = mAdapter.getItem(position);
                    if (deleteMsg == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(deleteMsg.getMsgId())) {
                        deleteMsg.setAttribute("system_content", "你撤回了一条消息");
                        EMClient.getInstance().chatManager().updateMessage(deleteMsg);
                        mAdapter.refresh();
                    }
                } else if (resultCode == REQUEST_CODE_DELETE) { // 删除消息
                    EMMessage deleteMsg = mAdapter.getItem(position);
                    if (deleteMsg == null) {
                        return;
                    }
                    // A message with an empty id is skipped, because removeMessage works by id.
                    String msgId = deleteMsg.getMsgId();
                    deleteMsg.getType();
                    if (!StringUtils.isEmpty(msgId)) {
                        conversation.removeMessage(msgId);
                        mAdapter.refresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds names from ee_1 up to ee_getSum. For example, 3 gives ee_1, ee_2 and ee_3, and 0 or a
     * negative count gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.chat_facegridview_customer, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<>();
        // subList needs reslist to hold at least 20 names for page 1. Page 2 takes everything from
        // index 20 up to the end.
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            List<String> list2 = reslist.subList(20, reslist.size());
            list.addAll(list2);
        }
        // Every page ends with the delete key, which the click handler below tells apart by this
        // exact name.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // The item name must be a public static String field of SmileUtils, read by
                    // reflection. If there is no such field, getField throws, the catch logs it,
                    // and nothing is appended.
                    if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class clazz = Class.forName("com.ixlelin.abc.utils.SmileUtils");
                        Field field = clazz.getField(filename);
                        chatEditInput.append(SmileUtils.getSmiledTextKafu(OrdinaryChatActivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(chatEditInput.getText())) {

                            // Deletes backwards from the cursor. Nothing happens at position 0 or
                            // when the field is empty.
                            int selectionStart = chatEditInput.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = chatEditInput.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                // The search goes back to the last [ anywhere before the cursor,
                                // not just the one next to it. In "ab[c de" with the cursor at the
                                // end, the piece "[c de" is not an emoji key, so only the last
                                // character is removed.
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    // If SmileUtils recognises the piece from the [ to the cursor
                                    // as an emoji code, the whole code is removed in one step;
                                    // otherwise only one character is.
                                    if (SmileUtils.containsKeyKeFu(cs.toString()))
                                        chatEditInput.getEditableText().delete(i, selectionStart);
                                    else
                                        chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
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
     * Codes 100, 101 and 102 link each permission request to its branch in onSucceed and onFailed.
     * They are separate from the activity request codes, even though 100 equals
     * REQUEST_CODE_CONTEXT_MENU.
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
     * The system permission result is forwarded to AndPermission, which calls back onSucceed or
     * onFailed on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //交给 AndPermission 处理
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
            takePhoto();
        } else if (requestCode == 101) {
            // The picker is passed a total of 6, and its result comes back under
            // REQUEST_CODE_LOCAL.
            startActivityForResult(new Intent(this, EnterEditSmallPicture.class).putExtra("total", 6), REQUEST_CODE_LOCAL);
        } else if (requestCode == 102) {
            // Voice mode hides the text field and keyboard, shows the hold-to-record button and
            // the keyboard-switch icon, and collapses the emoji and tool panels.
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

    /**
     * The rationale checks look at the camera and audio permissions whatever requestCode failed.
     * Only when neither check passes does the dialog name the permission, which covers a storage
     * refusal and refusals marked not to ask again.
     */
    @Override
    public void onFailed(int requestCode) {

        //用户拒绝权限
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getApplicationContext(), "获取相机权限失败");
        } else if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.showShort(getApplicationContext(), "获取录音权限失败");
        } else {
            // The name is chosen by request code: 101 names storage, 102 names recording, and any
            // other code names the camera.
            String permName = requestCode == 101 ? "存储" : (requestCode == 102 ? "录音" : "相机");
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了" + permName + "权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权" + permName + "权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * 点击拍照
     */
    protected void takePhoto() {
        // The camera is told to write into a file under picPath instead of returning a thumbnail,
        // and onActivityResult reads the photo back from capturePath.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dir = picPath;
        // capturePath is built by appending the name directly to picPath with no separator, so
        // picPath must end with one for the file to land inside the directory created here.
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
        // Create an image file name
        capturePath = picPath + getFileName() + ".png";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 界面点击监听
     */
    @OnClick({R.id.btn_picture, R.id.btn_take_picture, R.id.emoticons, R.id.ll_backimg, R.id.btn_set_mode_keyboard, R.id.btn_set_mode_voice, R.id.btn_send, R.id.btn_more, R.id.btn_press_to_speak, R.id.set_mode_keyboard, R.id.xuzhi})
    public void onClick(View v) {
        // Branches on the tapped view's id. An id bound in the annotation but without a case, such
        // as xuzhi, does nothing.
        switch (v.getId()) {
            case R.id.btn_set_mode_voice:
                requestAudioPermission();
                break;
            case R.id.btn_send:
                String s = chatEditInput.getText().toString();
                // Only whitespace counts as empty, but the untrimmed text is what gets sent. The
                // field is cleared only after a send was attempted.
                if (s.trim().length() > 0) {
                    sendTextMessage(s);
                    chatEditInput.setText("");
                } else {
                    ToastUtils.showShort(this, "发送内容不能为空");
                }
                break;
            case R.id.btn_more: // 点击更多
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                // With text already typed, the more button brings back the keyboard and the send
                // button instead of opening the tool panel.
                if (!StringUtils.isEmpty(chatEditInput.getText())) {//有字
                    chatEditInput.requestFocus();
                    InputUtil.showSoftInput(this, btnMore);
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                    other.setVisibility(View.GONE);
                } else {
                    other.setVisibility(View.VISIBLE);
                    hideInput();
                    llBtnContainer.setVisibility(View.VISIBLE);
                    llFaceContainer.setVisibility(View.GONE);
                }
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.btn_set_mode_keyboard:// 从语音切换回文字输入
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                chatEditInput.requestFocus();

                if (!StringUtils.isEmpty(chatEditInput.getText())) {//有字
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
            // Same cleanup as the back key in the input field: the activity is removed from
            // ActivityManager, voice resources are released and the keyboard is hidden.
            case R.id.ll_backimg:
                ActivityManager.removeActivity(OrdinaryChatActivity.this);
                releaseVoiceResources();
                hideInput();
                break;
            case R.id.set_mode_keyboard://从表情切换回键盘
                InputUtil.showSoftInput(this, setModeKeyboard);
                chatEditInput.requestFocus();
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            // Hides the keyboard, opens the emoji pager, and swaps the emoji icon for the keyboard
            // icon, which set_mode_keyboard swaps back.
            case R.id.emoticons://点击表情
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_take_picture:// 点击拍照
                requestCameraPermission();
                break;
            case R.id.btn_picture://图库选取
                requestSdPermission();
                break;
        }
    }

    /**
     * Calls hideSoftInput only when InputUtil reports the keyboard as shown.
     */
    public void hideInput() {
        if (InputUtil.isShowSoftInput(this)) {
            InputUtil.hideSoftInput(this, chatEditInput);
        }
    }

    /**
     * Any exception from creating or sending the message is shown as a long toast, so a failed
     * send does not end the screen.
     */
    protected void sendTextMessage(String content) {
        try {
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        } catch (Exception e1) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }

    /**
     * 发送语音消息
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // length is the recorded duration from stopRecoding, and PressToSpeakListen only calls
        // this with a value from 1 to 60.
        try {
            sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }

    /**
     * 发送图片消息
     */
    protected void sendImageMessage(String imagePath) {
        try {
            // The false argument asks Hyphenate not to send the original image. The remote URL is
            // then set to the local path before sending.
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            body.setRemoteUrl(imagePath);
            sendMessage(message);
        } catch (Exception e1) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }

    /**
     * 发送消息方法
     */
    protected void sendMessage(final EMMessage message) {
        // A null message is ignored. Otherwise the chat manager sends it and the list is redrawn
        // and scrolled to the last item.
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.refreshSelectLast();
    }


    /**
     * 发红包
     */
    public void sendRedTxt(String redNote, String redId, String redHead) {
        try {
            String redContent = "你收到一个秒啊红包";
            EMMessage message = EMMessage.createTxtSendMessage(redContent, toChatUsername);
            // Unlike the text, voice and image paths, this one marks the message as a group chat
            // explicitly.
            message.setChatType(EMMessage.ChatType.GroupChat);
            JSONObject obj = new JSONObject();
            try {
                obj.put(NetConst.RED_ID, redId);
                obj.put(NetConst.RED_NOTE, redNote);
                obj.put(NetConst.RED_HEAD, redHead);
                // The red-packet id, note and head are sent as one JSON attribute under
                // NetConst.RED_KEY. If building the JSON fails, the message is still sent, without
                // the attribute.
                message.setAttribute(NetConst.RED_KEY, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessage(message);
        } catch (Exception e1) {
            ToastUtils.showLong(getApplicationContext(), e1.toString());
        }
    }

    /**
     * Releases the wake lock if held, stops any voice playback, and discards a recording still in
     * progress while hiding its overlay. Every step checks its state first, so calling it again
     * does no harm.
     */
    void releaseVoiceResources() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hold-to-record: press to start, slide above the button to get the cancel hint, and release
     * to send or, if above the button, discard.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without an SD card the gesture is refused by returning false, so no move or
                    // up events follow and no recording starts.
                    if (!InputUtil.checkSDCard()) {
                        Toast.makeText(OrdinaryChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // Keeps the screen on, dimmed, while recording. The lock is released on
                        // UP, on a cancel, on a start failure, or in releaseVoiceResources.
                        wakeLock.acquire();
                        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null)
                            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        //语音目录不存在则创建
                        File file = PathUtil.getInstance().getVoicePath();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Returning true after this call makes the button receive the move and up
                        // events of the same gesture.
                        voiceRecorder.startRecording(null, toChatUsername, getApplicationContext());
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld()) wakeLock.release();
                        if (voiceRecorder != null) voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(OrdinaryChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger has moved above the top edge of the button, so
                    // the hint switches to release to cancel.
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
                    // Releasing above the button discards the audio; releasing on or below it
                    // stops the recording and tries to send it.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        try {
                            //判断是否有内存卡
                            if (!InputUtil.checkSDCard()) {
                                Toast.makeText(OrdinaryChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();

                            } else {
                                // Only lengths from 1 to 60 are sent. Zero or less, and more than
                                // 60, each get their own toast, and an exception from stopping
                                // gives a recording-too-short toast.
                                int length = voiceRecorder.stopRecoding();
                                if (length <= 60) {
                                    if (length > 0) {
                                        sendVoiceMessage(voiceRecorder.getVoiceFilePath(), length);
                                    } else {
                                        ToastUtils.showShort(OrdinaryChatActivity.this, "录音长度不能为0");
                                    }
                                } else {
                                    ToastUtils.showShort(OrdinaryChatActivity.this, "不能超过60秒");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong(OrdinaryChatActivity.this, "录音时间太短");
                        }

                    }
                    return true;
                // Any other action, such as a cancel from the parent, hides the overlay, releases
                // the lock and discards the recording, so an interrupted gesture leaves nothing
                // running.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    if (voiceRecorder != null) voiceRecorder.discardRecording();
                    return false;
            }
        }
    }
}
