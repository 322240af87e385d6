/*
 * Generic server reply with an error code, an error message and a payload of type T. The login and
 * country-list callers treat errcode 0 with usable data as success and show errmsg otherwise.
 */
package com.galrilio.baselibrary.data.entity;

import java.io.Serializable;

public class BaseData<T> implements Serializable {
    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
