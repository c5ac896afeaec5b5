package com.normetix.stubserver;

/**
 * One area's endpoints of the stand-in server.
 */
public interface Routes {
    void register(StubServer server);
}
