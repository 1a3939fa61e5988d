package com.bx.wuliu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.util.WuliuApplication;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** Starts the stand-in server once for the JVM and waits for the app's answers on the main looper. */
public final class TestSupport {

    private static ApiServer server;
    private static final List<MainActivity> mainScreens = new ArrayList<>();

    private TestSupport() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
        }
        return server;
    }

    public static WuliuApplication app() {
        return (WuliuApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts a main screen after stopping the login code countdowns of the ones started here
     * before (an earlier test's screens are never destroyed, so their countdowns would run on).
     */
    public static MainActivity mainScreen() {
        server();
        try {
            Field countdown = MainActivity.class.getDeclaredField("timerTask");
            countdown.setAccessible(true);
            for (MainActivity old : mainScreens) {
                if (countdown.get(old) != null) {
                    ((TimerTask) countdown.get(old)).cancel();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        mainScreens.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mainScreens.add(main);
        return main;
    }

    /**
     * Starts the main screen and logs in through its login dialog (code request, then login), as a
     * user would; answers the main screen once the user's data has arrived.
     */
    public static MainActivity login(String phone) {
        MainActivity main = mainScreen();
        settle();
        main.findViewById(R.id.img_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_phone_login)).setText(phone);
        View code = dialog.findViewById(R.id.tv_code_login);
        code.performClick();
        // the button takes taps again once the code request is answered, when the new code has replaced an earlier one
        idleUntil("the SMS code", code::isClickable);
        ((EditText) dialog.findViewById(R.id.etv_code_login)).setText(server.lastCode(phone));
        dialog.findViewById(R.id.tv_ok_login).performClick();
        idleUntil("the user's data", () -> app().getUserInfo() != null);
        return main;
    }

    /**
     * Opens the screen that from has just started, with the intent it was started with, as the
     * system would; fails if from started nothing or another screen.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return screen;
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void answer(Activity caller, Activity finished) {
        Assert.assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** Runs the main looper until done holds: the app's HTTP answers arrive there from other threads. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight finish (for a fixed short time) and delivers their answers. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        idleUntil("settle", () -> System.currentTimeMillis() > end);
    }

    /** Draws the activity's window into a PNG under target/. */
    public static void png(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs step with the network down: the proxy that every host is reached through points at a closed port. */
    public static void offline(Runnable step) throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
    }
}
