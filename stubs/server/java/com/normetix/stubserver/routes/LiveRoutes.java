package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Live rooms: the list (the user's own, by account phone, newest first, then the others), saving
 * a new or edited room, the live types. Detail, heat and status are in CloudServiceRoutes.
 */
public class LiveRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("/live/list", request -> {
            JsonObject user = server.find("users", "userId", request.query("userId"));
            List<JsonObject> lives = new ArrayList<>(server.data("lives"));
            lives.sort((a, b) -> Boolean.compare(isOwn(b, user), isOwn(a, user)) * 2 + Integer.compare(b.get("liveId").getAsInt(), a.get("liveId").getAsInt()));
            return lives;
        });
        server.get("/live/types", request -> server.data("liveTypes"));
        // A new room (liveId 0) gets the next id, its room in the live SDK and its stream addresses.
        server.post("/live/save", request -> {
            JsonObject posted = request.json(JsonObject.class);
            JsonObject live = server.find("lives", "liveId", posted.get("liveId").getAsString());
            if (live == null) {
                String room = "room-" + (server.data("lives").size() + 1);
                posted.addProperty("liveId", server.data("lives").size() + 1);
                posted.addProperty("interactiveLiveId", room);
                posted.addProperty("livePushAddress", "rtmp://localhost/live/" + room + "?push");
                posted.addProperty("livePullAddress", "rtmp://localhost/live/" + room);
                server.data("lives").add(posted);
            } else {
                posted.keySet().forEach(field -> live.add(field, posted.get(field)));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", true);
            return answer;
        });
    }

    private static boolean isOwn(JsonObject live, JsonObject user) {
        return user != null && user.get("loginPhone").equals(live.get("phone"));
    }
}
