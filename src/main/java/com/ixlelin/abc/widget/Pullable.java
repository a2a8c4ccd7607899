package com.ixlelin.abc.widget;

/**
 * 下拉加载控件interface
 *
 */
public interface Pullable {
    /**
     * 判断是否可以下拉（内容向下滑动）
     *
     * @return true可以下拉，false不可以
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉（内容向上滑动）
     *
     * @return true可以上拉，false不可以
     */
    boolean canPullUp();
}
