// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the API stand-in: the goods detail page's routes. The data file's "details" hold, per goods
 * id, the detail's fields with its shop, detail pictures and others-buy list; the title and prices
 * come from the goods itself, the comment intro from the goods' comments.
 */
final class DetailRoutes {

    static void add(ApiServer server) {
        server.routes.put("goods/detail", p -> detail(server, p.get("id")));
        server.routes.put("goods/comment-intro", p -> intro(server, p.get("goods_id")));
        server.routes.put("goods/shop", p -> {
            JsonObject shop = new JsonObject();
            shop.add("shop", server.find("details", "goods_id", p.get("goods_id")).get("shop"));
            return shop;
        });
        server.routes.put("goods/detail-pics", p -> {
            JsonArray pics = new JsonArray();
            for (JsonElement url : server.find("details", "goods_id", p.get("goods_id")).getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.add("img", url);
                pics.add(pic);
            }
            return pics;
        });
        server.routes.put("goods/recommend-hot", p -> recommend(server, p.get("id")));
        server.routes.put("goods/others-buy", p -> {
            JsonElement othersBuy = server.find("details", "id", p.get("id")).get("othersBuy");
            return othersBuy == null ? new JsonArray() : othersBuy;
        });
    }

    /** The detail without its parts that other routes answer, with the goods' title and prices. */
    private static JsonObject detail(ApiServer server, String id) throws ApiServer.Refusal {
        JsonObject goods = server.find("goods", "id", id);
        JsonObject detail = server.find("details", "id", id).deepCopy();
        for (String part : new String[]{"shop", "pics", "othersBuy"}) {
            detail.remove(part);
        }
        detail.add("title", goods.get("title"));
        detail.add("price", goods.get("price"));
        detail.add("original_price", goods.get("originalPrice"));
        return detail;
    }

    /** How many comments the goods has, and the first one. */
    private static JsonObject intro(ApiServer server, String goodsId) throws ApiServer.Refusal {
        server.find("details", "goods_id", goodsId);
        JsonObject intro = new JsonObject();
        JsonArray comments = new JsonArray();
        for (JsonElement entry : server.data.getAsJsonArray("comments")) {
            if (entry.getAsJsonObject().get("goodsId").getAsString().equals(goodsId) && entry.getAsJsonObject().has("comments")) {
                comments = entry.getAsJsonObject().getAsJsonArray("comments");
            }
        }
        intro.addProperty("totalCount", comments.size());
        if (comments.size() > 0) {
            intro.add("nick", comments.get(0).getAsJsonObject().get("nick"));
            intro.add("content", comments.get(0).getAsJsonObject().get("content"));
        }
        return intro;
    }

    /** The other goods of the goods' category. */
    private static JsonObject recommend(ApiServer server, String id) throws ApiServer.Refusal {
        String cid = server.find("goods", "id", id).get("cid").getAsString();
        JsonArray sales = new JsonArray();
        for (JsonElement goods : server.data.getAsJsonArray("goods")) {
            JsonObject item = goods.getAsJsonObject();
            if (item.get("cid").getAsString().equals(cid) && !item.get("id").getAsString().equals(id)) {
                sales.add(item);
            }
        }
        JsonObject hot = new JsonObject();
        hot.add("sales", sales);
        return hot;
    }
}
