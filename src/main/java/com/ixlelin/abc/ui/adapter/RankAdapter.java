/*
 * Displays a ranking list with two row layouts. The first three positions use a podium layout with
 * rank-specific colours and decoration images, and later positions use a compact layout with a
 * number, avatar, name and two figures. getItemViewType and getViewTypeCount declare the two
 * kinds, so the list hands back only recycled views of the matching kind. The wording of the two
 * figure lines depends on mType, which the caller sets through setType. The list is kept by
 * reference from the constructor.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.RankModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;

import java.util.List;

/**
 * 排行榜适配器
 */
public class RankAdapter extends BaseAdapter {

    private List<RankModel.LISTBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten on each bind of a compact row. Podium rows never use it.
     */
    private ViewHolder holder;
    /**
     * "1" selects holding wording, "2" purchase wording and "3" transfer wording. Null or any
     * other value leaves the two figure text views unset.
     */
    private String mType;

    public String getType() {
        return mType;
    }

    /**
     * Takes effect for rows bound after the call, since getView reads mType on every bind.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public RankAdapter(List<RankModel.LISTBean> list,Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list is treated as empty.
        if(list!=null)
            return list.size();
        else
            return 0;
    }

    @Override
    public RankModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map to type 0 (podium); position 3 and later map to type 1. For
        // example, position 3 gets the compact layout.
        return position < 3 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values returned by getItemViewType. Android expects
        // every type to lie in the range from zero to this count minus one.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        switch (getItemViewType(position))
        {
            // Podium rows ignore convertView and inflate a fresh layout on every call, so they
            // need no holder and no reset of state left by earlier rows.
            case 0:

                view = inflater.inflate(R.layout.listview_firstitem_approve, null);
                ImageView img_top = (ImageView) view.findViewById(R.id.top);
                ImageView img_bootom = (ImageView) view.findViewById(R.id.bootom);
                ImageView img_bootom_front = (ImageView) view.findViewById(R.id.bootom_front);
                ImageView img_right = (ImageView) view.findViewById(R.id.right);
                ImageView img_plate = (ImageView) view.findViewById(R.id.iv_plate);
                ImageView img_showview = (ImageView) view.findViewById(R.id.third_showview);
                ImageView person_avatar = (ImageView) view.findViewById(R.id.person_avatar);// 头像
                TextView person_name = (TextView) view.findViewById(R.id.person_name);// 名称
                TextView person_have_number = (TextView) view.findViewById(R.id.person_have_number);
                TextView person_have_total = (TextView) view.findViewById(R.id.person_have_total);
                // The avatar is drawn as a circle, with default_head_img shown while loading and
                // on error.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(person_avatar, NetConst.img_url + list.get(position).getUserAvatar())
                        .placeholder(R.mipmap.default_head_img).error(R.mipmap.default_head_img).
                                transformation(new GlideCircleTransform(context)).build());// 头像

                // A null or empty user name falls back to a fixed display name.
                if(list.get(position).getUserName()==null || "".equals(list.get(position).getUserName())){
                    person_name.setText("秒啊用户");
                }else {
                    person_name.setText(list.get(position).getUserName());
                }

                // For example, with mType "1", a possess number of 20 and a market value of 300,
                // the lines read 持有20秒 and 市值300毛.
                if ("2".equals(mType)) {
                    person_have_number.setText("买入" + list.get(position).getPossessNum() + "秒");
                    person_have_total.setText("增持市值" + list.get(position).getPositionMarketValue() + "毛");
                } else if ("1".equals(mType)) {
                    person_have_number.setText("持有" + list.get(position).getPossessNum() + "秒");
                    person_have_total.setText("市值" + list.get(position).getPositionMarketValue() + "毛");
                } else if ("3".equals(mType)) {
                    person_have_number.setText("转让" + list.get(position).getPossessNum() + "秒");
                    person_have_total.setText("减持市值" + list.get(position).getPositionMarketValue() + "毛");
                }

                // Position 0 uses a yellow name, shows the plate, hides the third-place image and
                // uses the one_* decorations. Position 1 uses red_text with both images hidden and
                // the second_* set. Position 2 uses blue, shows the third-place image and uses the
                // third_* set.
                if (position==0)
                {
                    person_name.setTextColor(context.getResources().getColor(R.color.yellow));

                    img_showview.setVisibility(View.GONE);
                    img_plate.setVisibility(View.VISIBLE);

                    img_top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_top));
                    img_bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_bootom));
                    img_bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_bootom_front));
                    img_right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_right));

                }
                else if (position==1)
                {
                    person_name.setTextColor(context.getResources().getColor(R.color.red_text));
                    img_showview.setVisibility(View.GONE);
                    img_plate.setVisibility(View.GONE);

                    img_top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_top));
                    img_bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_bootom));
                    img_bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_bootom_front));
                    img_right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_right));
                }
                else if (position==2)
                {
                    person_name.setTextColor(context.getResources().getColor(R.color.blue));
                    img_showview.setVisibility(View.VISIBLE);
                    img_plate.setVisibility(View.GONE);

                    img_top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_top));
                    img_bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_bootom));
                    img_bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_bootom_front));
                    img_right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_right));

                }


                break;

            default:

                // Because the list recycles by view type, any convertView here comes from a
                // compact row, so its tag holds a ViewHolder.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.listview_item_approve, null);
                    holder = new ViewHolder();
                    holder.headImage = (ImageView) view.findViewById(R.id.head);
                    holder.numberText = (TextView) view.findViewById(R.id.tv_listnumber);
                    holder.nameText = (TextView) view.findViewById(R.id.person_name);
                    holder.haveNumberText = (TextView) view.findViewById(R.id.person_have_number);
                    holder.haveTotalText = (TextView) view.findViewById(R.id.person_have_total);
                    view.setTag(holder);

                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.headImage, NetConst.img_url + list.get(position).getUserAvatar())
                        .placeholder(R.mipmap.default_head_img).error(R.mipmap.default_head_img).
                                transformation(new GlideCircleTransform(context)).build());// 头像


                // The shown rank is one-based, so position 3 displays "4".
                holder.numberText.setText((position + 1) + "");

                if (list.get(position).getUserName() == null || "".equals(list.get(position).getUserName())) {
                    holder.nameText.setText("秒啊用户");
                } else {
                    holder.nameText.setText(list.get(position).getUserName());
                }
                if ("2".equals(mType)) {
                    holder.haveNumberText.setText("买入" + list.get(position).getPossessNum() + "秒");
                    holder.haveTotalText.setText("增持市值" + list.get(position).getPositionMarketValue() + "毛");
                } else if ("1".equals(mType)) {
                    holder.haveNumberText.setText("持有" + list.get(position).getPossessNum() + "秒");
                    holder.haveTotalText.setText("市值" + list.get(position).getPositionMarketValue() + "毛");
                } else if ("3".equals(mType)) {
                    holder.haveNumberText.setText("转让" + list.get(position).getPossessNum() + "秒");
                    holder.haveTotalText.setText("减持市值" + list.get(position).getPositionMarketValue() + "毛");
                }

                break;

        }


        return view;
    }

    /**
     * Used only by compact rows. It caches their child views so lookups happen once per inflated
     * row.
     */
    private static class ViewHolder {
        ImageView headImage;
        TextView numberText;
        TextView nameText;
        TextView haveNumberText;
        TextView haveTotalText;
    }
}
