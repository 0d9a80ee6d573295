package com.norveren.tongji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user sees and does: the texts a screen shows, a tap on a text (or the row holding it), the screens the app
 * starts, toasts, the 6 digits of the pay password.
 */
public class Screens {
    /**
     * Controllers are kept in start order; destroyAll ends them newest first.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts a screen with the Intent its caller builds; destroyAll() ends it */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        // The list is empty only at a test's first screen, after destroyAll has cleared it.
        if (started.isEmpty()) {
            // ButterKnife ignores clicks until its re-enable runs on the main looper; one posted by an earlier test
            // never ran (each test gets a fresh looper)
            Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            enableAgain.setAccessible(true);
            ((Runnable) enableAgain.get(null)).run();
        }
        // setup() takes the screen to resumed, so it is drawn and takes clicks on return.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen that from started last, started with its Intent */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // fail throws, so a missing Intent never reaches getComponent.
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The class of the screen that from started last (the screen itself is not run) */
    public static String nextName(Activity from) {
        // Like next, this consumes the Intent, so a later next(from) sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This is ComponentName's short name: relative to the package, with a leading dot, when
        // the class is inside it.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    public static void destroyAll() {
        // Newest first, as a user would back out: each is paused, stopped and destroyed.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** Waits until the screen shows all the texts */
    public static void waitTexts(final Activity activity, String... texts) throws Exception {
        final List<String> wanted = Arrays.asList(texts);
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(activity.getWindow().getDecorView()).containsAll(wanted);
                }
            });
        } catch (AssertionError e) {
            fail("wanted " + wanted + " among " + texts(activity.getWindow().getDecorView()));
        }
    }

    public static List<String> texts(Activity activity) {
        // Idles first so posted updates are on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits for the toast with the text */
    public static void waitToast(final String text) throws Exception {
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            // On timeout, reports the expected text against the latest toast text, which may be
            // null.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
        // Cleared so the next waitToast cannot match this toast.
        ShadowToast.reset();
    }

    /** Types the pay password into the 6-digit field of the dialog on top (PayPassDialog) */
    public static void typePayPass(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of pswView is the EditText behind the 6 boxes.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(R.id.pswView)).getChildAt(0);
        // One character per append, so text watchers see each digit as typing would.
        for (char c : digits.toCharArray()) {
            input.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under root, in screen order */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree. Empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first, parent before its children, children in order.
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

    /**
     * When a text appears twice, the first match in depth-first order wins.
     */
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
        // Climbs to the nearest clickable ancestor; if there is none, the topmost View is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
