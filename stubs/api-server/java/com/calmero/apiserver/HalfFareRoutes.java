// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the API stand-in: the half-fare page's routes. The data file's rounds (the one on now
 * marked current) name their goods by id; a round's goods are answered in full.
 */
final class HalfFareRoutes {

    static void add(ApiServer server) {
        server.routes.put("half-price/rounds", p -> {
            JsonArray rounds = new JsonArray();
            for (JsonElement item : server.data.getAsJsonArray("halfFareRounds")) {
                JsonObject round = item.getAsJsonObject().deepCopy();
                round.remove("goods");
                rounds.add(round);
            }
            return rounds;
        });
        server.routes.put("half-price/round-goods", p -> {
            JsonArray goods = new JsonArray();
            for (JsonElement id : server.find("halfFareRounds", "round", p.get("round")).getAsJsonArray("goods")) {
                goods.add(server.find("goods", "id", id.getAsString()));
            }
            return goods;
        });
    }
}
