package com.norveren.tongji;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once, points the app at it (the tongji.baseUrl setting) and gives each test its
 * seed state back; waits for requests, whose answers come back through the main looper.
 */
public class StandIn {
    private static ApiServer server;

    public static ApiServer start() throws Exception {
        if (server == null) {
            server = new ApiServer().start(0);
            System.setProperty("tongji.baseUrl", server.baseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            looper.idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out waiting for the stand-in server");
    }
}
