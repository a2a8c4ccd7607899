package com.ixlelin.abc.callback;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * Asks for the next page of one invite group's children.
 */
public interface InviteFriendLoadMoreCall {

    void onLoadMore(int parentIndex, String code, int page, TextView loadMoreView, RecyclerView gridView);
}
