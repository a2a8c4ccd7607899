// Stand-in for the Hyphenate chat SDK's EMGroup: a group as StandInChatServer keeps it
// (members, owner, admins, muted members and who blocks its messages).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroup {
    final String id;
    final String name;
    final String owner;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> admins = new LinkedHashSet<>();
    final Set<String> blocked = new LinkedHashSet<>();
    /** Muted member -> end of the mute (System.currentTimeMillis()). */
    final Map<String, Long> mutes = new HashMap<>();

    EMGroup(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    boolean isMuted(String user) {
        Long until = mutes.get(user);
        return until != null && until > System.currentTimeMillis();
    }

    public String getGroupName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    /** A new list on each call; callers may add to it. */
    public List<String> getAdminList() {
        synchronized (StandInChatServer.class) {
            return new ArrayList<>(admins);
        }
    }
}
