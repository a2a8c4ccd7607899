/*
 * View contract that receives an AppVersionCheck result.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.ui.model.AppVersionCheck;

public interface SettingView {

    void checkVersion(AppVersionCheck data);

}
