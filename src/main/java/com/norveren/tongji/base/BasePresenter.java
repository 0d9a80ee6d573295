/*
 * Contract for presenters, with paired subscribe and unsubscribe calls.
 */
package com.norveren.tongji.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
