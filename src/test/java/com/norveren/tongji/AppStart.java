package com.norveren.tongji;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, then runs the app from its launcher as Android does (the
 * manifest's MAIN/LAUNCHER activity in the manifest's Application), through the guide to the home screen, and
 * prints the screen it reached with its visible texts. Not a test: Surefire runs it only when it is named,
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the first screen, so that screen's requests go to this server.
        ApiServer server = StandIn.start();
        System.out.println("stand-in server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());

        // The launcher Intent comes from the manifest, so the first screen is whatever
        // MAIN/LAUNCHER names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = start(launcher);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.view_pager);
        // Page 0 is already showing. Each page change is idled so the pager settles before the
        // next one.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // btn_next sits on the last page; its parent's texts are what that page shows.
        View next = guide.findViewById(R.id.btn_next);
        System.out.println("guide, last page: " + Screens.texts((View) next.getParent()));
        next.performClick();

        // The screen the guide's button started, built with that same Intent.
        final Activity home = start(shadowOf(welcome).getNextStartedActivity());
        // the home feed is in when the stand-in's news are listed under the banner and menu
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView feed = (RecyclerView) home.findViewById(R.id.recyclerView);
                // Both counts must exceed one, because the adapter may fill before its rows are
                // laid out.
                return feed.getAdapter().getItemCount() > 1 && feed.getChildCount() > 1;
            }
        });
        System.out.println("reached: " + home.getClass().getName());
        System.out.println("  [banner: " + ((XBanner) home.findViewById(R.id.xbanner)).getAdapter().getCount() + " pictures]");
        for (String text : Screens.texts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /**
     * The Intent must name an explicit component. Its class is loaded and run through setup()
     * (create, start, resume).
     */
    private static Activity start(Intent intent) throws Exception {
        System.out.println("start: " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
