/*
 * Pairs a presenter that fetches one page of friends with a view that receives that page number
 * with either the list or an error message.
 */
package com.ixlelin.abc.normal.mvp.contract;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.bean.MyFriendListBean;

import java.util.List;

public interface MyFriendListContract {

    abstract class MyFriendListPresenter<V> extends BasePresenter<V> {

        public abstract void requestMyFriends(int page);
    }

    interface MyFriendListView {
        void onErr(int page, String msg);

        void onSucc(int page, List<MyFriendListBean> list);
    }
}
