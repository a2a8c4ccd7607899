/*
 * Drives a buy screen. The user picks an item from the presenter's list or from the search popup,
 * and the fragment then fetches its quote with refreshPrice to fill the five-level buy and sell
 * books, the day's limit prices and the price field. Watchers on the price and quantity fields
 * keep an estimated total with fee, and the affordable quantity, in step with what is typed.
 * Shared fields carry the state: mCode selects what every request is about, the limit prices bound
 * the price steps and the final check, and mPresell changes the quantity stepper's floor. initView
 * must run before onResume or refresh, because both use the adapters it creates.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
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
import com.ixlelin.abc.normal.ui.activity.AreCancelledActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.adapter.BuyFiveFragmentAdapter;
import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.adapter.SellFiveFragmentAdapter;
import com.ixlelin.abc.ui.model.CheckNumModel;
import com.ixlelin.abc.ui.model.RefreshPriceModel;
import com.ixlelin.abc.ui.presenter.fragment.BuyFgPresenter;
import com.ixlelin.abc.ui.view.fragment.BuyFgView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.BuySerachPopWindow;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the bound widgets and as the search popup's CallBack.
 * getListView and getStatusView hand its list and status views out, while searchResult, buyRefresh
 * and PricetoBuy let other components select an item.
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener, DepositoryAdapter.ToBuyListener, BuyFgView, BuySerachPopWindow.CallBack {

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
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price_reduce)
    ImageView priceReduce;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.price_add)
    ImageView priceAdd;
    @Bind(R.id.time_reduce)
    ImageView timeReduce;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.time_add)
    ImageView timeAdd;
    @Bind(R.id.buy_top_linear)
    LinearLayout buyTopLinear;
    @Bind(R.id.content_view)
    ListViewForScrollView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.buy)
    TextView buy;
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
    @Bind(R.id.buy_scrollview)
    ScrollView buyScrollview;
    @Bind(R.id.buy_guadan)
    ImageView buy_guadan;
    /**
     * mName and mCode hold the selected item. mCode is the key passed to both refreshPrice and
     * checkPrice.
     */
    private String mName;
    private String mCode;
    /**
     * These are filled from the launching intent or from a search result. A '-' anywhere in
     * mPriceNum turns the three quote texts green.
     */
    private String mPrice;
    private String mPriceNum;
    private String mPriceRatio;
    /**
     * Set to '1' when the host was opened for one specific item, which makes onResume prefill the
     * header from the extras. Tapping buy clears it.
     */
    private String isDetailsActivity;
    /**
     * Holds the price after the last plus or minus step. It is kept as a float and formatted by
     * Number2 to two decimals before it is shown.
     */
    private float mBuyPrice = 0.00f;
    private int mBuyTimeNum = 0;//购买时间数量
    /**
     * These mirror the trimmed quantity and price texts and are written by the watchers'
     * afterTextChanged. Each watcher reads the other's mirror to compute the total, and the
     * stepper buttons parse these mirrors rather than the EditTexts.
     */
    private String showTime;
    private String showPrice;
    private BuyFiveFragmentAdapter mBuyFiveAdapter;
    private SellFiveFragmentAdapter mSellFiveAdapter;
    /**
     * These back the two five-row books and are mutated in place, so the adapters see the changes.
     * Each refill clears a list and writes exactly five rows, padding missing levels with '- -'
     * placeholder beans.
     */
    List<RefreshPriceModel.Product.BuyFiverListBean> buyFiveList = new ArrayList();
    List<RefreshPriceModel.Product.SellFiverListBean> sellFiveList = new ArrayList();
    /**
     * The quote's isPresell flag. When it is '1', the quantity stepper floors at 1 and upDate
     * presets the quantity to 1; otherwise the floor is 0.
     */
    private String mPresell;
    /**
     * Set from each successful quote. price_add refuses to go above mLimitUpPrice, and checkData
     * rejects prices outside mLimitDownPrice to mLimitUpPrice. Both stay 0 until the first quote
     * arrives.
     */
    private float mLimitUpPrice = 0.00f;//涨停价格
    private float mLimitDownPrice = 0.00f;//跌停价格
    /**
     * The last estimated total, amount plus fee, that was written into popTotalPrice.
     */
    private float tmp = 0.00f;
    /**
     * The quantity from the last successful checkPrice answer, parsed as an int.
     */
    private int canBuyNum = 0;
    /**
     * The user's fee rate as last parsed by the quantity watcher.
     */
    private float mRate = 0.00f;


    @Override
    protected BasePresenter createPresenter() {
        return createBuyFgPresenter();
    }

    /**
     * The presenter is built on the host activity, so getActivity() must be non-null when this
     * runs.
     */
    protected BuyFgPresenter createBuyFgPresenter() {
        return new BuyFgPresenter(getActivity());
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_buy;
    }

    /**
     * Sets up the presenter's listeners and both field watchers. It then fills each book with five
     * placeholder rows before that book's adapter is created, and wires the taps that copy a row
     * or the affordable quantity into the input fields.
     */
    @Override
    protected void initView(View view) {
        ((BuyFgPresenter) mPresenter).initListener();
        initEdListener();
        // Picking a row from the presenter's mDatas makes it the current item. The header becomes
        // visible and takes focus, the price field gets the row's latest price, and refreshData
        // fetches the full quote for the new mCode.
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                buyTopLinear.setVisibility(View.VISIBLE);
                buyTopLinear.setFocusable(true);
                buyTopLinear.setFocusableInTouchMode(true);
                buyTopLinear.requestFocus();
                mCode = ((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode();
                mName = ((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsName();
                price.setText(((BuyFgPresenter) mPresenter).mDatas.get(position).getNewOrderPrice());
                name.setText(((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsName() + "  " + ((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode());
                smallName.setText(mName + "(" + mCode + ")");
                refreshData();
            }
        });
        //买五
        for (int i = 1; i <= 5; i++) {
            // The price placeholder has four leading spaces and the quantity placeholder three.
            // The row-tap checks compare against the exact price placeholder, so the padding has
            // to stay identical everywhere these beans are built.
            RefreshPriceModel.Product.BuyFiverListBean bean = new RefreshPriceModel.Product.BuyFiverListBean();
            bean.setNum("   - -");
            bean.setPrice("    - -");
            buyFiveList.add(bean);
        }
        mBuyFiveAdapter = new BuyFiveFragmentAdapter(getContext(), buyFiveList, R.layout.list_item_buyfive_fragment);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row still holding the placeholder price, or whose quantity contains
                // '+', does nothing. Otherwise the row's price and quantity are copied into the
                // fields and both cursors move to the end.
                if (!"    - -".equals(buyFiveList.get(position).getPrice())) {
                    if (!buyFiveList.get(position).getNum().contains("+")) {
                        price.setText(buyFiveList.get(position).getPrice());
                        time.setText(buyFiveList.get(position).getNum());
                        price.setSelection(price.getText().length());
                        time.setSelection(time.getText().length());
                    }
                }
            }
        });
        //卖五
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean bean = new RefreshPriceModel.Product.SellFiverListBean();
            bean.setNum("   - -");
            bean.setPrice("    - -");
            sellFiveList.add(bean);
        }
        mSellFiveAdapter = new SellFiveFragmentAdapter(getContext(), sellFiveList, R.layout.list_item_sellfive_fragment);
        detailsSellList.setAdapter(mSellFiveAdapter);
        detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As on the buy list, a quantity with "+" is not a number and is never copied.
                if (!"    - -".equals(sellFiveList.get(position).getPrice()) && !sellFiveList.get(position).getNum().contains("+")) {
                    price.setText(sellFiveList.get(position).getPrice());
                    time.setText(sellFiveList.get(position).getNum());
                    price.setSelection(price.getText().length());
                    time.setSelection(time.getText().length());
                }
            }
        });

        // Copies the affordable quantity into the quantity field, unless tvNum still shows the '-
        // -' placeholder that the price watcher sets while a check is pending.
        llCanbuynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"- -".equals(tvNum.getText().toString())) {
                    time.setText(tvNum.getText().toString());
                    time.setSelection(time.getText().length());
                }
            }
        });
    }
    /**
     * The price watcher recomputes the total and re-requests the affordable quantity on every
     * edit. The quantity watcher only recomputes the total. Both write into popTotalPrice.
     */
    private void initEdListener() {

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the price to two decimals. For example, '12.345' has three digits after the
                // point, so it is cut to indexOf('.') + 3 = 5 chars, giving '12.34'. The setText
                // call re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // A lone '.' becomes '0.', with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }

                // A leading zero may only be followed by '.', so '05' is cut back to '0'.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The total stays hidden while either field is empty. Otherwise it is shown only
                // when both values are positive, but its text is recomputed either way.
                showPrice = s.toString().trim();
                if (("").equals(showTime) || ("").equals(showPrice) || StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    float mFee = 0;
                    // The fee is 0.3% of quantity × price, with a floor of 0.01. Quantity 1 at
                    // price 1.00 gives 0.003, so the fee becomes 0.01 and the total 1.01. Quantity
                    // 100 at 2.00 gives 0.6, so the total is 200.60. As in the quantity watcher,
                    // the user's fee rate replaces 0.003 when present, and zero or below means no fee.
                    float rate = 0.003F;
                    if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().
                            getOBJECT() != null && MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null &&
                            !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                        rate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                    }
                    if (rate <= 0) {
                        mFee = 0;
                    } else if ((Float.parseFloat(showTime) * Float.parseFloat(showPrice) * rate) <= 0.01F) {
                        mFee = 0.01F;
                    } else {
                        mFee = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * rate;
                    }
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) + mFee;
                    popTotalPrice.setText(formatTosepara(tmp) + "毛");
                }
                // The affordable quantity resets to the placeholder on each price edit. It is
                // re-requested for the current mCode only when the price is positive.
                tvNum.setText("- -");
                if (!("").equals(showPrice)) {
                    if (Float.parseFloat(showPrice) > 0) {
                        checkNumRequest(showPrice);
                    }
                }
            }
        });
        time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the price watcher, this one never requests the affordable quantity. A
                // quantity containing '+' hides the total instead of being parsed.
                showTime = s.toString().trim();
                float mFee = 0;
                if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else if (showTime.contains("+")) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }

                    // Uses the same fee rule as the price watcher, written out per branch. With no
                    // user rate, the fee is 0.003 of the amount with a 0.01 floor; a positive rate
                    // uses that rate with the same floor. A rate at or below 0 leaves mFee at 0.
                    // For example, quantity 1000 at 0.50 with no user rate gives 500 × 0.003 =
                    // 1.5, so the total is 501.50.
                    if (MyApplication.getInstance().getLoginModel() == null ||
                            MyApplication.getInstance().getLoginModel().getOBJECT() == null ||
                            MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() == null ||
                            "".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                        if ((Float.parseFloat(showTime) * Float.parseFloat(showPrice) * 0.003F) <= 0.01F) {
                            mFee = 0.01F;
                        } else {
                            mFee = 0.003F * (Float.parseFloat(showTime) * Float.parseFloat(showPrice));
                        }
                    } else {
                        mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                        if (mRate > 0) {
                            if ((Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate) <= 0.01F) {
                                mFee = 0.01F;
                            } else {
                                mFee = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate;
                            }
                        } else if (mRate == 0) {
                            mFee = 0;
                        }
                    }
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) + mFee;
                    popTotalPrice.setText(formatTosepara(tmp) + "毛");
                }
            }
        });
    }

    /**
     * Asks the server how many units can be bought at priceText for mCode and shows the answer in
     * tvNum. Nothing is sent while logged out, so tvNum keeps '- -'. Status '0' is success, and
     * '3' runs an automatic login and then retries with the same price. Any other status shows the
     * server message, and request failures are silent.
     */
    private void checkNumRequest(final String priceText) {
        if (MyApplication.getInstance().isLogin()) {
            ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(priceText, mCode), new RequestCallBack<CheckNumModel>() {

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int status, String msg) {

                }

                @Override
                public void onSuccess(CheckNumModel object) {
                    if ("0".equals(object.getSTATUS())) {
                        llCanbuynum.setClickable(true);
                        // Integer.parseInt is used, so the server's num must be a plain integer
                        // string.
                        canBuyNum = Integer.parseInt(object.getOBJECT().getNum());
                        tvNum.setText(object.getOBJECT().getNum());
                    } else if ("3".equals(object.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    checkNumRequest(priceText);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort(getContext(), object.getMSG());
                    }
                }
            });
        }
    }

    /**
     * Groups thousands and forces two decimals. For example, 1234.5f gives '1,234.50' and 0f gives
     * '0.00'.
     */
    public static String formatTosepara(float price) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(price);
    }

    /**
     * Runs on every return to the screen. With an item already selected, it first re-requests the
     * affordable quantity and refreshes both books, leaving the limits and price field alone. It
     * then reads the intent extras, either resets the screen or reloads the list, and finally
     * decides whether the header is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCode != null && !"".equals(mCode)) {
            checkNumRequest(showPrice);
            //进入页面请求刷新买卖
            ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode), new RequestCallBack<RefreshPriceModel>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(int status, String msg) {
                }

                @Override
                public void onSuccess(RefreshPriceModel object) {
                    if ("0".equals(object.getSTATUS())) {
                        sellFiveList.clear();
                        buyFiveList.clear();
                        // Buy rows keep the server's order, and missing levels are padded. For
                        // example, 3 server rows give rows 0 to 2 from the server and rows 3 and 4
                        // as placeholders.
                        for (int i = 1; i <= 5; i++) {
                            if (object.getOBJECT().getBuyFiverList().size() >= i) {
                                buyFiveList.add(object.getOBJECT().getBuyFiverList().get(i - 1));
                            } else {
                                RefreshPriceModel.Product.BuyFiverListBean bean = new RefreshPriceModel.Product.BuyFiverListBean();
                                bean.setNum("   - -");
                                bean.setPrice("    - -");
                                buyFiveList.add(bean);
                            }
                        }
                        // The previous close is parsed as a float and passed to the adapter. The
                        // adapter is then reattached and notified so the rows redraw.
                        mBuyFiveAdapter.setOpenPrice(Float.parseFloat(object.getOBJECT().getInvestorsClosePrice()));
                        detailsBuyList.setAdapter(mBuyFiveAdapter);
                        mBuyFiveAdapter.notifyDataSetChanged();
                        // Sell rows are written in reverse because i runs from 5 down to 1. With 2
                        // server rows, the list is three placeholders followed by server rows 1
                        // and 0.
                        for (int i = 5; i >= 1; i--) {
                            if (object.getOBJECT().getSellFiverList().size() >= i) {
                                sellFiveList.add(object.getOBJECT().getSellFiverList().get(i - 1));
                            } else {
                                RefreshPriceModel.Product.SellFiverListBean bean = new RefreshPriceModel.Product.SellFiverListBean();
                                bean.setNum("   - -");
                                bean.setPrice("    - -");
                                sellFiveList.add(bean);
                            }
                        }
                        mSellFiveAdapter.setOpenPrice(Float.parseFloat(object.getOBJECT().getInvestorsClosePrice()));
                        detailsSellList.setAdapter(mSellFiveAdapter);
                        mSellFiveAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(getContext(), object.getMSG());
                    }
                }
            });
        }

        // This runs after the refresh above, so that refresh used the mCode from before this
        // resume. Whenever the intent carries extras, they overwrite any item chosen since through
        // search.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            mPrice = getActivity().getIntent().getExtras().getString("price");
            mName = getActivity().getIntent().getExtras().getString("name");
            mCode = getActivity().getIntent().getExtras().getString("code");
            mPriceNum = getActivity().getIntent().getExtras().getString("priceNum");
            mPriceRatio = getActivity().getIntent().getExtras().getString("priceRadio");
            isDetailsActivity = getActivity().getIntent().getExtras().getString("isDetailsActivity");
        }
        // When isShowed is '1', the screen resets to its blank state and reloads the list at once.
        // Otherwise the list request is delayed by 300 ms.
        if ("1".equals(getActivity().getIntent().getStringExtra("isShowed"))) {
            refresh();
        } else {
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BuyFgPresenter) mPresenter).sendRequest();
                }
            }, 300);

        }
        // When opened for one item, the header is filled from the extras and a full quote is
        // fetched. A '-' in the change amount turns the quote texts green; otherwise they keep
        // their current color until upDate sets it.
        if (!StringUtils.isEmpty(isDetailsActivity) && "1".equals(isDetailsActivity)) {
            buyTopLinear.setVisibility(View.VISIBLE);
            price.setText(mPrice);
            name.setText(mName + "  " + mCode);
            smallName.setText(mName + "(" + mCode + ")");
            if (mPriceNum != null) {
                if (mPriceNum.contains("-")) {
                    nowPrice.setTextColor(getResources().getColor(R.color.green));
                    changeInteger.setTextColor(getResources().getColor(R.color.green));
                    changeRatio.setTextColor(getResources().getColor(R.color.green));
                }
            }
            nowPrice.setText(mPrice);
            changeInteger.setText(mPriceNum);
            changeRatio.setText(mPriceRatio);

            refreshData();
        } else {
            // Without the details flag, the header shows only while some item is selected.
            if (mCode != null && !"".equals(mCode)) {
                buyTopLinear.setVisibility(View.VISIBLE);
            } else {
                buyTopLinear.setVisibility(View.GONE);
            }
        }

        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
    }

    /**
     * Fetches the quote for mCode and, on status '0', hands it to upDate. The refresh icon spins
     * from the call until 300 ms after the request finishes. Status '3' auto-logs in and calls
     * refreshData again, and any other status shows the server message.
     */
    public void refreshData() {
        //开始旋转动画,请求结束后停止
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgRefresh.startAnimation(operatingAnim);
        ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode), new RequestCallBack<RefreshPriceModel>() {
            @Override
            public void onFinish() {
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The icon can already be unbound when the delayed task runs, so it is
                        // checked for null first.
                        if (imgRefresh != null) {
                            imgRefresh.clearAnimation();
                        }
                    }
                }, 300);
            }

            @Override
            public void onFailure(int status, String msg) {
            }

            @Override
            public void onSuccess(RefreshPriceModel object) {
                if ("0".equals(object.getSTATUS())) {
                    upDate(object);
                } else if ("3".equals(object.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                refreshData();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(getContext(), object.getMSG());
                }
            }
        });
    }


    /**
     * A single handler for all the id-bound widgets; the switch on the view id chooses the action.
     */
    @Override
    @OnClick({R.id.name, R.id.price_add, R.id.price_reduce, R.id.time_add, R.id.time_reduce, R.id.buy, R.id.buy_guadan, R.id.img_refresh})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.name:
                // The popup lists the presenter's mDatas and gets this fragment as its CallBack.
                // Its vertical offset is 168.5dp while the header is visible and 139.5dp
                // otherwise, each converted to pixels for the current density.
                BuySerachPopWindow popWindow = new BuySerachPopWindow((BaseActivity) getActivity(), false, ((BuyFgPresenter) mPresenter).mDatas);
                popWindow.setmType("1");
                popWindow.setmCallBack(this);
                if (buyTopLinear.isShown()) {//判断另一个控件是否可见
                    popWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168.5f, getResources().getDisplayMetrics()));
                } else {
                    popWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 139.5f, getResources().getDisplayMetrics()));
                }
                break;
            case R.id.price_add:
                // An empty field starts at 0.01; otherwise 0.01 is added to showPrice. For
                // example, '2.35' becomes 2.36, which is shown only if it is not above
                // mLimitUpPrice. Otherwise the field keeps its value and a toast appears.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0.01f;
                    price.setText("0.01");
                    showPrice = "0.01";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) + 0.01F;
                }
                if (Float.valueOf(Number2(mBuyPrice)) > mLimitUpPrice) {
                    ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
                } else {
                    price.setText(Number2(mBuyPrice));
                }
                price.setSelection(price.getText().length());
                break;
            case R.id.price_reduce:
                // Steps the price down by 0.01 with a floor at zero, not at mLimitDownPrice. For
                // example, '0.01' becomes 0.00, which is not above 0, so the field shows '0.00'
                // and a toast appears. The day's lower limit is enforced only in checkData.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0.00f;
                    price.setText("0.00");
                    showPrice = "0.00";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) - 0.01F;
                }
                if (mBuyPrice > 0) {
                    price.setText(Number2(mBuyPrice));
                } else {
                    ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
                    price.setText("0.00");
                }

                price.setSelection(price.getText().length());
                break;
            case R.id.time_add:
                // Both branches behave the same: an empty field starts at 1, otherwise showTime +
                // 1 is used, and the minus button is re-enabled. showTime must hold an integer,
                // because Integer.parseInt rejects a value like '1.5'.
                if ("1".equals(mPresell)) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }
                    time.setText(String.valueOf(mBuyTimeNum));
                    timeReduce.setClickable(true);
                    time.setSelection(time.getText().length());
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";

                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }

                    time.setText(String.valueOf(mBuyTimeNum));
                    timeReduce.setClickable(true);
                    time.setSelection(time.getText().length());
                }
                break;
            case R.id.time_reduce:
                // With mPresell set to '1' the quantity never drops below 1; otherwise the floor
                // is 0. Reaching the floor disables the minus button until time_add re-enables it.
                // For example, '1' in the second branch becomes 0, which is not above 0, so '0' is
                // shown and the button is disabled.
                if ("1".equals(mPresell)) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum >= 1) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("1");
                        timeReduce.setClickable(false);
                    }
                    time.setSelection(time.getText().length());
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 0;
                        time.setText("");
                        showTime = "0";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum > 0) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("0");
                        timeReduce.setClickable(false);
                    }
                    time.setSelection(time.getText().length());
                }
                break;
            case R.id.buy:
                // isDetailsActivity is cleared first, but onResume reads it again from the intent
                // whenever extras are present. A logged-out user goes to login with the main
                // activity named as fromPager. A logged-in user must pass checkData before the
                // confirm screen receives the name, code, trimmed price and trimmed quantity.
                isDetailsActivity = "";
                if (MyApplication.getInstance().isLogin()) {
                    if (checkData()) {
                        intent.putExtra("name", mName);
                        intent.putExtra("code", mCode);
                        intent.putExtra("price", price.getText().toString().trim());
                        intent.putExtra("time", time.getText().toString().trim());
                        intent.setClass(getActivity(), ConfimBuyActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.buy_guadan:
                Intent intent1 = new Intent(mContext, AreCancelledActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Tapping the header row only refetches the quote for the current item.
     */
    @OnClick({R.id.buy_top_linear})
    public void onClick() {
        refreshData();
    }

    //买入之前的数据校检
    private boolean checkData() {
        if (StringUtils.isEmpty(price.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_null));
            return false;
        }
        if (StringUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_null));
            return false;
        }
        if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mCode)) {
            ToastUtils.showShort(getContext(), getString(R.string.code_no_null));
            return false;
        }
        if (Float.parseFloat(price.getText().toString().trim()) <= 0f) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_zero));
            return false;
        }
        if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_zero));
            return false;
        } else if (Float.parseFloat(time.getText().toString().trim()) > 5000000) {
            ToastUtils.showShort(getContext(), getString(R.string.no_more_than_num));
            return false;
        } else {
            // The limits are compared as floats taken from the last quote. Before any quote both
            // are 0, so every positive price fails the upper check.
            if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
                ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
                return false;
            } else if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
                ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
                return false;
            }
            return true;
        }
    }

    @Override
    public ListViewForScrollView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    /**
     * 保留两位小数
     */
    public String Number2(double s) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(s);
    }

    /**
     * Restores the blank state: five placeholder rows in each book, the limit texts reset, the
     * header hidden, and the name, price and quantity cleared, after which the list reloads.
     * Clearing the two fields fires both watchers, which hide the total. mCode is not cleared, so
     * onResume still treats the old item as selected. Nothing happens while the fragment is
     * detached.
     */
    public void refresh() {
        //还原初始状态
        if(isDetached()){
            return;
        }
        if (buyFiveList.size() > 0) {
            buyFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.BuyFiverListBean bean = new RefreshPriceModel.Product.BuyFiverListBean();
            bean.setNum("   - -");
            bean.setPrice("    - -");
            buyFiveList.add(bean);
        }
        mBuyFiveAdapter.notifyDataSetChanged();
        if (sellFiveList.size() > 0) {
            sellFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean bean = new RefreshPriceModel.Product.SellFiverListBean();
            bean.setNum("   - -");
            bean.setPrice("    - -");
            sellFiveList.add(bean);
        }
        mSellFiveAdapter.notifyDataSetChanged();
        tenlowPrice.setText(" -  - ");
        tenupPrice.setText(" -  - ");
        buyTopLinear.setVisibility(View.GONE);
        tvNum.setText("- -");
        name.setText("");
        price.setText("");
        time.setText("");
        ((BuyFgPresenter) mPresenter).sendRequest();
    }

    /**
     * Handles a popup selection. It stores the item, prefills the price, and sets name (code
     * first) and the header, then fetches the quote. changeRatio stays blank until upDate fills
     * it. The green tint depends on mPriceNum as left by the intent, not on this item.
     */
    @Override
    public void searchResult(String name, String code, String price, String weituo, int count) {
        mName = name;
        mCode = code;
        buyTopLinear.setVisibility(View.VISIBLE);
        mPrice = price;
        this.price.setText(mPrice);
        this.name.setText(mCode + "  " + mName);
        this.smallName.setText(mName + "(" + mCode + ")");
        //改变颜色
        if (mPriceNum != null) {
            if (mPriceNum.contains("-")) {
                nowPrice.setTextColor(getResources().getColor(R.color.green));
                changeInteger.setTextColor(getResources().getColor(R.color.green));
                changeRatio.setTextColor(getResources().getColor(R.color.green));
            }}
        nowPrice.setText(mPrice);
        changeInteger.setText(mPriceNum);
        changeRatio.setText("");
        refreshData();
    }

    /**
     * Applies a successful quote in this order: presell flag, day limits (stored, shown, and made
     * tappable to copy into price), the price field by fixed-price mode, the quote texts and
     * colors, then both books.
     */
    private void upDate(final RefreshPriceModel object) {
        sellFiveList.clear();
        buyFiveList.clear();
        mPresell = object.getOBJECT().getIsPresell();
        buyTopLinear.setFocusable(false);
        buyTopLinear.setFocusableInTouchMode(false);
        buyTopLinear.requestFocus();
        // Presell items start at quantity 1, which matches the stepper's floor of 1 for them.
        if ("1".equals(mPresell)) {
            time.setText("1");
        }
        mLimitUpPrice = Float.parseFloat(object.getOBJECT().getLimitUpPrice());
        mLimitDownPrice = Float.parseFloat(object.getOBJECT().getLimitDownPrice());
        tenlow.setText("跌停");
        tenlowPrice.setClickable(true);
        tenupPrice.setClickable(true);
        tenlowPrice.setText(object.getOBJECT().getLimitDownPrice());
        tenup.setText("涨停");
        tenupPrice.setText(object.getOBJECT().getLimitUpPrice());
        tenupPrice.setTextColor(getResources().getColor(R.color.red_text));
        //跌停
        tenlowPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price.setText(object.getOBJECT().getLimitDownPrice());
                price.setSelection(price.getText().length());
            }
        });
        tenupPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price.setText(object.getOBJECT().getLimitUpPrice());
                price.setSelection(price.getText().length());
            }
        });
        // investorsFixPrice picks the price mode. A value of 0 keeps the field and steppers
        // enabled and prefills the first sell row's price, or the latest price if there are no
        // sells. A positive value fixes the price to that value and disables editing and both
        // steppers. A negative value prefills the latest price and keeps editing on.
        if (Float.parseFloat(object.getOBJECT().getInvestorsFixPrice()) == 0) {
            price.setFocusable(true);
            priceReduce.setClickable(true);
            priceAdd.setClickable(true);
            if (object.getOBJECT().getSellFiverList().size() > 0) {
                price.setText(object.getOBJECT().getSellFiverList().get(0).getPrice());
            } else {
                price.setText(object.getOBJECT().getNewOrderPrice());
            }
        } else if (Float.parseFloat(object.getOBJECT().getInvestorsFixPrice()) > 0) {
            price.setText(object.getOBJECT().getInvestorsFixPrice());
            price.setFocusable(false);
            priceReduce.setClickable(false);
            priceAdd.setClickable(false);
        } else {
            price.setText(object.getOBJECT().getNewOrderPrice());
            price.setFocusable(true);
            priceReduce.setClickable(true);
            priceAdd.setClickable(true);
        }
        nowPrice.setText(object.getOBJECT().getNewOrderPrice());
        changeInteger.setText(object.getOBJECT().getAddPrice());
        changeRatio.setText(object.getOBJECT().getUplowPrice());

        // uplowStatus '1' colors the quote texts red, '2' green, and any other value the normal
        // text color.
        if ("1".equals(object.getOBJECT().getUplowStatus())) {//上涨
            nowPrice.setTextColor(getResources().getColor(R.color.red_text));
            changeInteger.setTextColor(getResources().getColor(R.color.red_text));
            changeRatio.setTextColor(getResources().getColor(R.color.red_text));
        } else if ("2".equals(object.getOBJECT().getUplowStatus())) {//下跌
            nowPrice.setTextColor(getResources().getColor(R.color.green));
            changeInteger.setTextColor(getResources().getColor(R.color.green));
            changeRatio.setTextColor(getResources().getColor(R.color.green));
        } else {//持平
            nowPrice.setTextColor(getResources().getColor(R.color.normal_text));
            changeInteger.setTextColor(getResources().getColor(R.color.normal_text));
            changeRatio.setTextColor(getResources().getColor(R.color.normal_text));
        }
        //买五
        for (int i = 1; i <= 5; i++) {
            // This is the same five-row fill as in onResume, with buy rows in server order and
            // sell rows reversed. Here the adapters are reattached instead of notified.
            if (object.getOBJECT().getBuyFiverList().size() >= i) {
                buyFiveList.add(object.getOBJECT().getBuyFiverList().get(i - 1));
            } else {
                RefreshPriceModel.Product.BuyFiverListBean bean = new RefreshPriceModel.Product.BuyFiverListBean();
                bean.setNum("   - -");
                bean.setPrice("    - -");
                buyFiveList.add(bean);
            }
        }
        mBuyFiveAdapter.setOpenPrice(Float.parseFloat(object.getOBJECT().getInvestorsClosePrice()));
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        //卖五
        for (int i = 5; i >= 1; i--) {
            if (object.getOBJECT().getSellFiverList().size() >= i) {
                sellFiveList.add(object.getOBJECT().getSellFiverList().get(i - 1));
            } else {
                RefreshPriceModel.Product.SellFiverListBean bean = new RefreshPriceModel.Product.SellFiverListBean();
                bean.setNum("   - -");
                bean.setPrice("    - -");
                sellFiveList.add(bean);
            }
        }
        // The cursors move to the end after the price and quantity were set above.
        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
        mSellFiveAdapter.setOpenPrice(Float.parseFloat(object.getOBJECT().getInvestorsClosePrice()));
        detailsSellList.setAdapter(mSellFiveAdapter);
    }

    /**
     * Selects an item by name and code without touching the price field, then fetches its quote.
     */
    @Override
    public void buyRefresh(String name, String code) {
        mName = name;
        mCode = code;
        buyTopLinear.setVisibility(View.VISIBLE);
        this.name.setText(mCode + "  " + mName);
        this.smallName.setText(mName + "(" + mCode + ")");
        refreshData();
    }

    /**
     * Has the same body as buyRefresh.
     */
    public void PricetoBuy(String name, String code) {
        mName = name;
        mCode = code;
        buyTopLinear.setVisibility(View.VISIBLE);
        this.name.setText(mCode + "  " + mName);
        this.smallName.setText(mName + "(" + mCode + ")");
        refreshData();
    }

}
