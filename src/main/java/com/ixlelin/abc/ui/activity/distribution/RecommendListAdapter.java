/*
 * Adapter that shows one row per BranchsModel.OBJECTBean. Each row has an avatar loaded from
 * img_url plus the user's avatar path, a nickname, a phone number and two reward values. Rows
 * reuse their inflated views through a ViewHolder kept as the view's tag. The data only grows,
 * because setData appends; getCount reports the list size, or zero when the list is null.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.BranchsModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is public and can be replaced from outside, which is why setData, getCount and
     * getItem check it for null.
     */
    public List<BranchsModel.OBJECTBean> list=new ArrayList<>();
    private ViewHolder holder;
    private BranchsModel.OBJECTBean branchs;

    public RecommendListAdapter(Context context){
        this.context=context;
    }

    /**
     * 追加数据
     */
    void setData(List<BranchsModel.OBJECTBean> data){
        // A null list is recreated so the append always has a target. The incoming data must not
        // be null, or addAll throws.
        if (this.list==null){
            this.list=new ArrayList<>();
        }
        this.list.addAll(data);
    }

    @Override
    public int getCount() {
        return null!=list?list.size():0;
    }

    @Override
    public BranchsModel.OBJECTBean getItem(int position) {
        return null!=list?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.distribution_recommend_list, null);
            holder.head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.nick = (TextView) convertView.findViewById(R.id.user_nick);
            holder.phone = (TextView) convertView.findViewById(R.id.user_phone);
            holder.todayIncome = (TextView) convertView.findViewById(R.id.today_income);
            holder.totalIncome = (TextView) convertView.findViewById(R.id.total_income);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag and skips the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        // holder and branchs are adapter fields reused on every call, so they hold only the row
        // drawn most recently.
        branchs = list.get(position);
        if (branchs!=null){
            // The avatar URL is img_url + getUserAvatar(). The default head image shows while the
            // avatar loads and when the load fails.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.head, NetConst.img_url+branchs.getUserAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .build());
            holder.nick.setText(branchs.getUserName());
            holder.phone.setText(branchs.getuserTel());
            holder.todayIncome.setText(branchs.getTReward());
            holder.totalIncome.setText(branchs.getAReward());
        }


        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView head;
        TextView nick,phone,todayIncome,totalIncome;
    }
}
