/*
 * Shows a list screen whose header holds a group-name field, a price field with minus and plus
 * buttons and a buy button, with an empty view inflated for the adapter. initView sets up the
 * immersion bar, whose keyboard listener scrolls the list to the top and shows the price cursor
 * only while the keyboard is up. It then builds the adapter, wires the header through initHead
 * before handing it over, and adds fifteen rows of the same string. Every click in the header is
 * routed through onClick by view id, the text watcher callbacks only log, and no presenter is
 * created.
 */
package com.ixlelin.abc.normal.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syroza.Logger;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.immbar.OnKeyboardListener;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.adapter.BuyCancellAdapter;
import com.ixlelin.abc.normal.ui.dialog.AreCancelledInputPop;
import com.ixlelin.abc.widget.CommonStatusView;

public class BuyCancelledFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

    private RecyclerView recycle;
    private BuyCancellAdapter adapter;
    private View head, empty;
    private View head_offestview;
    private TextView groupName;
    private ImageView price_remove, price_add;
    private EditText price_et;
    private TextView tenlow, tenup, buy, zhangting;
    private AreCancelledInputPop pop;
    private ImmersionBar immersionBar;
    private RelativeLayout empty_vg;
    private CommonStatusView status;

    @Override
    protected int createViewLayoutId() {
        return R.layout.v2_fragment_arecancelled;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).keyboardEnable(true).addTag("BuyCancelledFragment")
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // The keyboard listener is registered before recycle and price_et are
                        // assigned further down, so both are null-checked; position 0 is the
                        // header set below.
                        if (recycle != null) {
                            recycle.smoothScrollToPosition(0);
                        }
                        if (price_et != null) {
                            price_et.setCursorVisible(isPopup);
                        }
                    }
                })
                .init();
        recycle = (RecyclerView) view.findViewById(R.id.frag_arecancelled_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BuyCancellAdapter();
        recycle.setAdapter(adapter);
        head = LayoutInflater.from(mContext).inflate(R.layout.v2_layout_buycancelled_head, null);
        adapter.setHeaderAndEmpty(true);
        // initHead looks up views inside head, so it must run after head is inflated above and
        // before the header is given to the adapter.
        initHead();
        adapter.setHeaderView(head);

        empty = LayoutInflater.from(mContext).inflate(R.layout.v2_layout_buycancelled_empty, null);
        empty_vg = (RelativeLayout) empty.findViewById(R.id.empty_vg);
        status = (CommonStatusView) empty.findViewById(R.id.status);
        adapter.setEmptyView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < 15; i++) {
            adapter.addData("i");
        }
    }

    /**
     * Registers this fragment as the click listener of the name field, plus, minus and buy views
     * and as the text watcher of the price field, so all of their events arrive in onClick and the
     * three watcher methods.
     */
    private void initHead() {
        groupName = (TextView) head.findViewById(R.id.name_et);
        head_offestview = head.findViewById(R.id.head_offestview);
        zhangting = (TextView) head.findViewById(R.id.buy_zhangting);
        price_remove = (ImageView) head.findViewById(R.id.price_remove);
        price_add = (ImageView) head.findViewById(R.id.price_add);
        price_et = (EditText) head.findViewById(R.id.price_et);
        tenlow = (TextView) head.findViewById(R.id.tenlow);
        tenup = (TextView) head.findViewById(R.id.tenup);
        buy = (TextView) head.findViewById(R.id.buy);

        groupName.setOnClickListener(this);
        price_add.setOnClickListener(this);
        price_remove.setOnClickListener(this);
        buy.setOnClickListener(this);
        price_et.addTextChangedListener(this);
        price_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.e("焦点获取:" + hasFocus);
                if (hasFocus) {
                    // The scroll is posted to run on a later pass of the main thread rather than
                    // inside the focus callback itself.
                    recycle.post(new Runnable() {
                        @Override
                        public void run() {
                            recycle.smoothScrollToPosition(0);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_et:
                // Each click builds a new popup and replaces the reference held in pop.
                pop = new AreCancelledInputPop(mContext);
                pop.showAsDropDown(groupName);
                break;
            case R.id.price_add:
                // An empty field becomes "1", otherwise the integer is raised by one, e.g. "4"
                // becomes "5"; text that parseInt rejects, such as "2.5" or a number beyond int
                // range, leaves the field unchanged.
                String s = price_et.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    price_et.setText("1");
                } else {
                    try {
                        int price = Integer.parseInt(s);
                        price = price + 1;
                        price_et.setText(String.valueOf(price));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.price_remove:
                // An empty field is left alone; otherwise one is subtracted and results below 1
                // are written as "0", e.g. "5" gives "4" while "1", "0" and "-3" all give "0".
                String et = price_et.getText().toString();
                if (TextUtils.isEmpty(et)) {
                    return;
                }
                try {
                    int st = Integer.parseInt(et) - 1;
                    if (st > 0) {
                        price_et.setText(String.valueOf(st));
                    } else {
                        price_et.setText("0");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.buy:
                // The buy button only shows a toast.
                Tools.showToast("开始挂单");
                break;
            default:
                break;
        }
    }


    /**
     * The three TextWatcher callbacks only log the text before, during and after each change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.e("etListener_before:" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.e("etListener_changed:" + s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.e("etListener_after:" + s.toString());
    }
}
