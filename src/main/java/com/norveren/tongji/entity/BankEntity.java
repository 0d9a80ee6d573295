/*
 * Holds a bank's name and code for reading.
 */
package com.norveren.tongji.entity;

public class BankEntity {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
