package com.evrovo;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.activities.MainActivity;
import com.evrovo.activities.SelectLanguageActivity;
import com.evrovo.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the launcher on a first run, taps Start, chooses the first
 * course language and waits for the home list, saving a screenshot of each screen in
 * target/screenshots. Surefire's default patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HostSetup.apply();
        // The only caller that saves screenshots.
        walk(new File("target/screenshots"));
    }

    /**
     * A test's start state on a fresh device: HostSetup, then the start command's walk.
     */
    public static MainActivity firstStart() throws Exception {
        HostSetup.apply();
        // Runs the same walk as the start command, without screenshots.
        return home();
    }

    /**
     * The start command's end state for a job's test (after HostSetup.apply): first start, the
     * first course language chosen, the home list shown.
     */
    public static MainActivity home() throws Exception {
        // A null directory means no screenshots are saved.
        return walk(null);
    }

    /**
     * The app opened again from the launcher, which goes straight to the home list.
     */
    public static MainActivity reopen() throws Exception {
        // The activity StartActivity starts must be a MainActivity, or the call fails; this holds
        // only after a course language was chosen.
        return topics(AppRunner.next(AppRunner.launch(StartActivity.class, new Intent())));
    }

    private static MainActivity walk(File screenshots) throws Exception {
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        save(start, screenshots, "1-start.png");

        start.findViewById(R.id.bt_start).performClick();
        SelectLanguageActivity selectLanguage = AppRunner.next(start);
        save(selectLanguage, screenshots, "2-select-language.png");

        // Next with no choice made keeps the first course language selected.
        selectLanguage.findViewById(R.id.bt_next).performClick();
        MainActivity main = topics(AppRunner.next(selectLanguage));
        save(main, screenshots, "3-home.png");
        return main;
    }

    /**
     * Waits for the home list of the given MainActivity to fill.
     */
    public static MainActivity topics(MainActivity main) throws Exception {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // Polled because the list gets its adapter and items only after the data has loaded.
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        return main;
    }

    private static void save(Activity activity, File screenshots, String name) throws Exception {
        // Null skips the file; the walk itself is the same either way.
        if (screenshots != null) {
            AppRunner.screenshot(activity, new File(screenshots, name));
        }
    }
}
