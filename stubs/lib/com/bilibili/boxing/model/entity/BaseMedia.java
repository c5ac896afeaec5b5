package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/**
 * Replacement for Boxing's media entry: a chosen file's media store id and path.
 */
public class BaseMedia implements Serializable {
    private final String id;
    private final String path;

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
