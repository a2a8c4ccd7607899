package com.ixlelin.abc.ui.activity.chat;

import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.ui.activity.offlinebooking.SelectPictureActivity;

import java.util.HashMap;

/**
 * Picture picker of the chat screens: up to "total" pictures, returned as "selectmap" (index to
 * path).
 */
public class EnterEditSmallPicture extends SelectPictureActivity {

    @Override
    protected int maxCount() {
        return getIntent().getIntExtra("total", 1);
    }

    @Override
    protected void onSelected() {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < selected.size(); i++) {
            map.put(String.valueOf(i), selected.get(i));
        }
        setResult(RESULT_OK, new Intent().putExtra("selectmap", map));
        ActivityManager.removeActivity(this);
    }
}
