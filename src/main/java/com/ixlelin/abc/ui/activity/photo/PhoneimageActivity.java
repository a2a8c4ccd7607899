/*
 * Limits the shared picture picker to a single pick. Once the pick is made, it passes the picture
 * path and the caller's "topageFrom" and "shape" extras on to CutPicturceActivity.
 */
package com.ixlelin.abc.ui.activity.photo;

import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.ui.activity.offlinebooking.SelectPictureActivity;

/**
 * 从照片库选取 for the avatar: one picture, then CutPicturceActivity with the caller's "topageFrom"
 * and "shape".
 */
public class PhoneimageActivity extends SelectPictureActivity {

    @Override
    protected int maxCount() {
        // A limit of one is why onSelected reads only index 0 of the selection.
        return 1;
    }

    @Override
    protected void onSelected() {
        startActivity(new Intent(this, CutPicturceActivity.class)
                .putExtra("picPath", selected.get(0))
                .putExtra("topageFrom", getIntent().getStringExtra("topageFrom"))
                .putExtra("shape", getIntent().getStringExtra("shape")));
        ActivityManager.removeActivity(this);
    }
}
