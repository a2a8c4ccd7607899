/*
 * Shows the signed-in user's distribution rewards: an invite count, an income figure, and two
 * pages of users that a radio group switches between. initData reads the broker number and
 * nickname from the login state and prefs, builds the two fragment pages, keeps the pager and
 * radio buttons in step, then requests the branch summary. onClick closes the screen, shows the
 * rule dialog, opens the QR code screen with the broker number, or starts a share whose link
 * carries that number and the nickname. hcode and name are set only when a login is present, so
 * everything that uses them can receive null.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.Logger;
import cn.sharesdk.framework.Platform;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.abc.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.abc.ui.model.BranchsModel;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StatusBarUtil;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CustomViewPager;
import com.ixlelin.abc.widget.chat.FileUtils;
import com.ixlelin.abc.widget.dialog.ChatDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class DistributionRewardActivity extends BaseActivity {

    @Bind(R.id.invite_num)
    TextView inviteNum;
    @Bind(R.id.income)
    TextView income;
    @Bind(R.id.distribution_conduct)
    ImageView distributionConduct;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    @Bind(R.id.linear_no_income)
    LinearLayout linearNoIncome;
    @Bind(R.id.linear_have_income)
    LinearLayout linearHaveIncome;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.id_viewpager)
    CustomViewPager idViewpager;

    private MainFragmentPageAdapter adapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Broker number of the logged-in user. It stays null when initData finds no login, and it is
     * then concatenated into the share URL as "null" and passed to QRcodeActivity as a null extra.
     */
    private String hcode;
    /**
     * Nickname from prefs, or the empty string when the key is missing. It is used in both the
     * share link and the share text.
     */
    private String name;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.red1));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_distribution_reward;
    }

    @Override
    protected void initData() {
        // All three checks must pass before getOBJECT() is dereferenced. If any check fails, hcode
        // and name keep their default of null.
        if (MyApplication.getInstance().isLogin()
                && (MyApplication.getInstance().getLoginModel() != null
                && MyApplication.getInstance().getLoginModel().getOBJECT() != null)) {
            hcode = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
            name= PrefsUtils.INSTANCE.get("nickname","");
        }
        Logger.e("二维码:" + hcode);
        // setAdapter runs first, so the pager and its two fragments exist while the summary
        // request is still in flight.
        setAdapter();
        loadBranchInfo();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setAdapter() {
        // Order matters here. Position 0 is the first list and position 1 the second, which
        // matches the radio group's child order used in setListener. Each fragment receives the
        // pager so it can register its own view for its position.
        fragments.add(new FirstRecommendFragment(idViewpager));
        fragments.add(new SecondRecommendFragment(idViewpager));
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragments);
        idViewpager.setAdapter(adapter);
        setListener();
    }

    @OnClick({R.id.ll_backimg,R.id.rule,R.id.tv_invite,R.id.tv_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg: // 返回键监听事件
                ActivityManager.removeActivity(DistributionRewardActivity.this);
                break;
            case R.id.rule:
                new ChatDetailDialog.Builder(this).create().show();
                break;
            case R.id.tv_invite:
                // The launcher icon is decoded into a Bitmap and passed on as the share thumbnail.
                // Its resource id is passed too, and showShare uses it to name a saved copy.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // Example: hcode "A1" and name "Li" give base_url +
                // "register/index.html?hcode=A1&name=Li". Both values are appended exactly as they
                // are.
                showShare(NetConst.base_url+"register/index.html?hcode="+hcode+"&name="+name,drawable.getBitmap(),R.mipmap.ic_launcher);
                break;
            case R.id.tv_qrcode:
                startActivity(new Intent(this, QRcodeActivity.class).putExtra("hcode", hcode));
                break;
        }
    }

    private void setListener() {
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The two listeners trigger each other. Selecting a page checks its radio button,
                // which fires the checked listener and sets the same item again. ViewPager does
                // not dispatch onPageSelected again for the item already showing, so the cycle
                // stops there.
                idViewpager.resetHeight(position);
                // The cast assumes that child i of the group is a RadioButton, one per page and in
                // page order.
                RadioButton radioButton = (RadioButton) group.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The loop scans the children for the checked one instead of mapping checkedId, so
                // the page index is the child's position. Passing false switches pages without a
                // scroll animation.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    boolean isChecked = radioButton.isChecked();
                    if (isChecked) {
                        idViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });

        // Checking the first button here, after both listeners exist, brings the radio group in
        // step with page 0.
        RadioButton radioButton = (RadioButton) group.getChildAt(0);
        radioButton.setChecked(true);

    }

    void loadBranchInfo() {
        // The loading dialog shown here is paired with hideLoadingDialog in onFinish.
        showLoadingDialog();
        addSubscription(RequestNormalService.normalApi.queryUserBranchs(), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel branchsModel) {
                // STATUS "0" marks success. Any other status shows the server's MSG as a toast. A
                // successful reply with a null OBJECT leaves the count and income unchanged.
                if ("0".equals(branchsModel.getSTATUS())) {
                    BranchsModel.OBJECTBean objectBean = branchsModel.getOBJECT();
                    if (objectBean != null) {
                        inviteNum.setText(objectBean.getACount());
                        income.setText(objectBean.getRewardPurse());
                        if (!StringUtils.isEmpty(objectBean.getACount())){
                            Integer.valueOf(objectBean.getACount());
                        }
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), branchsModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Builds a OnekeyShare with a common title and text, then customizes the parameters per
     * platform. WeChat and Moments get the bitmap and the URL as a web page. QQ gets a saved image
     * path when the save returns one, otherwise the bitmap, plus the URL as the title link. Sina
     * Weibo gets the URL appended to its text. Any other platform keeps only the common title and
     * text.
     */
    public void showShare(String url, Bitmap image, int resId) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setSilent(true);
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getString(R.string.add_weixin));
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是"+name+getString(R.string.invite_you_weixin));

        oks.setShareContentCustomizeCallback(new
                                                     ShareContentCustomizeCallback() {
                                                         @Override
                                                         public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                                                             if ("Wechat".equals(platform.getName()) | "WechatMoments".equals(platform.getName())) {
                                                                 paramsToShare.setImageData(image);
                                                                 paramsToShare.setUrl(url);
                                                                 paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                                             } else if ("QQ".equals(platform.getName())) {
                                                                 // saveImage runs twice with the same bitmap and name
                                                                 // (resId followed by ".png"). The first result only
                                                                 // decides the branch, and the second supplies the
                                                                 // path that is set.
                                                                 if (!StringUtils.isEmpty(new FileUtils().saveImage(image, resId + ".png"))) {
                                                                     paramsToShare.setImagePath(new FileUtils().saveImage(image, resId + ".png"));
                                                                 } else {
                                                                     paramsToShare.setImageData(image);
                                                                 }
                                                                 paramsToShare.setTitleUrl(url);//QQ空间跳转链接
                                                                 paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                                             } else if ("SinaWeibo".equals(platform.getName())) {
                                                                 // Weibo's text carries the URL itself, appended
                                                                 // after the invitation sentence.
                                                                 paramsToShare.setText("我是"+name+getString(R.string.invite_you_weixin)+url);
                                                                 paramsToShare.setImageData(image);
                                                                 paramsToShare.setUrl(url);
                                                                 paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                                             }
                                                         }
                                                     });

// 启动分享GUI
        oks.show(this);
    }

}
