/*
 * Shows a red-packet popup with the sender's head image, name and note, plus one of four panels
 * chosen by a status code from the intent. initData first turns the window into a centred,
 * wrap-content dialog with a transparent background. It then reads the intent extras and calls
 * initLinear to pick the panel. Tapping the open button spins it while grapRedRequest runs. A
 * successful response replaces mCode and sets static refresh flags on GroupChatActivity (and, for
 * code "0", on DepositoryFragment), then after 300 ms switches the panel and stops the spin.
 * Detail links open other screens with the packet id, and the close frame removes the activity.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.ui.model.GrapRedModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

public class GrapRedActivity extends BaseActivity {

    @Bind(R.id.red_head)
    ImageView redHead;
    @Bind(R.id.red_user_name)
    TextView redUserName;
    @Bind(R.id.red_note)
    TextView redNote;
    @Bind(R.id.open_red_iv)
    ImageView openRedIv;
    @Bind(R.id.red_open_linear)
    LinearLayout redOpenLinear;
    @Bind(R.id.red_opened_txt)
    TextView redOpenedTxt;
    @Bind(R.id.to_red_detail)
    TextView toRedDetail;
    @Bind(R.id.red_opened_linear)
    LinearLayout redOpenedLinear;
    @Bind(R.id.to_detail)
    TextView toDetail;
    @Bind(R.id.red_finish_linear)
    LinearLayout redFinishLinear;
    @Bind(R.id.to_overtime_detail)
    TextView toOvertimeDetail;
    @Bind(R.id.red_overtime_linear)
    LinearLayout redOvertimeLinear;
    @Bind(R.id.red_close)
    FrameLayout redClose;
    @Bind(R.id.grap_linear)
    RelativeLayout grapLinear;
    /**
     * Selects the visible panel: "0" redOpenLinear, "1" redOpenedLinear, "2" redFinishLinear, "3"
     * redOvertimeLinear. The grab response overwrites it.
     */
    private String mCode;
    private String mUserName;
    private String mUserHead;
    private String mRedNote;
    private String mRedId;
    private String mGroupId;
    /**
     * The "time" extra overwrites the "" default and is null when absent, so initLinear checks for
     * both null and empty.
     */
    private String mSeconds = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grapred;
    }

    @Override
    protected void initData() {
        initView();
        if (getIntent() != null) {
            mUserHead = getIntent().getStringExtra("head");
            mUserName = getIntent().getStringExtra("name");
            mRedId = getIntent().getStringExtra("red_id");
            mGroupId = getIntent().getStringExtra("group_id");
            mRedNote = getIntent().getStringExtra("red_note");
            mCode = getIntent().getStringExtra("code");
            mSeconds = getIntent().getStringExtra("time");
        }

        // The image URL is NetConst.img_url plus the "head" extra; a missing extra appends the
        // text "null". The default head image is shown while loading and on error.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(redHead, NetConst.img_url + mUserHead)
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(this, 1))
                .build());
        redUserName.setText(mUserName);
        redNote.setText(mRedNote);
        initLinear();
    }

    /**
     * Makes exactly one of the four panels VISIBLE and the rest GONE. Comparing against the
     * literal handles a null mCode, and any code outside "0"–"3" changes nothing.
     */
    private void initLinear() {
        if ("0".equals(mCode)) {
            redOpenLinear.setVisibility(View.VISIBLE);
            redFinishLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        } else if ("1".equals(mCode)) {
            redOpenedLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redFinishLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            // In the opened state, redOpenedTxt shows the "time" extra only when it is non-empty;
            // otherwise the layout's text stays.
            if (mSeconds != null && !"".equals(mSeconds)) {
                redOpenedTxt.setText(mSeconds);
            }
        } else if ("2".equals(mCode)) {
            redFinishLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        } else if ("3".equals(mCode)) {
            redOvertimeLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redFinishLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        }
    }

    private void initView() {
        Window dialogWindow;
        WindowManager.LayoutParams lp;
        dialogWindow = getWindow();
        // Zero decor padding plus WRAP_CONTENT size and CENTER gravity shrink the window to its
        // content in the middle of the screen. The transparent background lets the screen behind
        // show around it.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.red_close, R.id.to_detail, R.id.to_red_detail, R.id.to_overtime_detail, R.id.open_red_iv})
    public void onViewClicked(View view) {
        // Built once and used only by the three detail cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.red_close:
                ActivityManager.removeActivity(this);
                break;
            // to_detail and to_red_detail both open RedDetailActivity with red_id.
            case R.id.to_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(this, RedDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.to_red_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(this, RedDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.to_overtime_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(this, RedTotalRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.open_red_iv:
                // Spins the button about its Y axis, one turn every 600 ms, repeating until
                // anim.end() runs once the grab response or failure is handled below.
                final ObjectAnimator anim = ObjectAnimator.ofFloat(openRedIv, "rotationY", 0.0f, 359.0f);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setDuration(600);
                anim.setInterpolator(new LinearInterpolator());
                anim.start();
                // The packet is identified by mRedId and mGroupId from the intent; each tap starts
                // its own animator and request.
                addSubscription(RequestNormalService.normalApi.grapRedRequest(mRedId, mGroupId), new RequestCallBack<GrapRedModel>() {
                    @Override
                    public void onSuccess(GrapRedModel mode) {
                        // A STATUS of "0" means the grab was processed. Any other STATUS stops the
                        // spin and toasts MSG.
                        if ("0".equals(mode.getSTATUS())) {
                            // A null or empty code only stops the spin and leaves the panels
                            // unchanged.
                            if (mode.getOBJECT().getCode() != null && !"".equals(mode.getOBJECT().getCode())) {
                                mCode = mode.getOBJECT().getCode();
                                GroupChatActivity.isRedRefresh = true;
                                // The panel switch and anim.end() run 300 ms later on the UI
                                // thread, reading mCode at that time.
                                AppUtils.runOnUIDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a grab, code "0" shows the opened panel, unlike
                                        // initLinear, where "0" shows the open panel. Code "1"
                                        // matches no branch here, so the panels stay but the spin
                                        // still ends.
                                        if ("0".equals(mCode)) {
                                            DepositoryFragment.isRefresh = true;
                                            redOpenedLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redFinishLinear.setVisibility(View.GONE);
                                            redOvertimeLinear.setVisibility(View.GONE);
                                        } else if ("2".equals(mCode)) {
                                            redFinishLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redOvertimeLinear.setVisibility(View.GONE);
                                            redOpenedLinear.setVisibility(View.GONE);
                                        } else if ("3".equals(mCode)) {
                                            redOvertimeLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redFinishLinear.setVisibility(View.GONE);
                                            redOpenedLinear.setVisibility(View.GONE);
                                        }
                                        anim.end();
                                    }
                                }, 300);
                                // The amount is written right away, before the delayed switch, and
                                // replaces any "time" text in redOpenedTxt.
                                if (mode.getOBJECT().getAmount() != null && !"".equals(mode.getOBJECT().getAmount())) {
                                    redOpenedTxt.setText(mode.getOBJECT().getAmount());
                                }
                            } else {
                                anim.end();
                            }
                        } else {
                            anim.end();
                            ToastUtils.showShort(GrapRedActivity.this, mode.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the spin stops and the message is toasted; mCode and the
                        // panels are unchanged.
                        anim.end();
                        ToastUtils.showShort(GrapRedActivity.this, message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
