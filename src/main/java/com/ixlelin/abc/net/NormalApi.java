/*
 * Declares server calls as a Retrofit interface. Each method names a relative .do path, every
 * argument is sent as a URL query parameter on a POST, and the reply is parsed into the model type
 * returned inside an rx Observable. Nothing is sent until the Observable is subscribed;
 * BasePresenter.addSubscription does that on the io scheduler. Retrofit leaves out a query
 * parameter whose value is null. Paging values, ids and flags are strings, so callers format
 * numbers themselves.
 */
package com.ixlelin.abc.net;

import com.ixlelin.abc.ui.model.AliPayModel;
import com.ixlelin.abc.ui.model.AllHouseModel;
import com.ixlelin.abc.ui.model.AllProductModel;
import com.ixlelin.abc.ui.model.AppStartImageEntity;
import com.ixlelin.abc.ui.model.AppVersionCheck;
import com.ixlelin.abc.ui.model.BankCardModel;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.BookingListModel;
import com.ixlelin.abc.ui.model.BookingModel;
import com.ixlelin.abc.ui.model.BranchsModel;
import com.ixlelin.abc.ui.model.ChatListModel;
import com.ixlelin.abc.ui.model.ChatModel;
import com.ixlelin.abc.ui.model.ChechInHouseModel;
import com.ixlelin.abc.ui.model.CheckNumModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.ConturyModel;
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.ui.model.GrapRedModel;
import com.ixlelin.abc.ui.model.GroupListHeadModel;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.ui.model.HaveCodeModel;
import com.ixlelin.abc.ui.model.HaveDelegateModel;
import com.ixlelin.abc.ui.model.HeadImgModel;
import com.ixlelin.abc.ui.model.HotModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.ui.model.MineFgModel;
import com.ixlelin.abc.ui.model.MoneyManagerModel;
import com.ixlelin.abc.ui.model.MoreDeviceModel;
import com.ixlelin.abc.ui.model.NotifyModel;
import com.ixlelin.abc.ui.model.OpenRedModel;
import com.ixlelin.abc.ui.model.OrderRecordModel;
import com.ixlelin.abc.ui.model.PeopleHouseModel;
import com.ixlelin.abc.ui.model.RankModel;
import com.ixlelin.abc.ui.model.ReadMiaoShuoModel;
import com.ixlelin.abc.ui.model.RedDetailModel;
import com.ixlelin.abc.ui.model.RedRecordModel;
import com.ixlelin.abc.ui.model.RefreshPriceModel;
import com.ixlelin.abc.ui.model.ReplayModel;
import com.ixlelin.abc.ui.model.RevokeModel;
import com.ixlelin.abc.ui.model.SendChatModel;
import com.ixlelin.abc.ui.model.SerachModel;
import com.ixlelin.abc.ui.model.SetRedModel;
import com.ixlelin.abc.ui.model.SetSinaModel;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.ui.model.UpFavortModel;
import com.ixlelin.abc.ui.model.UserGuestModel;
import com.ixlelin.abc.ui.model.WeChatModel;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoints behind normalApi, httpsApi and normalImg, in KmtApi's form: POST name.do, arguments as query.
 */
public interface NormalApi {

    // start, account, devices

    @POST("getStartBack.do")
    Observable<AppStartImageEntity> getStartBack();

    /**
     * The path string, not the method name, is the URL, so the spelling checkVerison must stay as
     * written. Renaming the Java method does not change it.
     */
    @POST("checkVerison.do")
    Observable<AppVersionCheck> checkVerison(@Query("version") String version, @Query("platform") String platform, @Query("uuid") String uuid, @Query("channel") String channel);

    @POST("getConturyList.do")
    Observable<ConturyModel> getConturyList();

    /**
     * All four values go in the query string. A null areaCode is left out of the URL instead of
     * being sent as empty.
     */
    @POST("getMsg.do")
    Observable<MessageModel> getMsg(@Query("type") String type, @Query("userTel") String userTel, @Query("uuid") String uuid, @Query("areaCode") String areaCode);

    /**
     * Only the code is sent; no phone number or uuid is part of this request.
     */
    @POST("checkSmsCode.do")
    Observable<BaseModel> checkSmsCode(@Query("smsCode") String smsCode);

    /**
     * Carries both password and smsCode plus the isAuto flag. Its reply type, LoginModel, is
     * shared with the next four calls, so one parser serves all of them.
     */
    @POST("multiDevLogin.do")
    Observable<LoginModel> multiDevLogin(@Query("userTel") String userTel, @Query("password") String password, @Query("uuid") String uuid, @Query("smsCode") String smsCode, @Query("isAuto") String isAuto);

    /**
     * Sends codePassword in place of password, with the same uuid and isAuto fields.
     */
    @POST("applicationLogin.do")
    Observable<LoginModel> applicationLogin(@Query("userTel") String userTel, @Query("uuid") String uuid, @Query("codePassword") String codePassword, @Query("isAuto") String isAuto);

    /**
     * Takes an smsCode and a randomStr instead of a password.
     */
    @POST("fastLoginNew.do")
    Observable<LoginModel> fastLoginNew(@Query("userTel") String userTel, @Query("uuid") String uuid, @Query("smsCode") String smsCode, @Query("randomStr") String randomStr);

    /**
     * Eight String parameters: the compiler cannot catch two swapped arguments, so callers must
     * keep this exact order.
     */
    @POST("userRegister.do")
    Observable<LoginModel> userRegister(@Query("userTel") String userTel, @Query("password") String password, @Query("smsCode") String smsCode, @Query("areaCode") String areaCode, @Query("channel") String channel, @Query("uuid") String uuid, @Query("platform") String platform, @Query("version") String version);

    /**
     * Also returns a LoginModel, with the uuid sent last.
     */
    @POST("forgetPwd.do")
    Observable<LoginModel> forgetPwd(@Query("userTel") String userTel, @Query("password") String password, @Query("smsCode") String smsCode, @Query("uuid") String uuid);

    /**
     * Only the registrationId is passed.
     */
    @POST("bindJPush.do")
    Observable<BaseModel> bindJPush(@Query("registrationId") String registrationId);

    @POST("userLogout.do")
    Observable<BaseModel> userLogout();

    @POST("queryDeviceList.do")
    Observable<MoreDeviceModel> queryDeviceList();

    /**
     * A single infoId is sent.
     */
    @POST("deleteDevice.do")
    Observable<BaseModel> deleteDevice(@Query("infoId") String infoId);

    @POST("requestPerson.do")
    Observable<MineFgModel> requestPerson();

    /**
     * type and value are free strings; one call sends one type and value pair.
     */
    @POST("modifyPersonMessage.do")
    Observable<BaseModel> modifyPersonMessage(@Query("type") String type, @Query("value") String value);

    /** Upload; type "0" avatar, "5" comment image, "13" voice, "14" WeChat code image. Part name "userFile". */
    @Multipart
    @POST("headImgRequest.do")
    Observable<HeadImgModel> headImgRequest(@Query("type") String type, @Part MultipartBody.Part userFile);

    /**
     * The flag is sent as a string.
     */
    @POST("updateMiaoChatSet.do")
    Observable<BaseModel> updateMiaoChatSet(@Query("miaochatAlertFlag") String miaochatAlertFlag);

    // pay password

    @POST("setPayPwd.do")
    Observable<BaseModel> setPayPwd(@Query("payPwd") String payPwd, @Query("type") String type);

    /**
     * verifyPayPw and verifyPayPwd differ by one letter and by the type argument, and they reach
     * different paths.
     */
    @POST("verifyPayPw.do")
    Observable<BaseModel> verifyPayPw(@Query("payPwd") String payPwd);

    @POST("verifyPayPwd.do")
    Observable<BaseModel> verifyPayPwd(@Query("payPwd") String payPwd, @Query("type") String type);

    /**
     * The old and new passwords travel as separate query parameters beside type.
     */
    @POST("updatePayPwd.do")
    Observable<BaseModel> updatePayPwd(@Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd, @Query("type") String type);

    /**
     * The new payPwd and the smsCode go in the same request.
     */
    @POST("foundPayPwd.do")
    Observable<BaseModel> foundPayPwd(@Query("payPwd") String payPwd, @Query("smsCode") String smsCode, @Query("type") String type);

    // market

    @POST("queryStock.do")
    Observable<AllHouseModel> queryStock();

    @POST("queryBannerList.do")
    Observable<PeopleHouseModel> queryBannerList();

    @POST("queryHotRank.do")
    Observable<HotModel> queryHotRank(@Query("type") String type);

    /**
     * Keyed only by code, like refreshPrice and queryOrderCanSell below.
     */
    @POST("queryStorkInformation.do")
    Observable<DetailModel> queryStorkInformation(@Query("code") String code);

    @POST("refreshPrice.do")
    Observable<RefreshPriceModel> refreshPrice(@Query("code") String code);

    /**
     * price is a string, so the caller decides its decimal formatting.
     */
    @POST("checkPrice.do")
    Observable<CheckNumModel> checkPrice(@Query("price") String price, @Query("code") String code);

    @POST("queryOrderCanSell.do")
    Observable<SetSinaModel> queryOrderCanSell(@Query("code") String code);

    /**
     * Paged with strings such as "1" and "20". resultFlag is passed through as given.
     */
    @POST("queryChart.do")
    Observable<RankModel> queryChart(@Query("page") String page, @Query("pageSize") String pageSize, @Query("code") String code, @Query("resultFlag") String resultFlag);

    /**
     * The path keeps the spelling serachList.
     */
    @POST("serachList.do")
    Observable<SerachModel> serachList(@Query("keyword") String keyword, @Query("type") String type);

    @POST("queryAllOptional.do")
    Observable<AllProductModel> queryAllOptional();

    @POST("upOptional.do")
    Observable<BaseModel> upOptional(@Query("code") String code);

    /**
     * sort is sent as a string beside the code being moved.
     */
    @POST("dragOptional.do")
    Observable<BaseModel> dragOptional(@Query("code") String code, @Query("sort") String sort);

    /** codes: comma-separated investorsCode list. */
    @POST("deleteOptional.do")
    Observable<BaseModel> deleteOptional(@Query("codes") String codes);

    /**
     * Returns a SinaModel, the same reply type as redShareTitle and writeComment.
     */
    @POST("getChatRoomId.do")
    Observable<SinaModel> getChatRoomId(@Query("code") String code);

    @POST("exitChatRoom.do")
    Observable<BaseModel> exitChatRoom(@Query("roomId") String roomId);

    @POST("queryBlockGroup.do")
    Observable<GroupListHeadModel> queryBlockGroup();

    /**
     * A single type string selects what is queried.
     */
    @POST("queryHaveCode.do")
    Observable<HaveCodeModel> queryHaveCode(@Query("type") String type);

    // trading

    @POST("buyRequest.do")
    Observable<SetSinaModel> buyRequest(@Query("code") String code, @Query("price") String price, @Query("num") String num, @Query("pwd") String pwd);

    /**
     * Takes the same four parameters and reply type as buyRequest, and only the path differs, so
     * calling one in place of the other would still compile.
     */
    @POST("sellRequest.do")
    Observable<SetSinaModel> sellRequest(@Query("code") String code, @Query("price") String price, @Query("num") String num, @Query("pwd") String pwd);

    @POST("queryRevokeList.do")
    Observable<RevokeModel> queryRevokeList(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * type and orderId are sent together.
     */
    @POST("revokeStoke.do")
    Observable<BaseModel> revokeStoke(@Query("type") String type, @Query("orderId") String orderId);

    /**
     * Takes no paging. queryDepositoryList below returns the same DepositoryModel one page at a
     * time.
     */
    @POST("queryDepositoryAllList.do")
    Observable<DepositoryModel> queryDepositoryAllList();

    @POST("queryDepositoryList.do")
    Observable<DepositoryModel> queryDepositoryList(@Query("page") String page, @Query("pageSize") String pageSize);

    @POST("upDeposition.do")
    Observable<BaseModel> upDeposition(@Query("code") String code);

    @POST("queryDelegateList.do")
    Observable<DelegateModel> queryDelegateList(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Adds a startDate and endDate range to the paging of queryDelegateList and shares its
     * DelegateModel reply. The dates are sent exactly as the caller's strings.
     */
    @POST("getDelegateList.do")
    Observable<DelegateModel> getDelegateList(@Query("page") String page, @Query("pageSize") String pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Takes the same four parameters as getDelegateList but replies with a HaveDelegateModel.
     */
    @POST("getHaveList.do")
    Observable<HaveDelegateModel> getHaveList(@Query("page") String page, @Query("pageSize") String pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate);

    // money

    @POST("requestMoney.do")
    Observable<MoneyManagerModel> requestMoney();

    @POST("queryCardList.do")
    Observable<BankCardModel> queryCardList();

    /**
     * addBankCard and updateBankCard take cardNo, userName and bankCode in different orders, so
     * callers must match arguments by name, not by position.
     */
    @POST("addBankCard.do")
    Observable<BaseModel> addBankCard(@Query("cardNo") String cardNo, @Query("bankCode") String bankCode, @Query("userName") String userName, @Query("flag") String flag);

    @POST("updateBankCard.do")
    Observable<BaseModel> updateBankCard(@Query("id") String id, @Query("cardNo") String cardNo, @Query("userName") String userName, @Query("bankCode") String bankCode);

    /**
     * money is sent as the caller's string together with the chosen cardId and an smsCode.
     */
    @POST("withDrawRequest.do")
    Observable<BaseModel> withDrawRequest(@Query("money") String money, @Query("cardId") String cardId, @Query("smsCode") String smsCode);

    /**
     * The reply is an AliPayModel, while wechatRecharge replies with a WeChatModel, so the two
     * recharges are parsed differently.
     */
    @POST("aliRecharge.do")
    Observable<AliPayModel> aliRecharge(@Query("fee") String fee);

    @POST("wechatRecharge.do")
    Observable<WeChatModel> wechatRecharge(@Query("fee") String fee);

    /**
     * Paged, with an extra type filter.
     */
    @POST("newOrderRecord.do")
    Observable<OrderRecordModel> newOrderRecord(@Query("page") String page, @Query("pageSize") String pageSize, @Query("type") String type);

    // red packets

    @POST("setRedRequest.do")
    Observable<SetRedModel> setRedRequest(@Query("title") String title, @Query("type") String type, @Query("time") String time, @Query("num") String num, @Query("code") String code, @Query("payPwd") String payPwd);

    @POST("redShareTitle.do")
    Observable<SinaModel> redShareTitle();

    /**
     * Only the redId is sent.
     */
    @POST("openRedRequest.do")
    Observable<OpenRedModel> openRedRequest(@Query("redId") String redId);

    /**
     * Unlike openRedRequest, this call also needs the groupId.
     */
    @POST("grapRedRequest.do")
    Observable<GrapRedModel> grapRedRequest(@Query("redId") String redId, @Query("groupId") String groupId);

    @POST("redRecordRequest.do")
    Observable<RedRecordModel> redRecordRequest(@Query("type") String type);

    /**
     * Shares RedDetailModel with redDetailRequest and myRedGrayRequest, each paged or keyed
     * differently.
     */
    @POST("myRedSendRequest.do")
    Observable<RedDetailModel> myRedSendRequest(@Query("page") String page, @Query("pageSize") String pageSize);

    /** Grabs of one red packet (RedDetailActivity). */
    @POST("redDetailRequest.do")
    Observable<RedDetailModel> redDetailRequest(@Query("redId") String redId);

    @POST("myRedGrayRequest.do")
    Observable<RedDetailModel> myRedGrayRequest(@Query("page") String page, @Query("pageSize") String pageSize);

    // chat and groups

    /** One-to-one chat conversations (MessageActivity). */
    @POST("getChatList.do")
    Observable<ChatModel> getChatList();

    /**
     * Paged, for one userId.
     */
    @POST("getChatRecordList.do")
    Observable<ChatListModel> getChatRecordList(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * length is an int, so Retrofit writes it in decimal: 12 becomes length=12. content travels in
     * the query like every other value, so longer text makes a longer URL.
     */
    @POST("sendChat.do")
    Observable<SendChatModel> sendChat(@Query("userId") String userId, @Query("sendTime") String sendTime, @Query("content") String content, @Query("msgType") String msgType, @Query("length") int length);

    /**
     * Takes a single messageId.
     */
    @POST("readChat.do")
    Observable<ReadMiaoShuoModel> readChat(@Query("messageId") String messageId);

    @POST("getNotifyList.do")
    Observable<NotifyModel> getNotifyList(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * groupId with a type string.
     */
    @POST("queryGroupMember.do")
    Observable<GroupMemberModel> queryGroupMember(@Query("groupId") String groupId, @Query("type") String type);

    /**
     * type picks the group field and value carries the new text.
     */
    @POST("updateGroupInfo.do")
    Observable<BaseModel> updateGroupInfo(@Query("groupId") String groupId, @Query("type") String type, @Query("value") String value);

    /** type "1" mute for time ms, "2" unmute. */
    @POST("muteGroup.do")
    Observable<BaseModel> muteGroup(@Query("groupId") String groupId, @Query("type") String type, @Query("memberId") String memberId, @Query("time") long time, @Query("nickName") String nickName, @Query("gagTime") String gagTime);

    /** type "1" join, "0" leave. */
    @POST("activeGroup.do")
    Observable<BaseModel> activeGroup(@Query("groupId") String groupId, @Query("type") String type);

    // comments and interactions

    @POST("commentList.do")
    Observable<CommentModel> commentList(@Query("code") String code, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Fetches the comments under one parentId, with no paging.
     */
    @POST("commentListById.do")
    Observable<CommentModel> commentListById(@Query("parentId") String parentId);

    /**
     * Seven strings. replyUser, replayId and replayToId are distinct parameters, and any that is
     * null is left out of the URL.
     */
    @POST("writeComment.do")
    Observable<SinaModel> writeComment(@Query("parentId") String parentId, @Query("replyUser") String replyUser, @Query("replayId") String replayId, @Query("code") String code, @Query("content") String content, @Query("images") String images, @Query("replayToId") String replayToId);

    /** like "y" likes, "n" takes it back. */
    @POST("likeComment.do")
    Observable<BaseModel> likeComment(@Query("code") String code, @Query("evaId") String evaId, @Query("like") String like);

    /**
     * Removes by evaId alone, without the code that likeComment also sends.
     */
    @POST("deleteEvaluate.do")
    Observable<BaseModel> deleteEvaluate(@Query("evaId") String evaId);

    /**
     * Paged like getHuDongReplay, but the reply is an UpFavortModel.
     */
    @POST("getHuDongUpFavort.do")
    Observable<UpFavortModel> getHuDongUpFavort(@Query("page") String page, @Query("pageSize") String pageSize);

    @POST("getHuDongReplay.do")
    Observable<ReplayModel> getHuDongReplay(@Query("page") String page, @Query("pageSize") String pageSize);

    // offline booking

    @POST("checkInHouse.do")
    Observable<ChechInHouseModel> checkInHouse(@Query("investorsCode") String investorsCode);

    /**
     * Replies with a SetSinaModel, the same type as queryOrderCanSell, buyRequest and sellRequest.
     */
    @POST("queryHaveNum.do")
    Observable<SetSinaModel> queryHaveNum(@Query("investorsCode") String investorsCode);

    /**
     * Nine string parameters in a fixed order. A null remark or wxImg is dropped from the URL.
     */
    @POST("bookingOrder.do")
    Observable<BookingModel> bookingOrder(@Query("investorsCode") String investorsCode, @Query("positionPrice") String positionPrice, @Query("bookingTimes") String bookingTimes, @Query("wxNum") String wxNum, @Query("wxImg") String wxImg, @Query("userTel") String userTel, @Query("bookingDate") String bookingDate, @Query("bookingType") String bookingType, @Query("remark") String remark);

    /**
     * Sends the bookingId from a booking and the pay password.
     */
    @POST("fastPaymentBooking.do")
    Observable<BaseModel> fastPaymentBooking(@Query("bookingId") String bookingId, @Query("payPwd") String payPwd);

    /** One booking (OrderDetailActivity). */
    @POST("queryOrderDetail.do")
    Observable<BookingModel> queryOrderDetail(@Query("bookingId") String bookingId);

    /**
     * Paged list of bookings as a BookingListModel.
     */
    @POST("queryOrderList.do")
    Observable<BookingListModel> queryOrderList(@Query("page") String page, @Query("pageSize") String pageSize);

    @POST("queryUserGuest.do")
    Observable<UserGuestModel> queryUserGuest();

    /**
     * modifyUserGuest sends the same name and idCard, plus the guestId of the entry to change.
     */
    @POST("addUserGuest.do")
    Observable<BaseModel> addUserGuest(@Query("name") String name, @Query("idCard") String idCard);

    @POST("modifyUserGuest.do")
    Observable<BaseModel> modifyUserGuest(@Query("guestId") String guestId, @Query("name") String name, @Query("idCard") String idCard);

    // distribution

    @POST("queryUserBranchs.do")
    Observable<BranchsModel> queryUserBranchs();

    /**
     * queryUserBranchOne and queryUserBranchTwo share paging and reply type; only the path
     * differs.
     */
    @POST("queryUserBranchOne.do")
    Observable<BranchsModel> queryUserBranchOne(@Query("page") String page, @Query("pageSize") String pageSize);

    @POST("queryUserBranchTwo.do")
    Observable<BranchsModel> queryUserBranchTwo(@Query("page") String page, @Query("pageSize") String pageSize);
}
