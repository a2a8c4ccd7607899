/*
 * Holds four values stored as JSON under the keys ui, mc, mid and ts. O parses a string into one,
 * and toString writes it back out through d.
 */
package com.tencent.a.a.a.a;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录mid的相关信息
 */
public final class c {
    String a = null;
    String b = null;
	String c = "0";
	long d = 0;

	/**
	 * Never returns null. If h.d rejects the input or the JSON breaks, the object keeps its
	 * defaults for any key not yet read.
	 */
	static c O(String data) {
		c obj = new c();
		if (h.d(data)) {
			try {
				JSONObject json = new JSONObject(data);
				if (!json.isNull("ui")) {
					obj.a = json.getString("ui");
				}
				if (!json.isNull("mc")) {
					obj.b = json.getString("mc");
				}
				if (!json.isNull("mid")) {
					obj.c = json.getString("mid");
				}
				if (!json.isNull("ts")) {
					obj.d = json.getLong("ts");
				}
			} catch (JSONException e) {
				Log.w("MID", e);
			}
		}
		return obj;
	}

	private JSONObject d() {
		JSONObject json = new JSONObject();
		try {
			h.a(json, "ui", this.a);
			h.a(json, "mc", this.b);
			h.a(json, "mid", this.c);
			// Only ts is put directly; the other three go through h.a.
			json.put("ts", this.d);
		} catch (JSONException e) {
			Log.w("MID", e);
		}
		return json;
	}

	public final String c() {
		return this.c;
	}

	@Override
	public final String toString() {
		return d().toString();
	}

}
