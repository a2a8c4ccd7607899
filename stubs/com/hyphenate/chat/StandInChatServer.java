// Stand-in for the Hyphenate chat service: an in-process chat server that the stand-in SDK
// clients (EMClient) talk to. It keeps accounts (made on first login), who is online, every
// user's conversations, groups (members, owner, admins, mutes, blocks) and chat rooms, and
// routes each sent message to its recipients on the main looper. The public static methods are
// the server's side, for the app's server stand-in (package server) and for tests: groups are
// made, joined, left and muted there, and server-made messages are pushed with deliver().
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInChatServer {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, EMClient> online = new HashMap<>();
    private static final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static final Map<String, EMChatRoom> rooms = new HashMap<>();

    private StandInChatServer() {
    }

    // ---- server side: for the app's server stand-in and tests

    /** Makes (or replaces) a group; the owner is a member. */
    public static synchronized void createGroup(String groupId, String name, String owner, String... members) {
        EMGroup g = new EMGroup(groupId, name, owner);
        g.members.add(owner);
        Collections.addAll(g.members, members);
        groups.put(groupId, g);
    }

    public static synchronized void joinGroup(String groupId, String user) {
        EMGroup g = groups.get(groupId);
        if (g != null) {
            g.members.add(user);
        }
    }

    public static synchronized void leaveGroup(String groupId, String user) {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            return;
        }
        g.members.remove(user);
        g.admins.remove(user);
        g.mutes.remove(user);
        g.blocked.remove(user);
        EMClient c = online.get(user);
        if (c != null && c.options.deleteMessagesAsExitGroup) {
            deleteConversation(user, groupId);
        }
    }

    /** Mutes a member for the given time; 0 or less lifts the mute. The group's online members are told. */
    public static void muteMember(final String groupId, String user, final long millis) {
        final List<String> mutes = Collections.singletonList(user);
        final List<EMClient> told = new ArrayList<>();
        synchronized (StandInChatServer.class) {
            EMGroup g = groups.get(groupId);
            if (g == null) {
                return;
            }
            if (millis > 0) {
                g.mutes.put(user, System.currentTimeMillis() + millis);
            } else {
                g.mutes.remove(user);
            }
            for (String u : g.members) {
                if (online.containsKey(u)) {
                    told.add(online.get(u));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMClient c : told) {
                    for (EMGroupChangeListener l : c.groupChangeListeners) {
                        if (millis > 0) {
                            l.onMuteListAdded(groupId, mutes, millis);
                        } else {
                            l.onMuteListRemoved(groupId, mutes);
                        }
                    }
                }
            }
        });
    }

    /** Pushes a server-made message (built with EMMessage.create...) from the given id to its recipients. */
    public static void deliver(String from, EMMessage message) {
        message.from = from;
        send(null, message);
    }

    // ---- client side: called by the stand-in SDK classes

    /** 0 or an EMError code. An account is made on its first login; logging in elsewhere signs the other client off. */
    static int login(EMClient client, String user, String password) {
        EMClient kicked;
        synchronized (StandInChatServer.class) {
            if (client.user != null) {
                return EMError.USER_ALREADY_LOGIN;
            }
            if (user == null || user.isEmpty() || password == null) {
                return EMError.USER_AUTHENTICATION_FAILED;
            }
            String known = passwords.get(user);
            // Unlike the Hyphenate service, which rejects a user name that was never registered,
            // an unknown name is accepted here. The password given at that first login becomes the
            // one every later login must match.
            if (known == null) {
                passwords.put(user, password);
            } else if (!known.equals(password)) {
                return EMError.USER_AUTHENTICATION_FAILED;
            }
            kicked = online.put(user, client);
            if (kicked != null) {
                kicked.user = null;
            }
            client.user = user;
        }
        if (kicked != null) {
            for (EMConnectionListener l : kicked.connectionListeners) {
                l.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
            }
        }
        return 0;
    }

    static synchronized void logout(EMClient client) {
        if (client.user != null && online.get(client.user) == client) {
            online.remove(client.user);
        }
        client.user = null;
    }

    static synchronized EMConversation conversation(String user, String id, boolean create) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            stores.put(user, store = new LinkedHashMap<>());
        }
        EMConversation c = store.get(id);
        if (c == null && create) {
            store.put(id, c = new EMConversation());
        }
        return c;
    }

    /** Drops the conversation and its messages, also from a copy a screen still holds. */
    static synchronized boolean deleteConversation(String user, String id) {
        Map<String, EMConversation> store = stores.get(user);
        EMConversation c = store == null ? null : store.remove(id);
        if (c != null) {
            c.clear();
        }
        return c != null;
    }

    static synchronized void loadAllConversations(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store != null) {
            for (EMConversation c : store.values()) {
                c.loadLatest();
            }
        }
    }

    /** Marks the message read on the reader's side and acknowledged on the sender's. */
    static synchronized void ack(String user, String from, String msgId) {
        for (String u : new String[]{user, from}) {
            Map<String, EMConversation> store = stores.get(u);
            if (store == null) {
                continue;
            }
            for (EMConversation c : store.values()) {
                EMMessage m = c.find(msgId);
                if (m != null) {
                    m.acked = true;
                }
            }
        }
    }

    static void send(final EMClient sender, final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                route(sender, message);
            }
        });
    }

    /** Hands the message to each recipient's store and online client, then finishes the sender's side. */
    private static void route(EMClient sender, EMMessage m) {
        int error = 0;
        Map<EMClient, EMMessage> deliveries = new LinkedHashMap<>();
        synchronized (StandInChatServer.class) {
            List<String> to = new ArrayList<>();
            EMGroup g = groups.get(m.to);
            if (sender != null && (m.from == null || !m.from.equals(sender.user))) {
                error = EMError.USER_NOT_LOGIN;
            } else if (m.getChatType() == EMMessage.ChatType.Chat) {
                to.add(m.to);
            } else if (g == null) {
                error = EMError.GROUP_INVALID_ID;
            } else if (sender != null && (!g.members.contains(m.from) || g.isMuted(m.from))) {
                error = EMError.GROUP_PERMISSION_DENIED;
            } else {
                for (String u : g.members) {
                    if (!u.equals(m.from) && !g.blocked.contains(u)) {
                        to.add(u);
                    }
                }
            }
            // Nothing is uploaded. When the sender has set no remote URL, it is set to the
            // sender's local path, so recipients read the file from there. The Hyphenate service
            // would instead give a server address after the upload.
            if (error == 0 && m.getBody() instanceof EMFileMessageBody) {
                EMFileMessageBody body = (EMFileMessageBody) m.getBody();
                if (body.getRemoteUrl() == null || body.getRemoteUrl().isEmpty()) {
                    body.setRemoteUrl(body.getLocalUrl());
                }
            }
            for (String u : to) {
                EMMessage copy = m.received();
                conversation(u, copy.conversationId(), true).append(copy);
                EMClient c = online.get(u);
                if (c != null) {
                    deliveries.put(c, copy);
                }
            }
        }
        m.progress = error == 0 ? 100 : 0;
        m.status = error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (m.callback != null) {
            if (error == 0) {
                m.callback.onSuccess();
            } else {
                m.callback.onError(error, "send failed");
            }
        }
        for (Map.Entry<EMClient, EMMessage> d : deliveries.entrySet()) {
            for (EMMessageListener l : d.getKey().messageListeners) {
                l.onMessageReceived(new ArrayList<>(Collections.singletonList(d.getValue())));
            }
        }
    }

    static synchronized EMGroup group(String user, String groupId, boolean memberOnly) {
        EMGroup g = groups.get(groupId);
        if (user == null || g == null || memberOnly && !g.members.contains(user)) {
            return null;
        }
        return g;
    }

    static synchronized List<EMGroup> joinedGroups(String user) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup g : groups.values()) {
            if (g.members.contains(user)) {
                list.add(g);
            }
        }
        return list;
    }

    private static EMGroup checkedGroup(String user, String groupId) throws HyphenateException {
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        EMGroup g = groups.get(groupId);
        if (g == null) {
            throw new HyphenateException("no group " + groupId);
        }
        return g;
    }

    static synchronized Map<String, Long> mutes(String user, String groupId, int pageNum, int pageSize) throws HyphenateException {
        Map<String, Long> page = new LinkedHashMap<>();
        int skip = pageNum * pageSize;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> e : checkedGroup(user, groupId).mutes.entrySet()) {
            if (e.getValue() <= now || skip-- > 0) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            page.put(e.getKey(), e.getValue());
        }
        return page;
    }

    static synchronized void block(String user, String groupId, boolean block) throws HyphenateException {
        EMGroup g = checkedGroup(user, groupId);
        if (block) {
            g.blocked.add(user);
        } else {
            g.blocked.remove(user);
        }
    }

    static synchronized EMChatRoom joinRoom(String user, String roomId) {
        if (user == null) {
            return null;
        }
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            rooms.put(roomId, room = new EMChatRoom(roomId));
        }
        return room;
    }
}
