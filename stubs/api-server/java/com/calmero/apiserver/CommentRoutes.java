// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonObject;

/**
 * Part of the API stand-in: a goods' comments (keyword tags and comments) and its questions (in
 * "comments" too, the list the app reads), the data's entries with that goodsId. A goods without
 * an entry has no data: its answer is empty.
 */
final class CommentRoutes {

    static void add(ApiServer server) {
        server.routes.put("goods/comments", p -> entry(server, "comments", p.get("id")));
        server.routes.put("goods/questions", p -> entry(server, "questions", p.get("id")));
    }

    private static JsonObject entry(ApiServer server, String list, String goodsId) {
        try {
            return server.find(list, "goodsId", goodsId);
        } catch (ApiServer.Refusal noEntry) {
            return new JsonObject();
        }
    }
}
