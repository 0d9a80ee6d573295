package com.norveren.tongji.entity;

public class VersionEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
