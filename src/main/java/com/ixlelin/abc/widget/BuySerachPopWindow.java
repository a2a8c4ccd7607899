/*
 * Popup with a search field and a result list, used to pick an issuer when buying or selling.
 * Every non-empty text change is checked against a character pattern and then searched. In sell
 * mode the search filters the held positions passed to the constructor; in buy mode it sends a
 * server query tagged with mType. Both paths refill the same mData list that the adapter shows and
 * toggle the list container's visibility. Picking a row reports its name, code, price, num and
 * red_num through CallBack and dismisses the popup; clearing the text, Enter or ENDCALL also
 * dismiss it.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.SerachAdapter;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.ui.model.SerachModel;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：买入时搜索popwindow
 */
public class BuySerachPopWindow extends PopupWindow
{

    private View mView;
    ListView contentView;
    EditText buyserachEd;

    private LinearLayout mLinea;

    /**
     * Backs mAdapter directly, so it is only cleared and refilled in place, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<SerachModel.LISTBean> mData = new ArrayList<>();
    /**
     * Holds the held positions. It is filled only in sell mode from a non-empty list; otherwise it
     * stays empty and every sell search reports nothing held.
     */
    private List<DepositoryModel.LISTBean> mHaveData = new ArrayList<>();

    private SerachAdapter mAdapter;
    private BaseActivity mActivity;

    private Boolean mIsSell = false;//false为买入，true为卖出

    /**
     * Sent with each buy-mode query; set it with setmType before typing, since it starts empty.
     */
    private String mType = "";

    /**
     * Must be set before a row is clicked, because onItemClick calls it without a null check.
     */
    private CallBack mCallBack;


    public void setmCallBack(CallBack mCallBack)
    {
        this.mCallBack = mCallBack;
    }

    public interface CallBack
    {
        void searchResult(String investorsName, String investorsCode, String price, String num, int redNum);
    }

    public BuySerachPopWindow(BaseActivity mActivity, Boolean isSell, List<DepositoryModel.LISTBean> listBeen)
    {
        super(mActivity);
        this.mActivity = mActivity;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_buyserach, null);
        mIsSell = isSell;
        // listBeen is read only when isSell is true, because && stops at a false mode.
        if (mIsSell && listBeen.size() > 0)
        {
            mHaveData = listBeen;
        }
        contentView = (ListView) mView.findViewById(R.id.content_view);
        buyserachEd = (EditText) mView.findViewById(R.id.buyserach_ed);
        mLinea = (LinearLayout) mView.findViewById(R.id.ll_list);
        // The result container stays hidden until a search returns rows.
        mLinea.setVisibility(View.GONE);
        initView();
        buyserachEd.setFocusable(true);
        buyserachEd.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) buyserachEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden, so the field is ready for typing
        // as the popup opens.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        setContentView(mView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setmType(String mType)
    {
        this.mType = mType;
    }

    private void initView()
    {
        mAdapter = new SerachAdapter(mActivity, mData, R.layout.list_buyserach_item, "0");
        contentView.setAdapter(mAdapter);

        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes mData, which lines up with the adapter's rows because both
                // share that list.
                mCallBack.searchResult(mData.get(position).getInvestorsName(), mData.get(position).getInvestorsCode()
                        , mData.get(position).getPrice(), mData.get(position).getNum(), mData.get(position).getRed_num());
                dismiss();
            }
        });

        buyserachEd.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!TextUtils.isEmpty(s.toString()))
                {
                    // 定义正则表达式
                    String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                    // 定义特殊字符正则表达式
                    Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    // 验证
                    Matcher m = p.matcher(s.toString());
                    // A query containing any character in the regex ranges is rejected with a
                    // toast and not searched. Otherwise the adapter receives the query and the
                    // search runs.
                    if (m.find())
                    {
                        ToastUtils.showShort(mActivity, "输入格式不正确");
                    } else
                    {
                        mAdapter.setSerachStr(s.toString());
                        sendRequest(s.toString());
                    }
                } else
                {
                    // Clearing the field empties the results, hides the container and the keyboard
                    // and closes the popup, so deleting the query ends the search.
                    if (mData.size() > 0)
                    {
                        mData.clear();
                    }
                    mLinea.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    InputMethodManager inputMethodManager = (InputMethodManager) buyserachEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(buyserachEd.getWindowToken(), 0);
                    dismiss();
                }
            }
        });

        buyserachEd.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // ENDCALL and an Enter key-down both hide the keyboard and dismiss, but only while
                // the input method is active; either key is consumed even when it is not.
                if (keyCode == KeyEvent.KEYCODE_ENDCALL)
                {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive())
                    { // 收键盘
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        dismiss();
                    }
                    return true;
                }

                int action = event.getAction();
                // 如果是按下
                if (keyCode == KeyEvent.KEYCODE_ENTER && action == KeyEvent.ACTION_DOWN)
                {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive())
                    { // 收键盘
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        dismiss();
                    }
                    return true;
                }

                // Other keys fall through to normal editing.
                return false;
            }
        });

    }

    /**
     * Sell mode searches locally and synchronously. Buy mode is asynchronous and updates the list
     * in the request callback.
     */
    private void sendRequest(final String s)
    {
        if (mIsSell)
        {
            if (mHaveData.size() > 0)
            {
                Boolean hava = false;
                if (mData.size() > 0)
                {
                    mData.clear();
                }
                for (int i = 0; i < mHaveData.size(); i++)
                {
                    // Matches by substring over the code and name joined with no separator, so a
                    // query can span both. For example, code "A12" and name "Bee" give "A12Bee",
                    // which matches "2B".
                    if ((mHaveData.get(i).getInvestorsCode() + mHaveData.get(i).getInvestorsName()).contains(s))
                    {
                        hava = true;
                        // Each match is copied into a SerachModel row so the shared adapter can
                        // show held positions, with the newest order price as price and the buyer
                        // order number as num.
                        SerachModel.LISTBean listBean = new SerachModel.LISTBean();
                        listBean.setInvestorsCode(mHaveData.get(i).getInvestorsCode());
                        listBean.setInvestorsName(mHaveData.get(i).getInvestorsName());
                        listBean.setPrice(mHaveData.get(i).getNewOrderPrice());
                        listBean.setNum(mHaveData.get(i).getBuyerOrderNum());
                        listBean.setRed_num(mHaveData.get(i).getRedNum());
                        mData.add(listBean);
                    }
                }
                // hava records whether any row matched; without a match the list is hidden and a
                // not-held toast is shown.
                if (hava)
                {
                    mLinea.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else
                {
                    mLinea.setVisibility(View.GONE);
                    ToastUtils.showShort(mActivity, "暂未持有该发行人");
                }

            } else
            {
                mLinea.setVisibility(View.GONE);
                ToastUtils.showShort(mActivity, "暂未持有该发行人");
            }

        } else
        {
            // The subscription is registered with the activity, and the callback captures the
            // query s so that a late reply can be compared with the field.
            mActivity.addSubscription(RequestNormalService.normalApi.serachList(s, mType), new RequestCallBack<SerachModel>()
            {
                @Override
                public void onSuccess(SerachModel data)
                {
                    // Responses for text that is no longer in the field are ignored.
                    if (!s.equals(buyserachEd.getText().toString()))
                    {
                        return;
                    }
                    // STATUS "0" means success and replaces the rows; any other status only toasts
                    // the server MSG and leaves the current rows on screen.
                    if ("0".equals(data.getSTATUS()))
                    {
                        if (mData.size() > 0)
                        {
                            mData.clear();
                        }
                        // An empty result list hides the container and toasts that nothing
                        // matched.
                        if (data.getLIST().size() > 0)
                        {
                            mLinea.setVisibility(View.VISIBLE);
                            mData.addAll(data.getLIST());
                        } else
                        {
                            mLinea.setVisibility(View.GONE);
                            ToastUtils.showShort(mActivity, "无匹配的发行人");
                        }
                        mAdapter.notifyDataSetChanged();
                    } else
                    {
                        ToastUtils.showShort(mActivity, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg)
                {

                }

                @Override
                public void onFinish()
                {

                }
            });
        }

    }


}
