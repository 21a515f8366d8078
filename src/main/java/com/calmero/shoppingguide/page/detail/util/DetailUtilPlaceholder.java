package com.calmero.shoppingguide.page.detail.util;

/**
 * 占位类
 */
public class DetailUtilPlaceholder {
}
