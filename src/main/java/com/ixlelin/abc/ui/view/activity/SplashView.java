/*
 * View contract that receives an image URL for its background.
 */
package com.ixlelin.abc.ui.view.activity;

public interface SplashView {

    void setBackGroundImg(String imgUrl);
}
