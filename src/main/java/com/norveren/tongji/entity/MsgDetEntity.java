/*
 * Read-only holder that wraps one message detail. The detail carries a title, pricing and quantity
 * figures, and payment and creation times. No field has a setter, so the values are only read back
 * through getters.
 */
package com.norveren.tongji.entity;

public class MsgDetEntity {
    private MessageDetailBean messageDetail;

    public MessageDetailBean getMessageDetail() {
        return messageDetail;
    }

    public static class MessageDetailBean {
        private String title;
        /**
         * Price, bargain amount, quantity, pay amount and both times are all strings, so callers
         * must parse any number or date themselves.
         */
        private String price;
        private String bargainAmount;
        private String quality;
        private String payAmount;
        private String payTime;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public String getQuality() {
            return quality;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
