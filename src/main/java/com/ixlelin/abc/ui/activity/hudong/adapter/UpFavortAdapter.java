/*
 * Fills each row of a like-notification list and opens the liked comment's thread on tap. convert
 * writes the liker's avatar and name, a label quoting the liked content, the time and an optional
 * first image; the row's click listener sets the isUpFavort preference to 0 and starts
 * CommentDetailActivity with the investor name, code and parent comment id.
 */
package com.ixlelin.abc.ui.activity.hudong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.abc.ui.model.UpFavortModel;
import com.ixlelin.abc.utils.PrefsUtils;

import java.util.List;

public class UpFavortAdapter extends CommonAdapter<UpFavortModel.LISTBean> {
    private List<UpFavortModel.LISTBean> mDatas;

    public UpFavortAdapter(Context context, List<UpFavortModel.LISTBean> mDatas,
                           int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final ViewHolder holder, final UpFavortModel.LISTBean sj) {
        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url + sj.getHeadURL());
        holder.setText(R.id.person_name, sj.getUserName());
        holder.setText(R.id.old_comment_note, "赞了你的论坛“ " + sj.getMyContent() + " ”");
        holder.setText(R.id.hudong_up_time, sj.getPostTime());
        // Only the exact empty string hides the image; any other value, the whole Images string,
        // is loaded as one path after NetConst.img_url.
        if (!("").equals(sj.getImages())) {
            holder.setVisible(R.id.comment_first_image, true);
            holder.setImageByUrl(R.id.comment_first_image, NetConst.img_url + sj.getImages());
        } else {
            holder.setVisible(R.id.comment_first_image, false);
        }

        holder.setOnClickListener(R.id.upfavort_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.INSTANCE.putInt("isUpFavort", 0);
                Intent intent = new Intent();
                // Extras are read from sj when the row is tapped, so they carry that row's item.
                intent.putExtra("name", sj.getInvestorsName());
                intent.putExtra("code", sj.getInvestorsCode());
                intent.putExtra("partentId", sj.getParentEvaId());
                intent.setClass(mContext, CommentDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

}
