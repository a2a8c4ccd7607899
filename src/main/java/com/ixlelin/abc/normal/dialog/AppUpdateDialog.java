/*
 * Shows an update offer built from an AppVersionCheck.AppVersion and drives its download and
 * install. The BaseDialog constructor inflates the layout and calls initView before this class's
 * fields are assigned. This constructor therefore sets version, callback and forced, sizes the
 * window, and then calls initData itself. The first press of ok downloads through
 * HttpImpl.download3, whose listener events are posted to RetrofitManager's handler before they
 * touch any view. Once the file is kept in apk, ok launches the package installer instead.
 */
package com.ixlelin.abc.normal.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.syroza.http.refrofit.RetrofitManager;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.R;
import com.ixlelin.abc.callback.DialogDismissCallback;
import com.ixlelin.abc.normal.base.BaseDialog;
import com.ixlelin.abc.normal.download.HttpImpl;
import com.ixlelin.abc.normal.download.api.DownLoadListenerAdapter;
import com.ixlelin.abc.ui.model.AppVersionCheck;

import java.io.File;

/**
 * Offers a new version (STRATERY "1") or demands it (STRATERY "2": no way to close the dialog).
 * 立即更新 downloads the apk with a progress bar and hands it to the installer. 以后再说 reports
 * option 0 to the callback; a finished download reports option 1 unless the update is forced.
 */
public class AppUpdateDialog extends BaseDialog {

    private TextView title;
    private TextView content;
    private ProgressBar progressBar;
    private TextView cancel;
    private TextView ok;
    private final AppVersionCheck.AppVersion version;
    private final DialogDismissCallback callback;
    private final boolean forced;
    /**
     * Null until a download completes; ok's click handler uses it to choose between downloading
     * and installing.
     */
    private File apk;

    public AppUpdateDialog(Context context, AppVersionCheck.AppVersion version, DialogDismissCallback callback) {
        super(context);
        this.version = version;
        this.callback = callback;
        // Only the exact string "2" forces the update; "1", null or any other value leaves the
        // dialog closable.
        this.forced = "2".equals(version.getSTRATERY());
        width(WindowManager.LayoutParams.WRAP_CONTENT);
        height(WindowManager.LayoutParams.WRAP_CONTENT);
        gravity(Gravity.CENTER);
        // Called here and not from the super constructor, because initData reads version and
        // forced, which are still unset while BaseDialog's constructor runs.
        initData();
    }

    @Override
    public int resLayoutId() {
        return R.layout.v2_dialog_app_update;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.update_title);
        content = (TextView) findViewById(R.id.update_content);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
        cancel = (TextView) findViewById(R.id.update_cancel);
        ok = (TextView) findViewById(R.id.update_ok);
    }

    @Override
    public void initData() {
        title.setText("发现新版本 " + version.getVersion());
        content.setText("" + version.getContent());
        // A forced dialog ignores the back key and outside taps and hides cancel, so the user has
        // no control that dismisses it.
        setCancelable(!forced);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apk != null) {
                    install();
                } else {
                    download();
                }
            }
        });
    }

    /**
     * With a callback, the callback receives the dialog and the option and decides whether to
     * dismiss. Without one, the dialog dismisses itself.
     */
    private void finish(int option) {
        if (callback != null) {
            callback.dismissCall(this, option);
        } else {
            dismiss();
        }
    }

    private void download() {
        // Both buttons stay disabled during the download so a second press can't start a parallel
        // one. The error path enables them again.
        ok.setEnabled(false);
        cancel.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // no external storage is mounted.
        File dir = mContext.getExternalFilesDir(null) != null ? mContext.getExternalFilesDir(null) : mContext.getFilesDir();
        HttpImpl.download3(version.getUrl(), dir.getPath(), "update.apk", new DownLoadListenerAdapter() {
            @Override
            public void update(long totalBytes, final int progress, long networkSpeed, boolean isChanged) {
                // Posting only when the percent moved keeps the handler to about one post per
                // percent instead of one per update.
                if (isChanged) {
                    RetrofitManager.getInstance().obtainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            ok.setText("下载中 " + progress + "%");
                        }
                    });
                }
            }

            @Override
            public void complete(final File file) {
                RetrofitManager.getInstance().obtainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before install, so a later press of ok reinstalls the same file
                        // instead of downloading again.
                        apk = file;
                        ok.setEnabled(true);
                        ok.setText("安装");
                        install();
                        // A forced update stays open after launching the installer. Returning from
                        // it without installing leaves the dialog up with its button reading 安装.
                        if (!forced) {
                            finish(1);
                        }
                    }
                });
            }

            @Override
            public void error(Exception e) {
                RetrofitManager.getInstance().obtainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("下载失败");
                        progressBar.setVisibility(View.GONE);
                        ok.setEnabled(true);
                        cancel.setEnabled(true);
                        ok.setText("立即更新");
                    }
                });
            }
        });
    }

    /**
     * Builds a file Uri for the apk directly. FLAG_ACTIVITY_NEW_TASK lets this start from mContext
     * even when that context is not an Activity.
     */
    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
