package com.ixlelin.abc.widget.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The country list. The fast-scroll thumb is offered over the full list and hidden over search
 * results.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInSearchMode(boolean inSearchMode) {
        setFastScrollEnabled(!inSearchMode);
    }
}
