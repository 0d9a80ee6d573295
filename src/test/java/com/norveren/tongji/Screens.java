package com.norveren.tongji;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user sees and taps: the texts a screen shows, a tap on a text (or the row holding it).
 */
public class Screens {

    /** The visible texts under root, in screen order */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static TextView find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = findIn(root, text);
        if (found == null) {
            fail("no \"" + text + "\" among " + texts(root));
        }
        return found;
    }

    private static TextView findIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view holding it (a list row) */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
