/*
 * Declares an outer class and an empty nested OBJECTBean, neither with fields nor methods.
 */
package com.ixlelin.abc.ui.model;

public class HouseDataModel {

    public static class OBJECTBean {
    }
}
