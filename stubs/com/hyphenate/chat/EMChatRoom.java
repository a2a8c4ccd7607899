// Stand-in for the Hyphenate chat SDK's EMChatRoom: a room of StandInChatServer.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Rooms are opened on first join by id, so the id is their name. */
    public String getName() {
        return id;
    }
}
