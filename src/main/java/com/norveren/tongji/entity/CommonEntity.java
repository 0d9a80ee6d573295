/*
 * Read-only holder for a single double amount named money.
 */
package com.norveren.tongji.entity;

public class CommonEntity {
    private double money;

    public double getMoney() {
        return money;
    }
}
