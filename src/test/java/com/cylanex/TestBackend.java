package com.cylanex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.cylanex.UserActivities.LoginActivity;
import com.cylanex.UserActivities.SignUpActivity;
import com.cylanex.models.SubscribeTrainerRequest;
import com.cylanex.models.SubscribeTrainerResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.github.nkzawa.socketio.client.Socket;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import stub.server.ServerControl;
import stub.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per test JVM on free ports and points the app's settings at it,
 * and drives the app's own screens for the steps many tests share.
 */
public final class TestBackend {

    public static final String PASSWORD = "secret123";
    public static StubServer server;
    private static final AtomicInteger counter = new AtomicInteger();

    private TestBackend() {
    }

    /** The running stand-in, or null where the settings already name a server that runs outside. */
    public static synchronized StubServer start() {
        if (server == null && System.getProperty("cylanex.server") == null) {
            int http = freePort();
            int socket = freePort();
            server = StubServer.start(http, socket);
            System.setProperty("cylanex.server", "http://127.0.0.1:" + http + "/");
            System.setProperty("cylanex.socket", "http://127.0.0.1:" + socket);
        }
        return server;
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A pull to refresh: the spinner shows and the listener runs, as the gesture does. */
    public static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        until(() -> true);
    }

    /** The intent that an activity started last, once it starts one. */
    public static Intent nextStarted(Activity activity) {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in on LoginActivity ("2" for a trainer) and answers where it went. */
    public static Intent login(String email, String password, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        if (type.equals("2")) intent.putExtra("type", "2");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.tv_signIn).performClick();
        return nextStarted(activity);
    }

    /** Signs up a new user on SignUpActivity; answers the email. */
    public static String signUp(String name) {
        String email = "user" + counter.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(PASSWORD);
        ((EditText) activity.findViewById(R.id.et_cnf_pwd)).setText(PASSWORD);
        activity.findViewById(R.id.tv_signUp).performClick();
        nextStarted(activity);
        return email;
    }

    /** Subscribes the logged-in user to a trainer; answers the payment's reference number. */
    public static String subscribe(String trainerId) {
        SubscribeTrainerRequest request = new SubscribeTrainerRequest();
        request.setTrainerId(trainerId);
        AtomicReference<String> reference = new AtomicReference<>();
        new ServiceHelper().subscribe(pref(AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onSuccess(Response<?> response) {
                reference.set(((SubscribeTrainerResponse) response.body()).getData().getReferenceNum());
            }
        });
        until(() -> reference.get() != null);
        return reference.get();
    }

    /** A new user with a paid subscription to trainer 11, logged in; answers the email. */
    public static String paidUser(String name) {
        String email = signUp(name);
        ServerControl.markPaid(server, subscribe("11"));
        login(email, PASSWORD, "1");
        return email;
    }

    /**
     * Ends what a test leaves behind in the JVM: tasks still queued, ButterKnife's clicks turned off
     * (they stay off until a task queued on a view runs, which a closed screen never runs), the
     * app's chat socket and the screens still subscribed to the event bus. Every test class calls
     * it after each test.
     */
    public static void reset() {
        shadowOf(getMainLooper()).idle();
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field socket = MyApplication.class.getDeclaredField("socket");
            socket.setAccessible(true);
            Socket open = (Socket) socket.get(MyApplication.getInstance());
            if (open != null) open.disconnect();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String pref(String key) {
        return CommonUtils.getPreferences(RuntimeEnvironment.getApplication(), key);
    }
}
