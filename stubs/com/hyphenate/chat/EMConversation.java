// Stand-in for the Hyphenate chat SDK's EMConversation: one user's stored messages with one
// partner or group (oldest first); the newest `loaded` of them are the ones held "in memory".
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat}

    private final List<EMMessage> messages = new ArrayList<>();
    private int loaded;

    synchronized void append(EMMessage m) {
        messages.add(m);
        loaded++;
    }

    synchronized void clear() {
        messages.clear();
        loaded = 0;
    }

    synchronized void loadLatest() {
        loaded = Math.min(1, messages.size());
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    synchronized EMMessage find(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : messages.get(i);
    }

    synchronized boolean replace(EMMessage m) {
        int i = indexOf(m.getMsgId());
        if (i >= 0) {
            messages.set(i, m);
        }
        return i >= 0;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(messages.size() - loaded, messages.size()));
    }

    /** The newest stored message, or null. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Loads up to pageSize stored messages older than startMsgId (the newest ones when null) into memory and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Pages come from this object's own list, not from a local database as in the Hyphenate
        // SDK, so no stored message outlives this object.
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - pageSize);
        loaded = Math.max(loaded, messages.size() - start);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i < 0) {
            return;
        }
        if (i >= messages.size() - loaded) {
            loaded--;
        }
        messages.remove(i);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        EMMessage m = find(msgId);
        if (m != null && markAsRead) {
            m.unread = false;
        }
        return m;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.unread = false;
        }
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.unread) {
                n++;
            }
        }
        return n;
    }
}
