/*
 * Loads the country and calling-code list from the server and gives the parsed items to the view
 * and to a CityAdapter set on the view's list. The reply is written out as quoted "name +code"
 * entries and parsed back by CityData.getSampleContactList, so the view and the adapter share one
 * contactItems list.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.ConturyModel;
import com.ixlelin.abc.ui.view.activity.ConturyView;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.city.CityAdapter;
import com.ixlelin.abc.widget.city.CityData;
import com.ixlelin.abc.widget.city.ContactItemInterface;

import java.util.List;

/**
 *  意图: 国家地区代码
 */
public class ConturyPresenter extends BasePresenter<ConturyView> {

    private Context mContext=null;
    /**
     * Replaced on each successful load. It is left unchanged when the status is not "0" or the
     * request fails.
     */
    List<ContactItemInterface> contactItems;

    public ConturyPresenter(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * 初始化
     */
    public void initialized() {
        addSubscription(normalApi.getConturyList(), new RequestCallBack<ConturyModel>() {
            @Override
            public void onSuccess(ConturyModel sinaModel) {
                    if("0".equals(sinaModel.getSTATUS())){
                        setConturyList(sinaModel);
                    }else{
                        ToastUtils.showShort(mContext, sinaModel.getMSG());
                    }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged, and the view receives no list.
                Logger.i("code: " + code + "  提示信息: " + msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void  setConturyList(ConturyModel sinaModel){
        StringBuilder sb=new StringBuilder();
        // Builds {'cities':[...]} with single-quoted entries. Backslashes are doubled before
        // quotes are escaped, so a name containing ' cannot end its entry early; for example, the
        // name A'B with code 12 becomes 'A\'B +12',.
        sb.append("{'cities':[");
        for (int i = 0; i < sinaModel.getLIST().size(); i++) {
            sb.append("'"+ String.valueOf(sinaModel.getLIST().get(i).getName()).replace("\\", "\\\\").replace("'", "\\'")+" +"+sinaModel.getLIST().get(i).getPhoneAreaCode()+"'"+",");
        }
        sb.append("]}");
        String json=sb.toString();
        contactItems= CityData.getSampleContactList(json);
        getView().setConturyList(contactItems);
        CityAdapter contactAdapter = new CityAdapter(mContext, R.layout.city_item,
                contactItems);
        getView().getListView().setAdapter(contactAdapter);

    }

}
