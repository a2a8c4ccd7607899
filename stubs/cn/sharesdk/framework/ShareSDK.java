// Stand-in for ShareSDK (not served here): platforms that share nothing outward; each share is
// recorded in log() (read by tests) and reported to the platform's listener.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareSDK {
    private static final List<String> log = new CopyOnWriteArrayList<>();

    /** The stand-in needs no set-up. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** One line per share: the platform's name and the parameters shared. */
    public static List<String> log() {
        return log;
    }
}
