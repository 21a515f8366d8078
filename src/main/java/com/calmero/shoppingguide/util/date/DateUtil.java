/*
 * Each getter builds a fresh Calendar for the millis, so calls share no state.
 */
package com.calmero.shoppingguide.util.date;

import java.util.Calendar;

/**
 * Calendar fields of a time in milliseconds, in the device's time zone.
 */
public class DateUtil {

  /** Month of the year, 1 to 12. */
  public static int getMonth(long millis) {
    // Calendar.MONTH counts from 0, so January comes back as 1.
    return calendar(millis).get(Calendar.MONTH) + 1;
  }

  public static int getDayOfMonth(long millis) {
    return calendar(millis).get(Calendar.DAY_OF_MONTH);
  }

  private static Calendar calendar(long millis) {
    // getInstance uses the default time zone, so the same millis can fall on another day on
    // another device.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }
}
