package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Short videos (collection "short_videos"): a posted video thread is stored; a user's list gives
 * that user's videos, newest first.
 */
public class ShortVideoRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.post("/shortvideo/post", request -> {
            JsonObject video = request.json(JsonObject.class);
            JsonObject answer = new JsonObject();
            if (server.find("users", "userId", String.valueOf(video.get("userId"))) == null) {
                throw new StubServer.HttpError(400, "请先登录");
            }
            for (String field : new String[]{"title", "videoUrl"}) {
                if (!video.has(field) || video.get(field).getAsString().isEmpty()) {
                    answer.addProperty("isSuccess", false);
                    answer.addProperty("message", "缺少" + field);
                    return answer;
                }
            }
            server.data("short_videos").add(video);
            answer.addProperty("isSuccess", true);
            return answer;
        });

        server.get("/shortvideo/list", request -> {
            String userId = String.valueOf(request.intQuery("userId", 0));
            List<JsonObject> videos = new ArrayList<>();
            synchronized (server.data("short_videos")) {
                for (JsonObject video : server.data("short_videos")) {
                    if (video.get("userId").getAsString().equals(userId)) {
                        videos.add(0, video);
                    }
                }
            }
            return videos;
        });
    }
}
