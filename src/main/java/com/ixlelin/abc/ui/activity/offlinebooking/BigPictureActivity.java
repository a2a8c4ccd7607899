/*
 * Shows an image full screen, built from NetConst.img_url plus the "weixinCodePath" extra, with a
 * placeholder while it loads and on error. Tapping content_view closes the activity. A long press
 * on the image opens an action sheet whose one item starts ImgTask. ImgTask downloads the same URL
 * on a background thread into "/voice/" under a time-based file name and reports the outcome with
 * a toast.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.chat.HttpDownload;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;

public class BigPictureActivity extends Activity {

    private ImageView img;
    private LinearLayout content_view;
    /**
     * Path part of the image URL, used both for display and for the download in ImgTask.
     */
    private String weixinCodePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        img = (ImageView) findViewById(R.id.img);
        content_view = (LinearLayout) findViewById(R.id.content_view);

        // If the extra is absent this is null, and string concatenation then appends the text
        // "null" to the URL.
        weixinCodePath = getIntent().getStringExtra("weixinCodePath");


        // An exception from the loader is printed, and the activity stays open with the view left
        // empty.
        try {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(img, NetConst.img_url + weixinCodePath)
                    .placeholder(R.mipmap.weixin_code)    // 图片在加载过程中显示的占位图片
                    .error(R.mipmap.weixin_code)           // 图片加载失败时显示的图片
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPictureActivity.this.finish();
            }
        });

        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new ActionSheetDialog(BigPictureActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                new ImgTask().execute();
                            }
                        }).show();

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * doInBackground runs the download off the main thread. The Integer result then reaches
     * onPostExecute on the main thread.
     */
    class ImgTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return downloadImage();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress();
        }

        protected Integer downloadImage() {
            HttpDownload httpDownload = new HttpDownload();
            // Names the file with the current time in milliseconds plus ".jpg", so repeated saves
            // of the same image get different names.
            return httpDownload.downFile2(NetConst.img_url + weixinCodePath, "/voice/", System.currentTimeMillis() + ".jpg");
        }

        protected void updateProgress() {

        }

        @Override
        protected void onPostExecute(Integer flag) {
            // A result of 0 counts as saved; any other code shows the failure toast.
            if (flag == 0) {
                ToastUtils.showLong(BigPictureActivity.this, "保存成功");
            } else {
                ToastUtils.showLong(BigPictureActivity.this, "保存失败");
            }

        }
    }

}
