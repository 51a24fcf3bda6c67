package com.melvonex.burgerandpizzarecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** What the job tests share: the backend stand-in, the app's preferences, opening screens and reading them. */
public final class TestApp {
    private TestApp() {}

    /** Starts the backend stand-in (once per run) and gives the device an ANDROID_ID, as a device has. */
    public static void setUp() {
        BackendServer.start();
        // A fixed ANDROID_ID keeps the user id the app derives from it the same in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test0001");
    }

    /** The preferences file the app keeps its settings in. */
    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
    }

    /** Runs the main looper for about the given time, so that background loads can finish and show. */
    public static void idle(int millis) {
        // Runs millis/100 + 1 rounds: idle(200) sleeps 300 ms in total, and idle(0) still sleeps
        // 100 ms once. The sleeps let background threads reach the backend while the looper is
        // drained between them.
        for (int waited = 0; waited <= millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen with the intent a caller sends and waits for its content. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Three seconds leaves room for the network loads a screen starts in onCreate.
        idle(3000);
        return activity;
    }

    /** Opens the screen that the given activity started last, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once. It returns null when nothing was started, which throws here.
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Makes the backend unreachable (true) or reachable again (false): requests go through a proxy at a closed port. */
    public static void offline(boolean off) {
        for (String scheme : new String[] {"http", "https"}) {
            if (off) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", "9");
            } else {
                // Only the host is cleared; without a proxy host, the port left behind is not
                // used.
                System.clearProperty(scheme + ".proxyHost");
            }
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A parent is added before its children. Buttons and edit texts are TextViews too, so
        // their texts are included.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
