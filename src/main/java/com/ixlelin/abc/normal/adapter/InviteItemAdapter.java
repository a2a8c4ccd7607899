/*
 * Binds each invite row: the inviter's avatar, name, code and price, a radio-style check, a nested
 * list of invitees backed by a per-position child adapter, a load-more label and a buy button.
 * Selection state lives in the beans held in mData: chooseItem flips one row's parentCheck and
 * clears every other, and child taps either toggle one invitee or hand the row to chooseItem.
 * Buying asks for confirmation, then oneKeyBuy sends the inviter code with the comma-joined
 * checked ids and, on success, refreshBuyStatus updates the bean and redraws its child list. Load
 * more is passed to the page through loadMoreCall, and results come back through updateLoadMore.
 */
package com.ixlelin.abc.normal.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.Logger;
import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;
import cn.syroza.utils.GlideCircleTransform;
import cn.syroza.utils.Tools;

import com.bumptech.glide.Glide;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.callback.InviteFriendLoadMoreCall;
import com.ixlelin.abc.callback.invite.ChangeBuyCallback;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.bean.InviteFriendListBean;
import com.ixlelin.abc.normal.bean.OneKeyBuyBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonResp;
import com.ixlelin.abc.normal.ui.NewInviteFriendActivity;
import com.ixlelin.abc.normal.ui.dialog.PrivilegSuccessDialog;
import com.ixlelin.abc.normal.utils.TextSpannable;
import com.ixlelin.abc.utils.AutoLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteItemAdapter extends BaseQuickAdapter<InviteFriendListBean,BaseViewHolder>{

    /**
     * Shared no-op listener for the load-more label when there is nothing to load, so a recycled
     * row does not keep an earlier bind's listener that would still call loadMore.
     */
    private View.OnClickListener nullClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Child adapters keyed by the mData index they were created for; convert reuses them, and
     * refreshBuyStatus and updateLoadMore look them up by the same index to redraw only that row's
     * invitees.
     */
    private Map<Integer,InviteChildItemAdapter> childAdapterMap;
    private InviteFriendLoadMoreCall loadMoreCall;


    /**
     * Used for the confirm dialog, result dialogs and the login check; each place that uses it
     * checks for null first, so after destory those paths return without showing anything.
     */
    private Activity activity;

    /**
     * Drops the activity reference; afterwards the buy button and any buy response still in flight
     * return early instead of opening dialogs.
     */
    public void destory(){
        activity=null;
    }

    /**
     * 构造函数
     * @param loadMoreCall loadmore
     */
    public InviteItemAdapter(Activity  activity, InviteFriendLoadMoreCall loadMoreCall) {
        super(R.layout.v2_item_invite_list, new ArrayList<InviteFriendListBean>());
        this.loadMoreCall = loadMoreCall;
        childAdapterMap = new HashMap<>();
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InviteFriendListBean item) {
        // Position taken at bind time; every listener below indexes mData and childAdapterMap with
        // it, so the row stays tied to this index until it is bound again.
        final int parentIndex = helper.getAdapterPosition();
        final ImageView item_invite_parent_check = helper.getView(R.id.item_invite_parent_check);
        ImageView headImg = helper.getView(R.id.item_invite_headimg);
        TextView nickTv = helper.getView(R.id.item_invite_nicktv);
        TextView codeTv = helper.getView(R.id.item_invite_code);
        TextView priceTv = helper.getView(R.id.item_invite_price);
        final TextView item_invite_loadmore =helper.getView(R.id.item_invite_loadmore);
        TextView goBuyTv = helper.getView(R.id.item_invite_gobuy);
        final RecyclerView item_invite_grid = helper.getView(R.id.item_invite_grid);
        // A fresh layout manager on every bind, and nested scrolling off so the outer list drives
        // scrolling of the child list.
        item_invite_grid.setLayoutManager(new LinearLayoutManager(mContext));
        item_invite_grid.setNestedScrollingEnabled(false);

        Glide.with(MyApplication.getInstance())
                .load(item.investorsAvatar)
                .error(R.mipmap.default_head_img)
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .into(headImg);

        // Concatenating with an empty string shows a null name as the text null instead of passing
        // null to setText.
        nickTv.setText(""+item.investorsName);
        TextSpannable.create().append(new TextSpannable.Builder()
                .text("代码:")
                .textColor(Color.parseColor("#666666")))
                .append(new TextSpannable.Builder()
                .text(""+item.investorsCode)
                .textColor(Color.parseColor("#333333"))).into(codeTv);

        // Price text is the fixed price followed by the unit character, e.g. investorsFixPrice 5
        // gives 价格:5毛 with label and value in two colours.
        TextSpannable.create().append(new TextSpannable.Builder()
                .text("价格:")
                .textColor(Color.parseColor("#666666")))
                .append(new TextSpannable.Builder()
                        .text(""+item.investorsFixPrice+"毛")
                        .textColor(Color.parseColor("#333333"))).into(priceTv);

        // The buy button is shown only while the row is checked; since chooseItem clears all other
        // rows, at most one row offers it after a check tap.
        if (item.parentCheck){
            item_invite_parent_check.setImageResource(R.mipmap.v2_icon_buy_select);
            goBuyTv.setVisibility(View.VISIBLE);
        }else {
            item_invite_parent_check.setImageResource(R.mipmap.v2_icon_buy_normal);
            goBuyTv.setVisibility(View.GONE);
        }

        item_invite_parent_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked row first calls refresh on its bean, then chooseItem flips this
                // row, clears every other one and redraws the whole list.
                if (!item.parentCheck){
                    mData.get(parentIndex).refresh();
                }
                chooseItem(parentIndex);
            }
        });

        

        // The label appears only when the row already has invitees; canLoadMore then chooses
        // between a tap that calls loadMore and the all-shown text with the no-op listener.
        if (item.getApprentice().size()>0){
            item_invite_loadmore.setVisibility(View.VISIBLE);
            if (item.canLoadMore){
                item_invite_loadmore.setText("查看更多");
                item_invite_loadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore(parentIndex,item_invite_loadmore,item_invite_grid);
                    }
                });
            }else {
                item_invite_loadmore.setText("已显示全部");
                item_invite_loadmore.setOnClickListener(nullClick);
            }
        }else {
            item_invite_loadmore.setVisibility(View.GONE);
            item_invite_loadmore.setOnClickListener(nullClick);
        }
        goBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog needs the activity, so after destory the tap does nothing.
                if (activity==null){
                    return;
                }
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setTitle("提示").setMessage("是否购买选中的订单").setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The bean is fetched from mData by index when the user confirms, so
                        // oneKeyBuy sees the check state at that moment.
                        oneKeyBuy(parentIndex,mData.get(parentIndex));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();




            }
        });

        InviteChildItemAdapter adapter=null;

        // The first bind at this position creates and attaches the child adapter; later binds
        // attach the stored one again (this row may last have shown another position) and redraw
        // it. The callback reads the parent's current check flag from mData.
        if (!childAdapterMap.containsKey(parentIndex)){
            //不含
            adapter = new InviteChildItemAdapter(parentIndex, item.getApprentice(), new ChangeBuyCallback() {
                @Override
                public boolean getParentSelectStatus(int parentIndex) {
                    return ((InviteFriendListBean)mData.get(parentIndex)).parentCheck;
                }
            });
            item_invite_grid.setAdapter(adapter);
            childAdapterMap.put(parentIndex,adapter);
        }else {
            adapter = childAdapterMap.get(parentIndex);
            if (adapter!=null){
                if (item_invite_grid.getAdapter()!=adapter){
                    item_invite_grid.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }

        if (adapter!=null) {
            final InviteChildItemAdapter finalChildAdapter = adapter;
            // Set again on every bind, replacing the previous listener, so it always uses this
            // bind's check icon view.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InviteFriendListBean.InviteFriendListItem data = (InviteFriendListBean.InviteFriendListItem)finalChildAdapter.getItem(position);
                    if (data==null){
                        return;
                    }
                    // Only invitees whose status is 0 respond to taps; any other status is
                    // ignored.
                    if (!data.getStatus().equals("0")){
                        return;
                    }
                    // With the row checked, a tap flips this invitee's childCheck; if
                    // checkChildSelected then reports false, the row is unchecked, its icon is
                    // reset on the bound view and its bean refreshed, with only the child list
                    // redrawn rather than the whole list.
                    if (finalChildAdapter.isParentCheck()){
                        //父级选中，子类可选择
                        mData.get(finalChildAdapter.getParentIndex()).getApprentice().get(position).childCheck=!mData.get(finalChildAdapter.getParentIndex()).getApprentice().get(position).childCheck;
                        //子项全部选中
                        if (mData.get(finalChildAdapter.getParentIndex()).checkChildSelected()){
                            finalChildAdapter.notifyDataSetChanged();
                        }else{
                            //子项没有被全选
                            mData.get(finalChildAdapter.getParentIndex()).parentCheck = false;
                            item_invite_parent_check.setImageResource(R.mipmap.v2_icon_buy_normal);
                            mData.get(finalChildAdapter.getParentIndex()).refresh();
                            finalChildAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // With the row unchecked, singleChildItem runs on the bean for this
                        // position, then chooseItem flips this row to checked and clears every
                        // other row.
                        mData.get(finalChildAdapter.getParentIndex()).singleChildItem(position);
                        chooseItem(finalChildAdapter.getParentIndex());
                    }
                }
            });
        }



    }

    /**
     * 购买
     * @param parentIndex
     * @param item
     */
    private void oneKeyBuy(final int parentIndex, final InviteFriendListBean item) {
        // A request is sent only for a checked row; an unchecked row only shows a toast asking the
        // user to pick items.
        if (item==null){
            return;
        }
        if (item.parentCheck){
            if (activity==null)
                return;
            // Computed once and captured so the request and refreshBuyStatus on success use the
            // same ids.
            final String userIds = getUserIds(item);
            Logger.e("购买ids:"+userIds);
            Api.get().req(RequestNormalService.custom.unifiedorder(item.investorsCode, userIds), new ApiCall<CommonResp<OneKeyBuyBean>>() {
                @Override
                public void onSuccess(CommonResp<OneKeyBuyBean> response) {
                    if (activity==null){
                        return;
                    }
                    if (response!=null){
                        // Outer status 0 means the inner OBJECT status picks the dialog image: 0
                        // updates the bought state first, 1 and any unknown value show the error
                        // image, 2 a separate image; outer status 3 goes through the login check,
                        // and any other outer status shows nothing.
                        if (response.getSTATUS().equals("0")) {
                            if (response.OBJECT!=null){
                                if (response.OBJECT.getStatus().equals("0")){
                                    //购买成功
                                    refreshBuyStatus(parentIndex,userIds);
                                    new PrivilegSuccessDialog(activity, R.mipmap.v2_invite_buy_success, response.OBJECT.getMsg()).show();

                                }else  if (response.OBJECT.getStatus().equals("1")){
                                    //购买失败
                                    new PrivilegSuccessDialog(activity, R.mipmap.v2_invite_buy_err, response.OBJECT.getMsg()).show();
                                }else if (response.OBJECT.getStatus().equals("2")){
                                    //余额不足
                                    new PrivilegSuccessDialog(activity, R.mipmap.v2_invite_buy_nomoney, response.OBJECT.getMsg()).show();
                                }else {
                                    new PrivilegSuccessDialog(activity, R.mipmap.v2_invite_buy_err, response.OBJECT.getMsg()).show();
                                }
                            }
                        }else if (response.getSTATUS().equals("3")) {
                            //登录失效，重新登录后再购买
                            CheckHelper.checkLogin(activity, NewInviteFriendActivity.class.getName(), new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {

                                    oneKeyBuy(parentIndex,item);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (activity==null){
                        return;
                    }
                    // Any transport or error-code failure shows the error dialog with a fixed
                    // message; msg is not shown.
                    new PrivilegSuccessDialog(activity, R.mipmap.v2_invite_buy_err, "购买失败").show();
                }
            });



        }else {
            Tools.showToast("请选择购买项");
        }
    }


    /**
     * 更新状态
     * @param parentIndex  父项的位置
     */
    private void refreshBuyStatus(int parentIndex,String userIds){
        // Updates the bean for the bought ids, then redraws only that row's child list when its
        // adapter is stored, falling back to a full notifyDataSetChanged otherwise.
        if (mData!=null){
            mData.get(parentIndex).refreshBuyStatus(userIds);
            if (childAdapterMap!=null){
                if (childAdapterMap.containsKey(parentIndex)){
                    if (childAdapterMap.get(parentIndex)!=null){
                        childAdapterMap.get(parentIndex).notifyDataSetChanged();
                    }else {
                        //重新加载
                        notifyDataSetChanged();
                    }
                }else {
                    //重新加载
                    notifyDataSetChanged();
                }
            }else {
                //重新加载
                notifyDataSetChanged();
            }
        }
    }


    /**
     * 拼装ids
     *
     * @param item
     * @return
     */
    private String getUserIds(InviteFriendListBean item) {
        // Walks getBuyApprentice, not getApprentice, and keeps only checked entries; e.g. checked
        // ids 12 and 15 give 12,15, a single id gives it with no comma, and none gives an empty
        // string.
        List<InviteFriendListBean.InviteFriendListItem> apprentice = item.getBuyApprentice();

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < apprentice.size(); i++) {
            if (apprentice.get(i).childCheck)
                ids.add(apprentice.get(i).userId);
        }

        if (ids.size() > 0) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                text.append(ids.get(i));
                if (i != ids.size() - 1) {
                    text.append(",");
                }
            }
            return text.toString();
        } else {
            return "";
        }
    }


    /**
     * 点击单项，改变所有item的状态
     *
     * @param pos
     */
    private void chooseItem(int pos) {
        // Radio behaviour: the chosen row flips and every other row is forced false, so tapping a
        // checked row leaves none checked; e.g. rows 0 to 2 with row 1 checked and chooseItem(2)
        // end as false, false, true. The full redraw rebinds every row, which also reattaches
        // child adapters.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (i == pos) {
                    mData.get(i).parentCheck = !mData.get(i).parentCheck;
                } else {
                    mData.get(i).parentCheck = false;
                }
            }
            notifyDataSetChanged();
        }
    }




    /**
     * 加载更多，回调至页面上
     *
     * @param gridView
     */
    private void loadMore(final int parentIndex, TextView tv,RecyclerView gridView) {
        if (mData==null)
            return;
        if (loadMoreCall == null)
            return;
        // Hands the page the inviter code, the bean's current child page and this row's label and
        // list views, so the page can answer through updateLoadMore with those same views.
        String code = mData.get(parentIndex).investorsCode;
        int page = mData.get(parentIndex).getChildPage();
        loadMoreCall.onLoadMore(parentIndex, code,page, tv, gridView);
    }


    /**
     * 更新页面加载数据
     * @param page
     * @param apprentices
     */
    public void updateLoadMore(TextView tv ,RecyclerView gridView,int parentIndex, int page, List<InviteFriendListBean.InviteFriendListItem> apprentices) {
        // A first page is filtered by checkOnePage and only what it returns is appended; if that
        // is empty, loading ends. An empty first page from the server changes nothing. Later pages
        // are appended as they are, and an empty one ends loading. Each append moves childPage to
        // page + 1, e.g. a non-empty page 2 sets 3.
        if (page == 1) {
            if (apprentices.size()>0){
                //检查第一页能否真的可以加载
                List<InviteFriendListBean.InviteFriendListItem> canLoadList=mData.get(parentIndex).checkOnePage(apprentices);
                if (canLoadList.size()>0){
                    mData.get(parentIndex).setChildPage(page + 1);
                    mData.get(parentIndex).addApprentice(canLoadList);
                }else {
                    //真实数据没有这么多
                    mData.get(parentIndex).canLoadMore=false;
                    tv.setText("已显示全部");
                }
            }
        }else {
            if (apprentices.size()>0){
                mData.get(parentIndex).setChildPage(page + 1);
                mData.get(parentIndex).addApprentice(apprentices);
            }else {
                mData.get(parentIndex).canLoadMore=false;
                tv.setText("已显示全部");
            }
        }

        // Only this row's child list is redrawn; the label text was set above, and a false
        // canLoadMore swaps its listener on the next bind.
        if (childAdapterMap!=null){
            if (childAdapterMap.containsKey(parentIndex)){
                if (childAdapterMap.get(parentIndex)!=null){
                    childAdapterMap.get(parentIndex).notifyDataSetChanged();
                    Logger.e("======loadmore====");
                }
            }
        }
    }
}
