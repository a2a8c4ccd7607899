/*
 * Screen where the user sets up a red packet of type "1" or "2" for a chosen item and then hands
 * it to PayRedActivity. initData reads the item's code, mHaveNum, avatar and name from the
 * launching intent and fills in the hints. It also installs text watchers on the two number
 * fields; after each edit they update mTime, mNum, the total in redTotal, the error colours and
 * isCanSend. Toggling the type in onViewClicked re-runs the same checks under the new type. The
 * send button acts only when isCanSend is true and the pay status is "1". Picking another item
 * comes back through onActivityResult with SELECT_DES.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.utils.HideUtil;
import com.ixlelin.abc.utils.StatusBarUtil;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;
import com.ixlelin.abc.widget.cookie.CookieBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields annotated with Bind are filled by the matching ViewBinder and cleared again by its
 * unbind.
 */
public class SetRedActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.red_normal)
    TextView redNormal;
    @Bind(R.id.red_time)
    EditText redTime;
    @Bind(R.id.red_txt)
    TextView redTxt;
    @Bind(R.id.red_tv_click)
    TextView redTvClick;
    @Bind(R.id.red_num)
    EditText redNum;
    @Bind(R.id.red_note_ed)
    EditText redNoteEd;
    @Bind(R.id.red_total)
    TextView redTotal;
    @Bind(R.id.set_red_btn)
    Button setRedBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.red_miao)
    TextView redMiao;
    @Bind(R.id.red_geshu)
    TextView redGeshu;
    @Bind(R.id.red_ge)
    TextView redGe;
    @Bind(R.id.all_linear)
    LinearLayout allLinear;
    @Bind(R.id.person_head)
    ImageView personHead;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.select_des_linear)
    LinearLayout selectDesLinear;

    /**
     * Only the watchers and the type toggle write this flag. The send button reads it and does
     * nothing at all while it is false.
     */
    private boolean isCanSend = false;//判断是否可以发布红包

    /**
     * Compared as the strings "1" and "2"; any other value makes every watcher and the toggle skip
     * their checks.
     */
    private String mType = "1";//红包类型 1 拼手气红包  2 普通红包
    /**
     * Starts as a string resource in initData. Any non-empty text in redNoteEd replaces it, and so
     * does a non-empty title from the server.
     */
    private String mNote = "";//备注

    /**
     * Parsed from redTime and reset to 0 when that field is emptied, so 0 also stands for no
     * input.
     */
    private int mTime = 0;//红包时间
    /**
     * Parsed from redNum, with the same reset to 0 on empty text.
     */
    private int mNum = 0;//红包个数

    /**
     * Never reassigned in this class; onActivityResult matches the request code against it.
     */
    private static int SELECT_DES = 1;//选择定投的请求码
    private String mCode = "";//定投code
    /**
     * Kept as the raw string because it feeds the hints and is parsed again at send time.
     * canSendDay holds the parsed number for the watchers. Stays "0" when the intent carries no
     * value.
     */
    private String mHaveNum = "0";//可发送天数
    private String mHead = "";//头像
    private String mName = "";//定投名称
    /**
     * Passed on unchanged to PayRedActivity. getStringExtra returns null when the extra is
     * missing, so this can become null.
     */
    private String isChatGroup = "0";//是否是定投群

    /**
     * Upper bound that every watcher compares mTime and mNum against. It stays 0 until a non-empty
     * haveNum arrives, and at 0 any positive entry is out of range.
     */
    private int canSendDay = 0;//可发送天数

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the screen's background colour, without translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorNormalBg));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls RequestNormalService directly in initData.
        return null;
    }

    @Override
    protected void initData() {
        // Default note, which the note field or the server title may replace later.
        mNote = getString(R.string.red_intro);
        HideUtil.init(this);
        if (getIntent() != null) {
            mCode = getIntent().getStringExtra("code");
            // Only a non-null, non-empty extra replaces the defaults. The value must be a plain
            // decimal integer, because parseInt throws on anything else.
            if (getIntent().getStringExtra("haveNum") != null && !"".equals(getIntent().getStringExtra("haveNum"))) {
                mHaveNum = getIntent().getStringExtra("haveNum");
                if (!StringUtils.isEmpty(mHaveNum)) {
                    canSendDay = Integer.parseInt(mHaveNum);
                }
            }
            mHead = getIntent().getStringExtra("head");
            mName = getIntent().getStringExtra("name");
            isChatGroup = getIntent().getStringExtra("isChatGroup");
        }

        // Hints show the raw mHaveNum, e.g. "0" when no haveNum was passed.
        redTime.setHint(getString(R.string.can_num) + mHaveNum);
        redNum.setHint("最大发送" + mHaveNum + "个");
        personName.setText(mName);
        // The avatar is loaded only when a head path was given; otherwise the layout's own image
        // stays. The path is appended to NetConst.img_url and drawn as a circle, with the default
        // head shown while loading and on error.
        if (mHead != null && !"".equals(mHead)) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personHead, NetConst.img_url + mHead)
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(this))
                    .build());
        }

        // Tapping either number field moves the caret to the end of its text, so typing extends
        // the number instead of inserting into it.
        redTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redTime.setSelection(redTime.getText().length());
            }
        });

        redNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redNum.setSelection(redNum.getText().length());
            }
        });


        // Recomputes the state from redTime's new value, reading the current mNum and canSendDay.
        // The redNum watcher does the mirror checks, so whichever field was edited last decides
        // isCanSend.
        redTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text goes to the final else. Anything else is parsed as an int, so the
                // field must hold digits only.
                if (s != null && !"".equals(s.toString())) {
                    mTime = Integer.parseInt(s.toString());
                    // For type "1", redTotal shows mTime itself, and mTime must be at least mNum
                    // so that each packet gets at least one unit. With canSendDay 10 and mNum 3:
                    // mTime 5 enables the button with total 5, mTime 2 shows total 0 and the
                    // min-unit bar, and mTime 12 shows the over-limit bar.
                    if ("1".equals(mType)) {
                        //拼手气
                        if (mNum > 0) {
                            if (mTime > canSendDay) {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                                //金额不能大于持仓金额 请修改
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_no_more_than))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            } else if (mTime == 0) {
                                // A zero time only disables the button; no message is shown and
                                // the colours do not change.
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                            } else {
                                if (mNum > mTime) {
                                    //输入的红包个数过大 每个红包最少不足1秒 请修改
                                    redTotal.setText("0");
                                    redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                    redTime.setTextColor(getResources().getColor(R.color.red_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                    redTotal.setText(String.valueOf(mTime));
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                }

                            }
                        } else {
                            // With no count yet, only the upper bound is checked. Within range the
                            // total is shown and the colours go back to normal, but the button
                            // stays disabled until a count arrives.
                            if (mTime > canSendDay) {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_no_more_than))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            } else {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redTotal.setText(String.valueOf(mTime));
                                redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            }

                        }


                    } else if ("2".equals(mType)) {
                        // For type "2", mTime is the amount per packet, so the total is mTime *
                        // mNum, e.g. 3 per packet times 4 packets shows 12. The product is not
                        // compared with canSendDay here; it is compared with mHaveNum only when
                        // the send button is pressed.
                        if (mTime <= canSendDay && mTime > 0) {
                            if (mNum > 0) {
                                redTotal.setText(String.valueOf(mTime * mNum));
                                redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                isCanSend = true;
                            } else {
                                // Without a count the total just shows mTime and sending stays
                                // off.
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redTotal.setText(String.valueOf(mTime));
                            }
                        } else if (mTime == 0) {
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        } else {
                            // Reached when mTime lies outside 0..canSendDay; the time row turns
                            // red and the over-limit bar is shown.
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                            redNormal.setTextColor(getResources().getColor(R.color.red_text));
                            redMiao.setTextColor(getResources().getColor(R.color.red_text));
                            redTime.setTextColor(getResources().getColor(R.color.red_text));
                            new CookieBar.Builder(SetRedActivity.this)
                                    .setMessage(getString(R.string.red_no_more_than))
                                    .setBackgroundColor(R.color.error_bg_color)
                                    .show();
                        }
                    }
                } else {
                    // Clearing the field resets mTime to 0, so the other watcher and the toggle
                    // see no value. Red colours set earlier are left as they are.
                    mTime = 0;
                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                    isCanSend = false;
                }

            }
        });

        // Mirror of the redTime watcher for the count. It first bounds mNum by canSendDay, then
        // compares it with mTime.
        redNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !"".equals(s.toString())) {
                    mNum = Integer.parseInt(s.toString());
                    if ("1".equals(mType)) {
                        // For type "1" the count must lie in 1..canSendDay. With canSendDay 10 and
                        // mTime 5: mNum 6 shows total 0 and the min-unit bar, while mNum 5 enables
                        // sending with total 5.
                        if (mNum <= canSendDay && mNum > 0) {
                            if (mTime > 0) {
                                if (mNum > mTime) {
                                    redTotal.setText("0");
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    redGe.setTextColor(getResources().getColor(R.color.red_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                                    redNum.setTextColor(getResources().getColor(R.color.red_text));
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                    redTotal.setText(String.valueOf(mTime));
                                }
                            } else if (mTime == 0) {
                                // With no time yet the button is disabled and the colours stay
                                // unchanged.
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                            }
                        } else {
                            // Here mNum is either 0 or above canSendDay. Zero only disables the
                            // button; larger values also get red colours and the over-limit bar.
                            if (mNum == 0) {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                            } else {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redGe.setTextColor(getResources().getColor(R.color.red_text));
                                redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                                redNum.setTextColor(getResources().getColor(R.color.red_text));
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_no_more_than))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            }
                        }
                    } else if ("2".equals(mType)) {
                        // Type "2" accepts any count in 1..canSendDay, and once a time is set it
                        // shows mTime * mNum.
                        if (mNum <= canSendDay && mNum > 0) {
                            if (mTime > 0) {
                                redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                isCanSend = true;
                                redTotal.setText(String.valueOf(mTime * mNum));
                            } else {
                                // The count is valid but there is no time yet, so the colours go
                                // back to normal while sending stays off.
                                redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redTotal.setText(String.valueOf(mTime));
                            }
                        } else {
                            if (mNum == 0) {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                            } else {
                                setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                isCanSend = false;
                                redGe.setTextColor(getResources().getColor(R.color.red_text));
                                redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                                redNum.setTextColor(getResources().getColor(R.color.red_text));
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_no_more_than))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            }
                        }
                    }
                } else {
                    // Clearing the count resets mNum to 0 and disables sending.
                    mNum = 0;
                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                    isCanSend = false;
                }

            }
        });

        redNoteEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the note keeps the last non-empty value in
                // mNote, and that value is what gets sent.
                if (s != null && !"".equals(s.toString())) {
                    mNote = s.toString();
                }

            }
        });

        //获取红包标题
        addSubscription(RequestNormalService.normalApi.redShareTitle(), new RequestCallBack<SinaModel>() {
            @Override
            public void onSuccess(SinaModel data) {
                // Only STATUS "0" with a non-empty title counts. The title becomes both mNote and
                // the note hint, so it is sent if the user types nothing. Failure and finish leave
                // mNote unchanged.
                if ("0".equals(data.getSTATUS())) {
                    if (data.getOBJECT().getTitle() != null && !"".equals(data.getOBJECT().getTitle())) {
                        mNote = data.getOBJECT().getTitle();
                        redNoteEd.setHint(mNote);
                    }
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

    @Override
    protected int getContentViewLayoutID() {
        // Layout whose ids the ViewBinder looks up; each of them must exist in it.
        return R.layout.activity_setred;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * One handler serves the five clickable views, chosen by view id. intent is created up front
     * but used only by the branches that start a screen.
     */
    @OnClick({R.id.ll_backimg, R.id.container_more, R.id.red_tv_click, R.id.set_red_btn, R.id.select_des_linear})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                // The back button hands the activity to ActivityManager.removeActivity instead of
                // finishing it here.
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                // The current time in milliseconds is appended as a query value, so the URL
                // differs on every tap.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/packet_rule.html?time="
                        + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", getString(R.string.red_rule));
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.red_tv_click:
                // Switching the type relabels the screen and then re-checks the current mTime and
                // mNum under the new type's rules. This is needed because the watchers run only
                // when text changes.
                if ("1".equals(mType)) {
                    //点击了拼手气 切换为普通模式
                    Drawable drawable = getResources().getDrawable(R.mipmap.normal_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    redNormal.setCompoundDrawables(drawable, null, null, null);
                    mType = "2";
                    redTxt.setText(getString(R.string.ordinary_red));
                    redNormal.setText(getString(R.string.red_single_unit));
                    redTvClick.setText(getString(R.string.spell_luck));
                    // Values are re-checked only when at least one field has text. With both
                    // fields empty, the button state is left as it was.
                    if (!StringUtils.isEmpty(redTime.getText()) || !StringUtils.isEmpty(redNum.getText())) {
                        // Both values in 1..canSendDay enable type "2" at once, e.g. 3 and 4 show
                        // 12. The break skips the disabling lines below.
                        if (mTime > 0 && mTime <= canSendDay && mNum > 0 && mNum <= canSendDay) {
                            redTotal.setText(String.valueOf(mTime * mNum));
                            redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                            redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                            redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            redGe.setTextColor(getResources().getColor(R.color.deep_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                            redNum.setTextColor(getResources().getColor(R.color.deep_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                            isCanSend = true;
                            break;
                        } else if (mNum > 0 && mNum <= canSendDay) {
                            if (mTime <= 0 || mTime > canSendDay) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                            }
                        } else {
                            redGe.setTextColor(getResources().getColor(R.color.red_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                            redNum.setTextColor(getResources().getColor(R.color.red_text));
                        }
                        setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                        isCanSend = false;
                    }

                } else if ("2".equals(mType)) {
                    //点击范普通模式 切换为拼手气
                    Drawable drawable = getResources().getDrawable(R.mipmap.ping_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    redNormal.setCompoundDrawables(drawable, null, null, null);
                    mType = "1";
                    redTxt.setText(getString(R.string.luck_red));
                    redNormal.setText(getString(R.string.total_num));
                    redTvClick.setText(getString(R.string.putong_red));
                    // Because the bounds here are strict, a value equal to canSendDay skips this
                    // branch and is judged by the <= checks in the next one.
                    if (mTime > 0 && mNum > 0 && mTime < canSendDay && mNum < canSendDay) {
                        //判断是否对的起这个金额
                        if (!(mTime / mNum < 1)) {
                            redTotal.setText(String.valueOf(mTime));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                            isCanSend = true;
                            redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                            redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                            redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            redGe.setTextColor(getResources().getColor(R.color.deep_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                            redNum.setTextColor(getResources().getColor(R.color.deep_text));
                        } else {
                            // A rejection shows total 0 and the min-unit bar and disables sending.
                            redTotal.setText("0");
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                            new CookieBar.Builder(SetRedActivity.this)
                                    .setMessage(getString(R.string.red_min_unit))
                                    .setBackgroundColor(R.color.error_bg_color)
                                    .show();
                        }

                    } else if (!StringUtils.isEmpty(redTime.getText()) || !StringUtils.isEmpty(redNum.getText())) {
                        // These are the same conditions the type "1" watchers enforce, including
                        // mNum <= mTime; the break skips the disabling lines below.
                        if (mTime > 0 && mTime <= canSendDay && mNum > 0 && mNum <= canSendDay && mNum <= mTime) {
                            redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                            redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                            redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            redGe.setTextColor(getResources().getColor(R.color.deep_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                            redNum.setTextColor(getResources().getColor(R.color.deep_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                            isCanSend = true;
                            break;
                        } else if (mNum > 0 && mNum <= canSendDay) {
                            if (mTime <= 0 || mTime > canSendDay) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                            }
                        } else {
                            redGe.setTextColor(getResources().getColor(R.color.red_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                            redNum.setTextColor(getResources().getColor(R.color.red_text));
                        }
                        // Reached after any failed check in this else-if, so sending is off.
                        setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                        isCanSend = false;
                    }

                }
                break;
            case R.id.set_red_btn:

                // Sending requires a login model whose pay status is "1". Otherwise a toast is
                // shown and the user is taken to SetPayPasswordActivity.
                if (MyApplication.getInstance().getLoginModel() != null && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {

                    // While isCanSend is false the click does nothing and shows no message.
                    if (isCanSend) {
                        // This checks mNote, not the field's text, so the default note or the
                        // server title also counts as content.
                        if (!StringUtils.isEmpty(mNote)) {
                            //判断备注里是否有表情
                            String regx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                            Pattern p = Pattern.compile(regx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(mNote);
                            if (m.find()) {
                                ToastUtils.showShort(mBaseContext, "暂不支持表情");
                                return;
                            }
                            // Type "2" sends mTime * mNum as time, and that product must not
                            // exceed mHaveNum, which is parsed again here. For example, mHaveNum
                            // "10" with 3 per packet and 4 packets needs 12, so the shortage bar
                            // is shown.
                            if ("2".equals(mType)) {
                                //判断持仓数量
                                if (mHaveNum != null && !"".equals(mHaveNum)
                                        && Integer.parseInt(mHaveNum) >= mTime * mNum) {
                                    // Every extra is passed as a string, including the counts.
                                    intent.putExtra("title", mNote);
                                    intent.putExtra("time", String.valueOf(mTime * mNum));
                                    intent.putExtra("num", String.valueOf(mNum));
                                    intent.putExtra("head", mHead);
                                    intent.putExtra("code", mCode);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("isChatGroup", isChatGroup);
                                    intent.setClass(this, PayRedActivity.class);
                                    startActivity(intent);
                                } else {
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage("持仓数量不足")
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                }
                            } else if ("1".equals(mType)) {
                                //判断持仓数量
                                if (mHaveNum != null && !"".equals(mHaveNum)
                                        && Integer.parseInt(mHaveNum) >= mTime) {
                                    // Type "1" sends mTime as the whole amount and checks only
                                    // that value against mHaveNum.
                                    intent.putExtra("title", mNote);
                                    intent.putExtra("time", String.valueOf(mTime));
                                    intent.putExtra("num", String.valueOf(mNum));
                                    intent.putExtra("head", mHead);
                                    intent.putExtra("code", mCode);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("isChatGroup", isChatGroup);
                                    intent.setClass(this, PayRedActivity.class);
                                    startActivity(intent);
                                } else {
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage("持仓数量不足")
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                }
                            }
                        } else {
                            // Reached only when mNote is empty.
                            ToastUtils.showLong(getApplicationContext(), "红包内容不能为空");
                        }

                    }


                } else {
                    ToastUtils.showShort(this, "请先设置支付密码");
                    intent.setClass(this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }

                break;
            // The picked item comes back in onActivityResult under the request code SELECT_DES.
            case R.id.select_des_linear:
                //选择定投品种
                startActivityForResult(new Intent(this, SelectDespositionActivity.class), SELECT_DES);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data, changes nothing.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == SELECT_DES) {
                mCode = data.getStringExtra("code");
                // mHaveNum is replaced even when the result has no haveNum; in that case
                // canSendDay keeps its old value.
                mHaveNum = data.getStringExtra("haveNum");
                if (!StringUtils.isEmpty(mHaveNum)) {
                    canSendDay = Integer.parseInt(mHaveNum);
                }
                mHead = data.getStringExtra("head");
                mName = data.getStringExtra("name");
                // Only the hints, name and avatar are refreshed here. Values already typed are
                // checked against the new canSendDay only when a field changes next.
                redTime.setHint(getString(R.string.can_num) + mHaveNum);
                redNum.setHint("最大发送" + mHaveNum + "个");
                personName.setText(mName);
                // The avatar is loaded here even when head is empty, with the default head as the
                // error image.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personHead, NetConst.img_url + mHead)
                        .placeholder(R.mipmap.default_head_img)
                        .error(R.mipmap.default_head_img)
                        .transformation(new GlideCircleTransform(this))
                        .build());
            }
        }
    }
}
