package com.ixlelin.abc.normal.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response carrying both a summary OBJECT and a LIST of items.
 */
public class CommonAllResp<A, B> implements Serializable {

    public String MSG;
    public String STATUS;
    public A OBJECT;
    public List<B> LIST;

    public String getSTATUS() {
        return STATUS + "";
    }

    public List<B> getLIST() {
        if (LIST == null) {
            LIST = new ArrayList<>();
        }
        return LIST;
    }
}
