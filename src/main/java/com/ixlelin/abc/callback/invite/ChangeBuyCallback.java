package com.ixlelin.abc.callback.invite;

/**
 * Gives a child list its parent group's current check state.
 */
public interface ChangeBuyCallback {

    boolean getParentSelectStatus(int parentIndex);
}
