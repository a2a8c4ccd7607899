/*
 * Renders the "2" hot ranking as a row of avatar cards, with the money value followed by its own
 * unit suffix, and opens DetailsActivity for a tapped card. sendRequest runs from initView and
 * from the status view's retry. Its callback updates the status view and rebuilds the row, and
 * mlist keeps the list that the card listeners read by index.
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

public class PersonValueFragment extends BaseFragment {
    @Bind(R.id.hot_fragment_linear)
    LinearLayout hotFragmentLinear;
    @Bind(R.id.hot_fragment_hscroll)
    HorizontalScrollView hotFragmentHscroll;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Points at the most recent non-empty list from the server, in the same order as the cards.
     */
    private List<HotModel.LISTBean> mlist = new ArrayList<>();

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initView(View view) {
        // Showing loading before the request replaces the error or no-network state the user
        // retried from.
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
        // "2" selects this fragment's ranking; the reply is handled like the "0" and "1" queries.
        addSubscription(RequestNormalService.normalApi.queryHotRank("2"), new RequestCallBack<HotModel>() {
            @Override
            public void onSuccess(HotModel model) {
                //判断获取热门排行的约定返回码
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.showContent();
                        // The row is emptied before rebuilding, so repeated loads do not stack
                        // cards.
                        hotFragmentLinear.removeAllViews();
                        //把获取到的数据转换到定义的list当中
                        if (mlist.size() > 0) {
                            mlist.clear();
                        }
                        // Assigning the reply's list keeps mlist index i equal to the i-th card.
                        mlist = model.getLIST();
                        //把获取的list转换成单个的view添加到fragment中
                        for (int i = 0; i < mlist.size(); i++) {
                            // The card is not attached at inflation; addView adds it once its
                            // views are filled.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.listview_item_hot, hotFragmentLinear, false);
                            ImageView personImg = (ImageView) view.findViewById(R.id.person_avatar);
                            TextView name = (TextView) view.findViewById(R.id.name);
                            // The value text appends a fixed unit suffix to the money field.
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
                            value.setText(mlist.get(i).getMoney() + "亿毛");
                            hotFragmentLinear.addView(view);
                            // Stores index i on the card for the click handler.
                            setListener(view, i);
                        }
                    } else {
                        // An empty list on a success status shows the empty state.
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
                // Network or request errors all show the no-network view, and its retry goes
                // through initView's listener.
                commonstatusview.showNoNetwork();
            }

        });
    }

    /**
     * The click looks up mlist at tap time, so a card added from an older list reads the newer
     * list after a reload.
     */
    private void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // DetailsActivity receives the investor's name and code under "name" and "code".
                intent.putExtra("name", mlist.get(position).getInvestorsName());
                intent.putExtra("code", mlist.get(position).getInvestorsCode());
                intent.setClass(getActivity(), DetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns null; requests go straight through RequestNormalService.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
