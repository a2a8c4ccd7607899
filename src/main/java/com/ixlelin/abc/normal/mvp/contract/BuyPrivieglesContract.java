/*
 * Declares the presenter and view pair for a paged privilege listing and a recharge action; the
 * view gets results keyed by page, plus a recharge status and message.
 */
package com.ixlelin.abc.normal.mvp.contract;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.bean.PriviegListBean;
import com.ixlelin.abc.normal.bean.PriviegObjBean;

import java.util.List;

public interface BuyPrivieglesContract {

    abstract class BuyPrivieglesPresenter<V> extends BasePresenter<V> {

        public abstract void request(int count);

        public abstract void recharge();

    }

    interface BuyPrivieglesView {

        void getReqDataErr(int page, String msg);

        void getReqData(int page, PriviegObjBean object, List<PriviegListBean> list);

        void rechargeStatus(String status, String msg);

    }
}
