/*
 * Popup menu offering share and comment actions. Each of its two text items forwards its click to
 * the matching listener interface registered through the setters, then dismisses the popup. It
 * sizes to its content, takes focus and has a transparent background drawable.
 */
package com.ixlelin.abc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.abc.R;

/**
 * 类描述：弹出分享或者类容
 */
public class DetailPopupWindow extends PopupWindow
{
    private Activity context;
    private View mMenuView;

    /**
     * Both listeners must be set before the popup is shown, because the click handlers call them
     * without a null check.
     */
    private ShareListener mSharelistener;
    private CommentListener mCommentListener;

    public DetailPopupWindow(Activity context)
    {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.detail_popup_window, null);
        TextView pop_share = (TextView) mMenuView.findViewById(R.id.pop_share);
        pop_share.setOnClickListener(new PopShareLister());
        // The pop_option item drives CommentListener, not a separately named option listener.
        TextView pop_option = (TextView) mMenuView.findViewById(R.id.pop_option);
        pop_option.setOnClickListener(new PopOptionLister());
        this.setContentView(mMenuView);
        // Leaves the soft keyboard state unspecified, so the window's default decides it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    public CommentListener getmCommentListener()
    {
        return mCommentListener;
    }

    public void setmCommentListener(CommentListener mCommentListener)
    {
        this.mCommentListener = mCommentListener;
    }

    public ShareListener getmSharelistener()
    {
        return mSharelistener;
    }

    public void setmSharelistener(ShareListener mSharelistener)
    {
        this.mSharelistener = mSharelistener;
    }

    public interface ShareListener
    {
        void shareListener();
    }

    public interface CommentListener
    {
        void commentListener();
    }

    private class PopShareLister implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The listener runs before dismiss, so it can still use the popup while it is showing.
            mSharelistener.shareListener();
            dismiss();
        }
    }

    private class PopOptionLister implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            mCommentListener.commentListener();
            dismiss();
        }
    }
}
