/*
 * time stays the API's string, unparsed; both fields have getters only.
 */
package com.dtk.lib_base.entity;

/**
 * Someone else who bought a goods, and when, as the API sends it.
 */
public class DetailOthersBuyBean {

    private String nick;
    private String time;

    public String getNick() { return nick; }

    public String getTime() { return time; }
}
