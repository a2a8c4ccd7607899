/*
 * Like the friend list contract, but each page request also carries an id; the view gets the page
 * number with either a list or an error message.
 */
package com.ixlelin.abc.normal.mvp.contract;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.bean.MyFriendListBean;

import java.util.List;

public interface MyFriendListDetailContract {

    abstract class MyFriendDetailListPresenter<V> extends BasePresenter<V> {

        public abstract void requestMyFriendDetails(int page,String id);
    }

    interface MyFriendDetailListView {
        void onErr(int page,String msg);

        void onSucc(int page,List<MyFriendListBean> list);
    }
}
