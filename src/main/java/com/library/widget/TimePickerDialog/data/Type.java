/*
 * Single-value enum naming the hour-and-minute picker mode.
 */
package com.library.widget.TimePickerDialog.data;

/**
 * 选择器类型：HOURS_MINS 选时、分
 */
public enum Type {
    HOURS_MINS
}
