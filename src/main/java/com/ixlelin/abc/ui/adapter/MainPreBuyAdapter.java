/*
 * Lists presale items, each with an avatar, fixed price, name and code, and a countdown that turns
 * the row into a buy button when it ends. If the row has a presell date, its SecondDownTimerView
 * starts with the milliseconds left until that date. The timer's finish callback hides the
 * countdown, shows the status and buy-confirm views, and stores status "1" on the bean. Tapping
 * buy-confirm calls jumpToTrade on the activity passed to the constructor, which therefore has to
 * be a MainActivity. The status check after the timer setup decides the final visibility of every
 * view in the row.
 */
package com.ixlelin.abc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.PreBuyModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.CountDown.SecondDownTimerView;
import com.ixlelin.abc.widget.CountDown.base.OnCountDownTimerListener;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.List;

/**
 * 首页预购
 *
 */

public class MainPreBuyAdapter extends BaseAdapter{

    /**
     * getCount reads the size directly, so the list given to the constructor must not be null.
     */
    private List<PreBuyModel.LISTBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept apart from context for the MainActivity cast in the buy handlers.
     */
    private Activity mActivity;

    public MainPreBuyAdapter(List<PreBuyModel.LISTBean> list, Context context,Activity activity){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PreBuyModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.listview_item_prebuy, null);

            holder = new ViewHolder();
            holder.personAvatar = (ImageView) convertView.findViewById(R.id.person_avatar);
            holder.preImage = (ImageView)convertView.findViewById(R.id.pre_image);
            holder.personName = (TextView)convertView.findViewById(R.id.person_name);
            holder.personCode = (TextView)convertView.findViewById(R.id.person_code);
            holder.price = (TextView)convertView.findViewById(R.id.now_price);
            holder.statusText = (TextView)convertView.findViewById(R.id.status);
            holder.buyConfirmText = (TextView)convertView.findViewById(R.id.buy_confirm_tv);
            holder.countDownView = (SecondDownTimerView)convertView.findViewById(R.id.cunt_time);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.personAvatar, NetConst.img_url + list.get(position).getInvestorsAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 1))
                .build());
        holder.price.setText(list.get(position).getInvestorsFixPrice());
        holder.personName.setText(list.get(position).getInvestorsName());
        holder.personCode.setText(list.get(position).getInvestorsCode());
        // A presell date that is null or empty means no countdown; any other value has to be a
        // number that Long.parseLong accepts.
        if(list.get(position).getInvestorsPresellDate() != null && !"".equals(list.get(position).getInvestorsPresellDate())){
            holder.countDownView.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
            holder.buyConfirmText.setVisibility(View.GONE);
            // The presell date holds epoch milliseconds and the timer gets the distance from now.
            // A date 90,000 ms ahead gives a 90-second countdown; a date already past gives a
            // negative value.
            holder.countDownView.setDownTime(Long.parseLong(list.get(position).getInvestorsPresellDate())- System.currentTimeMillis());
            // the timer finishes later, so it must update this row's views, not the last bound row's
            final ViewHolder rowHolder = holder;
            holder.countDownView.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    rowHolder.preImage.setVisibility(View.GONE);
                    rowHolder.countDownView.setVisibility(View.GONE);
                    rowHolder.statusText.setVisibility(View.VISIBLE);
                    rowHolder.buyConfirmText.setVisibility(View.VISIBLE);
                    // Storing status "1" makes any later bind of this row take the status "1"
                    // branch below. That branch keeps the countdown hidden even though the timer
                    // is set up again.
                    list.get(position).setStatus("1");
                    rowHolder.buyConfirmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)mActivity).jumpToTrade(list.get(position).getInvestorsName(),list.get(position).getInvestorsCode());
                        }
                    });
                }
            });
            holder.countDownView.startDownTimer();
        }else{
            holder.countDownView.setVisibility(View.GONE);
            // Rows without a date still get an empty listener, so a reused timer view cannot fire
            // the previous row's finish handler.
            holder.countDownView.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                }
            });
        }
        // This block runs after the timer setup and overrides its visibilities. Status "1" shows
        // the buy state; any other status shows the pre image, and the countdown only when a
        // presell date exists.
        if("1".equals(list.get(position).getStatus())){
            holder.preImage.setVisibility(View.GONE);
            holder.countDownView.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buyConfirmText.setVisibility(View.VISIBLE);
            holder.buyConfirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mActivity).jumpToTrade(list.get(position).getInvestorsName(),list.get(position).getInvestorsCode());
                }
            });
        }else{
            holder.preImage.setVisibility(View.VISIBLE);
            holder.countDownView.setVisibility(list.get(position).getInvestorsPresellDate() != null && !"".equals(list.get(position).getInvestorsPresellDate()) ? View.VISIBLE : View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.buyConfirmText.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView personAvatar;
        ImageView preImage;
        TextView price;
        TextView statusText;
        TextView buyConfirmText;
        TextView personName;
        TextView personCode;
        SecondDownTimerView countDownView;
    }
}
