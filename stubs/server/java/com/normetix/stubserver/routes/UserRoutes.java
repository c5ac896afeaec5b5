package com.normetix.stubserver.routes;

import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

/**
 * The signed-in user's info, and the protocol pages the consent screens link to.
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
        server.get("/protocol/user", request -> new StubServer.Html("<html><body><h3>用户协议</h3></body></html>"));
        server.get("/protocol/privacy", request -> new StubServer.Html("<html><body><h3>隐私政策</h3></body></html>"));
    }
}
