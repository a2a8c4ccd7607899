/*
 * Contract for a comment detail screen: it exposes the status view, list and edit text, and shows
 * or hides the input area for a given CommentConfig.
 */
package com.ixlelin.abc.ui.activity.hudong.view;

import android.widget.EditText;
import android.widget.ListView;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.comment.CommentConfig;

public interface CommentDetailView {
    CommonStatusView getStatusView();
    ListView getListView();
    EditText getEditText();

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
}
