/*
 * Translates between the order status labels shown in the app and the status codes used by the
 * interface, in both directions.
 */
package com.calmero.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusUtil {

    /**
     * 根据订单状态 获取 接口状态字段
     */
    public static String fromStatusLabel(String orderStatusLabel) {
        String orderStatus = "";
        // The emptiness check also keeps null out of the String switch, where null would throw
        // NullPointerException. Labels not listed fall through and return the initial value.
        if (TextUtils.isEmpty(orderStatusLabel)) {
            orderStatus = "";
        } else {
            switch (orderStatusLabel) {
                case "全部状态":
                    orderStatus = "ALL";
                    break;
                case "已付款":
                    orderStatus = "HAS_PAID";
                    break;
                case "已结算":
                    orderStatus = "HAS_ACCOUNT";
                    break;
                case "已到账":
                    orderStatus = "HAS_ARRIVE";
                    break;
                case "已失效":
                    orderStatus = "HAS_LOSE_EFFICACY";
                    break;
            }
        }
        return orderStatus;
    }


    /**
     * 根据接口状态   获取 站内显示状态
     */
    public static String toStatusLabel(String orderStatus, boolean hasDash) {
        String orderStatusLabel = "";
        if (TextUtils.isEmpty(orderStatus)) {
            orderStatusLabel = "";
        } else {
            // Codes are matched exactly and case-sensitively. Only HAS_LOSE_EFFICACY reads
            // hasDash, and it gives "--" when hasDash is true.
            switch (orderStatus) {
                case "ALL":
                    orderStatusLabel = "";
                    break;
                case "HAS_PAID":
                    orderStatusLabel = "";
                    break;
                case "HAS_ACCOUNT":
                    orderStatusLabel = "";
                    break;
                case "HAS_ARRIVE":
                    orderStatusLabel = "";
                    break;
                case "HAS_LOSE_EFFICACY":
                    orderStatusLabel = hasDash ? "--" : "";
                    break;
            }
        }
        return orderStatusLabel;
    }
}
