package com.norveren.tongji;

import android.os.Looper;

import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.utils.UserInfoUtil;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import rx.Subscriber;
import standin.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once, points the app at it (the tongji.baseUrl setting) and gives each test its
 * seed state back; waits for requests, whose answers come back through the main looper.
 */
public class StandIn {
    /**
     * One server serves the whole JVM run; later start() calls reset it instead of starting
     * another.
     */
    private static ApiServer server;

    public static ApiServer start() throws Exception {
        // ButterKnife's click debounce is one static flag, re-enabled by a post that a destroyed view never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        if (server == null) {
            server = new ApiServer().start(0);
            // Set only once, because the first server's address stays valid for every later test.
            System.setProperty("tongji.baseUrl", server.baseUrl());
        } else {
            // Gives the test the seed data back.
            server.reset();
        }
        return server;
    }

    /** Logs in as the app does (rest/loginWeb, then UserInfoUtil keeps the user) */
    public static void login(String mobile, String password) throws Exception {
        // A one-element holder, since the anonymous subscriber can only write through an
        // effectively final variable.
        final UserInfoEntity[] user = new UserInfoEntity[1];
        HttpMethods.getInstance().login(new Subscriber<UserInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed login surfaces as an AssertionError.
                throw new AssertionError(e);
            }

            @Override
            public void onNext(UserInfoEntity entity) {
                user[0] = entity;
            }
        }, mobile, password);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user[0] != null;
            }
        });
        // Keeps the user the way the app does after its own login.
        UserInfoUtil.parseUserInfo(user[0]);
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper first each round, because answers
     * are delivered there. Fails on timeout.
     */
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
