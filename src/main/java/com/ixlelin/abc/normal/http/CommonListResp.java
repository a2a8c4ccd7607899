/*
 * Serializable list response with a message, a status and items. getLIST stores and returns an
 * empty list when LIST is null, so callers can call size() directly. getSTATUS turns a null status
 * into the text null.
 */
package com.ixlelin.abc.normal.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonListResp<T> implements Serializable {

    public String MSG;
    public String STATUS;

    public List<T> getLIST() {
        if (LIST == null) LIST = new ArrayList<>();
        return LIST;
    }

    public List<T> LIST;


    public String getSTATUS() {
        return STATUS + "";
    }


    @Override
    public String toString() {
        return "CommonResp{" +
                "MSG='" + MSG + '\'' +
                ", LIST=" +
                (LIST == null ? "null" : LIST.toString()) +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }
}
