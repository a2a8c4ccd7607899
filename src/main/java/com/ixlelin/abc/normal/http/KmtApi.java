/*
 * Retrofit declaration of user-related server endpoints. Each method posts to a path relative to
 * the configured base URL, sends its arguments as query-string parameters rather than a form body,
 * and returns an RxJava Observable of a response wrapper. Single objects come back in CommonResp,
 * lists in CommonListResp, and the earnings call in CommonAllResp typed with a summary class and
 * an item class. With the usual Retrofit Rx adapter, a request is sent only when its Observable is
 * subscribed.
 */
package com.ixlelin.abc.normal.http;

import com.ixlelin.abc.normal.bean.InviteFriendListBean;
import com.ixlelin.abc.normal.bean.InviteFriendRespBean;
import com.ixlelin.abc.normal.bean.KeFu;
import com.ixlelin.abc.normal.bean.MineItemBean;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.bean.OTCBean;
import com.ixlelin.abc.normal.bean.OneKeyBuyBean;
import com.ixlelin.abc.normal.bean.PriviegListBean;
import com.ixlelin.abc.normal.bean.PriviegObjBean;
import com.ixlelin.abc.normal.bean.PrivilegsRechargeBean;
import com.ixlelin.abc.normal.bean.RechargeDesc;
import com.ixlelin.abc.normal.bean.SystemNoticesBean;
import com.ixlelin.abc.normal.bean.TaoBaoListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关接口
 */

public interface KmtApi {



    @POST("myIncome.do")
    Observable<CommonResp<InviteFriendRespBean>> myIncome(@Query("page") int page);


    /**
     * Lists income entries for one investorsCode, paged the same way as myIncome.
     */
    @POST("myIncomeList.do")
    Observable<CommonListResp<InviteFriendListBean.InviteFriendListItem>> myIncomeList(@Query("investorsCode") String investorsCode, @Query("page") int page);

    @POST("myFriends.do")
    Observable<CommonListResp<MyFriendListBean>> myFriends(@Query("page") int page);

    /**
     * Returns a single KeFu object rather than a list.
     */
    @POST("customerService.do")
    Observable<CommonResp<KeFu>> customerService();

    /**
     * Returns the same item type as myFriends, narrowed by the userId query parameter.
     */
    @POST("myFriendsDetail.do")
    Observable<CommonListResp<MyFriendListBean>> myFriendsDetail(@Query("page") int page, @Query("userId") String userId);

    /**
     * 推荐商品列表
     */
    @POST("getGoodsList.do")
    Observable<CommonListResp<TaoBaoListBean>> getGoodsList(@Query("investorsCode") String investorsCode);

    /**
     * 获取充值说明
     */
    @POST("rechargeInformation.do")
    Observable<CommonResp<RechargeDesc>> rechargeDesc();

    /**
     * 生成一键购买包裹
     */
    @POST("unifiedorder.do")
    Observable<CommonResp<OneKeyBuyBean>> unifiedorder(@Query("investorsCode") String investorsCode, @Query("userIds") String userIds);


    /**
     * 绑定上级
     */
    @POST("bindMaster.do")
    Observable<CommonResp<OneKeyBuyBean>> bindFriend(@Query("higherLevel") String higherLevel);


    /**
     * 特权购买说明
     */
    @POST("prerogativeRecharge.do")
    Observable<CommonResp<PrivilegsRechargeBean>> prerogativeRecharge();


    /**
     * 特权购买收益
     *
     * @return PriviegObjBean汇总  PriviegListBean item
     */
    @POST("prerogativeEarnings.do")
    Observable<CommonAllResp<PriviegObjBean,PriviegListBean>> prerogativeEarnings(@Query("page") int page);


    /**
     * 功能Item
     */
    @POST("controlAppComponent.do")
    Observable<CommonListResp<MineItemBean>> getMineItem();



    /**
     * 获取滚动公告
     */
    @POST("rollNotices.do")
    Observable<CommonListResp<String>> rollNotices();



    /**
     * 获取场外闪兑买单列表 方向:buy
     */
    @POST("getOTCList.do")
    Observable<CommonListResp<OTCBean>> getOTCBuy();

    /**
     * Shares the getOTCList endpoint with getOTCBuy; the direction key is fixed in the path string
     * and takes no method argument.
     */
    @POST("getOTCList.do?direction")
    Observable<CommonListResp<OTCBean>> getOTCSell();




    /**
     * 系统公告
     */
    @POST("systemNotices.do")
    Observable<CommonListResp<SystemNoticesBean>> systemNotices();


}
