/*
 * Wraps the application's SharedPreferences in one shared instance with typed put and get helpers.
 * Each helper opens the file named by the name field through getsp and saves writes with commit,
 * which returns only after the change is stored.
 */
package cn.syroza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlelin.abc.app.MyApplication;

public class ShaPrefeTool {
	private static volatile ShaPrefeTool tool;
	private static final int MODE = Context.MODE_PRIVATE;
	/**
	 * File name used until getsp is called with another one.
	 */
	private String name = "appdef_name";

	private ShaPrefeTool() {
	}

	public static ShaPrefeTool get() {
		if (null == tool) {
			tool = new ShaPrefeTool();
		}
		return tool;
	}

	/**
	 * Also stores the name, so later helpers use this file; for example, getsp("x") then
	 * putInt("k", 1) writes k into file x.
	 */
	public SharedPreferences getsp(String name) {
		this.name = name;

		SharedPreferences setting = MyApplication.getInstance()
				.getSharedPreferences(name, MODE);
		return setting;
	}

	public void putBool(String key, boolean b) {
		get().getsp(name).edit().putBoolean(key, b).commit();
	}

	public boolean getBool(String key, boolean b) {
		return get().getsp(name).getBoolean(key, b);
	}

	public void putString(String key, String b) {
		get().getsp(name).edit().putString(key, b).commit();
	}

	public String getString(String key, String b) {
		return get().getsp(name).getString(key, b);
	}

	public void putInt(String key, int b) {
		get().getsp(name).edit().putInt(key, b).commit();
	}

	public int getInt(String key, int b) {
		return get().getsp(name).getInt(key, b);
	}

	public void putLong(String key, long b) {
		get().getsp(name).edit().putLong(key, b).commit();
	}

	public long getLong(String key, long b) {
		return get().getsp(name).getLong(key, b);
	}

	public void putFloat(String key, float b) {
		get().getsp(name).edit().putFloat(key, b).commit();
	}

	public float getFloat(String key, float b) {
		return get().getsp(name).getFloat(key, b);
	}

	/**
	 * Removes every key from the file named last.
	 */
	public void clear() {
		get().getsp(name).edit().clear().commit();
	}
}
