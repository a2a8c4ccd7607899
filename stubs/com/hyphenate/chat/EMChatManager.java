// Stand-in for the Hyphenate chat SDK's EMChatManager: one client's conversations on the
// in-process chat server. Sending finishes on the main looper (status, callback, delivery).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations are keyed by the partner's or group's id alone, whatever the type. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return StandInChatServer.conversation(client.user, id, createIfNotExists);
    }

    public void sendMessage(EMMessage message) {
        message.from = client.user;
        message.status = EMMessage.Status.INPROGRESS;
        StandInChatServer.conversation(client.user, message.to, true).append(message);
        StandInChatServer.send(client, message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation c = StandInChatServer.conversation(client.user, message.conversationId(), false);
        return c != null && c.replace(message);
    }

    public void ackMessageRead(String from, String msgId) throws HyphenateException {
        if (client.user == null) {
            throw new HyphenateException("not logged in");
        }
        StandInChatServer.ack(client.user, from, msgId);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return StandInChatServer.deleteConversation(client.user, id);
    }

    public void loadAllConversations() {
        StandInChatServer.loadAllConversations(client.user);
    }

    public void addMessageListener(EMMessageListener listener) {
        client.messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        client.messageListeners.remove(listener);
    }
}
