/*
 * Loads and presents one investor's detail screen. It fetches a full detail snapshot for a code
 * and feeds the view the investor info, five-level order lists, minute prices, trade records and
 * K-line history, then merges smaller updates into cached lists. The code requested last is held
 * in mCode, and any reply whose investor code differs from it is dropped, so a late reply for a
 * code viewed earlier cannot overwrite the screen. The cached minute, trade and K-line lists are
 * shared between the full requests and secondUpdate, and secondUpdate also depends on joinChatRoom
 * having stored a matching room id. Buy and sell orders share one status scheme: retry after
 * auto-login, prompt for a password, or record a value under "2hour".
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.LandSpaceDetailActivity;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.ui.model.SetSinaModel;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.ui.view.activity.DetailsView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.PullToRefreshLayout;
import com.ixlelin.abc.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailsPresenter extends BasePresenter<DetailsView> {
    /**
     * Refreshed from the JPush registration id before each detail request, but only when that id
     * is non-null and non-empty; otherwise the previous value, initially empty, stays.
     */
    private String jId = "";//极光推送唯一标识
    /**
     * The constructor sets at most one of mActivity and mLandActivity, depending on the activity's
     * class, and chart-point updates go to whichever one is non-null; with neither set those
     * updates are skipped.
     */
    private DetailsActivity mActivity;
    private LandSpaceDetailActivity mLandActivity;
    /**
     * Holds the room id returned by the server in joinChatRoom, not the argument passed to it;
     * exitChatRoom does nothing while it is empty, and secondUpdate ignores pushes whose room id
     * differs from it.
     */
    private String chatRoomId = "";
    /**
     * Code of the most recently requested investor. Every detail request overwrites it before
     * sending, and each reply handler compares against its value when the reply arrives, not when
     * the request was made.
     */
    private String mCode = "";
    private Context mContext;

    /**
     * Minute-price points last given to the view; full requests replace the reference with the
     * server's list, and secondUpdate edits or extends its tail in place.
     */
    private List<DetailModel.OBJECTBean.MinitePriceListBean> minitePriceList = new ArrayList<>();
    /**
     * Trade records last given to the view, kept under the same replace-or-extend rules as the
     * minute list.
     */
    private List<DetailModel.OBJECTBean.BuyAndSellerListBean> buyAndSellList = new ArrayList<>();
    /**
     * Cached K-line history. Only sendRequest, and sendRefreshRequest when the cache is empty,
     * replace it; other paths compare against its last candle and send a replacement to the chart
     * without changing the cache.
     */
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mKLineList = new ArrayList<>();
    /**
     * One list object reused across sendCommentRequest calls: it is cleared and refilled rather
     * than replaced.
     */
    private List<CommentModel.LISTBean> commentList = new ArrayList<>();

    public DetailsPresenter(Activity activity) {
        if (activity instanceof DetailsActivity) {
            this.mActivity = (DetailsActivity) activity;
        } else if (activity instanceof LandSpaceDetailActivity) {
            this.mLandActivity = (LandSpaceDetailActivity) activity;
        }
        // mContext is set for every activity class and is used for toasts, analytics events and
        // starting other screens.
        this.mContext = activity;
    }

    /**
     * 数据请求
     *
     * @param mCode
     */
    public void sendRequest(String mCode, final PullToRefreshLayout refreshLayout) {
        // Stored before sending, so the reply can be checked against the code the screen currently
        // wants.
        this.mCode = mCode;
        // A pull-to-refresh call has its own indicator, so the blocking dialog is shown only when
        // no layout is given; onFinish closes whichever of the two was chosen here.
        if (refreshLayout == null) {
            getActivity().showLoadingDialog();
        }

        if (JPushInterface.getRegistrationID(mContext) != null && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(mCode),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel model) {
                        // A reply is accepted only with status "0" and an investor code equal to
                        // the current mCode. Any other status, or a reply for another code, shows
                        // the server's message as a toast instead.
                        if ("0".equals(model.getSTATUS()) && DetailsPresenter.this.mCode.equals(model.getOBJECT().getInvestors().getInvestorsCode())) {
                            getView().setInvestorsBean(model.getOBJECT().getInvestors());
                            getView().setBaseInformatioin(model.getOBJECT().getBaseInformation());
                            getView().setBuyFiverList(model.getOBJECT().getBuyFiverList());
                            getView().setSellFilverList(model.getOBJECT().getSellFilverList());
                            // A full load replaces both intraday lists wholesale, which resets the
                            // base that secondUpdate later appends to.
                            minitePriceList = model.getOBJECT().getMinitePriceList();
                            buyAndSellList = model.getOBJECT().getBuyAndSellerList();
                            getView().setByAndSellList(buyAndSellList);
                            getView().setMiniterPriceList(minitePriceList);
                            // The whole K-line cache is replaced and redrawn when it is empty or
                            // when the new last candle differs from the cached last one in total
                            // money or total number. For example, a cached last candle with money
                            // 100 and number 5 against a new one with 100 and 6 differs in number,
                            // so the history is reset; equal candles leave the chart alone.
                            if (mKLineList.size() == 0 ||
                                    !model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).
                                            getInvestorsAllMoney().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney()) ||
                                    !model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).
                                            getInvestorsAllNum().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum())) {
                                mKLineList = model.getOBJECT().getTInvestHisList();
                                getView().setKlineData(mKLineList);
                            }
                        } else {
                            ToastUtils.showShort(mContext, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged through the base class; no presenter state
                        // changes.
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the indicator chosen at the start: the refresh layout, finished
                        // with argument 0, or otherwise the loading dialog.
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(0);
                        } else {
                            getActivity().hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 加入聊天室
     */
    public void joinChatRoom(String chatRoomId) {
        // The argument is sent to the server, which answers with the actual chat room id; only
        // that answered id is stored and joined.
        addSubscription(normalApi.getChatRoomId(chatRoomId),
                new RequestCallBack<SinaModel>() {
                    @Override
                    public void onSuccess(SinaModel response) {
                        if ("0".equals(response.getSTATUS())) {
                            // Stored before the chat SDK join completes, so secondUpdate starts
                            // accepting pushes for this room even if the join later reports an
                            // error.
                            DetailsPresenter.this.chatRoomId = response.getOBJECT().getRoomId();
                            // Joins through the Hyphenate chat client; success only logs the room
                            // name and id, and the error callback is empty.
                            EMClient.getInstance().chatroomManager().joinChatRoom(DetailsPresenter.this.chatRoomId, new EMValueCallBack<EMChatRoom>() {

                                @Override
                                public void onSuccess(EMChatRoom value) {
                                    Logger.i("聊天室ID : " + value.getName() + value.getId());
                                }

                                @Override
                                public void onError(int error, String errorMsg) {

                                }
                            });
                        }
                    }

                    // A failed lookup leaves chatRoomId unchanged, so secondUpdate keeps filtering
                    // against any room stored earlier.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 退出聊天室
     */
    public void exitChatRoom() {
        // Nothing to leave when no room id was ever stored.
        if (!StringUtils.isEmpty(chatRoomId)) {
            // Leaves the room in the chat client first and then tells the server. chatRoomId keeps
            // its value afterwards, so secondUpdate still compares pushes against it.
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
            addSubscription(normalApi.exitChatRoom(chatRoomId),
                    new RequestCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel response) {
                            // A successful server reply is only logged.
                            if ("0".equals(response.getSTATUS())) {
                                Logger.i("退出聊天室 : " + chatRoomId);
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
    }

    /**
     * 查询分时数据
     */
    public void minuteRequest(String code) {
        // Overwrites mCode like the other detail requests, so whichever request was issued last
        // decides which replies are accepted.
        mCode = code;
        if (JPushInterface.getRegistrationID(mContext) != null && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(code),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel model) {
                        // The field is read when the reply arrives, so after a newer request for
                        // another code this reply is dropped and the server message is shown as a
                        // toast.
                        if ("0".equals(model.getSTATUS()) && mCode.equals(model.getOBJECT().getInvestors().getInvestorsCode())) {
                            getView().setBaseInformatioin(model.getOBJECT().getBaseInformation());
                            minitePriceList.clear();
                            buyAndSellList.clear();
                            // The intraday lists are replaced wholesale as in sendRequest, but the
                            // K-line history is never replaced here.
                            minitePriceList = model.getOBJECT().getMinitePriceList();
                            buyAndSellList = model.getOBJECT().getBuyAndSellerList();
                            getView().setBuyFiverList(model.getOBJECT().getBuyFiverList());
                            getView().setByAndSellList(buyAndSellList);
                            getView().setMiniterPriceList(minitePriceList);
                            getView().setSellFilverList(model.getOBJECT().getSellFilverList());

                            // The new history's last entry is passed together with the last
                            // cached index. The cache itself keeps its old last candle for later
                            // comparisons.
                            if (mKLineList.size() > 0 && (!model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllMoney()
                                    .equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney()) ||
                                    !model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllNum()
                                            .equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum()))) {
                                // Runs only when a cached history exists and its last candle
                                // differs from the new one in money or number, so an empty cache
                                // gets no K-line work here and sendRequest must have loaded the
                                // history first.
                                if (mActivity != null && mActivity instanceof DetailsActivity) {
                                    mActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1));
                                } else if (mLandActivity != null && mLandActivity instanceof LandSpaceDetailActivity) {
                                    mLandActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1));
                                }
                            }
                        } else {
                            ToastUtils.showShort(mContext, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogFailMsg(code, msg);
                    }

                    // No loading indicator was opened for this request, so there is nothing to
                    // close.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Merges one pushed detail snapshot into the cached lists. The push carries the newest minute
     * point, trade record and K-line candle as the first entry of each list, and each entry either
     * replaces the last cached item with the same time or is appended. Non-"0" statuses are
     * ignored entirely.
     */
    public void secondUpdate(DetailModel model) {
        if ("0".equals(model.getSTATUS())) {
            // Pushes for any investor other than the one last requested are ignored.
            if (!mCode.equals(model.getOBJECT().getInvestors().getInvestorsCode()))
                return;
            // Ties pushes to the room stored by joinChatRoom. Before that call, or when the rooms
            // differ, the whole snapshot is ignored, base information included.
            if (chatRoomId == null || "".equals(chatRoomId) || !chatRoomId.equals(model.getOBJECT().getInvestors().getChatRoomId()))
                return;
            getView().setBaseInformatioin(model.getOBJECT().getBaseInformation());
            // If the cached last point has the same time as the pushed point, that point is
            // replaced and only its chart entry is redrawn; otherwise the point is appended and
            // the whole list is given to the view. For example, with n cached points ending at
            // 10:31, a pushed 10:31 replaces index n-1, while a pushed 10:32 grows the list to
            // n+1.
            if (minitePriceList.size() > 0 &&
                    minitePriceList.get(minitePriceList.size() - 1).getTime().equals(model.getOBJECT().getMinitePriceList().get(0).getTime())) {
                if (mActivity instanceof DetailsActivity) {
                    mActivity.updateDetailChart(minitePriceList.size() - 1, model.getOBJECT().getMinitePriceList().get(0));
                } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                    mLandActivity.updateDetailChart(minitePriceList.size() - 1, model.getOBJECT().getMinitePriceList().get(0));
                }
                // The cache is overwritten only after the chart has received the index of the slot
                // being replaced.
                minitePriceList.set(minitePriceList.size() - 1, model.getOBJECT().getMinitePriceList().get(0));
            } else {
                // An empty cache also takes this branch, so the first pushed point starts the
                // list.
                minitePriceList.add(model.getOBJECT().getMinitePriceList().get(0));
                getView().setMiniterPriceList(minitePriceList);
            }
            // Trade records follow the same replace-or-append rule by time, but the view always
            // receives the whole list afterwards.
            if (buyAndSellList.size() > 0 && buyAndSellList.get(buyAndSellList.size() - 1).getTime().equals(model.getOBJECT().getBuyAndSellerList().get(0).getTime())) {
                buyAndSellList.set(buyAndSellList.size() - 1, model.getOBJECT().getBuyAndSellerList().get(0));
            } else {
                buyAndSellList.add(model.getOBJECT().getBuyAndSellerList().get(0));
            }
            getView().setBuyFiverList(model.getOBJECT().getBuyFiverList());
            getView().setByAndSellList(buyAndSellList);
            getView().setSellFilverList(model.getOBJECT().getSellFilverList());
            // The pushed candle replaces the last cached index on the chart only when total number
            // or total money differs. mKLineList itself is not modified, so each later push is
            // compared with the candle from the last full load.
            if (mKLineList.size() > 0 && (!mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum().equals(model.getOBJECT().getTInvestHisList().get(0).getInvestorsAllNum())
                    || !mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney().equals(model.getOBJECT().getTInvestHisList().get(0).getInvestorsAllMoney()))) {
                if (mActivity instanceof DetailsActivity) {
                    mActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(0));
                } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                    mLandActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(0));
                }
            }
        }
    }

    /**
     * 刷新方法
     */
    public void sendRefreshRequest(String stockCode) {
        // Unlike sendRequest, this always shows the blocking dialog, and onFinish always hides it.
        getActivity().showLoadingDialog();
        mCode = stockCode;
        if (JPushInterface.getRegistrationID(mContext) != null && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(stockCode),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel model) {
                        if ("0".equals(model.getSTATUS()) && mCode.equals(model.getOBJECT().getInvestors().getInvestorsCode())) {
                            minitePriceList.clear();
                            buyAndSellList.clear();
                            minitePriceList = model.getOBJECT().getMinitePriceList();
                            buyAndSellList = model.getOBJECT().getBuyAndSellerList();
                            getView().setBaseInformatioin(model.getOBJECT().getBaseInformation());
                            getView().setBuyFiverList(model.getOBJECT().getBuyFiverList());
                            getView().setByAndSellList(buyAndSellList);
                            getView().setMiniterPriceList(minitePriceList);
                            getView().setSellFilverList(model.getOBJECT().getSellFilverList());
                            // With an empty cache the history is stored and drawn. Otherwise a
                            // changed last candle is only sent to the chart as an update of the
                            // last cached index, and the cache stays as it was; an unchanged last
                            // candle causes no K-line work.
                            if (mKLineList.size() == 0 ||
                                    !model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllMoney()
                                            .equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney()) ||
                                    !model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllNum()
                                            .equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum())) {
                                if (mKLineList.size() == 0) {
                                    mKLineList = model.getOBJECT().getTInvestHisList();
                                    getView().setKlineData(mKLineList);
                                } else {
                                    if (mActivity instanceof DetailsActivity) {
                                        mActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1));
                                    } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                                        mLandActivity.updateKchart(mKLineList.size() - 1, model.getOBJECT().getTInvestHisList().get(model.getOBJECT().getTInvestHisList().size() - 1));
                                    }
                                }
                            }
                        } else {
                            // Wrong status or a reply for a code other than mCode ends in a toast
                            // of the server message.
                            ToastUtils.showShort(mContext, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        getActivity().hideLoadingDialog();
                    }
                });
    }

    /**
     * 评论接口
     */
    public void sendCommentRequest(String stockCode) {
        addSubscription(normalApi.commentList(stockCode, "1", "100"),
                new RequestCallBack<CommentModel>() {
                    @Override
                    public void onSuccess(CommentModel model) {
                        if ("0".equals(model.getSTATUS())) {
                            // The cached list is emptied on every successful reply, but the view
                            // is called only when the new list is non-empty, so an empty reply
                            // produces no view call. The same list object is passed to the view
                            // each time.
                            if (commentList != null && commentList.size() > 0) {
                                commentList.clear();
                            }
                            if (model.getLIST().size() > 0) {
                                commentList.addAll(model.getLIST());
                                getView().setComment(commentList);
                            }
                        }
                    }

                    // Failures are silent, with no log and no toast.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 买入股票
     */
    public void sendRequest(final String code, final String num, final String price, final String hour) {
        // Places a buy order. The arguments are final so the auto-login retry below can resend
        // exactly the same order.
        getActivity().showLoadingDialog();
        addSubscription(normalApi.buyRequest(code, num, price, hour),
                new RequestCallBack<SetSinaModel>() {
                    @Override
                    public void onSuccess(SetSinaModel response) {
                        // Status "0" records the "userBuy" analytics event and confirms the order.
                        // Only orders with a non-empty hour store the server result under "2hour",
                        // parsed as a decimal long.
                        if ("0".equals(response.getSTATUS())) {
                            MobclickAgent.onEvent(mContext, "userBuy");
                            ToastUtils.showShort(mContext, "委托成功");
                            if (hour != null && !"".equals(hour)) {
                                PrefsUtils.INSTANCE.put("2hour", Long.parseLong(response.getOBJECT().getResult()));
                            }
                        } else if (response.getMSG().contains("充值")) {
                            // Any non-"0" reply whose message mentions recharging opens a confirm
                            // dialog. This test comes before the status checks, so it takes
                            // precedence over statuses "3" and "7".
                            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                            builder.setMessage("您当前余额不足,请充值");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定", new android.content.DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    final Intent rechargeIntent = new Intent();
                                    rechargeIntent.setClass(getActivity(),
                                            RechargeActivity.class);

                                    // The recharge screen starts 400 ms after the dialog is
                                    // dismissed, on the UI thread.
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mContext.startActivity(rechargeIntent);
                                        }
                                    }, 400L);
                                }
                            });
                            builder.setNegativeButton("取消", new android.content.DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else if ("3".equals(response.getSTATUS())) {
                            // Status "3": for a logged-in user, when AutoLogin allows it, the user
                            // is logged in again and the same order is resent, which shows the
                            // loading dialog again; if auto-login is not possible nothing further
                            // happens. A logged-out user is sent to LoginActivity, with fromPager
                            // naming DetailsActivity.
                            if (MyApplication.getInstance().isLogin()) {//已经登录
                                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                    AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                        @Override
                                        public void callBack() {
                                            sendRequest(code, num, price, hour);
                                        }
                                    });
                                }
                            } else {//需要登录
                                Intent intent = new Intent();
                                intent.putExtra("fromPager", DetailsActivity.class.getName());
                                intent.setClass(getActivity(), LoginActivity.class);
                                mContext.startActivity(intent);
                            }

                        } else if ("7".equals(response.getSTATUS())) {
                            // Status "7" resets the stored "2hour" value to 0 and asks the view
                            // for password input.
                            PrefsUtils.INSTANCE.put("2hour", 0L);
                            getView().showPwdView();
                        } else {
                            // Every other status also resets "2hour" to 0 and shows the server
                            // message.
                            PrefsUtils.INSTANCE.put("2hour", 0L);
                            ToastUtils.showShort(mContext, response.getMSG());

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the dialog shown at the start of this order; an auto-login retry
                        // opens its own.
                        getActivity().hideLoadingDialog();
                    }
                });
    }

    /**
     * 卖出股票
     */
    public void sellRequest(final String code, final String num, final String price, final String hour) {
        // Sell counterpart of the buy request, with the same arguments and status handling. It
        // records a "userSell" event and has no recharge dialog, so a message about recharging
        // falls through to the generic toast branch.
        getActivity().showLoadingDialog();
        addSubscription(normalApi.sellRequest(code, num, price, hour),
                new RequestCallBack<SetSinaModel>() {
                    @Override
                    public void onSuccess(SetSinaModel response) {
                        if ("0".equals(response.getSTATUS())) {
                            MobclickAgent.onEvent(mContext, "userSell");
                            ToastUtils.showShort(mContext, "委托成功");
                            if (hour != null && !"".equals(hour)) {
                                PrefsUtils.INSTANCE.put("2hour", Long.parseLong(response.getOBJECT().getResult()));
                            }
                        } else if ("3".equals(response.getSTATUS())) {
                            if (MyApplication.getInstance().isLogin()) {//已经登录
                                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                    AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                        @Override
                                        public void callBack() {
                                            // Retries the sell with the same final arguments once
                                            // auto-login has completed.
                                            sellRequest(code, num, price, hour);
                                        }
                                    });
                                }
                            } else {//需要登录
                                Intent intent = new Intent();
                                intent.putExtra("fromPager", DetailsActivity.class.getName());
                                intent.setClass(getActivity(), LoginActivity.class);
                                mContext.startActivity(intent);
                            }

                        } else if ("7".equals(response.getSTATUS())) {
                            PrefsUtils.INSTANCE.put("2hour", 0L);
                            getView().showPwdView();
                        } else {
                            PrefsUtils.INSTANCE.put("2hour", 0L);
                            // Unhandled statuses reset "2hour" to 0, as in the buy path, before
                            // showing the server message.
                            ToastUtils.showShort(mContext, response.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        getActivity().hideLoadingDialog();
                    }
                });
    }
}
