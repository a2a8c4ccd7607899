/*
 * Binds each reply row from a ReplayModel.LISTBean and wires two taps. The reply button builds a
 * REPLY-type CommentConfig from the row and hands it to the host activity to show its input box.
 * The row body starts CommentDetailActivity for the replied item. Both listeners capture the row's
 * bean, so each tap acts on the data bound for that row.
 */
package com.ixlelin.abc.ui.activity.hudong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.abc.ui.model.ReplayModel;
import com.ixlelin.abc.widget.comment.CommentConfig;

import java.util.List;

/**
 * Replies to the user's comments. 回复 opens the host's reply box aimed at that reply; a row opens
 * the post's replies (CommentDetailActivity).
 */
public class CommentAdapter extends CommonAdapter<ReplayModel.LISTBean> {

    public CommentAdapter(Context context, List<ReplayModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ReplayModel.LISTBean sj) {
        // The avatar URL is the server image prefix plus the relative path the bean carries.
        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url + sj.getHeadURL());
        holder.setText(R.id.person_name, sj.getUserName());
        holder.setText(R.id.hudong_content, sj.getContent());
        // Quotes the user's own text that this reply answers.
        holder.setText(R.id.old_comment_note, "回复了你的论坛“ " + sj.getMyContent() + " ”");
        holder.setText(R.id.hudong_up_time, sj.getPostTime());
        // The host must be CommentAndFavortActivity, since mContext is cast to it. The config
        // addresses the reply to the replier (replayId), to this reply's EvaId (replayToId) and
        // under its parent EvaId (parentId).
        holder.setOnClickListener(R.id.hudong_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = sj.getUserName();
                config.replayId = sj.getUserId();
                config.parentId = sj.getParentEvaId();
                config.replayToId = sj.getEvaId();
                config.code = sj.getInvestorsCode();
                ((CommentAndFavortActivity) mContext).updateEditTextBodyVisible(View.VISIBLE, config);
            }
        });
        holder.setOnClickListener(R.id.hudong_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key spellings, including partentId, are the contract with
                // CommentDetailActivity, so change them on both sides together.
                mContext.startActivity(new Intent(mContext, CommentDetailActivity.class)
                        .putExtra("name", sj.getInvestorsName())
                        .putExtra("code", sj.getInvestorsCode())
                        .putExtra("partentId", sj.getParentEvaId()));
            }
        });
    }
}
