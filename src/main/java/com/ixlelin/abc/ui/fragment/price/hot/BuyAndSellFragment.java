/*
 * Shows one hot ranking as a horizontal strip of avatar cards and opens DetailsActivity when a
 * card is tapped. initView links the status view's retry to sendRequest and fires the first
 * request. The callback then switches the status view between content, empty, error and
 * no-network, and rebuilds the strip from the returned list, which mlist keeps for the click
 * listeners.
 */
package com.ixlelin.abc.ui.fragment.price.hot;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.model.HotModel;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class BuyAndSellFragment extends BaseFragment {
    @Bind(R.id.hot_fragment_linear)
    LinearLayout hotFragmentLinear;
    @Bind(R.id.hot_fragment_hscroll)
    HorizontalScrollView hotFragmentHscroll;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Replaced, not filled, on each non-empty successful load. Listeners index into it at click
     * time, so it must stay in step with the cards in hotFragmentLinear.
     */
    private List<HotModel.LISTBean> mlist = new ArrayList<>();

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initView(View view) {
        // Retry shows loading first, because the error and no-network paths leave the status view
        // in those states until a new request answers.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                sendRequest();
            }
        });
        sendRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void sendRequest() {
        // The string argument picks the ranking. ChangeFragment and PersonValueFragment send "1"
        // and "2" to the same query and handle the reply the same way.
        addSubscription(RequestNormalService.normalApi.queryHotRank("0"), new RequestCallBack<HotModel>() {
            @Override
            public void onSuccess(HotModel model) {
                //判断获取热门排行的约定返回码
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.showContent();
                        // Removing the old cards first keeps a retry or repeat load from appending
                        // a second copy of the strip.
                        hotFragmentLinear.removeAllViews();
                        //把获取到的数据转换到定义的list当中
                        if (mlist.size() > 0) {
                            mlist.clear();
                        }
                        // Card order follows list order. With three items the loop adds cards 0, 1
                        // and 2, and card i later opens mlist.get(i).
                        mlist = model.getLIST();
                        //把获取的list转换成单个的view添加到fragment中
                        for (int i = 0; i < mlist.size(); i++) {
                            // Inflating with the strip as parent but attachToRoot false gives the
                            // card the strip's layout params. addView attaches it further down.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.listview_item_hot, hotFragmentLinear, false);
                            // The avatar loads from NetConst.img_url plus the item's avatar path,
                            // cropped to a circle, with the default head image shown while loading
                            // and on error.
                            ImageView personImg = (ImageView) view.findViewById(R.id.person_avatar);
                            TextView name = (TextView) view.findViewById(R.id.name);
                            // The value text is the money field followed by a fixed unit suffix.
                            TextView value = (TextView) view.findViewById(R.id.value);
                            //头像
                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personImg,
                                    NetConst.img_url + mlist.get(i).getInvestorsAvatar())
                                    .placeholder(R.mipmap.default_head_img)
                                    .error(R.mipmap.default_head_img)
                                    .transformation(new GlideCircleTransform(getContext()))
                                    .build());
                            //名字
                            name.setText(mlist.get(i).getInvestorsName());
                            //价格
                            value.setText(mlist.get(i).getMoney() + "万毛");
                            hotFragmentLinear.addView(view);
                            // The loop index becomes the card's position in mlist.
                            setListener(view, i);
                        }
                    } else {
                        commonstatusview.showEmpty();
                    }

                } else {
                    // Any status other than "0" toasts the server message and shows the error
                    // view with its retry, so the status view does not stay on loading.
                    ToastUtils.showShort(getContext(), model.getMSG());
                    commonstatusview.showError();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Every request failure shows the no-network state, whatever errorCode and msg
                // say.
                commonstatusview.showNoNetwork();
            }

        });
    }

    /**
     * The item is read on click, not here, so it comes from whatever list mlist holds at that
     * moment.
     */
    private void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The investor's name and code travel as the extras "name" and "code".
                intent.putExtra("name", mlist.get(position).getInvestorsName());
                intent.putExtra("code", mlist.get(position).getInvestorsCode());
                intent.setClass(getActivity(), DetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
