/*
 * View contract for a comment screen: list, status view, input field, and a call that sets the
 * input area's visibility with a CommentConfig.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.EditText;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.comment.CommentConfig;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public interface CommentView {

    GruySmoothListView getListView();

    CommonStatusView getStatusView();

    EditText getEditText();

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
}
