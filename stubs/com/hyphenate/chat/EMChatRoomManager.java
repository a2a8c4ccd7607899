// Stand-in for the Hyphenate chat SDK's EMChatRoomManager: rooms on the in-process chat server.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room = StandInChatServer.joinRoom(client.user, roomId);
        if (room != null) {
            callback.onSuccess(room);
        } else {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    /** Rooms keep no member list here (nothing is sent to rooms), so leaving has nothing to undo. */
    public void leaveChatRoom(String roomId) {
    }
}
