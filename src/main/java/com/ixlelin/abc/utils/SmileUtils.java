/*
 * Turns emoticon tokens in text into inline pictures and tells whether a string is exactly one
 * token. The two span entry points share smile and the two key checks share isToken, each passing
 * the prefix "e_" or "ee_". Both paths check the token number with inRange against COUNT.
 */
package com.ixlelin.abc.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons: the tokens [e_1] .. [e_41] (chat) and [ee_1] .. [ee_41] (customer service) are drawn
 * with the picture of the same name (e_1, ee_1, ...) from the app's mipmaps. The chat screens read
 * the token of a picked emoticon from the public field of its name.
 */
public class SmileUtils {

    /**
     * Each constant's name is its token without the brackets, which is also the mipmap name that
     * smile looks up.
     */
    public static final String
            e_1 = "[e_1]", e_2 = "[e_2]", e_3 = "[e_3]", e_4 = "[e_4]", e_5 = "[e_5]", e_6 = "[e_6]",
            e_7 = "[e_7]", e_8 = "[e_8]", e_9 = "[e_9]", e_10 = "[e_10]", e_11 = "[e_11]", e_12 = "[e_12]",
            e_13 = "[e_13]", e_14 = "[e_14]", e_15 = "[e_15]", e_16 = "[e_16]", e_17 = "[e_17]", e_18 = "[e_18]",
            e_19 = "[e_19]", e_20 = "[e_20]", e_21 = "[e_21]", e_22 = "[e_22]", e_23 = "[e_23]", e_24 = "[e_24]",
            e_25 = "[e_25]", e_26 = "[e_26]", e_27 = "[e_27]", e_28 = "[e_28]", e_29 = "[e_29]", e_30 = "[e_30]",
            e_31 = "[e_31]", e_32 = "[e_32]", e_33 = "[e_33]", e_34 = "[e_34]", e_35 = "[e_35]", e_36 = "[e_36]",
            e_37 = "[e_37]", e_38 = "[e_38]", e_39 = "[e_39]", e_40 = "[e_40]", e_41 = "[e_41]";

    public static final String
            ee_1 = "[ee_1]", ee_2 = "[ee_2]", ee_3 = "[ee_3]", ee_4 = "[ee_4]", ee_5 = "[ee_5]", ee_6 = "[ee_6]",
            ee_7 = "[ee_7]", ee_8 = "[ee_8]", ee_9 = "[ee_9]", ee_10 = "[ee_10]", ee_11 = "[ee_11]", ee_12 = "[ee_12]",
            ee_13 = "[ee_13]", ee_14 = "[ee_14]", ee_15 = "[ee_15]", ee_16 = "[ee_16]", ee_17 = "[ee_17]", ee_18 = "[ee_18]",
            ee_19 = "[ee_19]", ee_20 = "[ee_20]", ee_21 = "[ee_21]", ee_22 = "[ee_22]", ee_23 = "[ee_23]", ee_24 = "[ee_24]",
            ee_25 = "[ee_25]", ee_26 = "[ee_26]", ee_27 = "[ee_27]", ee_28 = "[ee_28]", ee_29 = "[ee_29]", ee_30 = "[ee_30]",
            ee_31 = "[ee_31]", ee_32 = "[ee_32]", ee_33 = "[ee_33]", ee_34 = "[ee_34]", ee_35 = "[ee_35]", ee_36 = "[ee_36]",
            ee_37 = "[ee_37]", ee_38 = "[ee_38]", ee_39 = "[ee_39]", ee_40 = "[ee_40]", ee_41 = "[ee_41]";

    /**
     * Highest token number accepted; a token above it stays plain text even when a mipmap of that
     * name exists.
     */
    private static final int COUNT = 41;

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return smile(context, text, "e_");
    }

    public static Spannable getSmiledTextKafu(Context context, CharSequence text) {
        return smile(context, text, "ee_");
    }

    public static boolean containsKey(String key) {
        return isToken(key, "e_");
    }

    public static boolean containsKeyKeFu(String key) {
        return isToken(key, "ee_");
    }

    /**
     * matches needs the whole key to be one token, so "[e_3] " and "x[e_3]" give false. The
     * literal prefix keeps the two sets apart: "[ee_3]" fails the e_ pattern because its third
     * character is not an underscore.
     */
    private static boolean isToken(String key, String prefix) {
        Matcher m = Pattern.compile("\\[" + prefix + "(\\d+)\\]").matcher(key);
        return m.matches() && inRange(m.group(1));
    }

    /**
     * The regex lets only digits through, so NumberFormatException comes only from a number too
     * big for an int, such as "99999999999", which then counts as out of range. Leading zeros
     * pass, since "01" parses to 1.
     */
    private static boolean inRange(String number) {
        try {
            int n = Integer.parseInt(number);
            return n >= 1 && n <= COUNT;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Spannable smile(Context context, CharSequence text, String prefix) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(text);
        Matcher m = Pattern.compile("\\[" + prefix + "(\\d+)\\]").matcher(text);
        // find walks the matches from left to right without overlap; a token outside 1 to 41 is
        // skipped and the search goes on after it.
        while (m.find()) {
            if (!inRange(m.group(1))) {
                continue;
            }
            // The picture is looked up by name at run time, so no R field is needed per emoticon.
            // The digits are used exactly as written, so "[e_7]" looks up the mipmap e_7.
            int res = context.getResources().getIdentifier(prefix + m.group(1), "mipmap", context.getPackageName());
            // 0 means no mipmap of that name exists, and the token is then left as plain text
            // instead of failing.
            if (res != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the token outside
                // the picture.
                span.setSpan(new ImageSpan(context, res), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
