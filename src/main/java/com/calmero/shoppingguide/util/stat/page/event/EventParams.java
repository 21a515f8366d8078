/*
 * A mutable holder whose seven string fields start null and are set one at a time.
 */
package com.calmero.shoppingguide.util.stat.page.event;

/**
 * The fields of one statistics event, for EventTracker.
 */
public class EventParams {

  /**
   * Type, name, route, style and extra match the arguments of EventTracker.onEvent; position and
   * source have no argument of their own there.
   */
  private String eventType;
  private String eventName;
  private String eventPosition;
  private String eventStyle;
  private String eventExtra;
  private String source;
  private String eventRoute;

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public String getEventPosition() {
    return eventPosition;
  }

  public void setEventPosition(String eventPosition) {
    this.eventPosition = eventPosition;
  }

  public String getEventStyle() {
    return eventStyle;
  }

  public void setEventStyle(String eventStyle) {
    this.eventStyle = eventStyle;
  }

  public String getEventExtra() {
    return eventExtra;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setEventRoute(String eventRoute) {
    this.eventRoute = eventRoute;
  }
}
