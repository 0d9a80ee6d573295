/*
 * Read-only holder for tea analysis figures. It carries an overall amount as a double, an overall
 * quality as a string, and per-date rows of amount and quality. It also carries two trend series,
 * price and bargain, which share one key/value row type.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class TeaAnalysisEntity {
    private double allAmount;
    private String allQuality;
    private List<DataBean> data;
    private List<TrendBean> priceTrend;
    private List<TrendBean> bargainTrend;

    public double getAllAmount() {
        return allAmount;
    }

    public String getAllQuality() {
        return allQuality;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<TrendBean> getPriceTrend() {
        return priceTrend;
    }

    public List<TrendBean> getBargainTrend() {
        return bargainTrend;
    }

    public static class DataBean {
        private String date;
        private String amount;
        private String quality;

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getQuality() {
            return quality;
        }
    }

    /**
     * One point of a trend series with a string key and a float value; setKey is its only setter.
     */
    public static class TrendBean {
        private String key;
        private float value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public float getValue() {
            return value;
        }
    }
}
