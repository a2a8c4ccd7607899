/*
 * Saves an image from a URL into the device's DCIM/Camera folder. saveImage checks storage
 * permission, can ask the user through a one-item list, and then calls downImg. downImg shows a
 * loading dialog and downloads through HttpImpl.download3. On the handler from RetrofitManager it
 * reports the result with a toast and closes the loading dialog, and on success it asks the media
 * scanner to index the file.
 */
package com.ixlelin.abc.normal.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import cn.syroza.Logger;
import cn.syroza.http.refrofit.RetrofitManager;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.normal.download.api.DownLoadListenerAdapter;
import com.ixlelin.abc.normal.loadding.UILoad;
import com.ixlelin.abc.normal.permission.PermissionUtils;
import com.ixlelin.abc.normal.utils.GlideFileUtil;
import com.ixlelin.abc.normal.utils.IMD5Utils;

import java.io.File;

public class SaveImg {

    public static void saveImage(final Activity activity, boolean isChoice, final String img) {

        if (activity == null)
            return;

        // Below Android M the check is skipped. On M and above, a missing permission triggers a
        // request and returns, so nothing is saved on this call and saveImage must be called again
        // once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //读写权限检查
            if (!PermissionUtils.checkReadWritePermission(activity)) {
                Logger.e("申请权限");
                PermissionUtils.reqPermission(activity, PermissionUtils.PERMISSIONS_READ_AND_WRITE, 201);
                return;
            }
        }

        // When isChoice is false the download starts at once with no prompt.
        if (isChoice) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.e("保存图片2");
                    downImg(activity, img);
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            downImg(activity, img);
        }
    }


    private static void downImg(final Activity activity, String url) {
        final File download = createDownLoadDir(activity);
        String savePath = download.getPath(); //保存目录的完整路径
        // Hashing the current time together with the URL gives a new name on each save, e.g. time
        // 123 and URL u hash the string 123u. Repeated saves of one image therefore do not
        // overwrite each other, and the extension is .jpg whatever the real format.
        String saveName = IMD5Utils.md5(System.currentTimeMillis() + url) + ".jpg"; //保存文件名
        final UILoad dialog = UILoad.using(activity);
        dialog.show();
        HttpImpl.download3(url, savePath, saveName, new DownLoadListenerAdapter() {
            @Override
            public void update(long totalBytes, int progress, long networkSpeed, boolean isChanged) {
                //下载进度回调
            }

            @Override
            public void complete(final File finalFile) {
                //下载完成回调
                RetrofitManager.getInstance().obtainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("保存成功");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Uri uri;
                        uri = Uri.fromFile(finalFile);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                });
            }

            @Override
            public void error(Exception e) {
                //下载出现异常回调
                RetrofitManager.getInstance().obtainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("保存失败");
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                });
            }
        });
    }

    public static File createDownLoadDir(Context context) {
        // Appends /DCIM/Camera/ to the phone storage path and creates that folder through
        // GlideFileUtil.
        String phonePath = GlideFileUtil.obtainPhoneMemoryPath(context);
        String dir = File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String filePath = phonePath + dir;
        GlideFileUtil.createNewDir(filePath);
        return new File(filePath);
    }
}
