// Stand-in for the CheckUpdateLibrary's ForceUpdateDialog (not served here): like UpdateDialog,
// but it cannot be cancelled and stays open while the download runs.
package com.qiangxi.checkupdatelibrary.dialog;

import android.content.Context;

public class ForceUpdateDialog extends UpdateDialog {
    public ForceUpdateDialog(Context context, String downloadUrl) {
        super(context, downloadUrl);
        setCancelable(false);
    }

    @Override
    public void download() {
        enqueue();
    }
}
