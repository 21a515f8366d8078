/*
 * Read-only: with no setters or constructor, values arrive only through deserialization or
 * reflection. A missing current reads false, and the strings read null.
 */
package com.calmero.shoppingguide.model;

import java.io.Serializable;

/**
 * One half-fare round: its id (asked for its goods), its tab label, and whether it is on now.
 */
public class RushBuyRoundBean implements Serializable {
  private String round;
  private String round_show;
  private boolean current;

  public String getRound() {
    return round;
  }

  public String getRound_show() {
    return round_show;
  }

  public boolean isCurrent() {
    return current;
  }
}
