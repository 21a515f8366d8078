/*
 * String constants only; a value arrives only when sender and receiver use the same key.
 */
package com.dtk.lib_base;

/**
 * Keys of the values passed in intents and fragment arguments.
 */
public class IntentKeys {

  public static final String KEY_BEAN = "key_bean";
  public static final String GOODS_SHARE_BEAN = "goods_share_bean";
  public static final String BEAN_LIST = "bean_list";
}
