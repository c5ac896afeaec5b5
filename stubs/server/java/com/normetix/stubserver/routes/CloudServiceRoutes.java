package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Cloud-service endpoints: user credit events, gateway switches, the app's newest version, live
 * rooms and the user's declaration.
 */
public class CloudServiceRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Each credit event is kept, in order, in "userCreditEvents".
        server.post("/user-credit/event", request -> {
            JsonObject event = request.json(JsonObject.class);
            if (event == null || !event.has("userId") || event.get("userId").getAsInt() <= 0) {
                throw new StubServer.HttpError(400, "请先登录");
            }
            if (!event.has("eventCode") || event.get("eventCode").getAsString().isEmpty()) {
                throw new StubServer.HttpError(400, "缺少积分事件");
            }
            event.addProperty("time", System.currentTimeMillis());
            server.data("userCreditEvents").add(event);
            return simple(true, "积分事件已记录");
        });

        // A config holds a "value", or a "path" on this server that is answered as a full address.
        server.get("/gateway/config", request -> {
            JsonObject config = server.find("gatewayConfigs", "gatewayCode", request.query("gatewayCode"));
            if (config == null) {
                throw new StubServer.HttpError(404, "没有该网关配置");
            }
            return simple(true, config.has("path") ? server.baseUrl() + config.get("path").getAsString()
                    : config.get("value").getAsString());
        });

        // A version with "published": false is not offered.
        server.get("/app/update/check", request -> {
            JsonObject latest = null;
            List<JsonObject> versions = server.data("appVersions");
            synchronized (versions) {
                for (JsonObject version : versions) {
                    if (version.has("published") && !version.get("published").getAsBoolean()) {
                        continue;
                    }
                    if (latest == null || version.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                        latest = version;
                    }
                }
            }
            if (latest == null) {
                throw new StubServer.HttpError(404, "没有版本信息");
            }
            JsonObject answer = latest.deepCopy();
            answer.addProperty("downloadUrl", server.baseUrl() + latest.get("downloadUrl").getAsString());
            return answer;
        });

        // A seeded version's package is its own row (no real APK is built here).
        for (JsonObject version : server.data("appVersions")) {
            server.get("/" + version.get("downloadUrl").getAsString(), request -> version);
        }

        server.get("/live/detail", request -> findLive(server, request.query("liveId")));

        server.post("/live/hot", request -> {
            Map<String, String> form = request.form();
            JsonObject live = findLive(server, form.get("liveId"));
            live.addProperty("hot", Double.parseDouble(form.get("hot")));
            return simple(true, "热度已更新");
        });

        server.post("/live/status", request -> {
            Map<String, String> form = request.form();
            JsonObject live = findLive(server, form.get("liveId"));
            live.addProperty("liveStatus", Integer.parseInt(form.get("type")));
            return simple(true, "直播状态已更新");
        });

        // The staged lesson is kept under a new uuid, which is answered as the message.
        server.post("/live/course-param-stage", request -> {
            JsonObject stage = request.json(JsonObject.class);
            String uuid = UUID.randomUUID().toString();
            stage.addProperty("uuid", uuid);
            server.data("liveParamStages").add(stage);
            return simple(true, uuid);
        });

        server.get("/live/h5", request -> new StubServer.Html("<html><body><h3>直播</h3><p>"
                + escape(String.valueOf(request.query("type"))) + " " + escape(String.valueOf(request.query("liveId")))
                + "</p></body></html>"));

        server.get("/user/declare", request -> {
            JsonObject declare = server.find("userDeclares", "userId", request.query("userId"));
            if (declare != null) {
                return declare;
            }
            JsonObject empty = new JsonObject();
            empty.addProperty("userId", request.intQuery("userId", 0));
            empty.addProperty("firstLevelFilled", false);
            return empty;
        });

        // The first activity of the app running now (and, if it names "userIds", meant for this
        // user), with its picture and link as full addresses; none gives an empty answer.
        server.get("/activity/popup", request -> {
            long now = System.currentTimeMillis();
            List<JsonObject> activities = server.data("operationalActivities");
            synchronized (activities) {
                for (JsonObject activity : activities) {
                    if (activity.get("appId").getAsString().equals(request.query("normetixAppId"))
                            && activity.get("startTime").getAsLong() <= now && now < activity.get("endTime").getAsLong()
                            && (!activity.has("userIds") || activity.getAsJsonArray("userIds").contains(new JsonPrimitive(request.intQuery("userId", 0))))) {
                        JsonObject answer = activity.deepCopy();
                        answer.addProperty("imageUrl", server.baseUrl() + activity.get("imageUrl").getAsString());
                        answer.addProperty("linkUrl", server.baseUrl() + activity.get("linkUrl").getAsString());
                        return answer;
                    }
                }
            }
            return new JsonObject();
        });
    }

    private static JsonObject findLive(StubServer server, String liveId) {
        JsonObject live = server.find("lives", "liveId", liveId);
        if (live == null) {
            throw new StubServer.HttpError(404, "直播间不存在");
        }
        return live;
    }

    private static JsonObject simple(boolean isSuccess, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", isSuccess);
        answer.addProperty("message", message);
        return answer;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
