package com.ixlelin.abc.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * The names of the people who liked a comment, in one line of text.
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.rgb(95, 132, 233));
    }

    public void setDatas(List<String> datas) {
        setText("♥ " + TextUtils.join(", ", datas));
    }
}
