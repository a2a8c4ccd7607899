/*
 * A form for a guest's real-name check-in record, which either adds a new guest or edits an
 * existing one depending on the intent. With a non-empty "guestId" extra it prefills the name and
 * ID card and later sends an update; otherwise it sends an add. Tapping the rule row runs
 * checkInput, which copies the trimmed field text into name and idCard. The chosen request then
 * sends those fields. A "0" status returns RESULT_OK and closes the screen, while any failure
 * shows a toast and keeps the form open.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 描述：入住人实名制
 */

public class AddChechInActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_edit)
    TextView addEdit;
    @Bind(R.id.rule)
    LinearLayout rule;
    @Bind(R.id.add_name)
    EditText addName;
    @Bind(R.id.add_idcard)
    EditText addIdcard;
    private String name = "";//姓名
    private String idCard = "";//身份证号
    /**
     * Holds the extra read in initData, which may be null; onClick tests it again to choose
     * between update and add.
     */
    private String guestId = "";//如果是传过来就为修改

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_checkin;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, so guestId can be null here.
        guestId = getIntent().getStringExtra("guestId");

        if (!StringUtils.isEmpty(guestId)) {
            addEdit.setText("确认修改");
            name = getIntent().getStringExtra("guestName");
            idCard = getIntent().getStringExtra("guestCard");
            addName.setText(name);
            addIdcard.setText(idCard);
            // Moves the cursor to the end of the prefilled text. The catch covers a null name or
            // card extra passed alongside guestId, whose length() call would otherwise end
            // initData.
            try{
                addName.setSelection(name.length());
                addIdcard.setSelection(idCard.length());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.ll_backimg, R.id.rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.rule:
                // checkInput has to run first because it refreshes name and idCard from the
                // fields. Without it the request would send the prefilled or initial empty values
                // instead of the edited text.
                if (checkInput()) {
                    if (!StringUtils.isEmpty(guestId)) {
                        sendUpdateRequest();
                    } else {
                        sendAddRequest();
                    }
                }
                break;
        }
    }

    /**
     * description：添加入住人的请求
     */
    public void sendAddRequest() {
        addSubscription(RequestNormalService.normalApi.addUserGuest(name, idCard), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // STATUS "0" means success, and RESULT_OK tells the caller that a guest was
                // saved. Any other status shows the server message and leaves the screen
                // open.
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(AddChechInActivity.this, "添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(AddChechInActivity.this, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures only show the message; the activity stays open and no result
                // is set.
                ToastUtils.showShort(AddChechInActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * description：修改入住人的请求
     */
    public void sendUpdateRequest() {
        // Sends guestId with the edited fields. Status handling matches sendAddRequest; only the
        // success toast differs.
        addSubscription(RequestNormalService.normalApi.modifyUserGuest(guestId, name, idCard), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(AddChechInActivity.this, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(AddChechInActivity.this, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(AddChechInActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    
    /**
     * Checks the name before the ID card and stops at the first empty one. For example, if both
     * are blank, only the name message appears. Trimming turns whitespace-only input into ""
     * before the check. The ID card's format is not validated.
     */
    boolean checkInput() {
        name = addName.getText().toString().trim();
        idCard = addIdcard.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "姓名不能为空");
            return false;
        } else if (StringUtils.isEmpty(idCard)) {
            ToastUtils.showShort(this, "请输入身份证");
            return false;
        } else {
                return true;
        }
    }
}
