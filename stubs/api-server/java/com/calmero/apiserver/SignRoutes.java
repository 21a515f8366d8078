// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Part of the API stand-in: the routes the app's sign-in source sends. Sign-ins are kept per user
 * in memory: "lastSign" (epoch day), "days" in a row and "points"; the data file's signPoints give
 * the points of the n-th day in a row (the last one from then on).
 */
final class SignRoutes {

    static void add(ApiServer server) {
        long today = LocalDate.now().toEpochDay();
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.has("signedDaysAgo")) {
                u.addProperty("lastSign", today - u.get("signedDaysAgo").getAsLong());
            }
        }
        server.routes.put("sign/sign-detail", p -> detail(server.user(p)));
        server.routes.put("sign/sign", p -> sign(server.user(p), server.data.getAsJsonArray("signPoints")));
        server.routes.put("sign/point-sign-notify", p -> server.find("signNotify", "type", p.get("type")));
        server.routes.put("home/rushing-ranking", p -> ranking(server, p.get("cid")));
    }

    /** Signed today or not, the points, and the days in a row (0 once a day is missed). */
    private static JsonObject detail(JsonObject user) {
        long today = LocalDate.now().toEpochDay();
        long last = user.has("lastSign") ? user.get("lastSign").getAsLong() : Long.MIN_VALUE;
        JsonObject info = new JsonObject();
        info.addProperty("signed", last == today);
        info.addProperty("points", user.get("points").getAsInt());
        info.addProperty("days", last >= today - 1 ? user.get("days").getAsInt() : 0);
        return info;
    }

    private static JsonObject sign(JsonObject user, JsonArray signPoints) throws ApiServer.Refusal {
        JsonObject info = detail(user);
        if (info.get("signed").getAsBoolean()) {
            throw new ApiServer.Refusal(2, "今日已签到");
        }
        int days = info.get("days").getAsInt() + 1;
        int points = signPoints.get(Math.min(days, signPoints.size()) - 1).getAsInt();
        user.addProperty("lastSign", LocalDate.now().toEpochDay());
        user.addProperty("days", days);
        user.addProperty("points", info.get("points").getAsInt() + points);
        JsonObject result = new JsonObject();
        result.addProperty("points", points);
        result.add("total", user.get("points"));
        result.addProperty("days", days);
        return result;
    }

    /**
     * The ranking's goods in rank order: all of them for cid -2, else those of category cid; its
     * banner, and this round's end (the next full hour) by the server's clock, in seconds.
     */
    private static JsonObject ranking(ApiServer server, String cid) throws ApiServer.Refusal {
        if (!"-2".equals(cid)) {
            server.find("categories", "cid", cid);
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : server.data.getAsJsonArray("ranking")) {
            JsonObject item = server.find("goods", "id", id.getAsString());
            if ("-2".equals(cid) || item.get("cid").getAsString().equals(cid)) {
                goods.add(item);
            }
        }
        JsonObject ranking = new JsonObject();
        ranking.add("data", goods);
        ranking.add("banner", server.data.get("rankBanner"));
        long now = System.currentTimeMillis() / 1000;
        ranking.addProperty("server_time", now);
        ranking.addProperty("deadline", (now / 3600 + 1) * 3600);
        return ranking;
    }
}
