/*
 * Searches by typed text and keeps a local history of opened results. Text changes drive the flow:
 * non-empty input is sent through the presenter, whose results come back through setSerachData
 * into mData and the result list, while empty input brings back the history panel. History lives
 * in two preference strings, sreach_name and sreach_code, holding comma-joined names and codes
 * whose entries pair up by position. Tapping a result moves it to the front of both, and tapping a
 * result or a history entry opens DetailsActivity with its name and code.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.SerachAdapter;
import com.ixlelin.abc.ui.adapter.SerachListAdapter;
import com.ixlelin.abc.ui.model.SerachModel;
import com.ixlelin.abc.ui.presenter.activity.BuySerachPresenter;
import com.ixlelin.abc.ui.view.activity.BuySerachView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.HideUtil;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerachActivity extends BaseActivity implements BuySerachView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.serach_ed)
    EditText serachEd;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.history_list)
    ListView historyList;
    @Bind(R.id.clear_history)
    TextView clearHistory;
    @Bind(R.id.serach_history_linear)
    LinearLayout serachHistoryLinear;

    private SerachAdapter mAdapter;
    private List<SerachModel.LISTBean> mData = new ArrayList<>();
    private List<SerachModel.LISTBean> mHistoryList = new ArrayList<>();
    private SerachListAdapter mHistoryAdapter;

    /**
     * Replaced by the starting intent's isLogin extra, which is null when the extra is absent;
     * "1".equals then fails and the plain request is used.
     */
    private String isLogin = "0";//是否登陆标示

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_serach;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSerachPresenter();
    }

    @Override
    protected void initData() {

        HideUtil.init(this);

        if (getIntent()!=null){
            isLogin = getIntent().getStringExtra("isLogin");
        }

        // History is read before the result adapter is set up, so the screen opens on the history
        // panel when anything is stored.
        initHistory();

        mAdapter = new SerachAdapter(this, mData, R.layout.list_serach_item,isLogin);
        contentView.setAdapter(mAdapter);

        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // split drops trailing empty strings, so a stored "A,B," reads back as [A, B];
                // with nothing stored it yields a single empty string.
                String[] name=PrefsUtils.INSTANCE.get("sreach_name","").split(",");
                String[] code=PrefsUtils.INSTANCE.get("sreach_code","").split(",");

                List<String> names = new ArrayList<String>(Arrays.asList(name));
                List<String> codes = new ArrayList<String>(Arrays.asList(code));

                // Moves the tapped entry to the front: any existing copy is removed from both
                // lists at the same index so names and codes stay paired, then it is inserted at
                // 0. For example, stored A,B,C with B tapped becomes B,A,C.
                if (names.size() > 0) {
                    for (int i = 0; i < names.size(); i++) {
                        if (mData.get(position).getInvestorsName().equals(names.get(i))) {
                            names.remove(i);
                            codes.remove(i);
                            break;
                        }
                    }
                    names.add(0, mData.get(position).getInvestorsName());
                    codes.add(0, mData.get(position).getInvestorsCode());
                }

                // Every entry is written back with a trailing comma; starting from nothing,
                // tapping X stores "X,," which the next split reads as just [X].
                if (names.size() > 0) {
                    StringBuilder nameBuilder = new StringBuilder();
                    StringBuilder codeBuilder = new StringBuilder();
                    for (int i = 0; i < names.size(); i++) {
                        nameBuilder.append(names.get(i) + ",");
                        codeBuilder.append(codes.get(i) + ",");
                    }
                    PrefsUtils.INSTANCE.put("sreach_name", nameBuilder.toString());
                    PrefsUtils.INSTANCE.put("sreach_code", codeBuilder.toString());
                } else {
                    PrefsUtils.INSTANCE.put("sreach_name", mData.get(position).getInvestorsName() + ",");
                    PrefsUtils.INSTANCE.put("sreach_code", mData.get(position).getInvestorsCode() + ",");
                }

                Intent intent = new Intent();
                intent.putExtra("name", mData.get(position).getInvestorsName());
                intent.putExtra("code", mData.get(position).getInvestorsCode());
                intent.setClass(SerachActivity.this, DetailsActivity.class);
                startActivity(intent);
            }

        });

        // After 300 ms the search box is made focusable and the soft keyboard is toggled so the
        // user can type at once.
        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                serachEd.setFocusable(true);
                serachEd.setFocusableInTouchMode(true);
                InputMethodManager inputMethodManager =
                        (InputMethodManager) serachEd.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                //切换软键盘显示
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);


        serachEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke that leaves non-empty text sends a new
                // request; the pattern is compiled on each call.
                if (!StringUtils.isEmpty(s.toString())) {
                    String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                    Pattern emoji = Pattern.compile(patternStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher emoMatcher = emoji.matcher(s.toString());
                    // Only text with no match for the emoji pattern is searched; a match leaves
                    // the current views as they are and just toasts a format error.
                    if (!emoMatcher.find()) {
                        commonstatusview.setVisibility(View.VISIBLE);
                        serachHistoryLinear.setVisibility(View.GONE);
                        mAdapter.setSerachStr(s.toString());
                        // The cast assumes mPresenter holds the BuySerachPresenter returned by
                        // createPresenter.
                        if ("1".equals(isLogin)) {
                            ((BuySerachPresenter) mPresenter).sendLoginRequest(s.toString());
                        }else{
                            ((BuySerachPresenter) mPresenter).sendRequest(s.toString());
                        }
                    }else {
                        ToastUtils.showShort(mBaseContext,"输入格式不正确");
                    }
                } else {
                    // Clearing the box restores the history panel and empties the results, e.g.
                    // deleting the last letter shows the history again if any is stored.
                    initHistory();
                    if (mData.size() > 0) {
                        mData.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initHistory() {
        // Rebuilt from preferences on each call, so the list never keeps entries from a previous
        // read.
        if (mHistoryList.size() > 0) {
            mHistoryList.clear();
        }

        // Only an empty stored name string skips loading. Names and codes are then paired index by
        // index, so the code string must hold at least as many entries as the name string.
        if (!"".equals(PrefsUtils.INSTANCE.get("sreach_name", ""))) {
            String[] name = PrefsUtils.INSTANCE.get("sreach_name", "").split(",");
            String[] code = PrefsUtils.INSTANCE.get("sreach_code", "").split(",");
            List<String> names = new ArrayList<String>(Arrays.asList(name));
            List<String> codes = new ArrayList<String>(Arrays.asList(code));
            if (names.size() > 0) {
                for (int i = 0; i < names.size(); i++) {
                    SerachModel.LISTBean bean = new SerachModel.LISTBean();
                    bean.setInvestorsName(names.get(i));
                    bean.setInvestorsCode(codes.get(i));
                    mHistoryList.add(bean);
                }
            }
        }

        // With history, its panel replaces the status view and a fresh adapter and click listener
        // are installed; without it, the panel is hidden and the status view shown.
        if (mHistoryList.size() > 0) {
            serachHistoryLinear.setVisibility(View.VISIBLE);
            commonstatusview.setVisibility(View.GONE);
            mHistoryAdapter = new SerachListAdapter(this, mHistoryList, R.layout.list_serach_item);
            historyList.setAdapter(mHistoryAdapter);
            historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("name", mHistoryList.get(position).getInvestorsName());
                    intent.putExtra("code", mHistoryList.get(position).getInvestorsCode());
                    intent.setClass(SerachActivity.this, DetailsActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            serachHistoryLinear.setVisibility(View.GONE);
            commonstatusview.setVisibility(View.VISIBLE);
        }
    }

    protected BuySerachPresenter createSerachPresenter() {
        return new BuySerachPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            // Clears the in-memory list and writes empty strings to both keys, which initHistory
            // treats as no history.
            case R.id.clear_history:
                mHistoryList.clear();
                serachHistoryLinear.setVisibility(View.GONE);
                commonstatusview.setVisibility(View.VISIBLE);
                PrefsUtils.INSTANCE.put("sreach_name", "");
                PrefsUtils.INSTANCE.put("sreach_code", "");
                break;
        }
    }

    /**
     * Part of BuySerachView: exposes the result list, and below it the status view, to whoever
     * holds this view.
     */
    @Override
    public ListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public void setSerachData(SerachModel mModel) {
        // Replaces rather than appends: results for "ab" arriving after 5 results for "a" leave
        // only the new list.
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(mModel.getLIST());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard of the focused view, if any, whenever the screen pauses.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //获得焦点 的view
        View focused = getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
