/*
 * Holds a list of message records with string fields read through getters. getMessages returns a
 * fresh empty list instead of null when the field is unset, so additions to that list are not
 * kept.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class MsgPagerEntity {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages == null ? new ArrayList<MessagesBean>() : messages;
    }

    public static class MessagesBean {
        private String id;
        private String type;
        private String date;
        private String title;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }
    }
}
