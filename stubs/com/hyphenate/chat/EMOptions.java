// Stand-in for the Hyphenate chat SDK's EMOptions (the real SDK is not served here).
package com.hyphenate.chat;

public class EMOptions {
    boolean deleteMessagesAsExitGroup = true;

    /** The stand-in keeps no login across starts, so there is nothing to log in automatically. */
    public void setAutoLogin(boolean autoLogin) {
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
        deleteMessagesAsExitGroup = delete;
    }
}
