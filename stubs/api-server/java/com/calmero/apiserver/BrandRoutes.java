// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the API stand-in: the brand page's routes and the share content of a page. The data
 * file's brands name their category (bcid) and their goods by id; a brand is answered with its
 * goods in full.
 */
final class BrandRoutes {

    static void add(ApiServer server) {
        server.routes.put("brand/brand-category", p -> categories(server));
        server.routes.put("brand/brand-list", p -> brands(server, p));
        server.routes.put("share/share-content", p -> server.find("shares", "page", p.get("page")));
    }

    /** The page's top image and its categories. */
    private static JsonObject categories(ApiServer server) {
        JsonObject answer = new JsonObject();
        answer.add("img", server.data.get("brandTop"));
        answer.add("list", server.data.get("brandCategories"));
        return answer;
    }

    /** Page "page" (from 1) of "page_size" (default 10) brands of category "cid". */
    private static JsonArray brands(ApiServer server, Map<String, String> p) throws ApiServer.Refusal {
        String cid = p.get("cid");
        server.find("brandCategories", "id", cid);
        int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
        int skip = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonElement item : server.data.getAsJsonArray("brands")) {
            JsonObject brand = item.getAsJsonObject();
            if (!brand.get("bcid").getAsString().equals(cid) || skip-- > 0 || page.size() == size) {
                continue;
            }
            JsonObject answer = brand.deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement id : brand.getAsJsonArray("goods")) {
                goods.add(server.find("goods", "id", id.getAsString()));
            }
            answer.add("goods", goods);
            page.add(answer);
        }
        return page;
    }
}
