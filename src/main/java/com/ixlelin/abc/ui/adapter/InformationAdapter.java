/*
 * Shows a list of information items, each with a rounded image and a title. The list is held as
 * given, so a null list gives zero rows, and changes to it take effect after the caller notifies
 * the adapter. Each row's views are inflated once, and their children are cached in a holder
 * stored in the view's tag for reuse.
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
import com.ixlelin.abc.ui.model.InformationModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.List;

public class InformationAdapter extends BaseAdapter{

    private List<InformationModel.LISTBean> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference directly and creates the LayoutInflater once from the
     * context, so getView does not look it up on every bind.
     */
    public InformationAdapter(List<InformationModel.LISTBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public InformationModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row, so the layout is inflated and its two children are
        // cached. A reused row takes its holder back from the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_information, null);

            holder = new ViewHolder();
            holder.informationImg = (ImageView) convertView.findViewById(R.id.information_img);
            holder.informationText = (TextView)convertView.findViewById(R.id.information_text);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final InformationModel.LISTBean bean = list.get(position);
        if(bean != null){
            // The image URL is the server prefix NetConst.img_url joined to the bean's relative
            // imgurl. fail_image is shown both while loading and on error, and GlideRoundTransform
            // rounds the corners.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.informationImg,NetConst.img_url+bean.getImgurl())
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .transformation(new GlideRoundTransform(context,1))
                    .build());
            holder.informationText.setText(bean.getTitle());
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView informationImg;
        TextView informationText;
    }
}
