/*
 * Gives callers a chat screen's backing list of chat entries, the adapter over them, and its
 * swipe-menu list view.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.adapter.MainChatAdapter;
import com.ixlelin.abc.ui.model.ChatModel;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public interface ChatFgView {

    List<ChatModel.LISTBean> getList();

    MainChatAdapter getAdapter();

    SwipeMenuListView getListView();

}
