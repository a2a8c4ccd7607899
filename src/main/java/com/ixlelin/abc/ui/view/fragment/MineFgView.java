/*
 * Receives a version string and a personal data model from callers.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.model.MineFgModel;

public interface MineFgView {

    void retrunPiatch(String version);

    void setPersonData(MineFgModel mineFgModel);

}
