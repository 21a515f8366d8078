/*
 * Three private fields with getters and no setters, so nothing in this class fills them.
 */
package com.dtk.lib_base.entity;

/**
 * The API's answer: a code ({@link #OK} on success), a message and the data.
 */
public class BaseResult<T> {
    public static final int OK = 1;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
