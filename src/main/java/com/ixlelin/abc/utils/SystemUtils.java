package com.ixlelin.abc.utils;

import android.content.Context;

import cn.syroza.utils.DeviceInfoUtils;

import java.util.UUID;

public class SystemUtils {

    /**
     * Id of this install, made once and kept; the server knows a login device by it.
     */
    public static String getUUID(Context context) {
        String uuid = PrefsUtils.INSTANCE.get("deviceUuid", "");
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils.INSTANCE.put("deviceUuid", uuid);
        }
        return uuid;
    }

    public static String getVersionName(Context context) {
        return DeviceInfoUtils.getVersionName(context);
    }
}
