// Stand-in for the Hyphenate chat SDK's EMGroupManager: one client's view of the groups on the
// in-process chat server.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Null unless the current user is a member. */
    public EMGroup getGroup(String groupId) {
        return StandInChatServer.group(client.user, groupId, true);
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        EMGroup g = StandInChatServer.group(client.user, groupId, false);
        if (g != null) {
            callback.onSuccess(g);
        } else {
            callback.onError(EMError.GROUP_INVALID_ID, "no group " + groupId);
        }
    }

    /** Muted member -> end of the mute. */
    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        return StandInChatServer.mutes(client.user, groupId, pageNum, pageSize);
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        StandInChatServer.block(client.user, groupId, true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        StandInChatServer.block(client.user, groupId, false);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (client.user == null) {
            throw new HyphenateException("not logged in");
        }
        return getAllGroups();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        client.groupChangeListeners.add(listener);
    }

    /** Groups live on the in-process server; there is no local copy to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return StandInChatServer.joinedGroups(client.user);
    }
}
