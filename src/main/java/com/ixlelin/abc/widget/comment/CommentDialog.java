/*
 * Builds a title-less dialog of plain text rows when it is constructed: 复制 is always added, and 删除
 * only for the logged-in user's own reply. Each row runs its action and then closes the dialog.
 * Deletion is handed to the presenter together with circlePosition, which this class only passes
 * through.
 */
package com.ixlelin.abc.widget.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.presenter.activity.CommentListPresenter;
import com.ixlelin.abc.utils.StringUtils;

/**
 * Actions on a reply: copy its text, and delete it when it is the logged-in user's own.
 */
public class CommentDialog extends Dialog {

    public CommentDialog(final Context context, final CommentListPresenter presenter,
                         final CommentModel.LISTBean.UserCommentListBean comment, final int circlePosition) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(item(context, "复制", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.copy(context, comment.getContent());
                dismiss();
            }
        }));
        // The delete row needs a presenter, a login with an OBJECT, and a non-null user id equal
        // to the reply's user id. If any of these is missing, only the copy row is shown. A reply
        // with a null user id never matches.
        LoginModel login = MyApplication.getInstance().getLoginModel();
        if (presenter != null && login != null && login.getOBJECT() != null
                && login.getOBJECT().getUserId() != null && login.getOBJECT().getUserId().equals(comment.getUserId())) {
            layout.addView(item(context, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteSongComment(circlePosition, comment);
                    dismiss();
                }
            }));
        }
        setContentView(layout);
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // Converts 14dp to pixels for the current screen, e.g. 42 px at density 3. Rows get 14dp
        // above and below and 42dp at each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad * 3, pad, pad * 3, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
