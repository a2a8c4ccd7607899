/*
 * Drives a sell-order screen. The user picks a holding from a list or a search popup, and the
 * fragment loads that item's quote, fills the price and quantity fields, previews the net proceeds
 * and hands a validated order to a confirm screen. Holdings come from the presenter's mDatas.
 * Quotes come from refreshPrice and flow through upDate and refreshOtherData into the five-level
 * buy and sell lists, the limit prices and the change labels. TextWatchers on price and quantity
 * keep showPrice and showTime current and recompute the preview after each edit. mCode, the limit
 * prices and canBuyNum are shared state: selection and quote callbacks write them, and the +/-
 * buttons and checkData read them.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.ConfimSellActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.adapter.BuyFiveFragmentAdapter;
import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.adapter.SellFiveFragmentAdapter;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.model.RefreshPriceModel;
import com.ixlelin.abc.ui.presenter.fragment.SellFgPresenter;
import com.ixlelin.abc.ui.view.fragment.SellFgView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.BuySerachPopWindow;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view through SellFgView and as the search popup's callback through
 * BuySerachPopWindow.CallBack, and also implements DepositoryAdapter.ToSellListener.
 */
public class SellFragment extends BaseFragment implements DepositoryAdapter.ToSellListener, SellFgView, BuySerachPopWindow.CallBack {

    @Bind(R.id.content_view)
    ListViewForScrollView contentView;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    @Bind(R.id.price)
    EditText price;

    @Bind(R.id.time)
    EditText time;

    @Bind(R.id.price_add)
    ImageView priceAdd;

    @Bind(R.id.price_reduce)
    ImageView priceReduce;

    @Bind(R.id.time_add)
    ImageView timeAdd;

    @Bind(R.id.time_reduce)
    ImageView timeReduce;

    @Bind(R.id.small_name)
    TextView smallName;

    @Bind(R.id.now_price)
    TextView nowPrice;

    @Bind(R.id.change_integer)
    TextView changeInteger;

    @Bind(R.id.change_ratio)
    TextView changeRatio;

    @Bind(R.id.img_refresh)
    ImageView imgRefresh;

    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;

    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;

    @Bind(R.id.tenlow)
    TextView tenlow;

    @Bind(R.id.tenlow_price)
    TextView tenlowPrice;

    @Bind(R.id.tenup)
    TextView tenup;

    @Bind(R.id.tenup_price)
    TextView tenupPrice;

    @Bind(R.id.pop_total_price)
    TextView popTotalPrice;

    @Bind(R.id.tv_num)
    TextView tvNum;

    @Bind(R.id.ll_canbuynum)
    LinearLayout llCanbuynum;

    @Bind(R.id.sell_scrollview)
    ScrollView sellScrollview;

    @Bind(R.id.buy_top_linear)
    LinearLayout buyTopLinear;

    @Bind(R.id.sell_btn)
    TextView sellBtn;


    /**
     * Code of the selected item, which every quote request and checkData depend on. It is set by a
     * list row, a search pick, sellRefresh or the intent extras, and is null until one of these
     * runs.
     */
    private String mCode;
    private String mName;

    /**
     * Price passed in by the last search pick. searchResult writes it into the price field and the
     * current-price label.
     */
    private String mPrice;

    /**
     * Trimmed price text as of the price watcher's last afterTextChanged. The +/- buttons step
     * from this value rather than re-reading the field, and the quantity watcher uses it for the
     * preview.
     */
    private String showPrice;

    /**
     * Trimmed quantity text as of the quantity watcher's last afterTextChanged. time_add and
     * time_reduce step from it, and the price watcher uses it for the preview.
     */
    private String showTime;

    /**
     * Working value for price_add and price_reduce, kept as a double and formatted through
     * Number2.
     */
    private double mSellPrice = 0;

    /**
     * Working value for time_add and time_reduce.
     */
    private int mSellTimeNum = 0;

    private SellFiveFragmentAdapter mSellFiveAdapter;
    private BuyFiveFragmentAdapter mBuyFiveAdapter;

    /**
     * The adapters hold these same list instances, so the lists are cleared and refilled in place.
     * Each list always holds five rows, with placeholder rows for missing levels, so both lists
     * always draw five lines.
     */
    List<RefreshPriceModel.Product.BuyFiverListBean> buyFiveList = new ArrayList<>();
    List<RefreshPriceModel.Product.SellFiverListBean> sellFiveList = new ArrayList<>();

    /**
     * Today's limit-up and limit-down prices from the latest quote. Both stay 0 until a quote has
     * loaded. checkData reads both, and price_add reads the upper one.
     */
    private float mLimitUpPrice = 0F;
    private float mLimitDownPrice = 0F;

    /**
     * Read by searchResult: if it contains "-", the quote labels turn green, and it is shown as
     * the change amount.
     */
    private String mPriceNum;

    /**
     * Static, so every SellFragment instance shares it. onResume passes it to the presenter's
     * sendRequest. It is set true when the intent preselects an item, and false after a list pick
     * or sellRefreshFromDetails.
     */
    public static boolean isSellRrefrsh;
    private String mPriceRatio;

    /**
     * Last computed net proceeds, meaning amount minus fee, written by whichever watcher ran last.
     */
    private float tmp = 0;

    /**
     * Quantity the user may sell for the selected item. It caps time_add and the final check in
     * checkData, and it is 0 when nothing can be sold.
     */
    private int canBuyNum = 0;

    /**
     * User fee rate as last parsed by the quantity watcher. It is only updated when the login
     * model carries a non-empty rate.
     */
    private float mRate = 0;

    /**
     * Set to "1" when the host intent asks to preselect an item. A list pick clears it to empty,
     * but onResume reloads it from the extras each time.
     */
    private String isSellDetailsActivity = "0";

    @Override
    protected BasePresenter createPresenter() {
        // mPresenter is cast to SellFgPresenter throughout this class, so any override of
        // createSellPresenter must return that type.
        return createSellPresenter();
    }

    protected SellFgPresenter createSellPresenter() {
        return new SellFgPresenter(getActivity());
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_sell;
    }

    /**
     * Runs once the views are bound. It links the presenter to the parent TradeFragment, and the
     * cast fails unless the parent is one. It hides the quote header until an item is chosen and
     * seeds both five-level lists with placeholders, so the adapters have five rows before any
     * quote arrives.
     */
    @Override
    protected void initView(View view) {
        ((SellFgPresenter) mPresenter).initListener();
        ((SellFgPresenter) mPresenter).setParent((TradeFragment) getParentFragment());
        buyTopLinear.setVisibility(View.GONE);
        initEdListener();
        // Picking a holding copies its code, name and latest price into the form. It sets
        // canBuyNum to the buyer order count minus the red count, so "500" and 120 give 380, fills
        // the quantity with that whole amount, and then requests a fresh quote.
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSellDetailsActivity = "";
                isSellRrefrsh = false;
                buyTopLinear.setVisibility(View.VISIBLE);
                // Making the header focusable and focusing it pulls focus off the edit fields.
                // refreshOtherData turns this focusability off again once the quote arrives.
                buyTopLinear.setFocusable(true);
                buyTopLinear.setFocusableInTouchMode(true);
                buyTopLinear.requestFocus();
                mCode = ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode();
                mName = ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsName();
                price.setText(((SellFgPresenter) mPresenter).mDatas.get(position).getNewOrderPrice());
                name.setText(((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsName() + "  "
                        + ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode());
                smallName.setText(mName + "(" + mCode + ")");
                llCanbuynum.setClickable(true);
                // getBuyerOrderNum is text and must parse as an integer for this pick to complete.
                canBuyNum = Integer.parseInt(((SellFgPresenter) mPresenter).mDatas.get(position).getBuyerOrderNum()) -
                        ((SellFgPresenter) mPresenter).mDatas.get(position).getRedNum();
                tvNum.setText(canBuyNum+"");
                time.setText(canBuyNum+"");
                refreshData();
            }
        });
        // Tapping the sellable amount copies it into the quantity field, unless it still shows the
        // "- -" placeholder, and puts the cursor at the end.
        llCanbuynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"- -".equals(tvNum.getText().toString())){
                    time.setText(tvNum.getText().toString());
                    time.setSelection(time.getText().length());
                }
            }
        });

        // Seeds five placeholder buy rows before the adapter is created, so the list has content
        // before the first quote.
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.BuyFiverListBean dat = new RefreshPriceModel.Product.BuyFiverListBean();
            dat.setNum("    - -");
            dat.setPrice("    - -");
            buyFiveList.add(dat);
        }

        mBuyFiveAdapter = new BuyFiveFragmentAdapter(getContext(), buyFiveList, R.layout.list_item_buyfive_fragment);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tests the price, whose placeholder is always four spaces plus "- -". The num
                // placeholder is written with three or four spaces in different places, so it
                // cannot be used for this check. A quantity with "+" is not a number and is never
                // copied; the same holds on the sell list.
                if (!"    - -".equals(buyFiveList.get(position).getPrice()) && !buyFiveList.get(position).getNum().contains("+")) {
                    // Copies the tapped level's price and quantity into the form. Each setText
                    // fires the matching watcher, which updates showPrice or showTime and the
                    // preview.
                    price.setText(buyFiveList.get(position).getPrice());
                    time.setText(buyFiveList.get(position).getNum());
                    price.setSelection(price.getText().length());
                    time.setSelection(time.getText().length());
                }
            }
        });
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean dat = new RefreshPriceModel.Product.SellFiverListBean();
            dat.setNum("    - -");
            dat.setPrice("    - -");
            sellFiveList.add(dat);
        }

        mSellFiveAdapter = new SellFiveFragmentAdapter(getContext(), sellFiveList, R.layout.list_item_sellfive_fragment);
        detailsSellList.setAdapter(mSellFiveAdapter);
        detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same guard and copy as the buy list: rows still showing the price placeholder,
                // and quantities containing "+", are ignored.
                if (!"    - -".equals(sellFiveList.get(position).getPrice()) && !sellFiveList.get(position).getNum().contains("+")) {
                    price.setText(sellFiveList.get(position).getPrice());
                    time.setText(sellFiveList.get(position).getNum());
                    price.setSelection(price.getText().length());
                    time.setSelection(time.getText().length());
                }
            }
        });
    }

    /**
     * Requests the quote for mCode and, on STATUS "0", applies it through upDate, which also sets
     * the price field. Network failures are ignored.
     */
    public void refreshData() {
        ((SellFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode)
                , new RequestCallBack<RefreshPriceModel>() {
                    @Override
                    public void onSuccess(final RefreshPriceModel tl) {
                        if ("0".equals(tl.getSTATUS())) {
                            upDate(tl);
                        } else if ("3".equals(tl.getSTATUS())) {
                            // For STATUS "3", nothing happens unless the user is logged in and
                            // auto-login is allowed. In that case the callback retries this whole
                            // request after logging in. Any other status shows the server's
                            // message.
                            if (MyApplication.getInstance().isLogin()) {
                                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                    AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                        @Override
                                        public void callBack() {
                                            refreshData();
                                        }

                                    });
                                }
                            }
                        } else {
                            ToastUtils.showShort(getContext(), tl.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        // The 300 ms delay before stopping the refresh spin lets even a fast reply
                        // show the animation briefly.
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imgRefresh.clearAnimation();
                            }
                        }, 300);
                    }
                });
    }

    /**
     * 设置文本框的监听
     */
    private void initEdListener() {
        // Price watcher. onTextChanged normalizes the input: more than two decimals are cut off, a
        // lone "." becomes "0.", and a leading 0 not followed by "." is cut back to "0". Each
        // setText re-enters the watcher, which then finds the text already valid.
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are length − 1 − index of ".". For "12.345" that is 6
                    // − 1 − 2 = 3, which is more than 2, so the first index + 3 = 5 characters are
                    // kept, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only an input that is exactly "."
                // matches. It becomes "0.", with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }

                // "05" becomes "0", while "0.5" is kept as it is.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
                return;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is hidden when either field is empty. It is shown only when both
                // values parse above zero, but the net amount is still computed and written
                // whenever both are non-empty.
                showPrice = s.toString().trim();
                if ("".equals(showPrice) || StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    float input;
                    // Fee is 0.3% with a 0.01 minimum. 100 × 2.50 gives 250, fee 0.75, net 249.25.
                    // 1 × 1.00 gives 0.003, raised to 0.01, net 0.99. As in the quantity watcher,
                    // the user's fee rate replaces 0.003 when present, and zero or below means no fee.
                    float rate = 0.003F;
                    if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().
                            getOBJECT() != null && MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null &&
                            !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                        rate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                    }
                    // The fee is computed from the unrounded product. formatTosepara rounds only
                    // the net amount that is displayed.
                    input = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * rate;
                    if (rate <= 0) {
                        input = 0;
                    } else if (input <= 0.01F) {
                        input = 0.01F;
                    }
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) - input;
                    popTotalPrice.setText(formatTosepara(tmp));
                }
            }
        });

        // Quantity watcher. It does no input filtering and applies the same fee rules as the price
        // watcher, but it stores the parsed user rate in mRate. For example, quantity 1000 at
        // price 3.00 with the default rate gives a fee of 3000 × 0.003 = 9.00 and a preview of
        // "2,991.00".
        time.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showTime = s.toString().trim();
                if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    float input;
                    if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().
                            getOBJECT() != null && MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null &&
                            !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                        mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());

                        if (mRate > 0) {
                            // The 0.01 minimum also applies when the fee is exactly 0.01, because
                            // the test is at most, not below.
                            if (Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate <= 0.01F) {
                                input = 0.01F;
                            } else {
                                input = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate;
                            }
                        } else {
                            // a user fee rate of zero or below means no fee
                            input = 0;
                        }
                    } else {
                        // With no user rate in the login model, the default 0.003 rate is used,
                        // with the same 0.01 minimum.
                        if (Float.parseFloat(showTime) * Float.parseFloat(showPrice) * 0.003F <= 0.01F) {
                            input = 0.01F;
                        } else {
                            input = 0.003F * (Float.parseFloat(showTime) * Float.parseFloat(showPrice));
                        }
                    }
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) - input;
                    popTotalPrice.setText(formatTosepara(tmp));
                }
            }
        });
    }

    /**
     * 格式化为千分位，保留两位小数
     **/
    public static String formatTosepara(float content) {
        // Groups thousands and always keeps two decimals, so 2991f gives "2,991.00" and 0.5f gives
        // "0.50". DecimalFormat rounds with its default HALF_EVEN mode.
        DecimalFormat nf1 = new DecimalFormat("#,##0.00");
        return nf1.format(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the host activity's intent. With isSellDetailsActivity "1", it
        // preselects the code and name from the extras, shows the header, resets the sellable
        // amount to "- -" and clears the quantity.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().getExtras() != null) {
                // Overwritten from the extras on every resume, and null when the extra is absent,
                // so an earlier list pick's empty value does not survive.
                isSellDetailsActivity = getActivity().getIntent().getExtras().getString("isSellDetailsActivity");
                if (!StringUtils.isEmpty(isSellDetailsActivity)) {
                    if ("1".equals(isSellDetailsActivity)) {
                        mCode = getActivity().getIntent().getExtras().getString("code");
                        mName = getActivity().getIntent().getExtras().getString("name");
                        isSellRrefrsh = true;
                        buyTopLinear.setVisibility(View.VISIBLE);
                        buyTopLinear.setFocusable(true);
                        buyTopLinear.setFocusableInTouchMode(true);
                        buyTopLinear.requestFocus();
                        name.setText(mName + "  " + mCode);
                        smallName.setText(mName + "(" + mCode + ")");
                        tvNum.setText("- -");
                        time.setText("");
                    }
                }
            }
        }

        // With isShowed "1", the form is reset and holdings reload with false. Otherwise holdings
        // reload with the static isSellRrefrsh flag.
        if ("1".equals(getActivity().getIntent().getStringExtra("isShowed"))) {
            refresh();
        } else {
            ((SellFgPresenter) mPresenter).sendRequest(isSellRrefrsh);
        }
        // When an item is known, fetches its quote but applies only refreshOtherData, so the price
        // field keeps what the user typed. Here a STATUS other than "0" only shows the server
        // message, with no auto-login retry.
        if (mCode != null && !"".equals(mCode)) {
            ((SellFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode),
                    new RequestCallBack<RefreshPriceModel>() {
                        @Override
                        public void onSuccess(final RefreshPriceModel tl) {
                            if ("0".equals(tl.getSTATUS())) {
                                refreshOtherData(tl);
                            } else {
                                ToastUtils.showShort(getContext(), tl.getMSG());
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
        // Puts both cursors at the end of any text restored or set above.
        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
    }

    /**
     * Checks in order and stops at the first failure with a toast. The price and quantity must be
     * non-empty, a code must be selected, and both values must be above zero. The quantity must be
     * at most 5,000,000 and within canBuyNum, and the price must lie within the limits. Until a
     * quote has loaded, both limits are 0, so any positive price fails the upper-limit check.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(price.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_null));
            return false;
        }

        if (StringUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_null));
            return false;
        }
        if (StringUtils.isEmpty(mCode)) {
            ToastUtils.showShort(getContext(), getString(R.string.code_no_null));
            return false;
        }

        if (Float.parseFloat(price.getText().toString().trim()) <= 0) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_zero));
            return false;
        }

        if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_zero));
            return false;
        }

        if (Float.parseFloat(time.getText().toString().trim()) > 5000000) {
            ToastUtils.showShort(getContext(), getString(R.string.no_more_than_num));
            return false;
        }

        // The range is inclusive: with limits 2.00 and 2.50, both "2.00" and "2.50" pass.
        if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
            ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
            return false;
        }
        if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
            ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
            return false;
        }

        // Compares whole numbers: with canBuyNum 380, "380" passes and "381" fails.
        if (Integer.parseInt(time.getText().toString().trim()) > canBuyNum) {
            ToastUtils.showShort(getContext(), "不能大于可卖数量");
            return false;
        }
        return true;
    }

    @Override
    public ListViewForScrollView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @OnClick({R.id.name, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add, R.id.sell_btn})
    public void onClick(View view) {
        // One Intent object serves both the confirm-screen path and the login path of the sell
        // button.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Opens the search popup over the current holdings with type "2", with this fragment
            // as its callback. Its y offset is 168.5dp when the header is shown and 140.5dp
            // otherwise, converted to pixels for the screen density.
            case R.id.name:
                BuySerachPopWindow buySerachPopWindow = new BuySerachPopWindow((BaseActivity) getActivity(), true, ((SellFgPresenter) mPresenter).mDatas);
                buySerachPopWindow.setmType("2");
                buySerachPopWindow.setmCallBack(this);
                if (buyTopLinear.isShown()) {
                    buySerachPopWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            this.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168.5f,
                            this.getResources().getDisplayMetrics()));
                } else {
                    buySerachPopWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            this.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.5f,
                            this.getResources().getDisplayMetrics()));
                }
                break;
            // Adds 0.01 to showPrice, not to the field's current text, and an empty field starts
            // at 0.01. The value is written only if its two-decimal form stays at or below the
            // limit-up price. For example, 2.49 becomes "2.50" and is accepted when the limit is
            // 2.50.
            case R.id.price_add:
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mSellPrice = 0.01f;
                    price.setText("0.01");
                    showPrice = "0.01";
                } else {
                    mSellPrice = Float.valueOf(showPrice) + 0.01f;
                }
                if (Float.valueOf(Number2(mSellPrice)) <= mLimitUpPrice) {
                    price.setText(Number2(mSellPrice));
                } else {
                    ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
                }
                price.setSelection(price.getText().length());
                break;
            // Subtracts 0.01 from showPrice, and an empty field gives 0. Zero is the only floor
            // here: a result at or below it shows "0.00" with the limit-down toast.
            // mLimitDownPrice itself is only checked in checkData.
            case R.id.price_reduce:
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mSellPrice = 0;
                    price.setText("");
                    showPrice = "0.00";
                } else {
                    mSellPrice = Float.valueOf(showPrice) - 0.01f;
                }
                if (mSellPrice > 0) {
                    price.setText(Number2(mSellPrice));
                } else {
                    ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
                    price.setText("0.00");
                }
                price.setSelection(price.getText().length());
                break;
            // Adds one to showTime, capped by canBuyNum. With canBuyNum 380 and "380" in the
            // field, 381 is refused with a toast and the field stays unchanged.
            case R.id.time_add:
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mSellTimeNum = 1;
                    time.setText("1");
                    showTime = "1";
                } else {
                    mSellTimeNum = Integer.parseInt(showTime) + 1;
                }
                if (canBuyNum >= mSellTimeNum) {
                    time.setText(mSellTimeNum + "");
                } else {
                    ToastUtils.showShort(getContext(), "不能大于可卖数量");
                }
                time.setSelection(time.getText().length());
                break;
            // Subtracts one from showTime, and any result at or below zero shows "0".
            case R.id.time_reduce:
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mSellTimeNum = 0;
                    time.setText("");
                    showTime = "0";
                } else {
                    mSellTimeNum = Integer.parseInt(showTime) - 1;
                }
                if (mSellTimeNum > 0) {
                    time.setText(mSellTimeNum + "");
                } else {
                    time.setText("0");
                }
                time.setSelection(time.getText().length());
                break;
            // Needs loaded holdings. If the user is logged in and checkData passes, the name,
            // code, trimmed price, trimmed quantity and isRefrsh true go to the confirm screen. A
            // logged-out user goes to login, with MainActivity's class name as fromPager. With no
            // holdings, a dialog says there is nothing to trade.
            case R.id.sell_btn:
                if (((SellFgPresenter) mPresenter).mDatas.size() > 0) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (!checkData()) {
                            return;
                        }

                        intent.putExtra("name", mName);
                        intent.putExtra("code", mCode);
                        intent.putExtra("price", price.getText().toString().trim());
                        intent.putExtra("time", time.getText().toString().trim());
                        intent.putExtra("isRefrsh", true);
                        intent.setClass(getActivity(), ConfimSellActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        String fromPager = MainActivity.class.getName();
                        intent.putExtra("fromPager", fromPager);
                        intent.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                    builder.setMessage("您当前没有可交易的信息");
                    builder.setRelationShip(true);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                break;
        }
    }


    public String Number2(double xx) {
        // Two decimals with no grouping, so 2.5 gives "2.50". price_add both compares and displays
        // this same string, so the value checked is the value shown.
        DecimalFormat df = new DecimalFormat("0.00");/*格式化设置*/
        return df.format(xx);
    }

    /**
     * Returns early once detached from its activity. Otherwise it refills both lists with
     * placeholders in place and notifies the adapters, blanks the limit prices, hides the header,
     * clears name, price and quantity, and reloads holdings with false. mCode keeps its value.
     */
    public void refresh() {
        if (this.isDetached()) {
            return;
        }
        if (buyFiveList.size() > 0) {
            buyFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.BuyFiverListBean dat = new RefreshPriceModel.Product.BuyFiverListBean();
            dat.setNum("   - -");
            dat.setPrice("    - -");
            buyFiveList.add(dat);
        }
        mBuyFiveAdapter.notifyDataSetChanged();

        if (sellFiveList.size() > 0) {
            sellFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean dat = new RefreshPriceModel.Product.SellFiverListBean();
            dat.setNum("   - -");
            dat.setPrice("    - -");
            sellFiveList.add(dat);
        }
        mSellFiveAdapter.notifyDataSetChanged();

        tenlowPrice.setText(" -  - ");
        tenupPrice.setText(" -  - ");
        buyTopLinear.setVisibility(View.GONE);
        tvNum.setText("- -");
        name.setText("");
        price.setText("");
        time.setText("");
        ((SellFgPresenter) mPresenter).sendRequest(false);
    }

    @OnClick(R.id.buy_top_linear)
    public void onClick() {
        // Spins imgRefresh at constant speed with a linear interpolator while the quote reloads.
        // refreshData's onFinish clears the animation 300 ms after the reply.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.refresh);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        imgRefresh.startAnimation(rotate);
        refreshData();
    }

    @Override
    public void searchResult(String name, String code, String price, final String priceNum, int position) {
        // Applies a pick from the search popup. The price parameter shadows the EditText field,
        // which is why the field is reached as this.price below.
        mName = name;
        mCode = code;
        mPrice = price;
        // A positive priceNum gives canBuyNum = priceNum minus position. For example, "300" and 50
        // give 250. Zero or negative shows "- -" and leaves nothing to sell.
        if (Integer.parseInt(priceNum) > 0) {
            canBuyNum = Integer.parseInt(priceNum) - position;
            llCanbuynum.setClickable(true);
            tvNum.setText(canBuyNum + "");
            time.setText(canBuyNum + "");
        } else {
            canBuyNum = 0;
            tvNum.setText("- -");
        }

        buyTopLinear.setVisibility(View.VISIBLE);
        this.price.setText(mPrice);
        this.name.setText(mCode + "  " + mName);
        smallName.setText(mName + "(" + mCode + ")");
        // Colours turn green only when mPriceNum contains "-". Otherwise the labels keep whatever
        // colour they had before.
        if (mPriceNum != null) {
            if (mPriceNum.contains("-")) {
                nowPrice.setTextColor(getResources().getColor(R.color.green));
                changeInteger.setTextColor(getResources().getColor(R.color.green));
                changeRatio.setTextColor(getResources().getColor(R.color.green));
            }
        }
        // These labels are provisional: the quote fetched by refreshData overwrites them through
        // refreshOtherData.
        nowPrice.setText(this.mPrice);
        changeInteger.setText(this.mPriceNum);
        changeRatio.setText("");
        refreshData();
    }

    /**
     * 刷新
     *
     * @param tl
     */
    private void upDate(final RefreshPriceModel tl) {
        // After refreshOtherData, a fix price of 0 unlocks the price controls and fills the best
        // buy level's price, or the latest price if there are no buy levels. A positive fix price
        // is written into the field, and the controls are locked. A negative fix price changes
        // neither the field nor the controls.
        refreshOtherData(tl);
        if (Float.parseFloat(tl.getOBJECT().getInvestorsFixPrice()) == 0) {
            price.setFocusable(true);
            priceReduce.setClickable(true);
            priceAdd.setClickable(true);
            if (tl.getOBJECT().getBuyFiverList().size() > 0) {
                price.setText(tl.getOBJECT().getBuyFiverList().get(0).getPrice());
            } else {
                price.setText(tl.getOBJECT().getNewOrderPrice());
            }
        } else if (Float.parseFloat(tl.getOBJECT().getInvestorsFixPrice()) > 0) {
            price.setText(tl.getOBJECT().getInvestorsFixPrice());
            price.setFocusable(false);
            priceReduce.setClickable(false);
            priceAdd.setClickable(false);
        }
        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
    }

    /**
     * Rebuilds the quote display from tl without touching the price field. It clears both lists
     * first so they can be refilled to exactly five rows.
     */
    private void refreshOtherData(final RefreshPriceModel tl) {
        sellFiveList.clear();
        buyFiveList.clear();
        // Drops the header focusability that was set on selection.
        buyTopLinear.setFocusable(false);
        buyTopLinear.setFocusableInTouchMode(false);
        buyTopLinear.requestFocus();
        // Limits are stored before the range test. Their labels and tap-to-fill listeners are set
        // only when both are non-negative, and otherwise the old labels stay.
        mLimitUpPrice = Float.parseFloat(tl.getOBJECT().getLimitUpPrice());
        mLimitDownPrice = Float.parseFloat(tl.getOBJECT().getLimitDownPrice());
        if (mLimitUpPrice >= 0f && mLimitDownPrice >= 0f) {
            tenlowPrice.setText(tl.getOBJECT().getLimitDownPrice());
            tenupPrice.setText(tl.getOBJECT().getLimitUpPrice());

            tenlowPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price.setText(tl.getOBJECT().getLimitDownPrice());
                    price.setSelection(price.getText().length());
                }
            });
            tenupPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price.setText(tl.getOBJECT().getLimitUpPrice());
                    price.setSelection(price.getText().length());
                }
            });
        }

        nowPrice.setText(tl.getOBJECT().getNewOrderPrice());
        changeInteger.setText(tl.getOBJECT().getAddPrice());
        changeRatio.setText(tl.getOBJECT().getUplowPrice());
        // UplowStatus "1" colours the labels red and "2" colours them green. Any other value uses
        // the normal text colour.
        if ("1".equals(tl.getOBJECT().getUplowStatus())) {
            nowPrice.setTextColor(getResources().getColor(R.color.red_text));
            changeInteger.setTextColor(getResources().getColor(R.color.red_text));
            changeRatio.setTextColor(getResources().getColor(R.color.red_text));
        } else if ("2".equals(tl.getOBJECT().getUplowStatus())) {
            nowPrice.setTextColor(getResources().getColor(R.color.green));
            changeInteger.setTextColor(getResources().getColor(R.color.green));
            changeRatio.setTextColor(getResources().getColor(R.color.green));
        } else {
            nowPrice.setTextColor(getResources().getColor(R.color.normal_text));
            changeInteger.setTextColor(getResources().getColor(R.color.normal_text));
            changeRatio.setTextColor(getResources().getColor(R.color.normal_text));
        }
        // Buy levels keep the server's order, padded to five rows. With two levels, rows 3 to 5
        // are placeholders.
        for (int i = 1; i <= 5; i++) {
            if (tl.getOBJECT().getBuyFiverList().size() >= i) {
                buyFiveList.add(tl.getOBJECT().getBuyFiverList().get(i - 1));
            } else {
                RefreshPriceModel.Product.BuyFiverListBean dat = new RefreshPriceModel.Product.BuyFiverListBean();
                dat.setNum("   - -");
                dat.setPrice("    - -");
                buyFiveList.add(dat);
            }
        }
        // The close price goes to the adapter as its comparison price. setAdapter again redraws
        // the list with the refilled rows.
        mBuyFiveAdapter.setOpenPrice(Float.parseFloat(tl.getOBJECT().getInvestorsClosePrice()));
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        // Sell levels are added in reverse: row 0 is server level 5 and the last row is level 1.
        // With two levels, the first three rows are placeholders and the server's first level ends
        // up at the bottom.
        for (int j = 5; j >= 1; j--) {
            if (tl.getOBJECT().getSellFiverList().size() >= j) {
                sellFiveList.add(tl.getOBJECT().getSellFiverList().get(j - 1));
            } else {
                RefreshPriceModel.Product.SellFiverListBean dat = new RefreshPriceModel.Product.SellFiverListBean();
                dat.setNum("   - -");
                dat.setPrice("    - -");
                sellFiveList.add(dat);
            }
        }
        mSellFiveAdapter.setOpenPrice(Float.parseFloat(tl.getOBJECT().getInvestorsClosePrice()));
        detailsSellList.setAdapter(mSellFiveAdapter);
    }

    @Override
    public void sellRefresh(String name, String code, String priceNum, int position) {
        // Same selection steps as searchResult, but it leaves the price field and quote labels
        // alone. The quote fetched at the end sets them through upDate. canBuyNum is priceNum
        // minus position, so "300" and 50 give 250.
        mName = name;
        mCode = code;
        buyTopLinear.setVisibility(View.VISIBLE);
        this.name.setText(mCode + "  " + mName);
        smallName.setText(mName + "(" + mCode + ")");
        if (Integer.parseInt(priceNum) > 0) {
            canBuyNum = Integer.parseInt(priceNum) - position;
            llCanbuynum.setClickable(true);
            tvNum.setText(canBuyNum + "");
            time.setText(canBuyNum + "");
        } else {
            canBuyNum = 0;
            tvNum.setText("- -");
        }
        refreshData();
    }

    @Override
    public void sellRefreshFromDetails() {
        // Recomputes the sellable amount for mCode from the presenter's list. If several rows
        // match, the last one wins. If parsing throws, the exception is logged and tvNum keeps "-
        // -". With no matching row there is nothing to sell.
        tvNum.setText("- -");
        canBuyNum = 0;
        // Clears the static flag, so the next onResume reloads holdings with false unless the
        // intent sets the flag again.
        isSellRrefrsh = false;
        try {
            for (int i = 0; i < ((SellFgPresenter) mPresenter).mDatas.size(); i++) {
                if (TextUtils.equals(mCode, ((SellFgPresenter) mPresenter).mDatas.get(i).getInvestorsCode())){
                    // The amount is order count minus red count, as with a list pick, and the
                    // whole amount is also written into the quantity field.
                    llCanbuynum.setClickable(true);
                    canBuyNum = Integer.parseInt(((SellFgPresenter) mPresenter).mDatas.get(i).getBuyerOrderNum()) -
                            ((SellFgPresenter) mPresenter).mDatas.get(i).getRedNum();
                    time.setText(canBuyNum+"");
                    tvNum.setText(canBuyNum+"");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
