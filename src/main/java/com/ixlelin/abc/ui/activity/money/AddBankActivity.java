/*
 * Collects a bank card number, the holder's name and a bank type, and submits them as a new card
 * or as an edit of an existing one. initData attaches a formatter that groups the card number in
 * fours. When a bankId extra is present, it also prefills the fields and the bank label. The type
 * comes from that extra or from BankChooseActivity through onActivityResult, and getBankName turns
 * the type code into the label text. Submitting runs checkData, then a confirmation dialog whose
 * positive button calls sendRequest or sendUpdateRequest depending on whether mBankId is empty.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.AddBankAccountPresenter;
import com.ixlelin.abc.ui.view.activity.AddBankAccountView;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.dialog.CustomDialog;

public class AddBankActivity extends BaseActivity implements AddBankAccountView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_bank_card_num)
    TextView addBankCardNum;
    @Bind(R.id.add_bank_card_num_edit)
    EditText addBankCardNumEdit;
    @Bind(R.id.add_bank_card_user)
    TextView addBankCardUser;
    @Bind(R.id.add_bank_card_user_edit)
    EditText addBankCardUserEdit;
    @Bind(R.id.add_card_btn)
    Button addCardBtn;
    @Bind(R.id.select_bank_type)
    TextView selectBankType;
    /**
     * mBankType holds a code string that getBankName understands, such as "3". It starts from the
     * bankType extra and is replaced whenever BankChooseActivity returns a result.
     */
    private String mBankType, mBankId, mBankCard, mBankName;

    @Override
    protected void initData() {
        // The formatter is attached before the prefill, so setText with the stored card number
        // also passes through it and gets spaced if it is longer than three characters.
        addCardNumberSpacing(addBankCardNumEdit);
        if (getIntent() != null) {
            mBankType = getIntent().getStringExtra("bankType");
            mBankId = getIntent().getStringExtra("bankId");
            mBankCard = getIntent().getStringExtra("bankCard");
            mBankName = getIntent().getStringExtra("bankName");
        }

        if (!StringUtils.isEmpty(mBankId)) {
            addBankCardNumEdit.setText(mBankCard);
            addBankCardUserEdit.setText(mBankName);
            // length() throws if bankCard or bankName was not passed along with bankId. The
            // exception is only printed, and the bank label below is still set.
            try {
                addBankCardNumEdit.setSelection(mBankCard.length());
                addBankCardUserEdit.setSelection(mBankName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectBankType.setText(getBankName(mBankType));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // onClick casts mPresenter to AddBankAccountPresenter, so this must keep returning that
        // type.
        return createBankPresenter();
    }

    protected AddBankAccountPresenter createBankPresenter() {
        return new AddBankAccountPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_bank;
    }

    @OnClick({R.id.ll_backimg, R.id.add_card_btn, R.id.select_bank_type})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_card_btn://添加银行卡
                if (!checkData()) {
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("提交前请仔细核对,以免造成不必要的损失。");
                builder.setRelationShip(false);
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Values are read and trimmed when 确定 is pressed. trim only strips
                                // the ends, so the card number is sent with the watcher's grouping
                                // spaces still inside. A new card sends mBankType and "1"; an
                                // update sends mBankId first and mBankType last.
                                if (StringUtils.isEmpty(mBankId)) {
                                    ((AddBankAccountPresenter) mPresenter).sendRequest(addBankCardNumEdit.getText().toString().trim(), mBankType, addBankCardUserEdit.getText().toString().trim(), "1");
                                } else {
                                    ((AddBankAccountPresenter) mPresenter).sendUpdateRequest(mBankId, addBankCardNumEdit.getText().toString().trim(), addBankCardUserEdit.getText().toString().trim(), mBankType);
                                }
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.select_bank_type://选择银行类型
                // onActivityResult does not check request code 1; any RESULT_OK result that
                // carries a bankType extra updates the type.
                intent = new Intent(this, BankChooseActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves mBankType and the label unchanged.
        if (resultCode != RESULT_OK)
            return;

        if (data != null) {
            mBankType = data.getStringExtra("bankType");
            selectBankType.setText(getBankName(mBankType));
        }
    }


    private boolean checkData() {

        // The bank type is checked first, so an untouched form asks for the type; trim makes
        // whitespace-only fields count as empty.
        if (StringUtils.isEmpty(mBankType)) {
            ToastUtils.showShort(this, "请选择银行卡类型");
            return false;
        }
        if (StringUtils.isEmpty(addBankCardNumEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "账号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(addBankCardUserEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "姓名不能为空");
            return false;
        }

        return true;
    }

    /**
     * The watcher rewrites the field into groups of four digits separated by single spaces; for
     * example, typing a fifth digit into "1234" gives "1234 5".
     */
    protected void addCardNumberSpacing(final EditText et) {

        et.addTextChangedListener(new TextWatcher() {
            // These carry state across the three callbacks of one edit: beforeTextChanged records
            // the old length and space count, onTextChanged the new length and text, and
            // afterTextChanged rewrites the field.
            int previousLength = 0;
            int currentLength = 0;
            boolean isChanged = false;
            int cursorPosition = 0;
            private StringBuffer buffer = new StringBuffer();
            private char[] tempChar;
            int spaceCount = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                currentLength = s.length();
                buffer.append(s.toString());
                // isChanged is set only when the length changed, the text has at least four
                // characters and no rewrite is in progress. When afterTextChanged calls
                // et.setText, this method runs again while isChanged is still true, so it takes
                // the else branch and resets the flag. That stops the nested afterTextChanged from
                // formatting again and recursing.
                if (currentLength != previousLength && currentLength > 3 && isChanged == false) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previousLength = s.length();
                // The buffer is cleared so that onTextChanged appends only the text produced by
                // this edit.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // spaceCount counts the spaces before the edit; it is compared later with the
                // spaces inserted to decide how far the cursor moves.
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        spaceCount++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    cursorPosition = et.getSelectionEnd();

                    int index = 0;
                    // This strips every space. index advances only when nothing was deleted,
                    // because a deletion shifts the next character into the same index.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int index2 = 0;
                    int sum = 0;
                    while (index2 < buffer.length()) {
                        // A space goes after each group of four, at indexes that already include
                        // the earlier inserted spaces. insert lengthens the buffer, so later
                        // positions are reached only when enough digits follow. For example,
                        // "123456789" becomes "1234 5678 9" with sum 2. Only four positions are
                        // listed, so digits past the twentieth are not separated.
                        if (index2 == 4 || index2 == 9 || index2 == 14 || index2 == 19) {
                            buffer.insert(index2, ' ');
                            sum++;
                        }
                        index2++;
                    }
                    // The cursor moves right by the number of spaces added. For example, with
                    // "1234" (0 spaces) and the cursor at 5 after typing "5", sum is 1 and the
                    // cursor lands at 6. When spaces are removed it is not moved left.
                    if (sum > spaceCount) {
                        cursorPosition += (sum - spaceCount);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    // isChanged must stay true until this setText returns, as explained in
                    // onTextChanged.
                    et.setText(str);
                    Editable etable = et.getText();
                    Selection.setSelection(etable, cursorPosition);
                    isChanged = false;
                }
            }
        });

    }

    /**
     * Maps the type codes "1" to "17" to the display names listed below; any other value,
     * including null, gives an empty string. equals is called on the literals, so a null bankType
     * needs no separate check.
     */
    String getBankName(String bankType) {
        //添加银行卡
        //1:中国银行,2:中国农业银行,3:中国工商银行,4:中国建设银行,5:中国交通银行,6:中国招商银行,
        // 7:光大银行,8:支付宝,9:中国邮政储蓄银行, 10:平安银行, 11:兴业银行, 12:中信银行, 13:广发银行,
        // 14:华夏银行, 15:浦发银行, 16:上海银行, 17:中国民生银行
        if ("1".equals(bankType)) {
            return "中国银行";
        } else if ("2".equals(bankType)) {
            return "中国农业银行";
        } else if ("3".equals(bankType)) {
            return "中国工商银行";
        } else if ("4".equals(bankType)) {
            return "中国建设银行";
        } else if ("5".equals(bankType)) {
            return "中国交通银行";
        } else if ("6".equals(bankType)) {
            return "中国招商银行";
        } else if ("7".equals(bankType)) {
            return "光大银行";
        } else if ("8".equals(bankType)) {
            return "支付宝";
        } else if ("9".equals(bankType)) {
            return "中国邮政储蓄银行";
        } else if ("10".equals(bankType)) {
            return "平安银行";
        } else if ("11".equals(bankType)) {
            return "兴业银行";
        } else if ("12".equals(bankType)) {
            return "中信银行";
        } else if ("13".equals(bankType)) {
            return "广发银行";
        } else if ("14".equals(bankType)) {
            return "华夏银行";
        } else if ("15".equals(bankType)) {
            return "浦发银行";
        } else if ("16".equals(bankType)) {
            return "上海银行";
        } else if ("17".equals(bankType)) {
            return "中国民生银行";
        }
        return "";
    }

}
