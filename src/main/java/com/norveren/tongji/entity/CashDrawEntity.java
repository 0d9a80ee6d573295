/*
 * Read-only holder pairing a double money value with a short card summary of image, bank name and
 * number, all exposed through getters.
 */
package com.norveren.tongji.entity;

public class CashDrawEntity {
    private double money;
    private BankCardBean bankCard;

    public double getMoney() {
        return money;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public static class BankCardBean {
        private String cardImg;
        private String bankName;
        private String bankNo;

        public String getCardImg() {
            return cardImg;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }
    }
}
