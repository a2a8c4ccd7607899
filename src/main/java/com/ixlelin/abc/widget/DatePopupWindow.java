/*
 * Popup that shows a single marker image whose artwork is chosen from the user argument: 1 loads
 * select_left, 2 loads select_right and any other value loads select_center. It sizes to its
 * content, takes focus and uses a transparent background drawable, so only the layout's own
 * drawing shows.
 */
package com.ixlelin.abc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;

public class DatePopupWindow extends PopupWindow
{
    private ImageView img_position;
    private Activity context;
    private View mMenuView;

    public DatePopupWindow(Activity context, int user)
    {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.date_popup_window, null);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        Logger.i("user:" + user);
        img_position = (ImageView) mMenuView.findViewById(R.id.img_position);
        // The image is loaded through Glide bound to the activity, so the request follows that
        // activity's lifecycle.
        if (user == 1)
        {
            Glide.with(context).load(R.mipmap.select_left).into(img_position);
        } else if (user == 2)
        {
            Glide.with(context).load(R.mipmap.select_right).into(img_position);
        } else
        {
            Glide.with(context).load(R.mipmap.select_center).into(img_position);
        }


    }
}
