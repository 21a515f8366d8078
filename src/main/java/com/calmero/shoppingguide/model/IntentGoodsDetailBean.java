/*
 * Serializable so it can travel as an Intent extra. Every field starts null except origin. origin
 * has no setter, so an instance built in code keeps "dtk" and is treated by the detail page as the
 * app's own goods.
 */
package com.calmero.shoppingguide.model;

import java.io.Serializable;

/**
 * The goods a detail page is opened for (GoodsDetailRouter). The app's own goods come from
 * "dtk", the origin the detail page checks.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;
    private String relationId;
    /**
     * The default applies to every instance made with new; only deserialized copies can carry
     * another value.
     */
    private String origin = "dtk";

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public void setImage(String image) { this.image = image; }

    public String getGoodsName() { return goodsName; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public String getEventRoute() { return eventRoute; }

    /**
     * The statistics route of the list the goods was opened from, for example the eventRoute a
     * BrandAdapter was built with.
     */
    public void setEventRoute(String eventRoute) { this.eventRoute = eventRoute; }

    public String getRelationId() { return relationId; }

    public String getOrigin() { return origin; }
}
