// Stand-in for the Hyphenate chat SDK's EMMessageListener: what the in-process chat server
// (chat.StandInChatServer) hands to a logged-in client, on the main looper.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
