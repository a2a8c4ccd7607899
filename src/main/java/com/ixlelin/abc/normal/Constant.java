/*
 * Holds shared constants; os is the platform name reported to web pages.
 */
package com.ixlelin.abc.normal;

public interface Constant {
    /**
     * 系统类型
     */
    String os = "android";

}
