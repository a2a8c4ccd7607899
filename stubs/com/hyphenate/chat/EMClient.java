// Stand-in for the Hyphenate chat SDK's EMClient: a client of the in-process chat server
// (StandInChatServer). getInstance() is the app's client; a test may make further clients with
// new EMClient() to act as other users in the same process.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    Context context;
    EMOptions options = new EMOptions();
    volatile String user;
    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client afresh: a new Application in the same process brings its own listeners. */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        connectionListeners.clear();
        messageListeners.clear();
        groupChangeListeners.clear();
        StandInChatServer.logout(this);
    }

    /** The stand-in writes no log. */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void login(String userName, String password, EMCallBack callback) {
        int error = StandInChatServer.login(this, userName, password);
        if (error != 0) {
            callback.onError(error, "login failed");
            return;
        }
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        StandInChatServer.logout(this);
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public String getCurrentUser() {
        return user;
    }

    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
