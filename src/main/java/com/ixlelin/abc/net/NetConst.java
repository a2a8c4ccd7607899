package com.ixlelin.abc.net;

import com.orhanobut.logger.LogLevel;

/**
 * Server addresses and shared keys. Every URL points at one server on this machine: system property
 * abc.server (a full base such as http://127.0.0.1:8090/), else http://127.0.0.1:&lt;abc.server.port, 8090&gt;/.
 */
public class NetConst {

    public static final String base_url = System.getProperty("abc.server",
            "http://127.0.0.1:" + System.getProperty("abc.server.port", "8090") + "/");
    public static final String img_url = base_url + "img/";
    public static final String http_html = base_url + "html/";
    public static final String invite_rule = http_html + "farmfang_rule/invite_rule.html";
    public static final String RED_SHARE = http_html + "red_share.html?redId=";
    /** Suffix appended to head image URLs. */
    public static final String HEAD_FIT = "";

    /** Chat message ext keys of a red packet; the adapters read the same literals. */
    public static final String RED_KEY = "red_packet";
    public static final String RED_ID = "red_id";
    public static final String RED_NOTE = "red_note";
    public static final String RED_HEAD = "red_head";
    /** Set once a red packet share has gone out, read by SendRedActivity on resume. */
    public static boolean RED_STATE = false;

    public static final String APP_ID = "wx_app_id";
    public static final String UMEN_KEY = "umeng_app_key";
    public static final LogLevel loggerLevel = LogLevel.FULL;
}
