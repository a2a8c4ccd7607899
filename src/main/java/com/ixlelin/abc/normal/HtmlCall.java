/*
 * Declares page-driven header calls for the title, share button visibility and status bar colours.
 */
package com.ixlelin.abc.normal;

public interface HtmlCall {
    void setHeadTitle(String title);

    void showShareBtn();

    void hideShareBtn();

    void stateBarColor(String[] color);
}
