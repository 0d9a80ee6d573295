/*
 * Provides six-cell password entry. One nearly invisible EditText receives every key, and after
 * each change the cells are redrawn from its text, as dots or as the characters. A click anywhere
 * focuses that EditText and asks for the keyboard. The listener hears every change, plus a finish
 * event whenever the text is six characters long.
 */
package com.norveren.tongji.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveren.tongji.R;

/**
 * 格子密码输入框：一个看不见的输入框接收键盘输入，6 个格子显示已输入的位数（默认显示圆点）
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_DOT = "●";

    private EditText mInputView;
    /**
     * Holds one cell per password position; index i shows character i of the input.
     */
    private TextView[] mViewArr = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener mListener;
    /**
     * False by default, so cells show dots until setPasswordVisibility(true) is called.
     */
    private boolean mPasswordVisibility;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mInputView = new EditText(context);
        // Caps the input at six characters, matching the six cells.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background, plus a hidden cursor, keep the real field out of sight
        // while it still takes focus and keystrokes.
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setCursorVisible(false);
        setPasswordType(PasswordType.NUMBER);
        // One pixel wide, so it takes almost no room beside the cells yet stays a focusable view.
        addView(mInputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        // Converts 44 dp to pixels, so at a density of 3.0 the cells are 132 px tall.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setBackgroundResource(R.drawable.shape_corners_gray);
            // Zero width with weight 1 splits the leftover width evenly among the six cells; the
            // margins of 4 are raw pixels.
            LayoutParams params = new LayoutParams(0, size, 1);
            params.setMargins(4, 0, 4, 0);
            addView(textView, params);
            mViewArr[i] = textView;
        }
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                // Cells are redrawn before the listener runs, so a callback sees them already
                // updated.
                showPassword();
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // Fires on every change that leaves six characters, including setPassword with
                    // six, and only when a listener is set.
                    if (psw.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the hidden field before asking the input method to show the keyboard for
                // it.
                mInputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void showPassword() {
        String psw = getPassWord();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Filled positions get a dot or the character, and the rest are cleared; for example,
            // "12" while hidden shows two dots and four empty cells.
            if (i < psw.length()) {
                mViewArr[i].setText(mPasswordVisibility ? String.valueOf(psw.charAt(i)) : PASSWORD_DOT);
            } else {
                mViewArr[i].setText("");
            }
        }
    }

    @Override
    public void setPassword(String password) {
        mInputView.setText(password);
    }

    @Override
    public void clearPassword() {
        // Goes through the text watcher, so the cells empty and the listener's onTextChanged
        // receives "".
        mInputView.setText("");
    }

    @Override
    public String getPassWord() {
        return mInputView.getText().toString();
    }

    @Override
    public void setPasswordVisibility(boolean ifVisible) {
        mPasswordVisibility = ifVisible;
        // Redraws at once, so the change shows without new input.
        showPassword();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mPasswordVisibility);
    }

    @Override
    public void setPasswordType(PasswordType type) {
        // Sets only the hidden field's input type; the cells follow mPasswordVisibility, not this
        // type.
        switch (type) {
            case NUMBER:
                mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXT:
                mInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                mInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                mInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnPasswordChangedListener {
        /**
         * 密码改变（每输入或删除一位）
         */
        void onTextChanged(String psw);

        /**
         * 输入满 6 位
         */
        void onInputFinish(String psw);
    }
}
