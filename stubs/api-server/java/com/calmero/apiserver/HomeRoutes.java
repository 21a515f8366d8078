// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Part of the API stand-in: the home tab's routes. Category "0" of homeCategories holds all goods;
 * a category's goods come pageSize a page ("page" from 1), with hasMore.
 */
final class HomeRoutes {

    static void add(ApiServer server) {
        server.routes.put("home/categories", p -> server.data.get("homeCategories"));
        server.routes.put("home/category-goods", p -> goods(server, p));
        server.routes.put("home/search-hint", p -> server.data.get("search"));
        server.routes.put("home/float-ad", p -> server.data.get("floatAd"));
        server.routes.put("message/unread-count", p -> {
            JsonElement count = server.data.getAsJsonObject("unreadMessages").get(server.user(p).get("name").getAsString());
            return count == null ? new JsonPrimitive(0) : count;
        });
    }

    private static JsonObject goods(ApiServer server, Map<String, String> p) throws ApiServer.Refusal {
        String cid = server.find("homeCategories", "cid", p.get("cid")).get("cid").getAsString();
        JsonArray all = new JsonArray();
        for (JsonElement item : server.data.getAsJsonArray("goods")) {
            if ("0".equals(cid) || item.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                all.add(item);
            }
        }
        return page(server, all, p);
    }

    /** Page "page" (from 1) of the items, pageSize a page, with hasMore. */
    static JsonObject page(ApiServer server, JsonArray all, Map<String, String> p) {
        int size = server.data.get("pageSize").getAsInt();
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasMore", from + size < all.size());
        return page;
    }
}
