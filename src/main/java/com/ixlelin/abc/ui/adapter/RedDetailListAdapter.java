/*
 * Lists red packet entries. Each row shows a rounded avatar, the user name, a state time, the
 * amount followed by a unit string, and either a best-luck marker or a state label. Tapping a
 * row's layout opens RedDetailActivity for that entry's envelope id, but only when the entry has
 * one. Rows are reused through a ViewHolder kept in each view's tag. The constructor keeps the
 * caller's list by reference.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.abc.ui.model.RedDetailModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.List;

/**
 * 红包详情adapter
 */
public class RedDetailListAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount calls size() on it without a check.
     */
    private List<RedDetailModel.LISTBean> list;
    private Context context;
    /**
     * Overwritten on every getView call, so it holds only the row bound most recently.
     */
    private ViewHolder holder;
    public RedDetailListAdapter( Context context,List<RedDetailModel.LISTBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RedDetailModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_reddetail, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.red_user_head);
            holder.dateText = (TextView) convertView.findViewById(R.id.red_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.red_user_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.red_time);
            holder.bestText = (TextView) convertView.findViewById(R.id.red_mostluck);
            holder.stateText = (TextView) convertView.findViewById(R.id.red_state);
            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.red_detail_list_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind and replaces the one left from the row's
        // previous position. It captures the final position, so a tap reads the entry at that
        // index when the tap happens.
        holder.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty envelope id makes the tap do nothing. Otherwise the id is passed
                // to the detail screen under the key red_id.
                if(list.get(position).getEnvelopId()!=null&&(!"".equals(list.get(position).getEnvelopId()))){
                    Intent intent=new Intent();
                    intent.putExtra("red_id", list.get(position).getEnvelopId());
                    intent.setClass(context, RedDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        holder.dateText.setText(list.get(position).getStateTime());
        holder.nameText.setText(list.get(position).getUserName());

        // The unit string is read from resources and appended directly after the amount, with no
        // separator.
        holder.timeText.setText(list.get(position).getAmount() + context.getString(R.string.trade_unit));

        // An isBest of "1" shows the marker. Anything else makes it INVISIBLE, which keeps its
        // layout space so the other fields stay aligned.
        if(list.get(position).getIsBest()!=null&&("1".equals(list.get(position).getIsBest()))){
            holder.bestText.setVisibility(View.VISIBLE);
        }else{
            holder.bestText.setVisibility(View.INVISIBLE);
        }

        // A non-empty state is checked after the best marker. States "1", "2" and "3" hide the
        // marker with GONE and show 进行中, 已领完 or 已过期. For example, isBest "1" with state "2" ends
        // with the marker gone and 已领完 shown. Any other non-empty state leaves the state label's
        // visibility as the reused row had it.
        if(list.get(position).getState()!=null&&(!"".equals(list.get(position).getState()))){
            if("2".equals(list.get(position).getState())){
                holder.bestText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.stateText.setText("已领完");
            }else if("3".equals(list.get(position).getState())){
                holder.bestText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.stateText.setText("已过期");
            }else if("1".equals(list.get(position).getState())){

                    holder.bestText.setVisibility(View.GONE);
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.stateText.setText("进行中");

            }
        }else{
            // With no state, the label is removed and the best-marker setting above stands.
            holder.stateText.setVisibility(View.GONE);
        }
        // The avatar gets a rounded transform, with no_default_head_img shown while loading and on
        // error.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.headImage, NetConst.img_url + list.get(position).getUserAvatar())
                .placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).
                        transformation(new GlideRoundTransform(context, 1)).build());// 头像

        return convertView;
    }

    /**
     * Caches the row's child views, including the clickable layout, so lookups happen once per
     * inflated row.
     */
    private static class ViewHolder {
        ImageView headImage;
        TextView dateText;
        TextView nameText;
        TextView timeText;
        TextView bestText;
        TextView stateText;
        LinearLayout listLayout;
    }
}
