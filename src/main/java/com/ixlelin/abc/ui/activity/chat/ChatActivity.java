/*
 * Runs a one-to-one chat screen: it loads paged history from the server into a ChatListAdapter,
 * sends text, image and voice messages, takes incoming messages through a static Handler, and
 * switches the bottom bar between keyboard, emoji pager, extra-buttons panel and press-to-speak.
 * Images and voice go uploadFile → upFile (upload, get URL) → sendFile (send-chat request, then
 * append a bubble), while text goes straight to sendFile. Camera, storage and microphone use first
 * pass through AndPermission, whose callbacks onSucceed and onFailed pick the action by request
 * code 100, 101 or 102. initData must run before anything posts to handler, since it builds the
 * adapter, recorder and wake lock they use.
 */
package com.ixlelin.abc.ui.activity.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.adapter.ChatListAdapter;
import com.ixlelin.abc.ui.model.ChatListModel;
import com.ixlelin.abc.ui.model.HeadImgModel;
import com.ixlelin.abc.ui.model.ReadMiaoShuoModel;
import com.ixlelin.abc.ui.model.SendChatModel;
import com.ixlelin.abc.utils.BitmapUtil;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SmileUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.chat.EaseVoiceRecorder;
import com.ixlelin.abc.widget.chat.ExpandGridView;
import com.ixlelin.abc.widget.chat.ExpressionAdapter;
import com.ixlelin.abc.widget.chat.ExpressionPagerAdapter;
import com.ixlelin.abc.widget.chat.FileUtils;
import com.ixlelin.abc.widget.compressor.Compressor;
import com.ixlelin.abc.widget.dialog.ChatDetailDialog;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.keyboard.InputManagerHelper;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatActivity extends BaseActivity implements PermissionListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 1 for the camera
     * capture, 2 for the in-app picture picker.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_LOCAL = 2;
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
    /**
     * Directory prefix for camera shots; startCameraCapture makes it if absent and appends a
     * timestamped file name to it.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Full path of the photo the camera app is asked to write; it is kept in the saved instance
     * state so it survives the activity being recreated while the camera app is in front.
     */
    private String capturePath = null;
    private ChatListAdapter mAdapter;

    @Bind(R.id.chat_edit_input)
    EditText chatEditInput;
    private String userId;
    private String ourId;
    /**
     * One-based page of history; the first load is page 1 and every pull-to-refresh increments it
     * before asking for the next older page.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page; a later page that returns a different count than 20 clears
     * haveMoreData.
     */
    private int pageSize = 20;
    private boolean haveMoreData = true;
    private String name;
    /**
     * Static, so other classes can see which conversation is open; set to the intent's userId in
     * initData and reset to "" in onDestroy.
     */
    public static String toChatUsername = "";
    /**
     * Parsed from the login model; 0 selects the paths with prepay prompts on send and unrevealed
     * incoming messages, any other value sends directly and marks incoming messages revealed.
     */
    private int issuerFlag;
    private List<String> reslist;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @Bind(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    /**
     * File name of the recording in progress, built from ourId and the press time; it forms the
     * upload path and becomes the message id of the sent audio bubble.
     */
    private String voiceName;
    private PowerManager.WakeLock wakeLock;
    private long startVoiceT;
    private String mImg;
    /**
     * Static entry point for outside code to push chat events into this screen; it is null before
     * initData and after onDestroy, so senders must check it.
     */
    public static Handler handler;
    /**
     * Message codes for handler: 1 asks to reveal an existing row via readChat, 2 delivers a newly
     * received EMMessage.
     */
    public static int update_look_new = 1;
    public static int update_accept_new = 2;
    /**
     * True while the screen is in the foreground; set in initData and onResume, cleared in onPause
     * and onDestroy.
     */
    public static boolean isRunning = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_chating;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Lets the bottom input bar follow the soft keyboard: the keyboard-aware root layout moves
        // chatBottomLin with no extra offset.
        InputManagerHelper.attachToActivity(this).bind(chatRelativeLayout, chatBottomLin).offset(0);
        isRunning = true;

        // Both reads are guarded by the login model and its OBJECT being present; otherwise
        // issuerFlag stays 0 and ourId stays null.
        if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
            // Integer.parseInt throws NumberFormatException if the server's issuerFlag is not a
            // plain integer string.
            issuerFlag = Integer.parseInt(MyApplication.getInstance().getLoginModel().getOBJECT().getIssuerFlag());
            ourId = MyApplication.getInstance().getLoginModel().getOBJECT().getUserId();
        }
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            name = getIntent().getStringExtra("name");
            mImg = getIntent().getStringExtra("img");

            // Published statically so other code can tell this peer's messages belong to the open
            // screen.
            toChatUsername = userId;
        }
        // The title shows only the part before the first ASCII or full-width opening parenthesis;
        // for example "Fund A(001)" displays as "Fund A", and a name with neither is shown whole.
        if (name.contains("(")) {
            mName.setText(name.substring(0, name.indexOf("(")));
        } else if (name.contains("（")) {
            mName.setText(name.substring(0, name.indexOf("（")));
        } else {
            mName.setText(name);
        }

        // Four level frames; micImageHandler shows micImages[msg.what], so the recorder's messages
        // must carry what values 0 to 3.
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.record_animate_01), getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03), getResources().getDrawable(R.mipmap.record_animate_04)};
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // The recorder posts its level updates to micImageHandler, which runs on the main thread
        // and may touch micImage.
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        // A dim-screen wake lock held only while the press-to-speak button is down; every end path
        // of recording and stopMediaAndRecording release it when held.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // Gaining focus collapses the emoji and extra-buttons panels and shows the emoji toggle
        // again, so the keyboard and a panel are never open together.
        chatEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus) {
                    other.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.GONE);
                    llBtnContainer.setVisibility(View.GONE);
                    emoticons.setVisibility(View.VISIBLE);
                    setModeKeyboard.setVisibility(View.GONE);
                }
            }
        });

        // A tap on an already focused field fires no focus change, so the click listener repeats
        // the same collapse and takes focus itself.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows Send while the field has text and the extra-buttons toggle while it is empty;
            // the two are never visible together after any edit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Back pressed inside the input leaves the screen the same way the back arrow does: remove
        // from the activity stack, stop playback and recording, hide the keyboard.
        chatEditInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果拦截了，处理了这些按键事件那么就返回true,否则返回false交给下一层处理
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityManager.removeActivity(ChatActivity.this);
                    stopMediaAndRecording();
                    hideInput();
                }
                return false;
            }

        });

        // Builds the three emoji pages; it needs chatEditInput and vPager bound, since the item
        // clicks write into the input.
        initSmail();

        chatSwipeLayout.setColorSchemeResources(R.color.blue, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Any touch on the message list closes the keyboard and every panel and stops audio;
        // returning false leaves the touch to the list so it still scrolls.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                stopMediaAndRecording();
                other.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                return false;
            }
        });
        // The adapter gets the peer id, the list view, issuerFlag, the display name and the peer
        // avatar from the intent; it must exist before the first page and before handler can add
        // rows.
        mAdapter = new ChatListAdapter(this, userId, list, issuerFlag, name, mImg);
        list.setAdapter(mAdapter);
        // The first page is requested with the field already 1, so its callback appends and
        // scrolls to the newest message.
        getChatList(1);

        // Pull-down loads older history: the page is bumped first so getChatList's callback sees a
        // page above 1 and prepends. The spinner is stopped right after the request is issued, not
        // when it answers.
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage++;
                        getChatList(currentPage);
                        chatSwipeLayout.setRefreshing(false);
                    }
                }, 100);
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Reveal request for an existing row: the bundle must carry "position", an index
                // into mAdapter.list, and "messageId"; an out-of-range position throws before any
                // request is made.
                if (msg.what == update_look_new) {
                    Bundle bundle = msg.getData();
                    final int position = bundle.getInt("position");
                    final ChatListModel.LISTBean row = mAdapter.list.get(position);
                    String messageId = bundle.getString("messageId");
                    addSubscription(RequestNormalService.normalApi.readChat(messageId), new RequestCallBack<ReadMiaoShuoModel>() {
                        @Override
                        public void onSuccess(final ReadMiaoShuoModel result) {
                            // Status "0" fills the row from the server: status 2, content, message
                            // type and chat type, and the logged-in user's avatar, then redraws
                            // the list.
                            if ("0".equals(result.getSTATUS())) {
                                row.setMiaochatStatus(2);
                                row.setMiaochatContent(result.getOBJECT().getMiaochatContent());
                                row.setMsgType(result.getOBJECT().getMsgType());
                                row.setMiaochatType(result.getOBJECT().getMiaochatType());
                                row.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                                mAdapter.notifyDataSetChanged();
                            } else if ("7".equals(result.getSTATUS())) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity.this);
                                builder.setMessage("您的时间不足,消息不能查看");
                                builder.setRelationShip(false);
                                builder.setPositiveButton("立即购买", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("name", name);
                                        intent.putExtra("code", result.getOBJECT().getInvestorsCode());
                                        intent.putExtra("stats", "2");
                                        intent.setClass(ChatActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                ToastUtils.showShort(ChatActivity.this, result.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else if (msg.what == update_accept_new) {
                    // Code 2 expects the received EMMessage in msg.obj; a null object is ignored.
                    EMMessage msg2 = (EMMessage) msg.obj;
                    if (msg2 == null) {
                        return;
                    }
                    String messageId = "";
                    try {
                        // The server-side id travels as the "MessageID" string attribute; when it
                        // is missing or unreadable the row gets an empty id.
                        messageId = msg2.getStringAttribute("MessageID", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With issuerFlag 0 the incoming row is added with status 1 and no read call;
                    // otherwise it is added with status 2 and readChat is sent right away for its
                    // id. Both use seat 2, the peer's side.
                    if (issuerFlag == 0) {
                        ChatListModel.LISTBean bean = new ChatListModel.LISTBean();

                        bean.setMiaochatStatus(1);
                        bean.setUserAvatar(mImg);
                        bean.setMiaochatId(messageId);
                        bean.setMiaochatSeat(2);


                        // Only text, image and voice are mapped; any other type still adds a row,
                        // but with no message type or content set.
                        if (msg2.getType() == EMMessage.Type.TXT) {
                            //文本消息

                            EMTextMessageBody txtBody = (EMTextMessageBody) msg2.getBody();

                            bean.setMsgType("txt");
                            bean.setMiaochatContent(txtBody.getMessage());

                        } else if (msg2.getType() == EMMessage.Type.IMAGE) {
                            //图片消息

                            EMImageMessageBody txtBody = (EMImageMessageBody) msg2.getBody();
                            bean.setMsgType("img");
                            // In this branch the image or voice URL is the remote URL with the
                            // file name appended directly, while the other branch puts "/" and
                            // displayName between them.
                            bean.setMiaochatContent(txtBody.getRemoteUrl() + txtBody.getFileName());

                        } else if (msg2.getType() == EMMessage.Type.VOICE) {
                            //语音消息

                            EMVoiceMessageBody txtBody = (EMVoiceMessageBody) msg2.getBody();
                            bean.setMsgType("audio");
                            // Voice length comes from the voice body; sent voice rows set the same
                            // field from the recorder's length.
                            bean.setSpeechLength(txtBody.getLength());
                            bean.setMiaochatContent(txtBody.getRemoteUrl() + txtBody.getFileName());

                        }
                        mAdapter.addData(bean);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ChatListModel.LISTBean bean = new ChatListModel.LISTBean();

                        bean.setMiaochatStatus(2);
                        bean.setMiaochatId(messageId);
                        bean.setUserAvatar(mImg);
                        bean.setMiaochatSeat(2);


                        if (msg2.getType() == EMMessage.Type.TXT) {
                            //文本消息

                            EMTextMessageBody txtBody = (EMTextMessageBody) msg2.getBody();

                            bean.setMsgType("txt");
                            bean.setMiaochatContent(txtBody.getMessage());

                        } else if (msg2.getType() == EMMessage.Type.IMAGE) {
                            //图片消息

                            EMImageMessageBody txtBody = (EMImageMessageBody) msg2.getBody();
                            bean.setMsgType("img");
                            bean.setMiaochatContent(txtBody.getRemoteUrl() + "/" + txtBody.displayName());

                        } else if (msg2.getType() == EMMessage.Type.VOICE) {
                            //语音消息

                            EMVoiceMessageBody txtBody = (EMVoiceMessageBody) msg2.getBody();
                            bean.setMsgType("audio");
                            bean.setSpeechLength(txtBody.getLength());
                            bean.setMiaochatContent(txtBody.getRemoteUrl() + "/" + txtBody.displayName());

                        }
                        mAdapter.addData(bean);
                        mAdapter.notifyDataSetChanged();
                        // The reveal request here only informs the server; its result is not used
                        // and the row is already shown as status 2.
                        addSubscription(RequestNormalService.normalApi.readChat(messageId), new RequestCallBack<ReadMiaoShuoModel>() {
                            @Override
                            public void onSuccess(final ReadMiaoShuoModel result) {
                            }

                            @Override
                            public void onFailure(int status, String msg) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Creates the names e_1 to e_41 and spreads them over three pages of 20, 20 and 1 faces, each
     * page ending in a delete key.
     */
    private void initSmail() {
        reslist = getExpressionRes(41);
        List<View> views = new ArrayList<View>();
        // 添加总共三页的表情View
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    /**
     * One handler for all eleven clickable ids bound by ChatActivity$$ViewBinder; each case sets
     * the bottom bar to a fixed combination of visible panels.
     */
    @OnClick({R.id.ll_backimg, R.id.btn_picture, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.btn_more, R.id.btn_send, R.id.emoticons, R.id.set_mode_keyboard, R.id.xuzhi, R.id.btn_take_picture, R.id.btn_press_to_speak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Leaves the screen through the app's activity stack, then stops any voice
                // playback or recording and hides the keyboard.
                ActivityManager.removeActivity(this);
                stopMediaAndRecording();
                hideInput();
                break;
            case R.id.xuzhi:
                ChatDetailDialog.Builder chatDetailDialog=new ChatDetailDialog.Builder(this);
                chatDetailDialog.create().show();
                break;
            case R.id.btn_set_mode_voice:
                // Only asks for the microphone; the switch to press-to-speak happens in onSucceed
                // for request 102 once it is granted.
                requestAudioPermission();
                break;
            // Back to keyboard mode: show the text field and voice toggle, hide press-to-speak,
            // and pick Send or the extra-buttons toggle from whether the field holds text.
            case R.id.btn_set_mode_keyboard:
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
            // With text pending the button only reopens the keyboard; with an empty field it
            // closes the keyboard and opens the extra-buttons panel inside the other container,
            // keeping the emoji grid closed.
            case R.id.btn_more:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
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
            case R.id.btn_take_picture:
                requestCameraPermission();
                break;
            case R.id.btn_picture:
                requestSdPermission();
                break;
            // Opens the emoji grid in place of the keyboard and swaps the emoji toggle for the
            // keyboard toggle, which the next case reverses.
            case R.id.emoticons:
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            // Reopens the keyboard and refocuses the field; the container stays visible, but both
            // panels inside it are hidden.
            case R.id.set_mode_keyboard:
                InputUtil.showSoftInput(this, setModeKeyboard);
                chatEditInput.requestFocus();
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                // Only the trimmed text is tested, so "   " is refused with a toast, while a
                // message with content is sent untrimmed, for example " hi " as " hi ", as type
                // "txt" with length 0.
                String s = chatEditInput.getText().toString();
                if (s.trim().length() > 0) {
                    sendFile(s, "txt", 0);
                } else {
                    ToastUtils.showShort(this, "发送内容不能为空");
                }
                // The keyboard is hidden even when nothing is sent; the field is cleared only in
                // sendFile's success callback.
                hideInput();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the static fields lets outside code see that no chat is open; a message posted
        // after this finds handler null.
        super.onDestroy();
        isRunning = false;
        toChatUsername = "";
        handler = null;
        setResult(RESULT_OK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        // Leaving the foreground stops playback and any recording, so a recording does not
        // continue while the screen is away.
        stopMediaAndRecording();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path saved above, so the REQUEST_CODE_CAMERA result can find
        // the photo after recreation.
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // The photo is uploaded from the path chosen in startCameraCapture; the camera's
                // result intent is not read.
                if (!capturePath.equals("")) {
                    uploadFile(capturePath, "img", 0);
                    hideInput();
                }

            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null && data.getExtras() != null) {
                    try {
                        // The picker returns a "selectmap" of entries whose values are file paths;
                        // each image is resized and written back to its own path before upload. An
                        // exception stops the remaining entries.
                        HashMap<String, String> fileMap = (HashMap<String, String>) data.getExtras().getSerializable("selectmap");
                        Set<Map.Entry<String, String>> entrySet = fileMap.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            String path = entry.getValue();
                            BitmapUtil.saveMyBitmap(path, BitmapUtil.resizeImage2(path));
                            uploadFile(path, "img", 0);
                            hideInput();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends one chat message whose content is the text itself or the URL of an uploaded file. The
     * send-chat request carries userId, the current time in milliseconds as a string, the content,
     * the type and the length. With issuerFlag 0 a prepay prompt may come first: the first send
     * while the alert flag is "2", and every send while it is "1".
     */
    private void sendFile(final String fPath, final String fileType, final int length) {
        if (issuerFlag == 0) {
            // The "isShowPaySend" preference is keyed by the stored user id and set to 1 before
            // the dialog shows, so the prompt appears once even if cancelled. With flag "2": first
            // send pref 0 → dialog, next send pref 1 → the flag is not "1" either → sent with no
            // dialog.
            if (PrefsUtils.INSTANCE.getInt("isShowPaySend" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0 && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                PrefsUtils.INSTANCE.putInt("isShowPaySend" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("您本次发消息需要预付1秒\n该提醒仅首次出现,您可以前往设置里查看");
                builder.setRelationShip(false);
                builder.setPositiveButton("确认支付", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // The request starts only after Confirm; Cancel drops the message and
                        // leaves the input text in place.
                        addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", fPath, fileType, length), new RequestCallBack<SendChatModel>() {
                            @Override
                            public void onSuccess(final SendChatModel result) {
                                // Status "0": clear the field, close the keyboard and append an
                                // own bubble (seat 1, status 1) holding the content, type and
                                // length, then scroll to it. Audio bubbles take voiceName as their
                                // id.
                                if ("0".equals(result.getSTATUS())) {
                                    chatEditInput.setText("");
                                    hideInput();
                                    InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                                    if (fileType.equals("txt")) {
                                        chatEditInput.setText("");
                                        InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                                    }
                                    ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                                    bean.setSpeechLength(length);
                                    if (fileType.equals("audio")) {
                                        bean.setMiaochatId(voiceName);
                                    }
                                    bean.setMiaochatContent(fPath);
                                    bean.setMsgType(fileType);
                                    bean.setMiaochatStatus(1);
                                    bean.setMiaochatSeat(1);
                                    bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                                    if (mAdapter != null) {
                                        mAdapter.addData(bean);
                                        mAdapter.refreshSelectLast();
                                    }
                                } else if ("7".equals(result.getSTATUS())) {
                                    CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity.this);
                                    builder.setMessage("您的时间不足,消息不能发送");
                                    builder.setRelationShip(false);
                                    builder.setPositiveButton("立即购买", new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.putExtra("name", name);
                                            intent.putExtra("code", result.getOBJECT().getInvestorsCode());
                                            intent.setClass(ChatActivity.this, DetailsActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    ToastUtils.showShort(ChatActivity.this, result.getMSG());
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg) {

                            }

                            @Override
                            public void onFinish() {
                                // The dialog is dismissed once when the request starts and again
                                // when it finishes.
                                dialog.dismiss();
                            }
                        });
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("您本次发消息需要预付1秒");
                builder.setRelationShip(false);
                builder.setPositiveButton("确认支付", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", fPath, fileType, length), new RequestCallBack<SendChatModel>() {
                            @Override
                            public void onSuccess(final SendChatModel result) {
                                if ("0".equals(result.getSTATUS())) {
                                    chatEditInput.setText("");
                                    hideInput();
                                    InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                                    if (fileType.equals("txt")) {
                                        chatEditInput.setText("");
                                        InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                                    }
                                    ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                                    bean.setSpeechLength(length);
                                    if (fileType.equals("audio")) {
                                        bean.setMiaochatId(voiceName);
                                    }
                                    bean.setMiaochatContent(fPath);
                                    bean.setMsgType(fileType);
                                    bean.setMiaochatStatus(1);
                                    bean.setMiaochatSeat(1);
                                    bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                                    if (mAdapter != null) {
                                        mAdapter.addData(bean);
                                        mAdapter.refreshSelectLast();
                                    }
                                } else if ("7".equals(result.getSTATUS())) {
                                    CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity.this);
                                    builder.setMessage("您的时间不足,消息不能发送");
                                    builder.setRelationShip(false);
                                    builder.setPositiveButton("立即购买", new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.putExtra("name", name);
                                            intent.putExtra("code", result.getOBJECT().getInvestorsCode());
                                            intent.setClass(ChatActivity.this, DetailsActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    ToastUtils.showShort(ChatActivity.this, result.getMSG());
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg) {

                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                            }
                        });
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", fPath, fileType, length), new RequestCallBack<SendChatModel>() {
                    @Override
                    public void onSuccess(final SendChatModel result) {
                        if ("0".equals(result.getSTATUS())) {
                            chatEditInput.setText("");
                            hideInput();
                            InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                            if (fileType.equals("txt")) {
                                chatEditInput.setText("");
                                InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                            }
                            ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                            bean.setSpeechLength(length);
                            if (fileType.equals("audio")) {
                                bean.setMiaochatId(voiceName);
                            }
                            bean.setMiaochatContent(fPath);
                            bean.setMsgType(fileType);
                            bean.setMiaochatStatus(1);
                            bean.setMiaochatSeat(1);
                            bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                            if (mAdapter != null) {
                                mAdapter.addData(bean);
                                mAdapter.refreshSelectLast();
                            }
                        } else if ("7".equals(result.getSTATUS())) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity.this);
                            builder.setMessage("您的时间不足,消息不能发送");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("立即购买", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", name);
                                    intent.putExtra("code", result.getOBJECT().getInvestorsCode());
                                    intent.setClass(ChatActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            ToastUtils.showShort(ChatActivity.this, result.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        } else {
            // Any issuerFlag other than 0 sends at once; its purchase dialog is the only one that
            // also passes "stats" "2" to DetailsActivity.
            addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", fPath, fileType, length), new RequestCallBack<SendChatModel>() {
                @Override
                public void onSuccess(final SendChatModel result) {
                    if ("0".equals(result.getSTATUS())) {
                        chatEditInput.setText("");
                        hideInput();
                        InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                        if (fileType.equals("txt")) {
                            chatEditInput.setText("");
                            InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
                        }
                        ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                        bean.setSpeechLength(length);
                        if (fileType.equals("audio")) {
                            bean.setMiaochatId(voiceName);
                        }
                        bean.setMiaochatContent(fPath);
                        bean.setMsgType(fileType);
                        bean.setMiaochatStatus(1);
                        bean.setMiaochatSeat(1);
                        bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                        if (mAdapter != null) {
                            mAdapter.addData(bean);
                            mAdapter.refreshSelectLast();
                        }
                    } else if ("7".equals(result.getSTATUS())) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity.this);
                        builder.setMessage("您的时间不足,消息不能发送");
                        builder.setRelationShip(false);
                        builder.setPositiveButton("立即购买", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.putExtra("name", name);
                                intent.putExtra("code", result.getOBJECT().getInvestorsCode());
                                intent.putExtra("stats", "2");
                                intent.setClass(ChatActivity.this, DetailsActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        ToastUtils.showShort(ChatActivity.this, result.getMSG());
                    }
                }

                @Override
                public void onFailure(int status, String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 上传图片或语音文件，图片先压缩
     */
    public void uploadFile(String filePath, final String fileType, final int length) {
        // Images are compressed on an IO thread and uploaded from the main thread; if compression
        // fails, the original file is uploaded instead. Audio is uploaded as is. Any other
        // fileType is ignored.
        final File file = new File(filePath);
        if ("img".equals(fileType)) {
            Compressor.getDefault(this)
                    .compressToFileAsObservable(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            upFile(fileType, length, "5", file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            upFile(fileType, length, "5", file);
                        }
                    });
        } else if ("audio".equals(fileType)) {
            upFile(fileType, length, "13", file);
        }
    }

    /**
     * Posts the file as the multipart part "userFile" under its own name, with typeCode "5" for
     * images and "13" for audio. On status "0" the returned ImageURL, prefixed with
     * NetConst.img_url, becomes the content of sendFile. Other statuses show the server message,
     * and a failed request shows an upload-failed toast.
     */
    private void upFile(final String fileType, final int length, final String typeCode, File file) {
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("userFile", file.getName(), requestBody1);
        addSubscription(RequestNormalService.normalApi.headImgRequest(typeCode, part), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(final HeadImgModel result) {
                if ("0".equals(result.getSTATUS())) {
                    final String fPath = result.getOBJECT().getImageURL();
                    if ("img".equals(fileType)) {
                        sendFile(NetConst.img_url + fPath, fileType, length);
                    } else if ("audio".equals(fileType)) {
                        sendFile(NetConst.img_url + fPath, fileType, length);
                    }

                } else {
                    ToastUtils.showShort(getApplicationContext(), result.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtils.showShort(getApplicationContext(), "上传失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 生成表情资源名列表 e_1 ... e_getSum
     */
    public List<String> getExpressionRes(int getSum) {
        // Builds names e_1 to e_getSum, for example 41 → 41 entries; a sum of 0 or less yields an
        // empty list.
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "e_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * 获取表情的gridview的子view
     */
    private View getGridChildView(int i) {
        // Page i takes the faces at indexes 0–19, 20–39, or 40 to the end, plus a trailing delete
        // key; pages 2 and 3 need at least 40 names or subList throws.
        View view = View.inflate(this, R.layout.chat_facegridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }

        list.add("delete_expression");
        final ExpressionAdapter pg = new ExpressionAdapter(ChatActivity.this, 1, list);
        gv.setAdapter(pg);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A face name is resolved by reflection to a public static String field of
                // SmileUtils with the same name, and its value is appended as smiley text; a name
                // with no such field only prints the exception.
                String filename = pg.getItem(position);

                try {
                    if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class clz = Class.forName("com.ixlelin.abc.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        chatEditInput.append(SmileUtils.getSmiledText(ChatActivity.this,
                                (String) field.get(null)));
                    } else { // 删除文字或者表情
                        // Delete acts before the cursor: if the text from the last "[" to the
                        // cursor is a known smiley key, the whole key is removed, else one
                        // character. For "ab[x]" with the cursor at 5 and "[x]" a key, indexes 2–5
                        // go, leaving "ab".
                        if (!TextUtils.isEmpty(chatEditInput.getText())) {
                            int selectionStart = chatEditInput.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = chatEditInput.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        chatEditInput.getEditableText().delete(i,
                                                selectionStart);
                                    else
                                        chatEditInput.getEditableText().delete(
                                                selectionStart - 1, selectionStart);
                                } else {
                                    chatEditInput.getEditableText().delete(
                                            selectionStart - 1, selectionStart);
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
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // 申请权限。
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * 请求sd卡读写权限
     */
    private void requestSdPermission() {
        // Storage read and write are asked together under request code 101; on grant onSucceed
        // opens the picture picker.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * 请求录音权限
     */
    private void requestAudioPermission() {
        // Code 102 is the microphone request; onSucceed switches the bottom bar to press-to-speak
        // when it is granted.
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();
    }

    /**
     * The system's answer goes to AndPermission, which calls this activity's onSucceed or onFailed
     * with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 只需要调用这一句，就什么都不用管了。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    /**
     * The parameter is sent as the page, but the callback branches on the field
     * ChatActivity.this.currentPage. Page 1 fills the list and scrolls to the end; later pages are
     * put above the rows already shown.
     */
    private void getChatList(final int currentPage) {
        addSubscription(RequestNormalService.normalApi.getChatRecordList(currentPage + "", pageSize + "", userId), new RequestCallBack<ChatListModel>() {
            @Override
            public void onSuccess(final ChatListModel result) {
                if ("0".equals(result.getSTATUS())) {
                    if (result.getLIST().size() > 0) {
                        if (ChatActivity.this.currentPage == 1) {
                            mAdapter.addListData(result.getLIST());
                            mAdapter.refreshSelectLast();
                        } else {
                            mAdapter.addListDataHead(result.getLIST());
                            mAdapter.notifyDataSetChanged();
                            // A short later page marks history as exhausted; for example 7 rows
                            // when 20 were asked sets haveMoreData to false.
                            if (result.getLIST().size() != pageSize) {
                                haveMoreData = false;
                            }
                        }

                    } else {
                        // An empty later page only tells the user there are no more messages; a
                        // non-"0" status and a failed request change nothing.
                        if (ChatActivity.this.currentPage > 1) {
                            ToastUtils.showShort(getApplicationContext(), "没有更多消息");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onSucceed(int requestCode) {
        // Codes follow the request helpers: 100 opens the camera, 101 the picker for one picture,
        // 102 switches to voice input.
        if (requestCode == 100) {
            startCameraCapture();
        } else if (requestCode == 101) {

            startActivityForResult(new Intent(this, EnterEditSmallPicture.class).putExtra("total", 1), REQUEST_CODE_LOCAL);
        } else if (requestCode == 102) {
            // Voice mode hides the keyboard, text field and Send, shows press-to-speak, the
            // keyboard toggle and the extra-buttons toggle, and closes both panels.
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
        // The toast is chosen from the rationale state of camera, then audio. When neither
        // rationale applies, the settings dialog names the permission of requestCode.
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getApplicationContext(), "获取相机权限失败");

        } else if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.showShort(getApplicationContext(), "获取录音权限失败");
        } else {
            String permName = requestCode == 101 ? "存储" : (requestCode == 102 ? "录音" : "相机");
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了" + permName + "权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权" + permName + "权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Names a capture by local time to the second, so two captures within the same second share a
     * file name.
     */
    public static String getFileName() {
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 开启相机拍照
     */
    protected void startCameraCapture() {
        // Makes the photo directory if missing, stores the target path in capturePath, then starts
        // the camera with a file URI as EXTRA_OUTPUT; the result comes back under
        // REQUEST_CODE_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File baseFile = new File(picPath);
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
        capturePath = picPath + getFileName() + ".png";
        File file = new File(capturePath);
        Uri imgUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Hides the keyboard only when InputUtil reports it showing.
     */
    public void hideInput() {
        if (InputUtil.isShowSoftInput(this)) {
            InputUtil.hideSoftInput(this, chatEditInput);
        }

    }

    private Drawable[] micImages;

    /**
     * Shows the recorder's level frame on the mic image; a what outside 0–3 lands in the catch and
     * the image stays as it was.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                // 切换msg切换图片
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private EaseVoiceRecorder voiceRecorder;

    /**
     * 按住说话的触摸监听，负责录音和发送语音
     */
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * Drives recording from touches on the press-to-speak area: down starts, moving above the
         * view's top edge arms cancel, and release either discards or stops and uploads.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // With no SD card the press is refused and false is returned, so the view gets
                    // no further events of this gesture.
                    if (!InputUtil.checkSDCard()) {
                        Toast.makeText(ChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        wakeLock.acquire();
                        // Any voice playing in the adapter is stopped first, so playback and
                        // recording never overlap.
                        if (ChatListAdapter.isPlay && ChatListAdapter.mMediaPlayer != null && ChatListAdapter.chatListAdapter != null) {
                            ChatListAdapter.chatListAdapter.stopPlayVoice(false);
                        }
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        startVoiceT = System.currentTimeMillis();
                        // The file name is the own user id, a dash and the press time in
                        // milliseconds with ".amr", which is later joined to FileUtils.filePath
                        // for upload.
                        voiceName = ourId + "-" + startVoiceT + ".amr";
                        voiceRecorder.startRecording(voiceName);
                        // Returning true keeps the move and up events of this gesture coming to
                        // this listener.
                        return true;
                    } catch (Exception e) {
                        // If starting fails, every step above is undone: the press state, the wake
                        // lock, the partial recording and the overlay.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the view's top edge, where releasing
                    // cancels; the hint and its background switch between the two states on every
                    // move.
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
                    // Lifting above the top edge discards the audio; lifting inside stops it and
                    // reads its length in seconds.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();
                    } else {
                        // stop recording and send voice file
                        try {
                            if (!InputUtil.checkSDCard()) {
                                Toast.makeText(ChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                            } else {
                                int length = voiceRecorder.stopRecoding();
                                // Only lengths 1 to 60 are uploaded; for example 0 shows the
                                // zero-length toast, 75 the over-60 toast, and 12 uploads with
                                // length 12.
                                if (length <= 60) {
                                    if (length > 0) {
                                        new FileUtils();
                                        uploadFile(FileUtils.filePath + voiceName, "audio", length);
                                    } else {
                                        ToastUtils.showShort(ChatActivity.this, "录音长度不能为0");
                                    }

                                } else {
                                    ToastUtils.showShort(ChatActivity.this, "不能超过60秒");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong(ChatActivity.this, "录音时间太短");
                        }
                    }
                    return true;
                // Other actions, e.g. ACTION_CANCEL, hide the overlay, release the wake lock and
                // discard the recording.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    return false;
            }
        }
    }

    /**
     * Shared teardown for back, list touches and onPause: releases the wake lock, stops adapter
     * playback, and discards an unfinished recording along with its overlay; any exception is only
     * printed.
     */
    void stopMediaAndRecording() {
        try {
            // 释放唤醒锁，停止语音播放和录音
            if (wakeLock.isHeld())
                wakeLock.release();

            if (ChatListAdapter.isPlay && ChatListAdapter.mMediaPlayer != null && ChatListAdapter.chatListAdapter != null) {
                ChatListAdapter.chatListAdapter.stopPlayVoice(false);
            }
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();

                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
