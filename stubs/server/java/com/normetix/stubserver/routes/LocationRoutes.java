package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Administrative areas (collection "areas": areaId, parentId, areaCode, areaName, shortName).
 */
public class LocationRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("/location/areas", request -> {
            int parentId = request.intQuery("parentId", 0);
            List<JsonObject> areas = new ArrayList<>();
            synchronized (server.data("areas")) {
                for (JsonObject area : server.data("areas")) {
                    if (area.get("parentId").getAsInt() == parentId) {
                        areas.add(area);
                    }
                }
            }
            return areas;
        });
    }
}
