package com.ixlelin.abc.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.EditOptionalActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.PreDetailActivity;
import com.ixlelin.abc.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.abc.ui.adapter.HomapageListAdapter;
import com.ixlelin.abc.ui.model.AllHouseModel;
import com.ixlelin.abc.ui.model.PeopleHouseModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.InformationImageLoader;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.PullToRefreshLayout;
import com.ixlelin.abc.widget.banner.Banner;
import com.ixlelin.abc.widget.banner.Transformer;
import com.ixlelin.abc.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PriceFragment extends BaseFragment {

    @Bind(R.id.content_view)
    ListViewForScrollView contentView;

    public List<AllHouseModel.Product> mDatas = new ArrayList<>();
    public HomapageListAdapter mAdapter;

    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.main_view)
    PullToRefreshLayout mainView;
    @Bind(R.id.notify_image)
    ImageView notifyImage;
    public static boolean isRunning = true;
    public static Handler handler;

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.container_more)
    RelativeLayout container_more;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_price;
    }

    @Override
    protected void initView(View view) {
        queryAllProduct();
        queryBannerList();
        mainView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout refreshLayout) {
                queryAllProduct();
                queryBannerList();
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshFinish(0);
                    }
                }, 200);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshLayout) {

            }
        });

        mAdapter = new HomapageListAdapter(getActivity());
        contentView.setAdapter(mAdapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDatas.get(position) != null) {
                    Intent intent = new Intent();
                    if (mDatas.get(position) != null) {
                        intent.putExtra("name", mDatas.get(position).getInvestorsName());
                        intent.putExtra("code", mDatas.get(position).getInvestorsCode());
                        if (mDatas.get(position).getInvestorsStatus() == 0) {
                            if (mDatas.get(position).getPresellFlag() == 2) {
                                intent.putExtra("mPresell", mDatas.get(position).getPresellFlag());
                                intent.putExtra("investorsFixPrice", mDatas.get(position).getInvestorsFixPrice());
                                intent.setClass(getActivity(), DetailsActivity.class);

                            } else {
                                intent.setClass(getActivity(), PreDetailActivity.class);
                            }

                        } else if (mDatas.get(position).getInvestorsStatus() == 2 || mDatas.get(position).getInvestorsStatus() == 6) {
                            intent.setClass(getActivity(), DetailsActivity.class);
                        } else if (mDatas.get(position).getInvestorsStatus() == 5) {
                            intent.putExtra("status", "5");
                            intent.setClass(getActivity(), PreDetailActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonstatusview.showLoading();
                queryAllProduct();
            }
        });
        container_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.price_optional).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), EditOptionalActivity.class));
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    refreshNotifyImage();
                }
            }
        };
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        if (MyApplication.getInstance().isLogin()) {
            refreshNotifyImage();
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(notifyImage, R.mipmap.message_normal)
                    .build());
            ShortcutBadger.removeCount(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    public void queryAllProduct() {
        addSubscription(RequestNormalService.normalApi.queryStock(), new RequestCallBack<AllHouseModel>() {
            @Override
            public void onSuccess(AllHouseModel response) {
                commonstatusview.showContent();
                if ("0".equals(response.getSTATUS())) {
                    if (response.getLIST().size() > 0) {
                        mDatas.clear();
                        mDatas=response.getLIST();
                        if (mDatas.size() > 0) {
                            mAdapter.setData(mDatas);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    commonstatusview.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                commonstatusview.showEmpty();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void setBannerSource(final List<PeopleHouseModel.OBJECTBean.BannerListBean> bannerList) {
        List<String> bannerTitles = new ArrayList<>();
        List<String> bannerImages = new ArrayList<>();
        final List<Integer> mTypes = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            if (bannerList.get(i) != null) {
                bannerTitles.add(bannerList.get(i).getTitle());
                bannerImages.add(bannerList.get(i).getImageUrl());
                mTypes.add(bannerList.get(i).getType());
            }
        }
        banner.setBannerStyle(6);
        banner.setImageLoader(new InformationImageLoader());
        banner.setBannerTitles(bannerTitles);
        banner.setImages(bannerImages);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                PeopleHouseModel.OBJECTBean.BannerListBean bean = bannerList.get(position);
                if (bean != null) {
                    if (bean.getType() == 1) {
                        intent.putExtra("roadlineThemeUrl", bean.getBannerUrl());
                        intent.putExtra("roadlineThemeTitle", bean.getTitle());
                        intent.putExtra("roadlineTitle", bean.getTitle());
                        intent.putExtra("roadlineImgUrl", bean.getImageUrl());
                        intent.setClass(getActivity(), InformationWebViewActivity.class);
                        startActivity(intent);
                    } else if (bean.getType() == 3) {
                        if (MyApplication.getInstance().isLogin()) {
                            intent.putExtra("roadlineThemeUrl", bean.getBannerUrl() + "?sessionid=" + MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId() + "&from=android");
                        } else {
                            intent.putExtra("roadlineThemeUrl", bean.getBannerUrl());
                        }
                        intent.putExtra("roadlineThemeTitle", bean.getTitle());
                        intent.putExtra("roadlineTitle", bean.getTitle());
                        intent.putExtra("roadlineImgUrl", bean.getImageUrl());
                        intent.setClass(getActivity(), InformationWebViewActivity.class);
                        startActivity(intent);
                    } else if (bean.getType() == 4) {
                        intent.putExtra("code", bean.getInvestorsCode());
                        intent.putExtra("name", bean.getInvestorsName());
                        intent.setClass(getActivity(), PreDetailActivity.class);
                        startActivity(intent);
                    }
                }


            }
        });
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    public void queryBannerList() {
        addSubscription(RequestNormalService.normalApi.queryBannerList(), new RequestCallBack<PeopleHouseModel>() {
            @Override
            public void onSuccess(PeopleHouseModel peopleHouseModel) {
                if ("0".equals(peopleHouseModel.getSTATUS())) {
                    if (peopleHouseModel.getOBJECT().getBannerList().size() > 0) {
                        setBannerSource(peopleHouseModel.getOBJECT().getBannerList());
                    }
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

    void refreshNotifyImage() {
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        int num = PrefsUtils.INSTANCE.getInt("JpushNum" + userId, 0) + obtainCustomer();
        if (num > 0) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(notifyImage, R.mipmap.message_notify)
                    .build());
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(notifyImage, R.mipmap.message_normal)
                    .build());
        }
    }

    private int obtainCustomer() {
        return 0;
    }
}
