// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the API stand-in: the things tab's routes. The data file's things categories hold their
 * child categories, which name their goods by id; a child's goods are answered in full.
 */
final class ThingsRoutes {

    static void add(ApiServer server) {
        server.routes.put("things/categories", p -> {
            JsonArray categories = server.data.getAsJsonArray("thingsCategories").deepCopy();
            for (JsonElement category : categories) {
                for (JsonElement child : category.getAsJsonObject().getAsJsonArray("child")) {
                    child.getAsJsonObject().remove("goods");
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            return answer;
        });
        server.routes.put("things/goods", p -> {
            for (JsonElement child : server.find("thingsCategories", "id", p.get("parent_id")).getAsJsonArray("child")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(p.get("cid"))) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement id : child.getAsJsonObject().getAsJsonArray("goods")) {
                        goods.add(server.find("goods", "id", id.getAsString()));
                    }
                    return goods;
                }
            }
            throw new ApiServer.Refusal(404, "no child category " + p.get("cid"));
        });
    }
}
