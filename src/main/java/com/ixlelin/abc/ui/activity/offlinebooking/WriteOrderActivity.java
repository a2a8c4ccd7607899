/*
 * Offline booking order form. On start it fetches the listing named by the investorsCode extra,
 * shows its header, keeps its name and price, and pre-fills the phone from preferences. The user
 * may attach an image by camera or gallery, each behind a runtime permission; the file is
 * compressed and uploaded, and the returned URL is kept in weixinPath. On submit, checkData
 * validates the phone and price, then a server query checks the held count. Only a count of at
 * least 1 forwards the collected values to ConfimOrderActivity. price and weixinPath are filled
 * asynchronously, so submit relies on those earlier responses.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.model.ChechInHouseModel;
import com.ixlelin.abc.ui.model.HeadImgModel;
import com.ixlelin.abc.ui.model.SetSinaModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.compressor.Compressor;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WriteOrderActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.weixin_img)
    ImageView weixin_img;
    @Bind(R.id.weixin_intro)
    TextView weixin_intro;
    @Bind(R.id.weixin_create)
    TextView weixin_create;
    @Bind(R.id.order_phone)
    EditText order_phone;
    @Bind(R.id.weixinHao)
    EditText weixinHao;
    @Bind(R.id.weixinCode)
    ImageView weixinCode;
    @Bind(R.id.change_order_rg)
    RadioGroup change_order_rg;
    // 设置预约时间单位 秒
    private String duiHuanNums = "1";
    @Bind(R.id.desc_ll)
    LinearLayout desc_ll;
    @Bind(R.id.hangquan_desc)
    TextView hangquan_desc;
    /**
     * Formats the moment of submission as yyyy-MM-dd for the bookingCalendarDate extra.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // 预约电话
    private String phone;
    /**
     * Set only by checkData from price, and sent as the positionPrice extra.
     */
    private String positionPrice;
    //楼盘名称
    private String investorsName;


    // 记录房底Code
    private String investorsCode;
    // 房底的价格
    private String price;
    /**
     * Request code for the camera capture started in openCamera; matched in onActivityResult.
     */
    private static final int PAIZHAO = 1000;
    /**
     * Request code for the SelectPictureActivity pick started in onSucceed.
     */
    private static final int XIANGCE = 1001;
    /**
     * Folder the camera writes into; openCamera appends the generated file name directly to this
     * string.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Full path of the pending camera photo. It is set before the camera starts and kept in
     * instance state, so the PAIZHAO result can still find the file.
     */
    private String capturePath = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_write;
    }

    @Override
    protected void initData() {
        desc_ll.setVisibility(View.VISIBLE);
        hangquan_desc.setText("无");
        // rb_one maps to "1" and rb_two to "3600". Any other id keeps the previous value, so with
        // nothing tapped the initial "1" is submitted.
        change_order_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        duiHuanNums = "1";
                        break;
                    case R.id.rb_two:
                        duiHuanNums = "3600";
                        break;
                    default:
                        break;
                }
            }
        });

        // Kept in a field because the submit query and the outgoing extras reuse it after this
        // fetch.
        investorsCode = getIntent().getStringExtra("investorsCode");

        // 初始化线下购房信息
        loadInvestorInfo(investorsCode);

        // Only a non-empty stored number is filled in. The selection puts the cursor at its end,
        // so an 11-digit number gives position 11.
        if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("userTel", ""))) {
            order_phone.setText(PrefsUtils.INSTANCE.get("userTel", ""));
            order_phone.setSelection(PrefsUtils.INSTANCE.get("userTel", "").length());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Single handler for the three bound click targets. A fresh Intent is built per click and
     * captured by the submit callback, which fills it only after the server confirms.
     */
    @OnClick({R.id.ll_backimg, R.id.weixinCode,
            R.id.order_submit})
    public void onClick(View v) {
        final Intent data = new Intent();
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(WriteOrderActivity.this);
                break;
            case R.id.weixinCode:
                // Offers camera or gallery. Each choice first requests its runtime permission, and
                // the real action starts from onSucceed once that permission is granted.
                new ActionSheetDialog(WriteOrderActivity.this).builder()
                        .setTitle("您希望如何设置照片?")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍摄新照片", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        requestCameraPermission();
                                    }
                                }).addSheetItem("从照片库选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestSdPermission();
                            }
                        }).show();
                break;
            case R.id.order_submit:
                if (checkData()) {
                    // checkData must pass first, because it sets phone and positionPrice, which
                    // the extras below read.
                    addSubscription(RequestNormalService.normalApi.queryHaveNum(investorsCode),
                            new RequestCallBack<SetSinaModel>() {
                                @Override
                                public void onSuccess(SetSinaModel result) {
                                    // Proceeds only on STATUS "0" with a non-empty seconds value.
                                    // A value of at least 1 opens the confirmation, below 1 shows
                                    // a shortage toast, and an empty value does nothing. Any other
                                    // status shows the server message.
                                    if ("0".equals(result.getSTATUS())) {
                                        if (result.getOBJECT().getSeconds() != null && !"".equals(result.getOBJECT().getSeconds())) {
                                            // wxImg is weixinPath, which stays null if no upload
                                            // has succeeded. bookingCalendarDate is today from
                                            // sdf, not a date the user picked.
                                            if (Integer.parseInt(result.getOBJECT().getSeconds()) >= 1) {
                                                //房底Code
                                                data.putExtra("investorsCode", investorsCode);
                                                // 到房底确认的价格
                                                data.putExtra("positionPrice", positionPrice);
                                                //兑换秒
                                                data.putExtra("bookingTimesSecondsLong", duiHuanNums);
                                                //微信号
                                                data.putExtra("wxNum", weixinHao.getText().toString().trim());
                                                //图片地址
                                                data.putExtra("wxImg", weixinPath);
                                                // 手机号
                                                data.putExtra("userTel", phone);
                                                //预约时间
                                                data.putExtra("bookingCalendarDate", sdf.format(System.currentTimeMillis()));
                                                // 楼名名称
                                                data.putExtra("house_details", investorsName);
                                                data.putExtra("pay_from_which", 3);
                                                data.setClass(WriteOrderActivity.this, ConfimOrderActivity.class);
                                                startActivity(data);
                                            } else {
                                                ToastUtils.showShort(mBaseContext, "你持有的个数不足");
                                            }
                                        }

                                    } else {
                                        ToastUtils.showShort(WriteOrderActivity.this,
                                                result.getMSG());
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // Transport failures show one generic retry message, whatever
                                    // the code.
                                    ToastUtils.showShort(WriteOrderActivity.this, "网络异常，请稍后重试");
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates and captures the submit inputs, and shows a toast and returns false when the
     * trimmed phone is empty or when price is still empty. price stays empty until
     * loadInvestorInfo succeeds. Example: price "250" becomes the double 250.0, so positionPrice
     * is "250.0"; price must parse as a number.
     */
    private boolean checkData() {
        phone = order_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(getApplicationContext(), "必须填写手机号");
            return false;
        }
        if (!StringUtils.isEmpty(price)) {
            positionPrice = String.valueOf(Double.valueOf(price) * 1);
        } else {
            ToastUtils.showShort(getApplicationContext(), "当前不能预约");
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // capturePath is saved because the activity may be recreated while the camera app runs,
        // and the PAIZHAO result needs the path back.
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAIZHAO:
                    setFilePath(capturePath);
                    break;
                case XIANGCE:
                    // The picker returns a list under intent_selected_picture. Since it was opened
                    // with intent_max_num 1, only the first entry is used.
                    ArrayList<String> selectList = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    setFilePath(selectList.get(0));
                    break;
                default:
                    break;
            }

        }
    }

    private String weixinPath;

    /*
   * 查询下单人 基本信息（量盘信息）
   */
    void loadInvestorInfo(String investorsCode) {
        // On STATUS "0" this stores investorsName and price for submit and shows the description
        // only if it is non-empty; otherwise the placeholder from initData stays. It loads the
        // avatar from NetConst.img_url plus the returned path, with house_type as placeholder and
        // error image. Another status or a failure leaves price unset, so submit stops at the
        // price check.
        addSubscription(RequestNormalService.normalApi.checkInHouse(
                investorsCode), new RequestCallBack<ChechInHouseModel>() {
            @Override
            public void onSuccess(ChechInHouseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    investorsName = result.getOBJECT().getInvestorsName();
                    price = result.getOBJECT().getPrice();
                    if (!TextUtils.isEmpty(result.getOBJECT().getExerciseDescription())) {
                        hangquan_desc.setText("" + result.getOBJECT().getExerciseDescription());
                    }
                    ImageLoaderManager.INSTANCE
                            .showImage(new ImageLoaderOptions.Builder(weixin_img,
                                    NetConst.img_url
                                            + result.getOBJECT().getInvestorsAvatar())
                                    .placeholder(R.mipmap.house_type)
                                    .error(R.mipmap.house_type)
                                    .build());
                    weixin_intro.setText(investorsName);
                    weixin_create.setText(result.getOBJECT().getCreateUserName());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void setFilePath(final String filePath) {
        // An empty path does nothing. Compression runs on the io scheduler and its result is
        // handled on the main thread.
        if (!StringUtils.isEmpty(filePath)) {
            Compressor.getDefault(this)
                    .compressToFileAsObservable(new File(filePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                                   @Override
                                   public void call(File file) {
                                       // The compressed file is uploaded, but the original
                                       // filePath is passed so the preview shows the uncompressed
                                       // image.
                                       uploadFile(file, filePath);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // If compression fails, the original file is uploaded instead.
                                    uploadFile(new File(filePath), filePath);
                                }
                            });
        }
    }

    public void uploadFile(final File file, final String filePath) {

        // The file goes as an octet-stream multipart part named userFile, carrying the file's own
        // name; "14" is passed unchanged to headImgRequest.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("userFile", file.getName(), requestBody);

        addSubscription(RequestNormalService.normalImg.headImgRequest("14", body),
                new RequestCallBack<HeadImgModel>() {

                    @Override
                    public void onSuccess(HeadImgModel result) {
                        if ("0".equals(result.getSTATUS())) {
                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(
                                    weixinCode,
                                    Uri.parse("file://" + filePath)
                            ).build());

                            weixinPath = result.getOBJECT().getImageURL();
                        } else if ("3".equals(result.getSTATUS())) {
                            // STATUS "3" re-logs in silently when the user is logged in and
                            // auto-login is possible, then retries this same upload with the same
                            // arguments. Otherwise nothing is shown.
                            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        uploadFile(file, filePath);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort(WriteOrderActivity.this,
                                    result.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failures show one upload-error message.
                        ToastUtils.showShort(WriteOrderActivity.this,
                                "文件上传异常");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    // 请求相机权限。
    private void requestCameraPermission() {
        // Request code 100 marks the camera request; onSucceed and onFailed branch on it.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    // 请求Sd卡权限。
    private void requestSdPermission() {
        // Request code 101 asks for both storage permissions in one request.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    // 权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission and passes this activity as the listener, so
        // the outcome arrives in onSucceed or onFailed.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        // Code 100 opens the camera. Code 101 opens the picker limited to one image, whose result
        // returns under XIANGCE. Other codes are ignored.
        if (requestCode == 100) {
            openCamera();
        } else if (requestCode == 101) {
            Intent intent = new Intent(this, SelectPictureActivity.class);
            intent.putExtra("intent_max_num", 1);
            startActivityForResult(intent, XIANGCE);
        }
    }

    /**
     * Creates the capture folder if it is missing and builds a unique .png path. EXTRA_OUTPUT
     * tells the camera app to write there, so the PAIZHAO result reads capturePath rather than the
     * returned Intent.
     */
    protected void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String folderPath = picPath;
        File folderFile = new File(folderPath);
        if (!folderFile.exists()) {//创建文件夹
            folderFile.mkdirs();
        }
        // Must be set before launching, so that onSaveInstanceState and onActivityResult see it.
        capturePath = picPath + getFileName() + ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra("android.intent.extra.videoQuality", 1);
        startActivityForResult(intent, PAIZHAO);
    }

    /**
     * Builds a name from the current time to the second plus a six-digit random number, so two
     * captures in the same second differ unless the random parts collide.
     */
    public static String getFileName() {
        // 六位随机数
        int r = (int) ((Math.random() * 9 + 1) * 100000);
        // Math.random() is in [0,1), so (x*9+1)*100000 lies in [100000, 1000000) and the cast
        // yields 100000 to 999999. For example, 0.5 gives 5.5*100000 = 550000.
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss") + r;
    }

    @Override
    public void onFailed(int requestCode) {
        // Any code other than 101 is treated as the camera request, and for storage only
        // WRITE_EXTERNAL_STORAGE is checked.
        boolean sd = requestCode == 101;
        String permission = sd ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA;
        String name = sd ? "存储" : "相机";
        // If the system would still show a rationale, the user can be asked again, so a toast is
        // enough. Otherwise the user chose not to be asked again, and a dialog sends them to the
        // app settings.
        if (AndPermission.getShouldShowRationalePermissions(this, permission)) {
            ToastUtils.showShort(this, "获取" + name + "权限失败");
        } else {
            new AlertDialog.Builder(this).setTitle("友好提醒")
                    .setMessage("您已拒绝了" + name + "权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权" + name + "权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
    }

}
