/*
 * Holds a status string and a message, each exposed only through a getter.
 */
package com.ixlelin.abc.ui.model;

public class BaseModel {

    private String STATUS;
    private String MSG;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }
}
