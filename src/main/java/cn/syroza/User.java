/*
 * Lazily creates one shared User and keeps a parent code and a log-enable flag in preferences
 * through ShaPrefeTool. Its setters return the same User, so calls can be chained.
 */
package cn.syroza;

import cn.syroza.utils.ShaPrefeTool;

public class User {

    private static User user;

    private User() {
    }

    public static User get() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    private String kmt_bind_parent = "kmt_bind_parent";

    public User setParentCode(String newCode) {
        ShaPrefeTool.get().putString(kmt_bind_parent, newCode);
        return this;
    }

    public String getParentCode() {
        // Returns an empty string when no parent code has been stored.
        return ShaPrefeTool.get().getString(kmt_bind_parent, "");
    }


    public static boolean getLogEnable() {
        // Reads false when the flag was never written.
        return ShaPrefeTool.get().getBool("APP_LOG", false);
    }

    public User setLogEnable(boolean enable) {
        ShaPrefeTool.get().putBool("APP_LOG", enable);
        return this;
    }




}
