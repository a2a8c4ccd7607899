/*
 * Pairs a presenter that requests goods for a search string with a view that either shows a list
 * or shows an empty state.
 */
package com.ixlelin.abc.normal.mvp.contract;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.bean.TaoBaoListBean;

import java.util.List;

public interface TaoBaoMallListContract {

    abstract class TaoBaoMallListPresenter<V> extends BasePresenter<V> {
        public abstract void request(String searchpp);
    }

    interface TaoBaoMallListView {
        void showContent(List<TaoBaoListBean> list);

        void showEmpty();
    }
}
