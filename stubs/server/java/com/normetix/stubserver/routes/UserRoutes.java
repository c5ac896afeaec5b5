package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

/**
 * The signed-in user's info and its base update (name, gender, identity number, region), and the
 * protocol pages the consent screens link to.
 */
public class UserRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("/user/info", request -> {
            Object user = server.find("users", "userId", request.query("userId"));
            if (user == null) {
                throw new StubServer.HttpError(404, "用户不存在");
            }
            return user;
        });
        server.post("/user/base-update", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject user = server.find("users", "userId", body.get("userId").getAsString());
            String refused = user == null ? "用户不存在" : body.get("userName").getAsString().isEmpty() ? "姓名不能为空"
                    : !body.get("identityNumber").getAsString().matches("\\d{17}[\\dXx]") ? "身份证号格式不正确" : null;
            for (String key : new String[]{"userName", "userGender", "identityNumber", "province", "city", "region"}) {
                if (refused == null) {
                    user.add(key, body.get(key));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("isSuccess", refused == null);
            result.addProperty("message", refused);
            return result;
        });
        server.get("/protocol/user", request -> new StubServer.Html("<html><body><h3>用户协议</h3></body></html>"));
        server.get("/protocol/privacy", request -> new StubServer.Html("<html><body><h3>隐私政策</h3></body></html>"));
    }
}
