package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.fragment.HomeFragment;
import com.soltario.cardpass.cardpass.fragment.MessageCenterFragment;
import com.soltario.cardpass.cardpass.fragment.PayInfoFragment;
import com.soltario.cardpass.cardpass.fragment.PublicMessageFragment;
import com.soltario.cardpass.cardpass.fragment.UserMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.zhy.http.okhttp.OkHttpUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.CardServer;

/**
 * Runs the app in Robolectric against the server stand-in, started once on a free loopback port
 * before the app's classes read the server setting, and reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static CardServer server = startServer();

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static CardServer startServer() {
        CardServer started = CardServer.start(0);
        System.setProperty("cardpass.server", "127.0.0.1:" + started.port());
        return started;
    }

    @Before
    public void freshState() {
        server.reset();
        HomeFragment.instance = null;
        MessageCenterFragment.instance = null;
        PayInfoFragment.instance = null;
        PublicMessageFragment.instance = null;
        UserMessageFragment.instance = null;
    }

    /** Lets the requests still on their way come back, then closes the screens the test opened. */
    @After
    public void closeActivities() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        settle();
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.close();
            }
        }
        controllers.clear();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Opens the screen the app asked for, after destroying the finished ones, as Android would. */
    protected <T extends Activity> T next(Class<T> type) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.close();
            }
        }
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The user leaves the screen, for another screen or app, and comes back to it. */
    protected void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
                idle();
            }
        }
    }

    /**
     * Runs the steps with the stand-in stopped, as with no network, or, given a body, with a server on its
     * port that answers every request with that body. The stand-in then starts again from its seed.
     */
    protected static void serverGone(String body, Runnable steps) throws IOException {
        int port = server.port();
        server.stop();
        HttpServer other = body == null ? null : HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            if (other != null) {
                other.createContext("/", exchange -> {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                    exchange.getResponseBody().write(bytes);
                    exchange.close();
                });
                other.start();
            }
            steps.run();
        } finally {
            if (other != null) {
                other.stop(0);
            }
            server = CardServer.start(port);
        }
    }

    /** Logs in through the login screen and opens the home screen. */
    protected MainActivity login(String cardId, String pwd) {
        return login(launch(LoginActivity.class), cardId, pwd);
    }

    protected MainActivity login(LoginActivity login, String cardId, String pwd) {
        type(login, R.id.login_card_id, cardId);
        type(login, R.id.login_pwd, pwd);
        click(login, R.id.login_submit);
        waitUntil(() -> login.isFinishing());
        return next(MainActivity.class);
    }

    protected MainActivity loginZhang() {
        return login("20230001", "123456");
    }

    /** The stand-in's record of the seeded account 20230001 (张伟). */
    protected static JsonObject zhang() {
        return server.data().getAsJsonObject("accounts").getAsJsonObject("20230001");
    }

    /** Waits until the list under the view (or screen) has loaded the rows, and returns it. */
    protected static RecyclerView rows(View under, int count) {
        RecyclerView rows = under.findViewById(R.id.contribution_recycler);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0);
        return rows;
    }

    protected static RecyclerView rows(Activity screen, int count) {
        return rows(screen.getWindow().getDecorView(), count);
    }

    protected static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    protected static MainApplication app() {
        return MainApplication.getInstance();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's requests reach the stand-in and their answers, delays included, come back. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the app has put off, such as its closing of a loading dialog after 1.5 s. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits until a toast shows the text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Enters the card password on the app's keypad. */
    protected static void keypad(String digits) {
        View keys = popup().getContentView();
        int[] ids = {R.id.input_number0, R.id.input_number1, R.id.input_number2, R.id.input_number3, R.id.input_number4,
                R.id.input_number5, R.id.input_number6, R.id.input_number7, R.id.input_number8, R.id.input_number9};
        for (char digit : digits.toCharArray()) {
            click(keys.findViewById(ids[digit - '0']));
        }
    }
}
