package com.ixlelin.abc.widget.guideview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Tip for the holdings list: each row opens its actions when tapped. Shown below the target when
 * constructed with true, else above it.
 */
public class MutiComponent implements Component {
    private final boolean below;

    public MutiComponent(boolean below) {
        this.below = below;
    }

    @Override
    public View getView(Context context) {
        TextView tip = new TextView(context);
        tip.setText("点击持仓可展开买入、转让、发红包等操作\n点击任意处关闭");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setGravity(Gravity.CENTER);
        return tip;
    }

    @Override
    public boolean isBelowTarget() {
        return below;
    }
}
