/*
 * Exposes a comment screen's scroll-embedded list widget and its status view to callers.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

public interface CommentFgView {

    ListViewForScrollView getList();

    CommonStatusView getStatusView();

}
