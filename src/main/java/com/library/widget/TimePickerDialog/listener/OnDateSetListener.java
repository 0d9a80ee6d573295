/*
 * Callback receiving the picker dialog and the chosen time in milliseconds.
 */
package com.library.widget.TimePickerDialog.listener;

import com.library.widget.TimePickerDialog.TimePickerDialog;

/**
 * 选择完成回调
 */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
