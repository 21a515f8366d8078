// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the API stand-in: the 9.9 tab's routes. Its navigation entries (each a tag) and categories
 * name their goods by id; a category's goods are answered in full, a tag's pageSize a page ("page"
 * from 1) with hasMore, and a tag no entry has has no goods.
 */
final class NineRoutes {

    static void add(ApiServer server) {
        server.routes.put("nine/home", p -> {
            JsonObject home = new JsonObject();
            home.add("navigation", withoutGoods(server.data.getAsJsonArray("nineNavigation")));
            home.add("categories", withoutGoods(server.data.getAsJsonArray("nineCategories")));
            return home;
        });
        server.routes.put("nine/category-goods", p -> goods(server, server.find("nineCategories", "cid", p.get("cid"))));
        server.routes.put("nine/tag-goods", p -> tagPage(server, p));
    }

    private static JsonArray withoutGoods(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.remove("goods");
            list.add(copy);
        }
        return list;
    }

    private static JsonArray goods(ApiServer server, JsonObject owner) throws ApiServer.Refusal {
        JsonArray goods = new JsonArray();
        for (JsonElement id : owner.getAsJsonArray("goods")) {
            goods.add(server.find("goods", "id", id.getAsString()));
        }
        return goods;
    }

    private static JsonObject tagPage(ApiServer server, Map<String, String> p) throws ApiServer.Refusal {
        JsonArray all = new JsonArray();
        for (JsonElement entry : server.data.getAsJsonArray("nineNavigation")) {
            if (entry.getAsJsonObject().get("tag").getAsString().equals(p.get("tag"))) {
                all = goods(server, entry.getAsJsonObject());
            }
        }
        return HomeRoutes.page(server, all, p);
    }
}
