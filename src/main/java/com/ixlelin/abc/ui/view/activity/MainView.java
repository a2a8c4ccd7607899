/*
 * View contract through which a presenter hands over the fragments to keep and reports a version
 * check result or its error text.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.ui.model.AppVersionCheck;

import java.util.List;

public interface MainView {
    void initializeViews(List<BaseFragment> keepFragments);

    void checkVersion(AppVersionCheck data);

    void checkVersionErr(String msg);

}
