/*
 * View contract exposing a contact-style list view and taking a list of ContactItemInterface
 * entries.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.widget.city.ContactItemInterface;
import com.ixlelin.abc.widget.city.ContactListViewImpl;

import java.util.List;

public interface ConturyView {

    ContactListViewImpl getListView();

    void setConturyList(List<ContactItemInterface> list);
}
