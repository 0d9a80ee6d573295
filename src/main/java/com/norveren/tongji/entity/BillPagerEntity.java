/*
 * Holds a list of bill log entries, each with content, date, amount, type, image and product
 * details, all stored as strings.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class BillPagerEntity {
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        // A missing list gives a new empty list on each call, so callers can iterate without a
        // null check, but additions are not kept.
        return logs == null ? new ArrayList<LogsBean>() : logs;
    }

    public static class LogsBean {
        private String content;
        private String date;
        /**
         * The amount is kept as a string, so any arithmetic needs parsing first.
         */
        private String moneys;
        private String type;
        private String img;
        private String tea;
        private String teaType;
        private String wareHouse;
        private String quality;
        private String unit;

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getMoneys() {
            return moneys;
        }

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getTea() {
            return tea;
        }

        public String getTeaType() {
            return teaType;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public String getQuality() {
            return quality;
        }

        public String getUnit() {
            return unit;
        }
    }
}
