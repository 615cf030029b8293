package com.evrovo;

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
        File screenshots = new File("target/screenshots");

        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        AppRunner.screenshot(start, new File(screenshots, "1-start.png"));

        start.findViewById(R.id.bt_start).performClick();
        SelectLanguageActivity selectLanguage = AppRunner.next(start);
        AppRunner.screenshot(selectLanguage, new File(screenshots, "2-select-language.png"));

        selectLanguage.findViewById(R.id.bt_next).performClick();
        MainActivity main = AppRunner.next(selectLanguage);
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        AppRunner.screenshot(main, new File(screenshots, "3-home.png"));
    }

    /**
     * The start command's end state for a job's test: first start, the first course language
     * chosen, the home list shown.
     */
    public static MainActivity home() throws Exception {
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        start.findViewById(R.id.bt_start).performClick();
        SelectLanguageActivity selectLanguage = AppRunner.next(start);
        selectLanguage.findViewById(R.id.bt_next).performClick();
        MainActivity main = AppRunner.next(selectLanguage);
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        return main;
    }
}
