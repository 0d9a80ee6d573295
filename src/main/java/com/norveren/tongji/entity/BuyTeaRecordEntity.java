/*
 * An entity class with no fields or methods, so instances carry no data.
 */
package com.norveren.tongji.entity;

public class BuyTeaRecordEntity {
}
