/*
 * Starts the backend from StandInBackend once for the class and points the app's base URL at it;
 * Robolectric then creates the application and the test walks the chain of launch intents. Each
 * activity is built with its intent and given simulated time to settle. Its shown texts are
 * printed, along with those of any showing dialog fragment, and the intent it started becomes the
 * next one. The walk stops after six screens or when a screen starts nothing.
 */
package com.melnoto.evapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

/**
 * The program's start (README "Start"): the stand-in backend, then the app as its host runs it — EVApplication from
 * the manifest and the launcher activity from its launch intent — following each screen the app opens and printing
 * the activity and its visible texts. Run only on request: mvn -B test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    private static StandInBackend server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port comes from the evapp.start.port system property, with 0 when it is unset.
        server = StandInBackend.start(Integer.getInteger("evapp.start.port", 0));
        // Set before any test runs, so that the application and its network graph, which
        // Robolectric creates per test, see this base URL.
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend: " + server.baseUrl() + "  application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; screen < 6 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views are laid
            // out before printing.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(4);
            print(activity);
            // This is null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets timers, the main looper and the network threads run for a while of program time. */
    private static void settle(int seconds) throws InterruptedException {
        // Each round advances the main looper by 100 ms of program time and sleeps 20 ms of real
        // time for the network threads: settle(4) runs 40 rounds, 4 s of program time and about
        // 0.8 s of real time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A DialogFragment's dialog has its own window outside the activity's decor view,
                // so its texts are collected separately.
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    texts.append("\n   [sheet ").append(f.getClass().getSimpleName()).append(']');
                    collect(d.getWindow().getDecorView(), texts);
                }
            }
        }
        // substring(1) drops the newline that begins every appended entry.
        System.out.println(texts.length() > 0 ? texts.substring(1) : "   (no text)");
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.append("\n   ").append(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
