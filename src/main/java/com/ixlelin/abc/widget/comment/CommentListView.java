/*
 * Rebuilds one TextView per reply on each setDatas call. The reply's user name and any replied-to
 * name are coloured, and the rest is dark grey. Rows created while detail mode is on get no click
 * handlers, so setIsDetail must come before setDatas to affect them. Listeners are read at tap
 * time, so they can be set before or after the rows are built.
 */
package com.ixlelin.abc.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.ui.model.CommentModel;

import java.util.List;

/**
 * The replies under a comment, one line each: "name: text" or "name 回复 other: text". Taps and long
 * presses report the reply's position; in detail mode the lines do not react.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private static final int NAME_COLOR = Color.rgb(95, 132, 233);
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean detail;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** "1" shows the replies without reacting to taps. */
    public void setIsDetail(String isDetail) {
        // Any value other than "1", null included, turns detail mode off.
        detail = "1".equals(isDetail);
    }

    public void setDatas(List<CommentModel.LISTBean.UserCommentListBean> datas) {
        // Old rows are dropped first, so reported positions always match indexes in the latest
        // list.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            addView(createItem(i, datas.get(i)));
        }
    }

    /**
     * The position is fixed into the row's listeners when the row is built and is reported
     * unchanged.
     */
    private View createItem(final int position, CommentModel.LISTBean.UserCommentListBean comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getUserName());
        if (!TextUtils.isEmpty(comment.getReplyUser())) {
            text.append(" 回复 ");
            appendName(text, comment.getReplyUser());
        }
        text.append(": ").append(comment.getContent() == null ? "" : comment.getContent());
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        item.setTextColor(Color.DKGRAY);
        // This padding is in raw pixels, not dp.
        item.setPadding(0, 4, 0, 4);
        if (!detail) {
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false without a listener leaves the long press unconsumed, so the
                    // view's default long-press handling continues.
                    if (onItemLongClickListener == null) {
                        return false;
                    }
                    onItemLongClickListener.onItemLongClick(position);
                    return true;
                }
            });
        }
        return item;
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        // start marks where the name begins, so the colour span covers only the name; a null name
        // adds nothing and yields an empty span. EXCLUSIVE_EXCLUSIVE keeps text appended later,
        // such as " 回复 " or ": ", out of the colour.
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
