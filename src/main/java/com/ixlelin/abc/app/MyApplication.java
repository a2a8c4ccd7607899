/*
 * Sets up the process-wide application object. On creation it installs StrictMode policies,
 * logging, push, image loading, analytics keyed by install channel, the Hyphenate chat client and
 * ShareSDK, and it keeps a static reference for getInstance. Chat setup runs once, only in the
 * main process. It registers a disconnect listener that reacts to a login from another device: it
 * logs the user out on the server and locally, then asks them to log in again. It also registers
 * listeners that send incoming messages and group mute changes to open chat screens through their
 * static handlers. The object also holds session state: the login flag, the login model, whose
 * setter switches the chat account, and a device id made on first use.
 */
package com.ixlelin.abc.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.syroza.User;
import cn.syroza.utils.DeviceInfoUtils;
import cn.sharesdk.framework.ShareSDK;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.model.RegistDexHxModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.ImageLoaderConfig;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.SystemUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.widget.dialog.CustomDialog;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until the application object has been created.
     */
    private static MyApplication mApplication;
    /**
     * Used as the tag for the orhanobut logger in onCreate.
     */
    private String TAG = "ZFWApplication";
    private boolean isLogin = false;
    private LoginModel loginModel;
    /**
     * The value "Android" marks the id as unset: getUuid replaces it, or an empty value, with an
     * id from SystemUtils on first call and keeps that id.
     */
    private String uuid = "Android";
    private String verison = "";
    private RegistDexHxModel hxDevModel;
    /**
     * Guards initHxChat so the chat client is configured at most once in this process.
     */
    private boolean isInit = false;
    private String payInvisibale = "0";
    /**
     * Default kept only until onCreate reads the real channel from DeviceInfoUtils.
     */
    private String mChannel = "guanfang";

    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    public String getChannel() {
        return mChannel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so anything reached during the SDK setup below can already call
        // getInstance().
        mApplication = this;
        applyStrictModePolicy();

        ForAdroidN();
        Settings setting = Logger.init(TAG);
        // Each log entry shows three stack frames starting at offset 0, filtered by the level from
        // NetConst.
        setting.methodCount(3);
        setting.methodOffset(0);
        setting.logLevel(NetConst.loggerLevel);
        //初始化工具类
        AppUtils.init(getApplicationContext());
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        //初始化图片加载
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfig.initImageLoader(this, CacheFileUtil.rootPath);
        }
        ImageLoaderManager.INSTANCE.init(getApplicationContext());
        //友盟
        mChannel = DeviceInfoUtils.getChannel(getApplicationContext());
        cn.syroza.Logger.e("baseApp_渠道:" + mChannel);
        UMConfigure.init(this, NetConst.UMEN_KEY, mChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 关闭默认的页面统计
        MobclickAgent.openActivityDurationTrack(false);
        //友盟统计,按渠道配置
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), NetConst.UMEN_KEY, mChannel));
        //初始化环信聊天
        initHxChat();
        // 分享
        ShareSDK.initSDK(this);
    }

    @SuppressLint("NewApi")
    private void ForAdroidN() {
        // Installing a VM policy built with no checks replaces the one that applyStrictModePolicy
        // installed just before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initHxChat() {
        // getAppName gives null when no running process has this pid, and that also stops the
        // setup.
        String processAppName = getAppName(android.os.Process.myPid());
        // 只在以包名为名的主进程中初始化环信SDK，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(this.getPackageName())) {
            return;
        }
        if (isInit) {
            return;
        }

        // 初始化
        EMOptions options = new EMOptions();
        // 关闭自动登录
        options.setAutoLogin(false);
        // 退出群组时不删除聊天记录
        options.setDeleteMessagesAsExitGroup(false);

        // init has to run before every other EMClient call below.
        EMClient.getInstance().init(getApplicationContext(), options);

        // The group list is fetched on a separate thread so onCreate does not wait for the server.
        // A failure is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        EMClient.getInstance().setDebugMode(false);

        // 设置连接监听
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {

            @Override
            public void onDisconnected(final int errorCode) {
                // The disconnect handling runs inside AppUtils.runOnUI because it may show a
                // dialog and start activities.
                AppUtils.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Only two codes lead to action. A removed account is just logged, and a
                        // login elsewhere forces a logout. Any other code is logged only when
                        // there is no network, and otherwise ignored.
                        if (errorCode == EMError.USER_REMOVED) {
                            // 显示帐号已经被移除
                            Logger.i("环信连接监听,帐号已经被移除");
                        } else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            // 显示帐号在其他设备登录
                            // 判断当前程序是否在后台
                            // 如果在后台就直接跳转到主页页面，否则弹出提示框
                            if (EasyUtils.isAppRunningForeground(getApplicationContext()) || ActivityManager.activites.size() != 0) {
                                final BaseActivity activity = (BaseActivity) ActivityManager.getTopActivity();
                                activity.addSubscription(RequestNormalService.normalApi.userLogout(), new RequestCallBack<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel model) {
                                        // Status "0" means the server accepted the logout. Saved
                                        // credentials, the login flag and the cached login model
                                        // are then cleared before the dialog appears.
                                        if ("0".equals(model.getSTATUS())) {
                                            //清除登录信息
                                            PrefsUtils.INSTANCE.put("userPassword", "");
                                            PrefsUtils.INSTANCE.put("userTel", "");
                                            PrefsUtils.INSTANCE.put("2hour", 0l);
                                            PrefsUtils.INSTANCE.put("userId", "");
                                            MyApplication.getInstance().setLogin(false);
                                            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getLIST().size() > 0) {
                                                MyApplication.getInstance().getLoginModel().getLIST().clear();
                                            }
                                            // Passing null skips both the parent-code copy and the
                                            // chat account switch in setLoginModel.
                                            MyApplication.getInstance().setLoginModel(null);
                                            // After the chat session closes, the client logs back
                                            // in only if both a chat room id and a password are
                                            // stored in prefs, then loads groups and conversations
                                            // into memory. Failures at either step are only
                                            // logged.
                                            EMClient.getInstance().logout(true, new EMCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomPwd", "")) && !StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomId", ""))) {
                                                        EMClient.getInstance().login(PrefsUtils.INSTANCE.get("chatRoomId", ""), PrefsUtils.INSTANCE.get("chatRoomPwd", ""), new EMCallBack() {
                                                            @Override
                                                            public void onSuccess() {
                                                                EMClient.getInstance().groupManager().loadAllGroups();
                                                                EMClient.getInstance().chatManager().loadAllConversations();
                                                                Logger.i("设备环信,登录聊天服务器成功！");
                                                            }

                                                            @Override
                                                            public void onError(final int code, final String message) {
                                                                Logger.i("设备环信,登录聊天服务器失败！code :" + code + "message: " + message);
                                                            }

                                                            @Override
                                                            public void onProgress(int progress, String status) {
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(final int code, final String message) {
                                                    Logger.i("环信退出失败！code :" + code + "message: " + message);
                                                }

                                                @Override
                                                public void onProgress(int progress, String status) {

                                                }
                                            });
                                            //showDialog
                                            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                                            builder.setMessage("您的登录信息已过期,为保障账户安全,请重新登录");
                                            builder.setRelationShip(true);
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // LoginActivity receives the dialog host's class
                                                    // name as fromPager and isOther "1", so it can tell
                                                    // where the user came from.
                                                    Intent intent = new Intent();
                                                    intent.putExtra("fromPager", activity.getClass().getName());
                                                    intent.putExtra("isOther", "1");
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setClass(activity, LoginActivity.class);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            // Any other status leaves the session as it is and
                                            // only shows the server's message.
                                            ToastUtils.showShort(activity, model.getMSG());
                                        }

                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }
                            // 跳转到主页页面
                            else {
                                // Reached only when the app is in the background and no activity
                                // is tracked. MainActivity opens with isOffline "true", and
                                // FLAG_ACTIVITY_NEW_TASK is needed because the application
                                // context, not an activity, starts it.
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("isOffline", "true");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else if (!NetUtils.hasNetwork(getApplicationContext())) {
                            Logger.i("环信连接监听,当前网络不可用，请检查网络设置");
                        }
                    }
                });

            }

            @Override
            public void onConnected() {
            }
        });
        // 消息分发: incoming messages and mute changes reach the open chat screens, whichever way they were opened
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Each message in a batch is routed on its own, so one batch can reach several
                // screens.
                for (EMMessage message : messages) {
                    dispatch(message);
                }
            }
        });
        // Adding and lifting mutes both lead to the same mute-list refresh.
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
                muteChanged(groupId);
            }

            @Override
            public void onMuteListRemoved(String groupId, List<String> mutes) {
                muteChanged(groupId);
            }
        });
        // Set only after every listener is registered; the early returns above leave it false.
        isInit = true;
    }

    /**
     * Group messages refresh an open group chat; messages with "notifyType" count as a new comment
     * ("1") or like ("2"); 秒聊 pushes (with "MessageID") go to the chat with their sender; anything
     * else is customer service.
     */
    private void dispatch(EMMessage message) {
        // The checks run in order and stop at the first match. Group chat is tested first, so a
        // group message is never counted as a comment even if it carries notifyType.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            if (GroupChatActivity.handler != null) {
                GroupChatActivity.handler.sendEmptyMessage(GroupChatActivity.update_accept_new);
            }
        } else if (!"".equals(message.getStringAttribute("notifyType", ""))) {
            // notifyType "1" picks the isComment counter, and any other non-empty value picks
            // isUpFavort. The user id is appended: for userId 42 and type "1" the key is
            // isComment42, and its count goes from 0 to 1 on the first such message.
            String key = ("1".equals(message.getStringAttribute("notifyType", "")) ? "isComment" : "isUpFavort")
                    + PrefsUtils.INSTANCE.get("userId", "");
            PrefsUtils.INSTANCE.putInt(key, PrefsUtils.INSTANCE.getInt(key, 0) + 1);
            // The counter is kept whether or not the comment screen is open; the screen is only
            // notified when its handler exists.
            if (CommentAndFavortActivity.handler != null) {
                CommentAndFavortActivity.handler.sendMessage(
                        CommentAndFavortActivity.handler.obtainMessage(CommentAndFavortActivity.refresh_commentAndUp, message));
            }
        } else if (!"".equals(message.getStringAttribute("MessageID", ""))) {
            // Forwarded only if its sender is the user whose chat is open; otherwise the message
            // is not passed on here.
            if (ChatActivity.handler != null && message.getFrom().equals(ChatActivity.toChatUsername)) {
                ChatActivity.handler.sendMessage(ChatActivity.handler.obtainMessage(ChatActivity.update_accept_new, message));
            }
        } else if (OrdinaryChatActivity.handler != null) {
            OrdinaryChatActivity.handler.sendEmptyMessage(OrdinaryChatActivity.update_accept_new);
        }
    }

    /**
     * A mute or unmute in the open group chat makes it refetch its mute list.
     */
    private void muteChanged(String groupId) {
        // Mute changes in other groups are ignored; the group id must equal the id of the open
        // group chat.
        if (GroupChatActivity.handler != null && groupId.equals(GroupChatActivity.toChatUsername)) {
            GroupChatActivity.handler.sendEmptyMessage(GroupChatActivity.update_accept_new_andMute);
        }
    }

    private String getAppName(int pID) {
        // Scans the running app processes and returns the name of the first one with this pid, or
        // null if none matches.
        String processName = null;
        android.app.ActivityManager am = (android.app.ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            android.app.ActivityManager.RunningAppProcessInfo info = (android.app.ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public String getPayInvisibale() {
        return payInvisibale;
    }

    public void setPayInvisibale(String payInvisibale) {
        this.payInvisibale = payInvisibale;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Besides storing the model, copies a non-empty parent number into User and switches the chat
     * account when needed.
     */
    public void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
        if (loginModel != null && loginModel.getOBJECT() != null && !TextUtils.isEmpty(loginModel.getOBJECT().getParentNo())) {
            User.get().setParentCode(loginModel.getOBJECT().getParentNo());
        }
        // Example: chat is logged in as a and the model carries b. The old session is logged out
        // first, and b logs in from the logout callback, so the two sessions never overlap.
        // Matching ids change nothing, and a failed logout keeps the old session.
        if (loginModel != null && loginModel.getOBJECT() != null && !TextUtils.equals(loginModel.getOBJECT().getUserEasemobId(), EMClient.getInstance().getCurrentUser())) {
            final LoginModel.OBJECTBean user = loginModel.getOBJECT();
            if (EMClient.getInstance().isLoggedInBefore()) {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        loginChat(user);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.i("环信退出失败！code :" + code + "message: " + message);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            } else {
                loginChat(user);
            }
        }
    }

    private void loginChat(LoginModel.OBJECTBean user) {
        // On success, groups and conversations are loaded into memory. A failure is only logged,
        // and isLogin is left untouched.
        EMClient.getInstance().login(user.getUserEasemobId(), user.getUserEasemobPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("环信登录聊天服务器失败！code :" + code + "message: " + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    /**
     * Only valid after a non-null model has been set; before that, getLoginModel() is null.
     */
    public LoginModel.OBJECTBean user() {
        return getLoginModel().getOBJECT();
    }

    public String getUuid() {
        if (TextUtils.isEmpty(uuid) || ("" + uuid).equals("Android")) {
            uuid = SystemUtils.getUUID(this);
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVerison() {
        return DeviceInfoUtils.getVersionName(this);
    }

    public void setVerison(String verison) {
        this.verison = verison;
    }

    public RegistDexHxModel getHxDevModel() {
        return hxDevModel;
    }

    public void setHxDevModel(RegistDexHxModel hxDevModel) {
        this.hxDevModel = hxDevModel;
    }

    @TargetApi(9)
    protected void applyStrictModePolicy() {
        // The thread policy allows everything, so disk or network work on the main thread is not
        // flagged. The VM policy set next is later replaced in ForAdroidN.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll()
                .penaltyLog().build());
    }

}
