/*
 * Collects an alipay account and the holder's name and submits them either as a new entry or as an
 * edit of an existing one. initData picks the mode: a non-empty bankId extra means edit, and the
 * bankCard and bankName extras then prefill the two fields. Pressing submit first runs checkData
 * and then shows a confirmation dialog. Its positive button calls sendRequest on the presenter
 * when mBankId is empty, or sendUpdateRequest when it is set.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.AddAliAccountPresenter;
import com.ixlelin.abc.ui.view.activity.AddAliAccountView;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.dialog.CustomDialog;

public class AddAliacountActivity extends BaseActivity implements AddAliAccountView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_alipay_card_num_edit)
    EditText addAlipayCardNumEdit;
    @Bind(R.id.add_bank_card_user_edit)
    EditText addBankCardUserEdit;
    @Bind(R.id.add_alipay_card_btn)
    Button addAlipayCardBtn;
    /**
     * These are set only from the launching Intent; whether mBankId is empty is what switches
     * between add and update.
     */
    private String mBankId, mBankCard, mBankName;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mBankId = getIntent().getStringExtra("bankId");
            mBankCard = getIntent().getStringExtra("bankCard");
            mBankName = getIntent().getStringExtra("bankName");
        }

        // In edit mode the cursor is put at the end of each prefilled field, so bankCard and
        // bankName are expected whenever bankId is passed.
        if (!StringUtils.isEmpty(mBankId)) {
            addAlipayCardNumEdit.setText(mBankCard);
            addAlipayCardNumEdit.setSelection(mBankCard.length());
            addBankCardUserEdit.setText(mBankName);
            addBankCardUserEdit.setSelection(mBankName.length());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // onClick casts mPresenter to AddAliAccountPresenter, so this must keep returning that
        // type; createAliPresenter is where an instance can be swapped in.
        return createAliPresenter();
    }

    protected AddAliAccountPresenter createAliPresenter() {
        return new AddAliAccountPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_aliacount;
    }

    @OnClick({R.id.ll_backimg, R.id.add_alipay_card_btn})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.add_alipay_card_btn://添加支付宝账号
                // Validation runs before the dialog, so an empty field shows a toast and no dialog
                // opens.
                if (!checkData()) {
                    return;
                }
                CustomDialog.Builder builder1 = new CustomDialog.Builder(this);
                builder1.setMessage("提交前请仔细核对,以免造成不必要的损失。");
                builder1.setRelationShip(false);
                builder1.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                builder1.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Values are read and trimmed when 确定 is pressed. A new entry
                                // sends the fixed type "8", which getBankName in AddBankActivity
                                // maps to 支付宝. An update passes mBankId first and "8" last.
                                if (StringUtils.isEmpty(mBankId)) {
                                    try {
                                        ((AddAliAccountPresenter) mPresenter).sendRequest(addAlipayCardNumEdit.getText().toString().trim(), "8", addBankCardUserEdit.getText().toString().trim(), "1");
                                    } catch (Exception e) {
                                        // A failure in sendRequest is only printed, and the dialog
                                        // still closes below.
                                        e.printStackTrace();
                                    }
                                } else {
                                    ((AddAliAccountPresenter) mPresenter).sendUpdateRequest(mBankId, addAlipayCardNumEdit.getText().toString().trim(), addBankCardUserEdit.getText().toString().trim(), "8");
                                }
                                dialog.dismiss();
                            }
                        });
                builder1.create().show();
                break;
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
        }
    }

    private boolean checkData() {

        // The account is checked before the name and only the first empty one is reported; because
        // of trim, whitespace-only input counts as empty.
        if (StringUtils.isEmpty(addAlipayCardNumEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入支付宝账号");
            return false;
        }
        if (StringUtils.isEmpty(addBankCardUserEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写开户人姓名");
            return false;
        }
        return true;
    }

}
