// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.PathUtil: where voice notes are kept
// (the app's files dir; callers create the folder).
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getVoicePath() {
        return new File(EMClient.getInstance().getContext().getFilesDir(), "voice");
    }
}
