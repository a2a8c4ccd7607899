// Stand-in for the helper of the bundled Tencent MID classes (c, f) that is not in the first
// commit: string checks and the JSON put they call. Its two text methods hand the text back
// unchanged (no encoding is done).
package com.tencent.a.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

final class h {
    private h() {
    }

    /** True for a non-empty string. */
    static boolean d(String s) {
        return s != null && s.length() > 0;
    }

    /** Puts the value only when it is non-empty. */
    static void a(JSONObject json, String key, String value) throws JSONException {
        if (d(value)) {
            json.put(key, value);
        }
    }

    /** The text as it is stored. */
    static String g(String text) {
        return text;
    }

    /** The stored text as it is read. */
    static String f(String text) {
        return text;
    }
}
