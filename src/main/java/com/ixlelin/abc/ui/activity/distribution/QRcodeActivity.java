/*
 * Shows the invite QR code image for the broker number passed in the "hcode" extra, and offers to
 * save it on a long press. onCreate builds the image URL with the current time as a query value
 * and loads it into the ImageView through the image loader. It also wires a long-press action
 * sheet whose single item saves the image from that same URL. Tapping the outer content view
 * closes the screen with a custom transition. ImgTask downloads the URL into fileDir under the
 * timestamped name and toasts according to the result code.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syroza.Logger;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.download.SaveImg;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.chat.FileUtils;
import com.ixlelin.abc.widget.chat.HttpDownload;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;

public class QRcodeActivity extends Activity {
    private String hcode = "";
    private LinearLayout content_view;
    private String fileDir = "/voice/";
    ImageView qrcodeImage;
    String qrcodeUrl = "";
    String fileName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        content_view = (LinearLayout) findViewById(R.id.content_view);
        qrcodeImage = (ImageView) findViewById(R.id.img_qrcode);

        hcode = getIntent().getStringExtra("hcode");
        // The time value makes each opening request a distinct URL. Example: hcode "A1" gives
        // img_url + "inviteCode/A1.jpg?time=" followed by the current milliseconds.
        qrcodeUrl = NetConst.img_url+"inviteCode/"+hcode+".jpg?time="+System.currentTimeMillis();
        // The file name also carries the time, for example "A1_" plus the milliseconds plus
        // ".jpg", so each opening produces a different name.
        fileName = hcode+"_"+System.currentTimeMillis()+".jpg";
        Logger.e("二维码地址:"+qrcodeUrl);
        // Only an OutOfMemoryError thrown by these two calls is caught and printed. Any other
        // error propagates out of onCreate.
        try {
            new FileUtils().isFileExist(fileDir, fileName);
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(qrcodeImage, qrcodeUrl).build());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        qrcodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ActionSheetDialog(QRcodeActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Saving uses qrcodeUrl, the same timestamped URL that was
                                        // displayed.
                                        SaveImg.saveImage(QRcodeActivity.this,false,qrcodeUrl);
                                    }
                                }).show();
                // Returning false leaves the long press unconsumed by this listener.
                return false;


            }
        });
        content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 下载二维码图片
     */
    class ImgTask extends AsyncTask<Object, Void, Integer> {
        /**
         * The activity whose qrcodeUrl, fileDir and fileName the download reads.
         */
        QRcodeActivity activity;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Object... params) {
            return downloadFile(params);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress(values);
        }

        protected Integer downloadFile(Object... params) {
            HttpDownload httpdown = new HttpDownload();
            // downFile2's integer result becomes the value passed to onPostExecute.
            return httpdown.downFile2(activity.qrcodeUrl, activity.fileDir, activity.fileName);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A result of 0 is reported as saved, and any other value as a failure.
            switch (result) {
                case 0:
                    ToastUtils.showLong(activity, "保存成功");
                    break;

                default:
                    ToastUtils.showLong(activity, "保存失败");
                    break;
            }
        }

        protected void updateProgress(Void... values) {
        }
    }

    @Override
    public void finish() {
        // The transition override follows super.finish(), so every path that closes the screen,
        // including the content tap, uses these enter and exit animations.
        super.finish();
        // 切换动画
        overridePendingTransition(R.anim.wechat_act_enter, R.anim.wechat_act_exit);
    }
}
