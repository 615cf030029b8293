package com.evrovo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does under Robolectric: starts activities the way the app asks for
 * them, lets the app's background work finish, and saves what a screen shows.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * The activities launched in this test, so that close can end them as the system would.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // Each test gets a new Application, so activities from another application belong to a
        // finished test and are dropped.
        controllers.keySet().removeIf(activity -> activity.getApplication() != RuntimeEnvironment.getApplication());
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        T activity = controller.get();
        controllers.put(activity, controller);
        // Posts queued while starting run before the test looks at the screen.
        idle();
        return activity;
    }

    /**
     * Starts the activity that the given one asked for last, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so a second call for the same start fails
        // the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // The intent must name its component explicitly, or getComponent returns null here.
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return launch(activityClass, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, giving the app's executors time to run.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 300 tries of at least 50 ms sleep each give about 15 seconds of real time before
        // failing.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep lets executor threads progress; idle alone does not advance app time.
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        idle();
        // Child 0 of content is the view set by setContentView. It must already be laid out, since
        // createBitmap rejects a zero width or height.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps a text on screen as a user does: clicks the nearest clickable view below root that
     * shows it (the text itself or the row holding it), then idles.
     */
    public static void tapText(View root, String text) {
        for (TextView view : texts(root)) {
            // Both sides are trimmed, the first shown match in layout order wins, and matches with
            // nothing clickable are skipped.
            if (view.getText().toString().trim().equals(text.trim()) && clickableOf(view, root) != null) {
                clickableOf(view, root).performClick();
                idle();
                return;
            }
        }
        fail("nothing to tap shows \"" + text + "\"");
    }

    /**
     * The text of the TextView with the given id below root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The shown TextViews below root, in layout order.
     */
    public static List<TextView> texts(View root) {
        List<TextView> texts = new ArrayList<>();
        // isShown also checks ancestors, so TextViews inside hidden groups are left out.
        if (root instanceof TextView && root.isShown()) {
            texts.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The view itself or its nearest ancestor below root that takes clicks; null if none does.
     */
    public static View clickableOf(View view, View root) {
        // The walk stops once it passes root, so root itself can be returned but nothing above it.
        for (View v = view; v != null && v != root.getParent(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() && v.isEnabled()) {
                return v;
            }
        }
        return null;
    }

    /**
     * Lets app time pass on the main looper in short steps, with a moment of real time between
     * steps for the app's worker threads, so delayed posts, animations and media playback run.
     */
    public static void pass(long millis) throws InterruptedException {
        // App time advances in steps of 50 ms, rounded up; for example, pass(120) gives 150 ms of
        // app time and 15 ms of real sleep.
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Like waitFor, but app time passes too (up to a minute of it).
     */
    public static void passUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // 1200 steps of 50 ms each make up the minute of app time.
        for (int i = 0; i < 1200; i++) {
            pass(50);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The user leaves a launched activity for another app and comes back to it: it pauses and
     * stops, then restarts and resumes.
     */
    public static void leaveAndReturn(Activity activity) {
        // The activity must have come from launch, or controllers has no entry for it.
        controllers.get(activity).pause().stop();
        idle();
        controllers.get(activity).restart().resume();
        idle();
    }

    /**
     * What the system does once a launched activity has finished: it pauses, its result goes to
     * the activity that started it, then it stops and is destroyed.
     */
    public static void close(Activity finished, Activity caller) {
        assertTrue(finished.getClass().getSimpleName() + " has not finished", finished.isFinishing());
        // Removed here so that later calls for the finished activity fail instead of driving it
        // again.
        ActivityController<?> controller = controllers.remove(finished);
        controller.pause();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
        controller.stop().destroy();
        idle();
    }
}
