// Stand-in for the CheckUpdateLibrary's UpdateDialog (not served here): download() hands the new
// version's file to the system download manager and closes the dialog.
package com.qiangxi.checkupdatelibrary.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class UpdateDialog extends Dialog {
    private final String downloadUrl;

    public UpdateDialog(Context context, String downloadUrl) {
        super(context);
        this.downloadUrl = downloadUrl;
    }

    protected void enqueue() {
        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(new DownloadManager.Request(Uri.parse(downloadUrl))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }

    public void download() {
        enqueue();
        dismiss();
    }
}
