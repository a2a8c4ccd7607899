/*
 * Serializable single-object response with a message, a status and an OBJECT payload; getSTATUS
 * returns the text null for a null status, while OBJECT itself may still be null.
 */
package com.ixlelin.abc.normal.http;

import java.io.Serializable;

public class CommonResp<T> implements Serializable {

    public String MSG;
    public String STATUS;

    public T OBJECT;


    public String getSTATUS() {
        return STATUS + "";
    }


    @Override
    public String toString() {
        return "CommonResp{" +
                "MSG='" + MSG + '\'' +
                ", OBJECT=" +
                (OBJECT == null ? "null" : OBJECT.toString()) +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }
}
