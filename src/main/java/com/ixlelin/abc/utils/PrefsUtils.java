/*
 * Single enum instance over the private preference file "abc_prefs", fetched from the application
 * on every call. Each put writes one key with commit, which blocks until the value is stored, and
 * each get returns def when the key is missing.
 */
package com.ixlelin.abc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlelin.abc.app.MyApplication;

/**
 * The app's stored settings and login data.
 */
public enum PrefsUtils {
    INSTANCE;

    /**
     * Looked up on each call rather than kept, so it depends on MyApplication.getInstance() being
     * available at that moment.
     */
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("abc_prefs", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).commit();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public String get(String key, String def) {
        return sp().getString(key, def);
    }

    public long get(String key, long def) {
        return sp().getLong(key, def);
    }

    public boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * A key must be read with the getter of the type it was written with; for example, put(key,
     * long) followed by getInt(key, 0) throws ClassCastException.
     */
    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }
}
