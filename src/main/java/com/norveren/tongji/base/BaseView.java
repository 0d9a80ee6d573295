/*
 * Empty marker interface for views; it declares no methods.
 */
package com.norveren.tongji.base;

public interface BaseView {
}
