// Stand-in for the Hyphenate chat SDK's EMGroupChangeListener: the mute changes of a group that the
// in-process chat server (chat.StandInChatServer) tells its online members of, on the main looper.
package com.hyphenate;

import java.util.List;

public interface EMGroupChangeListener {
    void onMuteListAdded(String groupId, List<String> mutes, long muteExpire);

    void onMuteListRemoved(String groupId, List<String> mutes);
}
