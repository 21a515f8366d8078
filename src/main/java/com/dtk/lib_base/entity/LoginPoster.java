package com.dtk.lib_base.entity;

/**
 * Posted on EventBus whenever the login state changes.
 */
public class LoginPoster {
}
