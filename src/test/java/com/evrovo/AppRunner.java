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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does under Robolectric: starts activities the way the app asks for
 * them, lets the app's background work finish, and saves what a screen shows.
 */
public final class AppRunner {

    private AppRunner() {
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the activity that the given one asked for last, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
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
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        idle();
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
            if (view.getText().toString().trim().equals(text.trim()) && clickableOf(view, root) != null) {
                clickableOf(view, root).performClick();
                idle();
                return;
            }
        }
        fail("nothing to tap shows \"" + text + "\"");
    }

    /**
     * The shown TextViews below root, in layout order.
     */
    public static List<TextView> texts(View root) {
        List<TextView> texts = new ArrayList<>();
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
        for (View v = view; v != null && v != root.getParent(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() && v.isEnabled()) {
                return v;
            }
        }
        return null;
    }

    /**
     * Hands the result of a finished activity back to the activity that started it, as the
     * system does, then idles.
     */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " has not finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
