package com.ixlelin.abc.widget.city;

/**
 * An entry of the indexed country list.
 */
public interface ContactItemInterface {

    /** Text whose first letter files the entry under an index letter. */
    String getItemForIndex();

    /** Text shown for the entry. */
    String getDisplayInfo();
}
