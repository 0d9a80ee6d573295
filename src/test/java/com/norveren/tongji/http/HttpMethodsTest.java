/*
 * Exercises HttpMethods against the StandIn ApiServer, which setUp starts fresh along with a
 * Robolectric activity that every ProgressSubscriber is built with. Each request gets its own
 * Listener, which records the parsed response and the thread that delivered it, or the error code
 * and message. Its await polls until one of those arrives. Requests run in an order that later
 * steps depend on: a code is sent before registering, and the login comes before the money query
 * and the logout. One test also listens on the default EventBus for the event posted when the
 * server reports that no one is logged in.
 */
package com.norveren.tongji.http;

import android.app.Activity;
import android.os.Looper;

import com.norveren.tongji.StandIn;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.MobileUtil;
import com.norveren.tongji.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import rx.Observable;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {
    private ApiServer server;
    private Activity activity;

    /** What a presenter's SubscribeListener receives */
    static class Listener<T> implements SubscribeListener<T> {
        /**
         * Set by onNext. Together with code it is what await polls, so whichever of a response or
         * an error comes first ends the wait.
         */
        T response;
        /**
         * The thread onNext ran on, which the login test compares with the main looper's thread.
         */
        Thread thread;
        /**
         * Filled by onError with the code and message that ProgressSubscriber passes on; the
         * failure tests compare them with ApiRequestCode constants and the server's text.
         */
        String code, message;

        @Override
        public void onStart() {
        }

        @Override
        public void onNext(T response) {
            this.response = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Returns once either onNext or onError has fired; onStart and onCompleted are ignored.
         * Without this wait the assertions would run before the request's answer arrives.
         */
        void await() throws Exception {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return response != null || code != null;
                }
            });
        }
    }

    /**
     * Public, with an onEventMainThread method, which is the shape greenrobot EventBus looks for
     * when register is called. The field last keeps only the most recent event.
     */
    public static class Events {
        EventObject last;

        public void onEventMainThread(EventObject event) {
            last = event;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T> ProgressSubscriber<T> subscriber(Listener<T> listener) {
        return new ProgressSubscriber<>(listener, activity, true);
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        Listener<CommonEntity> code = new Listener<>();
        HttpMethods.getInstance().getCode(subscriber(code), MobileUtil.encryptPhone("13900001111"));
        code.await();

        Listener<UserInfoEntity> registered = new Listener<>();
        HttpMethods.getInstance().register(subscriber(registered), "13900001111", "secret1",
                server.lastCode("13900001111"), "");
        registered.await();
        assertEquals("13900001111", registered.response.getMember().getMobile());

        Listener<UserInfoEntity> login = new Listener<>();
        HttpMethods.getInstance().login(subscriber(login), "13900001111", "secret1");
        login.await();
        assertEquals("13900001111", login.response.getMember().getMobile());
        // login.thread must be the main looper's thread, so onNext is reached on the main thread.
        assertSame(Looper.getMainLooper().getThread(), login.thread);
    }

    @Test
    public void registerRefusesACodeNotSentToThatMobile() throws Exception {
        Listener<CommonEntity> code = new Listener<>();
        HttpMethods.getInstance().getCode(subscriber(code), MobileUtil.encryptPhone("13900002222"));
        code.await();

        Listener<UserInfoEntity> registered = new Listener<>();
        // Registers 13900003333 with the code sent to 13900002222, so the server must reject a
        // code tied to a different mobile.
        HttpMethods.getInstance().register(subscriber(registered), "13900003333", "secret1",
                server.lastCode("13900002222"), "");
        registered.await();
        assertEquals(ApiRequestCode.FAILURE, registered.code);
        assertEquals("验证码错误", registered.message);
    }

    @Test
    public void wrongPasswordAndUnknownMobileReachOnErrorSplit() throws Exception {
        Listener<UserInfoEntity> wrong = new Listener<>();
        // 13800138000 logs in elsewhere with 123456, so 1234567 takes the wrong-password branch.
        HttpMethods.getInstance().login(subscriber(wrong), "13800138000", "1234567");
        wrong.await();
        assertEquals(ApiRequestCode.FAILURE, wrong.code);
        assertEquals("密码错误", wrong.message);

        Listener<UserInfoEntity> unknown = new Listener<>();
        HttpMethods.getInstance().login(subscriber(unknown), "13700000000", "123456");
        unknown.await();
        assertEquals("该用户不存在", unknown.message);

        // a timeout (its message has no code) reaches onError too
        Listener<UserInfoEntity> timeout = new Listener<>();
        // A plain Observable error never reaches the server; it feeds a SocketTimeoutException
        // straight into the subscriber's error path.
        Observable.<UserInfoEntity>error(new SocketTimeoutException("timeout")).subscribe(subscriber(timeout));
        timeout.await();
        assertEquals(ApiRequestCode.FAILURE, timeout.code);
    }

    @Test
    public void notLoggedInPostsEvent16AndLogoutEndsTheSession() throws Exception {
        Events subscriber = new Events();
        // The default bus is shared across tests, which is why the unregister sits in finally.
        EventBus.getDefault().register(subscriber);
        try {
            Listener<UserInfoEntity> login = new Listener<>();
            HttpMethods.getInstance().login(subscriber(login), "13800138000", "123456");
            login.await();
            UserInfoUtil.parseUserInfo(login.response);
            Listener<CommonEntity> money = new Listener<>();
            HttpMethods.getInstance().queryMemberMoney(subscriber(money));
            money.await();
            // While logged in, the money query returns 1000.
            assertEquals(1000, money.response.getMoney(), 0);

            Listener<CommonEntity> logout = new Listener<>();
            HttpMethods.getInstance().loginOut(subscriber(logout));
            logout.await();
            Listener<CommonEntity> after = new Listener<>();
            HttpMethods.getInstance().queryMemberMoney(subscriber(after));
            after.await();
            // After logout the same query fails with NEEDLOGN, and through the registered Events
            // the bus delivers an EventObject whose what is 16.
            assertEquals(ApiRequestCode.NEEDLOGN, after.code);
            assertEquals(16, subscriber.last.what);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
