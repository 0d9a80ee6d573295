package com.norveren.tongji.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the profile, address and invoice tests do on the screens */
class Ui {
    /**
     * Static, so it outlives a single test; destroyAll() empties it.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** waits until a toast reads text (each toast is waited for once) */
    static void waitToast(final String text) throws Exception {
        // If waiting gives up with an AssertionError, the assertEquals repeats the check so the
        // failure shows the expected and actual toast text.
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
        // Clearing toasts makes a later waitToast for the same text wait for a new toast instead
        // of matching this one again.
        ShadowToast.reset();
    }

    /** the title bar's right-hand action (保存) */
    static void clickRight(Activity activity) {
        activity.findViewById(R.id.lib_title_right).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // Fails with a cast error if id is not a TextView, and with a NullPointerException if the
        // screen has no view id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** waits until view id of the screen reads text */
    static void waitText(final Activity activity, final int id, final String text) throws Exception {
        // As in waitToast, a timeout is turned into an assertEquals so the failure shows both
        // texts.
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, text(activity, id));
        }
    }

    /** a screen started with intent; destroyAll() destroys it after the test */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** the screen that from started, built with the Intent it was started with */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once; null if from started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Unlike start(), this controller is not recorded, so the caller must destroy it.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** as next(), and destroyAll() destroys it after the test */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** the screens unregister from EventBus */
    static void destroyAll() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.destroy();
        }
        // Emptied so that a later destroyAll() does not destroy the same controllers twice.
        started.clear();
    }

    /** taps the item of the dialog's list that reads text */
    static void clickItem(Dialog dialog, String text) {
        View item = Screens.find(dialog.getWindow().getDecorView(), text);
        // Assumes the view carrying the text is itself a direct child of the ListView.
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        // Goes through performItemClick so the list's item click listener runs as it would for a
        // tap.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** the texts of view id in the list's rows as shown */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(id);
            // Rows without view id, such as a footer, are skipped.
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** waits until the list shows these texts in view id of its rows */
    static void waitColumn(final RecyclerView list, final int id, final List<String> texts) throws Exception {
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return column(list, id).equals(texts);
                }
            });
        } catch (AssertionError e) {
            assertEquals(texts, column(list, id));
        }
    }

    static View row(RecyclerView list, int position) {
        // Throws if no view holder is laid out at position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
