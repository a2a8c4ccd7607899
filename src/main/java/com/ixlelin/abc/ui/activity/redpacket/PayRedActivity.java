/*
 * Bottom-anchored payment sheet that collects a numeric password on a custom keyboard and, once
 * the PayEditText reports the input complete, submits a red-packet creation request built from the
 * launching Intent's extras. On a success status it forwards the returned envelope id and packet
 * details to SendRedActivity or GroupChatActivity, chosen by the isChatGroup extra, and then
 * removes itself after a delay. Back and forgot-password taps are wired through @Bind and
 * @OnClick.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.ui.model.SetRedModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

public class PayRedActivity extends BaseActivity {

    /**
     * Twelve key labels in grid order; positions 9, 10 and 11 all read "0", but the key listener
     * treats only 10 as a digit, 9 as inert and 11 as delete.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    /**
     * Red-packet details copied from Intent extras in initData and passed unchanged to
     * setRedRequest; mTime must be a decimal integer string because the success path parses it.
     */
    private String mTime;
    private String mType;
    private String mNum;
    private String mTitle;
    private String mCode;
    private String mHead;
    /**
     * Starts as "0", but initData overwrites it with the extra, which is null when the launching
     * Intent does not carry it.
     */
    private String isChatGroup = "0";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the request goes straight through addSubscription.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payred;
    }

    @Override
    protected void initData() {
        // Window layout is adjusted before the keyboard and listeners are set up, so the sheet is
        // sized and placed at the bottom from the start.
        initView();
        keyboard.setKeyboardKeys(KEY);
        if(getIntent()!=null){
            mTime = getIntent().getStringExtra("time");
            mType = getIntent().getStringExtra("type");
            mNum = getIntent().getStringExtra("num");
            mTitle=getIntent().getStringExtra("title");
            mCode=getIntent().getStringExtra("code");
            mHead=getIntent().getStringExtra("head");
            //判断是不是群聊
            isChatGroup = getIntent().getStringExtra("isChatGroup");
        }
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // Example: tapping position 4 appends "5", position 10 appends "0", position 11
                // deletes the last digit, and position 9 does nothing even though its label is
                // "0".
                if (position != 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // If the user is not logged in, the completed password is ignored and no request
                // is made.
                if (MyApplication.getInstance().isLogin()) {
                    // Arguments go in the order title, type, time, num, code; only the MD5 of the
                    // entered password is passed, never the typed digits.
                    addSubscription(RequestNormalService.normalApi.setRedRequest(mTitle,mType,mTime,mNum,mCode,Md5Utils.MD5(psw)), new RequestCallBack<SetRedModel>() {
                        @Override
                        public void onSuccess(SetRedModel result) {
                            // STATUS "0" means success; any other status shows the server's MSG as
                            // a toast and leaves this screen open.
                            if("0".equals(result.getSTATUS())){
                                String envelopId=result.getOBJECT().getEnvelopId();
                                //刷新账户信息
                                DepositoryFragment.isRefresh = true;
                                Intent mIntent=new Intent();
                                mIntent.putExtra("red_id",envelopId);
                                // Round-trips through Integer to normalise the count, so "05"
                                // becomes "5"; a non-numeric mTime throws at this point.
                                mIntent.putExtra("red_total",String.valueOf(Integer.valueOf(mTime)));
                                mIntent.putExtra("red_note",mTitle);
                                mIntent.putExtra("red_head",mHead);
                                // A null value, or anything other than "0" or "1", matches neither
                                // branch, so no activity is started and this screen stays open.
                                if("0".equals(isChatGroup)){
                                    mIntent.setClass(PayRedActivity.this, SendRedActivity.class);
                                    startActivity(mIntent);
                                    // Removal is deferred by 400 ms, after startActivity has
                                    // already been issued.
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityManager.removeActivity(PayRedActivity.this);
                                        }
                                    },400);
                                }else if("1".equals(isChatGroup)){
                                    mIntent.setClass(PayRedActivity.this, GroupChatActivity.class);
                                    startActivity(mIntent);
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityManager.removeActivity(PayRedActivity.this);
                                            // In the group-chat case SetRedActivity is also
                                            // removed by its fully qualified class name, so this
                                            // string must follow the class if it is renamed or
                                            // moved.
                                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.SetRedActivity");
                                        }
                                    },800);
                                }
                            }else{
                                ToastUtils.showShort(PayRedActivity.this,result.getMSG());
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
            }
        });
    }

    private void initView() {
        Window window = this.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width,
        // while WRAP_CONTENT height and BOTTOM gravity pin it to the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(wl);
    }


    @OnClick({R.id.forget_password})
    public void onClick(View view) {

        // Only forget_password is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.forget_password:
                Intent intent = new Intent();
                intent.setClass(PayRedActivity.this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }

    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        // A back tap closes this screen through ActivityManager.removeActivity without sending any
        // request.
        ActivityManager.removeActivity(PayRedActivity.this);
    }
}
