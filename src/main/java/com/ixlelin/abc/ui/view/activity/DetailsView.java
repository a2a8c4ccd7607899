/*
 * View contract for a detail screen. Its presenter pushes separate pieces of DetailModel into it:
 * investor and base information, per-minute prices, buy and sell lists, combined buy-and-sell
 * entries, history data for the K-line, plus comments from CommentModel. It also has a call that
 * shows the password input.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

public interface DetailsView {

    void setInvestorsBean(DetailModel.OBJECTBean.InvestorsBean bean);

    void setBaseInformatioin(DetailModel.OBJECTBean.BaseInformationBean bean);

    void setMiniterPriceList(List<DetailModel.OBJECTBean.MinitePriceListBean> list);

    void setBuyFiverList(List<DetailModel.OBJECTBean.BuyFiverListBean> list);

    void setSellFilverList(List<DetailModel.OBJECTBean.SellFilverListBean> list);

    void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> list);

    void setComment(List<CommentModel.LISTBean> list);

    void setKlineData(List<DetailModel.OBJECTBean.TInvestHisListBean> list);


    /**
     * 显示密码输入框
     */
    void showPwdView();


}
