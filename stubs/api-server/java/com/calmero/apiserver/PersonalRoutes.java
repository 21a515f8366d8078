// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

import com.google.gson.JsonObject;

/**
 * Part of the API stand-in: the personal center's routes. Its set-up (row pages, activity image,
 * grids) is the data's personalCenter; a user's info is that of the caller's token, with the points
 * its sign-ins have brought so far.
 */
final class PersonalRoutes {

    static void add(ApiServer server) {
        server.routes.put("personal/config", p -> server.data.get("personalCenter"));
        server.routes.put("personal/user-info", p -> {
            JsonObject user = server.user(p);
            JsonObject info = new JsonObject();
            for (String key : new String[] {"name", "avatar", "points", "estimateThisMonth", "estimateLastMonth"}) {
                info.add(key, user.get(key));
            }
            return info;
        });
    }
}
