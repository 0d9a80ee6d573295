/*
 * Holds an article's title, content and date as strings for reading.
 */
package com.norveren.tongji.entity;

public class ArticleDetEntity {
    private String title;
    private String content;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
