/*
 * Holds an array of color strings as a serializable value.
 */
package com.ixlelin.abc.normal.bean;

import java.io.Serializable;

public class H5Colors implements Serializable {

    public String[] colors;
}
