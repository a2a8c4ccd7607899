/*
 * Shows a transparent, centered dialog-style screen for a red packet. initData reads the amount,
 * id, note and head from the intent, shows the amount, and builds one share link per channel from
 * NetConst.RED_SHARE and the id. The send button opens a share sheet whose callback sets the
 * title, text, link and image for each platform. The group button forwards id, note and head to
 * GroupListActivity. Leaving through the close frame or the back key opens RedReturnActivity, and
 * a true NetConst.RED_STATE on resume opens RedDetailActivity; after a short delay each path
 * removes this activity and SetRedActivity from ActivityManager.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.abc.ui.activity.groupchat.GroupListActivity;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.widget.chat.FileUtils;

public class SendRedActivity extends BaseActivity {
    /**
     * These are filled by the ViewBinder's bind and set to null again by its unbind.
     */
    @Bind(R.id.red_total)
    TextView redTotal;
    @Bind(R.id.red_sned_btn)
    ImageView redSnedBtn;
    @Bind(R.id.red_close)
    FrameLayout redClose;
    /**
     * All of these start as empty strings, but intent extras can replace some with null, which is
     * why the later checks test for both null and empty.
     */
    private String mImg = "", mRedTotal = "", mRedId = "", mRedNote = "", mRedHead = "", mRedWXUrl = "", mRedWXImg = "",
            mRedWBUrl = "", mRedWBImg = "", mRedWXCUrl = "", mRedWXCImg = "", mRedQQUrl = "", mRedQQImg = "", mRedTitle = "";
    /**
     * Holds the text to share, taken from the red_note extra. In showShare, an empty or null value
     * makes both WeChat branches use the bundled logo as the image.
     */
    private String mTitle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sendred;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Shapes the window before any data is shown.
        initView();
        // The same fixed title is used for every share platform.
        mRedTitle = "恭喜发财，大吉大利";
        if (getIntent() != null) {
            // getStringExtra returns null when a key is absent, so these fields can become null.
            mRedTotal = getIntent().getStringExtra("red_total");
            mRedId = getIntent().getStringExtra("red_id");
            mRedNote = getIntent().getStringExtra("red_note");
            mTitle = getIntent().getStringExtra("red_note");
            mRedHead = getIntent().getStringExtra("red_head");
        }
        // The layout's own text is replaced only by a non-empty amount.
        if (mRedTotal != null && !"".equals(mRedTotal)) {
            redTotal.setText(mRedTotal);
        }
        // With id "42", the WeChat link is RED_SHARE + "42&channel=2". Channels 2, 3, 4 and 5 map
        // to WeChat, Weibo, Moments and QQ in showShare. If the id is null these links stay empty
        // and showShare takes its else branches, which add mRedId directly.
        if (mRedId != null) {
            mRedWXUrl = NetConst.RED_SHARE + mRedId + "&channel=2";
            mRedWBUrl = NetConst.RED_SHARE + mRedId + "&channel=3";
            mRedWXCUrl = NetConst.RED_SHARE + mRedId + "&channel=4";
            mRedQQUrl = NetConst.RED_SHARE + mRedId + "&channel=5";
        }
        // This button is not handled by the ViewBinder, so its listener is set here. It reads the
        // fields at click time.
        findViewById(R.id.red_send_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendRedActivity.this, GroupListActivity.class)
                        .putExtra("red_id", mRedId).putExtra("red_note", mRedNote).putExtra("red_head", mRedHead));
            }
        });
    }

    private void initView() {
        Window window = this.getWindow();
        // Adds 50 pixels of bottom padding to the decor view.
        window.getDecorView().setPadding(0, 0, 0, 50);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog宽度
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Together with WRAP_CONTENT width, the window sizes to its content and sits in the center
        // of the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A transparent background means only the layout's own content shows around the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @OnClick({R.id.red_close, R.id.red_sned_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // RedReturnActivity is started first. Removing this activity and SetRedActivity is
            // then delayed 300 ms on the UI thread. The string must match SetRedActivity's fully
            // qualified name.
            case R.id.red_close:
                Intent intent = new Intent();
                intent.setClass(this, RedReturnActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(SendRedActivity.this);
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SetRedActivity");
                    }
                }, 300);
                break;
            case R.id.red_sned_btn:
                // The note text becomes the shared text.
                showShare(mTitle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before moving on, so a later resume does not open RedDetailActivity a
        // second time.
        if (NetConst.RED_STATE) {
            NetConst.RED_STATE = false;
            Intent intent = new Intent();
            intent.putExtra("red_id", mRedId);
            intent.setClass(this, RedDetailActivity.class);
            startActivity(intent);
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(SendRedActivity.this);
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SetRedActivity");
                }
            }, 300);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches only the back key on key-down and takes the same route as the close button, but
        // with a 400 ms delay. Returning true consumes the event, so super never handles back
        // here. All other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setClass(this, RedReturnActivity.class);
            startActivity(intent);
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(SendRedActivity.this);
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SetRedActivity");
                }
            }, 400);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 调用ShareSDK显示分享
    private void showShare(String text) {
        final OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText(text);
        oks.setSilent(true);
        // The site label comes from a string resource.
        oks.setSite(getString(R.string.grab_red_envelope));
        // 去自定义不同平台的字段内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Resources res = getResources();
                // The logo is decoded again on every call. The finally block closes the stream
                // even if decoding throws, and ignores any failure to close it.
                InputStream logoStream = res.openRawResource(R.mipmap.red_logo);
                BitmapDrawable bd;
                try {
                    bd = new BitmapDrawable(logoStream);
                } finally {
                    try {
                        logoStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(mRedTitle);
                    if (mRedWXUrl != null && !"".equals(mRedWXUrl)) {
                        // A millisecond timestamp is added as "&random=" so each shared link
                        // differs, for example ...&channel=2&random=<millis>.
                        paramsToShare.setUrl(mRedWXUrl + "&random=" + System.currentTimeMillis());
                    } else {
                        paramsToShare.setUrl(NetConst.RED_SHARE + mRedId + "&channel=2" + "&random=" + System.currentTimeMillis());
                    }
                    // Picks the image in this order: with empty text, the logo bitmap; otherwise a
                    // WeChat image name, then mImg, each joined to NetConst.img_url; otherwise the
                    // logo.
                    if (mTitle == null || "".equals(mTitle)) {
                        paramsToShare.setImageData(bd.getBitmap());
                    } else if (mRedWXImg != null && !"".equals(mRedWXImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mRedWXImg);
                    } else if (mImg != null && !"".equals(mImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mImg);
                    } else {
                        paramsToShare.setImageData(bd.getBitmap());
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                // Works the same as the WeChat branch, but uses channel 4 and the Moments fields.
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(mRedTitle);
                    if (mRedWXCUrl != null && !"".equals(mRedWXCUrl)) {
                        paramsToShare.setUrl(mRedWXCUrl + "&random=" + System.currentTimeMillis());
                    } else {
                        paramsToShare.setUrl(NetConst.RED_SHARE + mRedId + "&channel=4" + "&random=" + System.currentTimeMillis());
                    }
                    if (mTitle == null || "".equals(mTitle)) {
                        paramsToShare.setImageData(bd.getBitmap());
                    } else if (mRedWXCImg != null && !"".equals(mRedWXCImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mRedWXCImg);
                    } else if (mImg != null && !"".equals(mImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mImg);
                    } else {
                        paramsToShare.setImageData(bd.getBitmap());
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                // Weibo also puts the link inside the text. Each currentTimeMillis call is made
                // separately, so the random values in url, text and titleUrl can differ. There is
                // no logo fallback, so with no image names no image is set.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setTitle(mRedTitle);
                    if (mRedWBUrl != null && !"".equals(mRedWBUrl)) {
                        paramsToShare.setUrl(mRedWBUrl + "&random=" + System.currentTimeMillis());
                        paramsToShare.setText(text + mRedWBUrl + "&random=" + System.currentTimeMillis());
                        paramsToShare.setTitleUrl(mRedWBUrl + "&random=" + System.currentTimeMillis());
                    } else {
                        paramsToShare.setText(text + NetConst.RED_SHARE + mRedId + "&channel=3" + "&random=" + System.currentTimeMillis());
                        paramsToShare.setUrl(NetConst.RED_SHARE + mRedId + "&channel=3" + "&random=" + System.currentTimeMillis());
                        paramsToShare.setTitleUrl(NetConst.RED_SHARE + mRedId + "&channel=3" + "&random=" + System.currentTimeMillis());
                    }
                    if (mRedWBImg != null && !"".equals(mRedWBImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mRedWBImg);
                    } else if (mImg != null && !"".equals(mImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mImg);
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                // QQ can't use the bitmap as it is first: it is saved as red_logo.png through
                // FileUtils and passed by path. saveImage runs once to check the result and again
                // to get the path. If the path comes back empty, the bitmap data is used instead.
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(mRedTitle);
                    paramsToShare.setText(text);
                    if (mRedQQImg != null && !"".equals(mRedQQImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mRedQQImg);
                    } else if (mImg != null && !"".equals(mImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url + mImg);
                    } else {
                        if (!StringUtils.isEmpty(new FileUtils().saveImage(bd.getBitmap(), "red_logo.png"))) {
                            paramsToShare.setImagePath(new FileUtils().saveImage(bd.getBitmap(), "red_logo.png"));
                        } else {
                            paramsToShare.setImageData(bd.getBitmap());
                        }
                    }
                    // QQ gets the same channel-5 link as both url and title link.
                    if (mRedQQUrl != null && !"".equals(mRedQQUrl)) {
                        paramsToShare.setUrl(mRedQQUrl + "&random=" + System.currentTimeMillis());
                        paramsToShare.setTitleUrl(mRedQQUrl + "&random=" + System.currentTimeMillis());
                    } else {
                        paramsToShare.setTitleUrl(NetConst.RED_SHARE + mRedId + "&channel=5" + "&random=" + System.currentTimeMillis());
                        paramsToShare.setUrl(NetConst.RED_SHARE + mRedId + "&channel=5" + "&random=" + System.currentTimeMillis());
                    }
                }
            }
        });

        // 启动分享GUI
        oks.show(this);
    }
}
