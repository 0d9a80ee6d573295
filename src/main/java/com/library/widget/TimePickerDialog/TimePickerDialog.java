/*
 * Shows a dialog with an hour wheel and a minute wheel, each preset from the Builder's base time.
 * When the confirm button is pressed, it reports that same day at the chosen hour and minute to
 * the listener. A Builder gathers the texts, colour, wrap mode, base time and callback. build()
 * hands the Builder to a new fragment. onCreateDialog reads the Builder to build the pickers and
 * the AlertDialog, and getSelectedMillseconds reads the two pickers back when confirm is pressed.
 */
package com.library.widget.TimePickerDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.library.widget.TimePickerDialog.data.Type;
import com.library.widget.TimePickerDialog.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 时间选择对话框（HOURS_MINS：时、分两个滚轮）。
 * 确定后回调 OnDateSetListener，毫秒数为 currentMillseconds 当天的所选时分。
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Set only by Builder.build() as a plain field and not saved in the fragment's arguments, so a
     * fragment the system recreates starts with it null.
     */
    private Builder mBuilder;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建（旋转、进程恢复）的对话框没有 Builder，回调也无法恢复：不再显示
        if (mBuilder == null) {
            // With showsDialog false, the fragment does not call onCreateDialog, which would
            // otherwise dereference the null builder; the state-loss variant of dismiss does not
            // throw if state has already been saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The base time gives the initial wheel positions; for example, a base time of 14:37 opens
        // the wheels at 14 and 37.
        calendar.setTimeInMillis(mBuilder.mCurrentMillseconds);
        // The hour wheel covers 0–23, which matches HOUR_OF_DAY, so 12 AM appears as 00 and 1 PM
        // as 13.
        mHourPicker = createPicker(23, calendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker = createPicker(59, calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        layout.addView(mHourPicker);
        layout.addView(createLabel("时"));
        layout.addView(mMinutePicker);
        layout.addView(createLabel("分"));
        // The negative button has no listener, so pressing it only closes the dialog, the way
        // AlertDialog closes on any button press.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(mBuilder.mTitleString)
                .setView(layout)
                .setNegativeButton(mBuilder.mCancelString, null)
                .setPositiveButton(mBuilder.mSureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The callback is optional; without one, confirm only closes the dialog.
                        if (mBuilder.mCallBack != null) {
                            mBuilder.mCallBack.onDateSet(TimePickerDialog.this, getSelectedMillseconds());
                        }
                    }
                })
                .create();
        // The button colours are set in onShow because AlertDialog has no button views until the
        // dialog has been shown, so getButton would return null before then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mBuilder.mThemeColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mBuilder.mThemeColor);
            }
        });
        return dialog;
    }

    private NumberPicker createPicker(int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        // When cyclic is true, scrolling past 59 on the minute wheel wraps to 00; when false, the
        // wheel stops at its ends.
        picker.setWrapSelectorWheel(mBuilder.mCyclic);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 is shown as "05" while the picker's stored value stays
                // 5.
                return String.format("%02d", value);
            }
        });
        return picker;
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(getActivity());
        label.setText(text);
        label.setPadding(8, 0, 24, 0);
        return label;
    }

    /**
     * Starts from the base time, replaces the hour and minute with the wheel values, and zeroes
     * the seconds and milliseconds; with a base of 14:37:52.500 and wheels at 9 and 5, it returns
     * 09:05:00.000 on the same day, in the device time zone.
     */
    private long getSelectedMillseconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mBuilder.mCurrentMillseconds);
        calendar.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
        calendar.set(Calendar.MINUTE, mMinutePicker.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static class Builder {

        private OnDateSetListener mCallBack;
        private String mCancelString = "取消";
        private String mSureString = "确定";
        private String mTitleString = "";
        private boolean mCyclic = true;
        /**
         * The default is taken when the Builder is constructed, not when the dialog is shown.
         */
        private long mCurrentMillseconds = System.currentTimeMillis();
        /**
         * An ARGB value: fully opaque dark grey, applied to both button texts.
         */
        private int mThemeColor = 0xFF333333;

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitleString = title;
            return this;
        }

        /** 年、月、日文字：HOURS_MINS 不显示年月日 */
        public Builder setYearText(String year) {
            return this;
        }

        public Builder setMonthText(String month) {
            return this;
        }

        public Builder setDayText(String day) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        /** 最小、最大日期：HOURS_MINS 只选当天的时分，不受其限制 */
        public Builder setMinMillseconds(long millseconds) {
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        /** 只有 HOURS_MINS 一种 */
        public Builder setType(Type type) {
            return this;
        }

        /** 滚轮文字颜色、大小用系统 NumberPicker 的样式 */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        /**
         * The fragment keeps a reference to this Builder, so later setter calls on the same
         * Builder change what a dialog created afterwards shows.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
