package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

/**
 * Community and short-video endpoints: a user's certification (collection "certify_info", one
 * row per userId with "personal" and/or "organization").
 */
public class CommunityRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("/shortvideo/certify-info", request -> {
            String userId = request.query("userId");
            if (userId == null || userId.isEmpty()) {
                throw new StubServer.HttpError(400, "缺少用户ID");
            }
            JsonObject row = server.find("certify_info", "userId", userId);
            JsonObject answer = new JsonObject();
            // A user who never applied has neither part.
            if (row != null) {
                for (String part : new String[]{"personal", "organization"}) {
                    if (row.has(part)) {
                        answer.add(part, row.get(part));
                    }
                }
            }
            return answer;
        });
    }
}
