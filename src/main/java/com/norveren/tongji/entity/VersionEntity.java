/*
 * Read-only holder for version information: a URL, a version name and a content text.
 */
package com.norveren.tongji.entity;

public class VersionEntity {
    private String url;
    private String versionName;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
