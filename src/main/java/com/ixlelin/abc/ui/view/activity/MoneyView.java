/*
 * View contract that receives a MoneyManagerModel to display.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.ui.model.MoneyManagerModel;

public interface MoneyView {

    void setMoneyData(MoneyManagerModel data);
}
