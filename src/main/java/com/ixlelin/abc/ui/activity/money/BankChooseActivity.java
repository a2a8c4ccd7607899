/*
 * Lets the user pick a bank from a fixed list and hands the choice back to the screen that started
 * it. initData reads the isSina extra once. Each bank row's click then puts either a letter code
 * under "Type" (when isSina is "1") or a numeric string under "bankType" (any other value), sets
 * RESULT_OK and finishes. The back button instead leaves through ActivityManager without setting a
 * result. Each bank case sets exactly one of the two extras, so the caller has to read the key
 * that matches the isSina value it passed in.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class BankChooseActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.bank_china_rel)
    RelativeLayout bankChinaRel;
    @Bind(R.id.bank_abc_rel)
    RelativeLayout bankAbcRel;
    @Bind(R.id.bank_icbc_rel)
    RelativeLayout bankIcbcRel;
    @Bind(R.id.bank_ccb_rel)
    RelativeLayout bankCcbRel;
    @Bind(R.id.bank_bcm_rel)
    RelativeLayout bankBcmRel;
    @Bind(R.id.bank_cmb_rel)
    RelativeLayout bankCmbRel;
    @Bind(R.id.bank_ceb_rel)
    RelativeLayout bankCebRel;
    @Bind(R.id.bank_youzheng_rel)
    RelativeLayout bankYouzhengRel;
    @Bind(R.id.pingan)
    RelativeLayout pingan;
    @Bind(R.id.bank_xinye_rel)
    RelativeLayout bankXinyeRel;
    @Bind(R.id.bank_zhongxin_rel)
    RelativeLayout bankZhongxinRel;
    @Bind(R.id.bank_guangfa_rel)
    RelativeLayout bankGuangfaRel;
    /**
     * Decides which extra the result carries: "1" gives the letter code, anything else gives the
     * numeric bankType. The "0" default is overwritten in initData.
     */
    private String isSina="0";
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bank_choose;
    }

    @Override
    protected void initData() {
        if(getIntent()!=null) {
            // getStringExtra returns null when the caller passed no isSina, which replaces the "0"
            // default. Because "1".equals(null) is false, such callers get the numeric bankType.
            isSina=getIntent().getStringExtra("isSina");
        }
    }

    /**
     * Seventeen ids, each matching one case below; the four rows that have no field are clickable
     * only through this list.
     */
    @OnClick({R.id.ll_backimg, R.id.bank_china_rel, R.id.bank_abc_rel, R.id.bank_icbc_rel, R.id.bank_ccb_rel, R.id.bank_bcm_rel, R.id.bank_cmb_rel, R.id.bank_cmbc_rel, R.id.bank_ceb_rel, R.id.bank_bos_rel, R.id.bank_youzheng_rel, R.id.pingan, R.id.bank_xinye_rel, R.id.bank_spdb_rel, R.id.bank_zhongxin_rel, R.id.bank_guangfa_rel, R.id.bank_hxb_rel})
    public void onClick(View view) {
        // The single intent collects the one extra that the chosen case adds, before it is set as
        // the result.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bank_china_rel:
            // Example: with isSina "1" this row returns Type "BOC"; with isSina null or "0" it
            // returns bankType "1".
            if("1".equals(isSina)) {
                intent.putExtra("Type", "BOC");
            }else{
                intent.putExtra("bankType", "1");
            }
                // setResult comes before finish so the result is already in place when the
                // activity closes and the caller is told.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_abc_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "ABC");
            }else{
                intent.putExtra("bankType", "2");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_icbc_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "ICBC");
            }else{
                intent.putExtra("bankType", "3");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_ccb_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CCB");
            }else{
                intent.putExtra("bankType", "4");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_bcm_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "COMM");
            }else{
                intent.putExtra("bankType", "5");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_cmb_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CMB");
            }else{
                intent.putExtra("bankType", "6");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_ceb_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CEB");
            }else{
                intent.putExtra("bankType", "7");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_youzheng_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "PSBC");
            }else{
                intent.putExtra("bankType", "9");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.pingan:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "SZPAB");
            }else{
                intent.putExtra("bankType", "10");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_xinye_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CIB");
            }else{
                intent.putExtra("bankType", "11");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The numeric bankType values are not in case order: this row gives "15" while its
            // neighbours give "11" and "12". Read a bank's value from its own case, not from its
            // position.
            case R.id.bank_spdb_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "SPDB");
            }else{
                intent.putExtra("bankType", "15");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_zhongxin_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CITIC");
            }else{
                intent.putExtra("bankType", "12");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_guangfa_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "GDB");
            }else{
                intent.putExtra("bankType", "13");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_hxb_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "HXB");
            }else{
                intent.putExtra("bankType", "14");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            // No setResult is called on this path, so whenever the activity closes after it, the
            // caller sees RESULT_CANCELED with no data and neither extra.
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            // bank_cmbc_rel and bank_bos_rel come after the back case but behave like the other
            // rows, returning CMBC or "17", and BOS or "16".
            case R.id.bank_cmbc_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "CMBC");
            }else{
                intent.putExtra("bankType", "17");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bank_bos_rel:
            if("1".equals(isSina)) {
                intent.putExtra("Type", "BOS");
            }else{
                intent.putExtra("bankType","16");
            }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
