/*
 * Single-method callback that a confirmation dialog runs once the user presses its accept button.
 */
package com.library.util;

/**
 * 对话框确认回调
 */
public interface DialogInterfaceControl {

    void onConfirm();
}
