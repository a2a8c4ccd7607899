/*
 * Drives the "mine" tab: it shows the logged-in user's profile, total assets, notice marquee, menu
 * grid and a two-page pager, or a login prompt for guests. onResume switches between the two
 * states and starts the profile, notice and menu requests. The presenter reports back through the
 * MineFgView callbacks setPersonData and retrunPiatch. Editing the nickname or avatar calls
 * modifyPersonMessage; a status "3" reply triggers an auto-login and then repeats the same
 * request. Changing the avatar runs a chain: permission request, camera or gallery, crop screen,
 * then compress and upload on the next resume, which ends in uploadHeadImg.
 */
package com.ixlelin.abc.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.adapter.MineItemAdapter;
import com.ixlelin.abc.normal.adapter.MineNoticeAdapter;
import com.ixlelin.abc.normal.bean.MineItemBean;
import com.ixlelin.abc.normal.helper.UrlJumpHelper;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.http.HttpCall;
import com.ixlelin.abc.normal.http.HttpHelper;
import com.ixlelin.abc.normal.utils.TextSpannable;
import com.ixlelin.abc.normal.widget.IGridView;
import com.ixlelin.abc.normal.widget.marqueeview.MarqueeView;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.SettingActivity;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.money.WithDrawToCardActivity;
import com.ixlelin.abc.ui.activity.photo.CutPicturceActivity;
import com.ixlelin.abc.ui.activity.photo.PhoneimageActivity;
import com.ixlelin.abc.ui.adapter.TradeFgInnerFgAdapter;
import com.ixlelin.abc.ui.fragment.mine.MineFirstFragment;
import com.ixlelin.abc.ui.fragment.mine.MineSecondFragment;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.MineFgModel;
import com.ixlelin.abc.ui.presenter.fragment.MineFgPresenter;
import com.ixlelin.abc.ui.view.fragment.MineFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.BitmapUtil;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;
import com.ixlelin.abc.widget.compressor.Compressor;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PermissionListener, MineFgView {
    /**
     * Request code for the camera intent started by openCamera; onActivityResult only acts on this
     * code when the result is RESULT_OK.
     */
    private static final int PAIZHAO = 108;

    /**
     * 控件
     */
    private ImageView notLoginTv;
    private RelativeLayout mNameEdImg;
    private EditText mNameEd;
    private ImageView mHeadImg;
    private TextView mName;
    private TextView mAccountRechare;
    private TextView mAccountWithDraw;
    private RelativeLayout mSetting;
    private TextView mTotalAssets;
    private LinearLayout mLoginLinear;
    private RelativeLayout mNoLoginRelative;
    private ViewPager vPager;
    private LinearLayout button_layout;

    /**
     * 数据
     */
    private List<BaseFragment> mContents = new ArrayList<>();
    private TradeFgInnerFgAdapter mAdapter;
    /**
     * Directory that camera captures are written to. openCamera appends the file name straight
     * onto it with no separator, so the value is expected to end with one.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Full path of the pending camera capture. openCamera sets it, onActivityResult reads it, and
     * it is saved across recreation because the camera app may cause this fragment to be rebuilt
     * before the result arrives.
     */
    private String capturePath = null;
    private LinearLayout mine_toolbar_edit_ll;

    // 1输入，0不可输入
    private int type;

    /**
     * Menu grid whose adapter and click handler are replaced on every resume once
     * HttpHelper.getMineItems answers.
     */
    private IGridView mine_grid;
    private MarqueeView mine_marquee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the pending capture path so that a camera result arriving after recreation can
        // still find its file.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate under the same "capturePath" key; without it, the PAIZHAO branch
        // would see null after recreation.
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMineFgPresenter();
    }

    /**
     * Separate hook so a subclass can supply a different MineFgPresenter; the fragment casts
     * mPresenter to MineFgPresenter throughout, so any replacement must stay that type.
     */
    protected MineFgPresenter createMineFgPresenter() {
        return new MineFgPresenter(getContext());
    }

    @Override
    protected void initView(View mView) {

        // Views must be bound before the listeners below are attached, because the listeners touch
        // mName and mNameEd.
        initGui(mView);
        mNameEdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header acts as a toggle on the type flag. From 0 it switches to the
                // EditText, prefilled with the current name; from 1 it switches back and submits
                // the edited text.
                if (type == 0) {
                    type = 1;
                    mName.setVisibility(View.GONE);
                    mNameEd.setVisibility(View.VISIBLE);
                    mNameEd.setText(mName.getText().toString().trim());

                    try {
                        // Places the cursor after the prefilled name; any exception is only
                        // logged, so the edit field still opens.
                        mNameEd.setSelection(mName.getText().toString().trim().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    type = 0;
                    mName.setVisibility(View.VISIBLE);
                    mNameEd.setVisibility(View.GONE);

                    // An empty or whitespace-only name is not sent; the label stays on its old
                    // text and a toast is shown.
                    if (!StringUtils.isEmpty(mNameEd.getText().toString().trim())) {
                        setName(mNameEd.getText().toString().trim());

                    } else {
                        ToastUtils.showShort(getActivity(), "名字不能为空");
                    }

                }

            }
        });

        // The keyboard's Done action ends editing the same way a second tap on the header does.
        // Returning false lets the system carry on with its default handling of the action.
        mNameEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    type = 0;
                    mName.setVisibility(View.VISIBLE);
                    mNameEd.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(mNameEd.getText().toString().trim())) {
                        setName(mNameEd.getText().toString().trim());

                    } else {
                        ToastUtils.showShort(getActivity(), "名字不能为空");
                    }

                }
                return false;

            }
        });
    }

    /**
     * Sends the new nickname to the server. The label and the "nickname" preference change only
     * after a status "0" reply, so a rejected name never shows locally.
     */
    private void setName(final String name) {

        ((MineFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.modifyPersonMessage("0", name), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel Success) {
                if ("0".equals(Success.getSTATUS())) {
                    mName.setText(name);

                    PrefsUtils.INSTANCE.put("nickname", name);
                    ToastUtils.showShort(getActivity(), "设置成功");
                } else if ("3".equals(Success.getSTATUS())) {
                    // Status "3" starts an auto-login, but only if the user is logged in and
                    // auto-login is allowed; its callback runs setName again with the same name.
                    // If either check fails, nothing is shown to the user.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                setName(name);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(getContext(), Success.getMSG());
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

    /**
     * 获取组件
     */
    private void initGui(View mView) {

        // Binds every view field and attaches this fragment as the click handler for five of them;
        // the name header and editor get their own listeners in initView.
        mine_marquee = (MarqueeView) mView.findViewById(R.id.mine_marquee);
        notLoginTv = (ImageView) mView.findViewById(R.id.iv_nologin);
        mHeadImg = (ImageView) mView.findViewById(R.id.person_avatar);
        mName = (TextView) mView.findViewById(R.id.tv_person_name);
        mAccountRechare = (TextView) mView.findViewById(R.id.account_recharge);
        mAccountWithDraw = (TextView) mView.findViewById(R.id.account_withdraw);
        mNameEd = (EditText) mView.findViewById(R.id.ed_name);
        mNameEdImg = (RelativeLayout) mView.findViewById(R.id.login_relative);
        mLoginLinear = (LinearLayout) mView.findViewById(R.id.linear_login);
        mNoLoginRelative = (RelativeLayout) mView.findViewById(R.id.relative_nologin);
        mSetting = (RelativeLayout) mView.findViewById(R.id.main_setting);

        vPager = (ViewPager) mView.findViewById(R.id.vPager);
        button_layout = (LinearLayout) mView.findViewById(R.id.button_layout);
        mine_toolbar_edit_ll = (LinearLayout) mView.findViewById(R.id.mine_toolbar_edit_ll);
        mTotalAssets = (TextView) mView.findViewById(R.id.person_totalvalue);
        mine_grid = (IGridView) mView.findViewById(R.id.mine_grid);

        notLoginTv.setOnClickListener(this);
        mHeadImg.setOnClickListener(this);
        mAccountRechare.setOnClickListener(this);
        mAccountWithDraw.setOnClickListener(this);
        mSetting.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users get the profile area and a fresh profile request. Guests get the login
        // prompt, and the marquee is hidden, so requestNotice fetches again after the next login.
        if (MyApplication.getInstance().isLogin()) {
            mine_toolbar_edit_ll.setVisibility(View.VISIBLE);

            mLoginLinear.setVisibility(View.VISIBLE);
            mNoLoginRelative.setVisibility(View.GONE);
            ((MineFgPresenter) mPresenter).sendRequest();

            requestNotice();
        } else {
            mine_toolbar_edit_ll.setVisibility(View.INVISIBLE);
            mine_marquee.setVisibility(View.GONE);
            mLoginLinear.setVisibility(View.GONE);
            mNoLoginRelative.setVisibility(View.VISIBLE);
        }

        // A cropped image path can arrive as the "resultPic" extra on the hosting activity's
        // intent. The check runs on every resume, so any resume that finds the extra present and
        // non-empty starts a new upload.
        if (getActivity().getIntent().getStringExtra("resultPic") != null) {
            final String resultPath = getActivity().getIntent().getStringExtra("resultPic");
            if (StringUtils.isEmpty(resultPath)) {

            } else {
                ((MineFgPresenter) mPresenter).showLoadingDialog();
                // Resizes the cropped image and writes it back to the same path, so the compressor
                // below reads the resized file.
                if (resultPath != null && !"".equals(resultPath)) {
                    Bitmap resultBitmap = BitmapUtil.resizeImage2(resultPath);
                    BitmapUtil.saveMyBitmap(resultPath, resultBitmap);
                }

                // Compression runs on the IO scheduler and the upload on the main thread. The
                // loading dialog shown just above is hidden by uploadHeadImg's onFinish.
                Compressor.getDefault(getActivity())
                        .compressToFileAsObservable(new File(resultPath))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                ((MineFgPresenter) mPresenter).uploadFile(file);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // 压缩失败时上传原图
                                ((MineFgPresenter) mPresenter).uploadFile(new File(resultPath));

                            }
                        });
            }
        }

        // 菜单
        HttpHelper.getMineItems(new HttpCall.MineItemCall() {
            @Override
            public void onItem(final List<MineItemBean> items) {
                if (mine_grid != null) {
                    mine_grid.setAdapter(new MineItemAdapter(items));
                    mine_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            UrlJumpHelper.mineJump(items.get(position).url);
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求公告列表
     */
    private void requestNotice() {
        // Skips the request while the marquee is already showing, so repeated resumes don't
        // refetch notices once they have loaded.
        if (mine_marquee.getVisibility() == View.VISIBLE)
            return;
        HttpHelper.getMineNotices(new ApiCall<CommonListResp<String>>() {
            @Override
            public void onSuccess(CommonListResp<String> response) {
                // Drops the result if the fragment has been detached meanwhile, because the
                // adapter needs getActivity().
                if (!isDetached()) {
                    mine_marquee.setVisibility(View.VISIBLE);
                    MineNoticeAdapter adapter = new MineNoticeAdapter(getActivity(), response.getLIST());
                    mine_marquee.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the marquee stays hidden, so the early-return check in requestNotice
                // lets the next resume try again.
                mine_marquee.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent intent1 = new Intent();
        // Cancelled or failed camera results are ignored, which leaves capturePath holding the
        // abandoned path until the next openCamera call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 判断照相机返回
                case PAIZHAO:
                    // capturePath is set by openCamera and kept across recreation. If it is
                    // still null here, the user gets the error toast instead of the crop screen.
                    if (capturePath != null && !"".equals(capturePath)) {
                        // 第二步图片剪切处理
                        intent1.putExtra("picPath", capturePath);
                        // These extras tell the crop screen which page started it and to crop a
                        // circle; the gallery path in onSucceed passes the same pair.
                        intent1.putExtra("topageFrom", MainActivity.class.getName());
                        intent1.putExtra("shape", "circle");
                        intent1.setClass(getActivity(), CutPicturceActivity.class);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showShort(getActivity(), "图片生成错误,请重试");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One shared intent is filled per branch. Recharge, withdraw and avatar send guests to
        // LoginActivity with a fromPager extra; settings opens without checking login.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.account_recharge: //充值
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.account_withdraw: //提现
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), WithDrawToCardActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_nologin:  //未登录
                intent.putExtra("fromPager", MainActivity.class.getName());
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.person_avatar:  //头像设置
                if (MyApplication.getInstance().isLogin()) {
                    // The camera choice asks for CAMERA permission (code 100) and the library
                    // choice asks for storage permissions (code 101); onSucceed then opens the
                    // camera or the image picker.
                    new ActionSheetDialog(getActivity()).builder()
                            .setTitle("您希望如何设置头像?").setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("拍摄新照片",
                                    ActionSheetDialog.SheetItemColor.Blue,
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
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.main_setting: //设置
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void setPersonData(MineFgModel mineFgModel) {

        // Rebuilds the indicator dots and pager pages, giving the pages this profile object.
        getLayout(mineFgModel.getOBJECT());
        // Total assets are drawn as two spans: the value at text size 27, then at size 11 the unit
        // that CheckHelper.checkUnit derives from the same value.
        TextSpannable.create().append(
                new TextSpannable.Builder().textSize(27).text(mineFgModel.getOBJECT().getGeneralAssets())).append(
                new TextSpannable.Builder().textSize(11).text(CheckHelper.checkUnit(mineFgModel.getOBJECT().getGeneralAssets())))
                .into(mTotalAssets);
        mLoginLinear.setVisibility(View.VISIBLE);
        mNoLoginRelative.setVisibility(View.GONE);

        // A non-empty avatar is a path relative to NetConst.img_url. An empty one shows the
        // default head image, still cropped to a circle.
        if (!StringUtils.isEmpty(mineFgModel.getOBJECT().getUserAvatar())) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, NetConst.img_url + mineFgModel.getOBJECT().getUserAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideCircleTransform(getContext()))
                    .build());
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, R.mipmap.no_default_head_img).transformation(new GlideCircleTransform(getContext())).build());
        }
        // A missing user name opens the editor straight away with type 1, so the next header tap
        // or Done submits the name.
        if (!StringUtils.isEmpty(mineFgModel.getOBJECT().getUserName())) {
            mName.setText(mineFgModel.getOBJECT().getUserName());
            mNameEd.setVisibility(View.GONE);
            mName.setVisibility(View.VISIBLE);
            type = 0;
        } else {
            mNameEd.setVisibility(View.VISIBLE);
            mName.setVisibility(View.GONE);
            type = 1;
        }


    }

    //裁剪好的地址
    @Override
    public void retrunPiatch(String headImgUrl) {
        if (!StringUtils.isEmpty(headImgUrl)) {
            Logger.i("user10:" + headImgUrl);
            uploadHeadImg(headImgUrl);
            MyApplication.getInstance().getLoginModel().getOBJECT().setUserAvatar(headImgUrl);

        }
    }

    /***
     * 修改头像的请求
     **/
    private void uploadHeadImg(final String headImgUrl) {
        ((MineFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.modifyPersonMessage("22", headImgUrl), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel Success) {
                if ("0".equals(Success.getSTATUS())) {
                    Logger.i("修改头像成功");
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, NetConst.img_url + headImgUrl)
                            .placeholder(R.mipmap.no_default_head_img)
                            .error(R.mipmap.no_default_head_img)
                            .transformation(new cn.syroza.utils.GlideCircleTransform(MyApplication.getInstance()))
                            .build());
                    PrefsUtils.INSTANCE.put("headImg", headImgUrl);
                } else if ("3".equals(Success.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                uploadHeadImg(headImgUrl);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(getContext(), Success.getMSG());
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failures show the message passed to the callback, while onFinish still
                // hides the loading dialog.
                ToastUtils.showShort(getContext(), msg);
            }

            // Closes the loading dialog opened in onResume before the upload, on success, failure
            // and retry alike.
            @Override
            public void onFinish() {
                ((MineFgPresenter) mPresenter).hideLoadingDialog();
            }
        });
    }

    /**
     * 打开相机的方法
     */
    protected void openCamera() {
        // Asks the camera app to write a full-size image to a file this fragment chooses, instead
        // of returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path_photo = picPath;
        File file_photo = new File(path_photo);
        // Creates the capture directory if needed, so the camera app has somewhere to write the
        // file.
        if (!file_photo.exists()) {
            file_photo.mkdirs();
        }
        // The name is the 14-digit yyyyMMddHHmmss timestamp from getFileName with ".png" appended,
        // so two captures in the same second share one path.
        capturePath = path_photo + getFileName() + ".png";

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // The result comes back to onActivityResult under PAIZHAO, where the stored capturePath is
        // passed to the crop screen.
        startActivityForResult(intent, PAIZHAO);
    }

    /**
     * 生成文件名
     */
    public static String getFileName() {
        // The name has one-second resolution and no other unique part.
        Date date = new Date();
        return DateUtils.dateFormat(date, "yyyyMMddHHmmss");
    }

    /**
     * Code 100 selects openCamera in onSucceed and the camera dialog branch in onFailed.
     */
    private void requestCameraPermission() {
        AndPermission.with(MineFragment.this).requestCode(100).permission(Manifest.permission.CAMERA).send();
    }

    private void requestSdPermission() {
        // Code 101 covers both storage permissions in one request; only onSucceed has a branch for
        // it, so a denial is silent.
        AndPermission.with(MineFragment.this).requestCode(101).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE).send();
    }

    private void requestCallPermission() {
        // Code 102 pairs with the CALL_PHONE branch in onFailed; onSucceed has no branch for it.
        AndPermission.with(MineFragment.this).requestCode(102).permission(Manifest.permission.CALL_PHONE).send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 最后一个参数是实现了PermissionListener接口的
        AndPermission.onRequestPermissionsResult(MineFragment.this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        // 已经成功获取权限
        if (requestCode == 100) {
            openCamera();
        } else if (requestCode == 101) {
            // Opens the image picker with the same origin and circle-shape extras that the camera
            // path gives the crop screen.
            Intent intent1 = new Intent(getActivity(), PhoneimageActivity.class);
            intent1.putExtra("topageFrom", MainActivity.class.getName());
            intent1.putExtra("shape", "circle");
            startActivity(intent1);
        }

    }

    @Override
    public void onFailed(int requestCode) {
        // 用户拒绝了某个权限的时候回调该方法
        if (requestCode == 100) {
            if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
                ToastUtils.showShort(getActivity(), "获取相机权限失败");
            } else {
                // 用户选择了拒绝并且不再提示我
                new AlertDialog.Builder(getActivity())
                        .setTitle("友好提醒")
                        .setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }

        }
        // Separate if, not else-if, so code 100 and code 102 are checked independently; any other
        // code falls through without feedback.
        if (requestCode == 102) {
            if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CALL_PHONE)) {
                ToastUtils.showShort(getActivity(), "获取拨打电话失败");
            } else {
                // 用户选择了拒绝并且不再提示我
                new AlertDialog.Builder(getActivity())
                        .setTitle("友好提醒")
                        .setMessage("您已拒绝了拨打电话权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权拨打电话权限。！")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }

        }
    }

    public void setStatusBackgroundColor() {

    }

    /**
     * Builds exactly two indicator dots and two pages; both counts are hard-coded and must match,
     * because onPageSelected indexes dots by page position.
     */
    private void getLayout(MineFgModel.OBJECTBean objectBean) {
        if (button_layout != null) {
            // Clears earlier dots so that repeated profile loads on each resume don't stack extra
            // indicators.
            button_layout.removeAllViews();
        }
        for (int i = 0; i < 2; i++) {
            View indicator = LayoutInflater.from(getContext()).inflate(R.layout.button, null);
            ImageView button = (ImageView) indicator.findViewById(R.id.imageButton);
            button.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                // The first dot starts focused, matching the pager's initial page 0.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button, R.mipmap.indicator_foucs).build());
            } else {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button, R.mipmap.indicator_nomal).build());
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The dot size is a square taken from a dimension resource; the 8 side margins are raw
            // pixels, not dp.
            layoutParams.height = layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.banner_point_size);
            layoutParams.setMargins(8, 0, 8, 0);
            button.setLayoutParams(layoutParams);
            button_layout.addView(indicator);

        }

        // Old pages are discarded and both new pages get the same Bundle, so each reads the same
        // profile object under "data".
        mContents.clear();
        MineFirstFragment oneFg = new MineFirstFragment();
        MineSecondFragment mineSecondFragment = new MineSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", objectBean);
        oneFg.setArguments(bundle);
        mineSecondFragment.setArguments(bundle);
        mContents.add(oneFg);
        mContents.add(mineSecondFragment);
        // A limit of 2 keeps both pages alive, so swiping doesn't destroy and recreate them.
        vPager.setOffscreenPageLimit(2);
        // A new adapter is created on every profile load, which replaces the pages the pager
        // showed before.
        mAdapter = new TradeFgInnerFgAdapter(getChildFragmentManager(), mContents);
        vPager.setAdapter(mAdapter);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page that becomes visible is told through isShow(); the casts rely on page 0
                // being MineFirstFragment and page 1 being MineSecondFragment, as added above.
                if (position == 1) {
                    MineSecondFragment mSecondFragment = (MineSecondFragment) mAdapter.getItem(position);
                    mSecondFragment.isShow();
                } else if (position == 0) {
                    MineFirstFragment mFirstFragment = (MineFirstFragment) mAdapter.getItem(position);
                    mFirstFragment.isShow();
                }
                if (vPager != null) {
                    if (button_layout.getChildCount() > 0) {
                        // Repaints every dot: the dot at the selected position gets the focus
                        // image and all others get the normal one.
                        for (int i = 0; i < button_layout.getChildCount(); i++) {
                            if (i == position) {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(
                                        button_layout.getChildAt(position), R.mipmap.indicator_foucs).build());
                            } else {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(
                                        button_layout.getChildAt(i), R.mipmap.indicator_nomal).build());
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
