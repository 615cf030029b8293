package com.evrovo.home;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.TestActivity;
import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.base.SharedPref;
import com.evrovo.models.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** J3, J4, J6: the first start's data, the home list by level, its locks and the recent topics. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    @Test
    public void firstStartShowsThirtyTopicsInThreeLevels() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_topic);
        // 13 rows per level: header, 10 topics, an ad row at 2 and the test row at 12; 3 levels
        // give 39.
        assertEquals(39, list.getAdapter().getItemCount());
        String[] records = new String(Files.readAllBytes(Paths.get("data/text/vi/topic/topic.txt")),
                StandardCharsets.UTF_8).replace("\n", "").split("@");
        int topic = 0;
        for (int position = 0; position < 39; position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // Example: position 14 is level 1, case 1, the first topic of level 2.
            int level = position / 13;
            switch (position % 13) {
                case 0:
                    assertEquals(main.getString(new int[]{R.string.beginner, R.string.intermediate, R.string.advanced}[level]), text(row, R.id.tv_topic_level));
                    break;
                case 2:
                    assertNotNull(row.findViewById(R.id.fl_ad_placeholder));
                    break;
                case 12:
                    assertEquals(main.getString(new int[]{R.string.test_beginner, R.string.test_intermediate, R.string.test_advanced}[level]), text(row, R.id.tv_exam));
                    break;
                default:
                    // Records follow the row order; field 2 is the name the row shows.
                    assertEquals(records[topic++].split("\\|")[2], text(row, R.id.tv_topic_name));
                    ImageView picture = row.findViewById(R.id.iv_topic);
                    // Pictures are set after binding, so this waits for each one.
                    AppRunner.waitFor("the picture of row " + position, () -> picture.getDrawable() != null);
                    // A non-Pro user sees levels 2 and 3 locked (grey) on a first start.
                    assertEquals("row " + position, level > 0, picture.getColorFilter() != null);
                    assertEquals(View.GONE, row.findViewById(R.id.pb_lesson).getVisibility());
            }
        }
        // Each of the 30 records matched exactly one topic row.
        assertEquals(30, topic);
        // The stand-in ad fills the first ad row.
        assertTrue(((ViewGroup) row(list, 2).findViewById(R.id.fl_ad_placeholder)).getChildCount() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.rv_recent_topics).getVisibility());
    }

    @Test
    public void openingATopicShowsItsFirstQuestionAfterAnAd() throws Exception {
        MainActivity main = home();
        // Row 1 is the first topic; its list position is also 1.
        LessonActivity lesson = openLesson(main, row(main.findViewById(R.id.rv_topic), 1), "Chào hỏi", 1);
        ViewPager questions = lesson.findViewById(R.id.vp_question);
        assertEquals(0, questions.getCurrentItem());
        assertEquals("1", ((TextView) lesson.findViewById(R.id.tv_question_pos)).getText().toString());
        // The first record of greetings.txt: which word means "xin chào", with its four answers.
        String shown = shownText(((MyPagerAdapter) questions.getAdapter()).getItem(0).getView());
        assertTrue(shown, shown.contains("xin chào") && shown.contains("hello") && shown.contains("goodbye"));
    }

    @Test
    public void lockedLevelsOfferTheTestThatUnlocksThem() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_topic);
        // A level-2 topic and the level-2 test both point to the Beginner test.
        assertDoTestOpens(main, row(list, 14), R.string.unlock_topic_intermediate, 0);
        // Row 25 is the level-2 test row (13 + 12); the click goes to its cl_parent child.
        assertDoTestOpens(main, row(list, 25).findViewById(R.id.cl_parent), R.string.unlock_test_intermediate, 0);

        // With the Beginner test passed, level 2 opens and level 3 points to the Intermediate test.
        pref().saveCompleteTestId(0);
        // Launched again so the list reads the passed test.
        main = open();
        list = main.findViewById(R.id.rv_topic);
        assertNull(((ImageView) row(list, 14).findViewById(R.id.iv_topic)).getColorFilter());
        // Row 12 is the Beginner test row, now marked finished.
        assertEquals(View.VISIBLE, row(list, 12).findViewById(R.id.iv_finish_test).getVisibility());
        row(list, 14).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cl_open_lesson));
        ShadowDialog.getLatestDialog().dismiss();
        // Row 27 is the first level-3 topic (26 + 1).
        assertDoTestOpens(main, row(list, 27), R.string.unlock_topic_advanced, 1);
    }

    @Test
    public void rowsShowStoredProgressAndBadges() throws Exception {
        HostSetup.apply();
        // Stored before the list opens, so the first bind already shows them.
        pref().putCourseLanguageCode("vi");
        // Row 3 shows this stored 4 as 40 on a bar of 110.
        pref().setLessonProcess("numbers", 4);
        pref().saveCompleteTopicId(0);
        // Topic ids 0 and 3 are rows 1 and 5; row 4 is id 2.
        pref().saveWinVocabGameId(0);
        pref().saveWinVocabGameId(3);
        RecyclerView list = open().findViewById(R.id.rv_topic);

        ProgressBar progress = row(list, 3).findViewById(R.id.pb_lesson);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        assertEquals(110, progress.getMax());
        // Lesson and game done: a crown; the game only: its badge; neither: nothing.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_crown).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.iv_topic_status).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 5).findViewById(R.id.iv_crown).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 4).findViewById(R.id.iv_topic_status).getVisibility());

        // A full rebind hands the rows recycled holders, some of which showed locked topics.
        list.getAdapter().notifyDataSetChanged();
        AppRunner.idle();
        // Row 3 is a level-1 topic and must not keep the grey filter of a recycled locked holder.
        assertNull(((ImageView) row(list, 3).findViewById(R.id.iv_topic)).getColorFilter());
    }

    @Test
    public void leavingHomeWhileAFailedFirstUnzipIsCleanedUp() throws Exception {
        HostSetup.apply();
        pref().putCourseLanguageCode("vi");
        // One block of free space makes the first unzip fail.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1, 1, 1);
        // The user taps Profile at once, before the home tab's failed unzip has cleaned up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // Tapped before the failed unzip has cleaned up.
        main.findViewById(R.id.nav_profile).performClick();
        // The cleanup runs while Profile is shown; Profile must still be intact afterwards.
        AppRunner.pass(10000);
        assertNotNull(main.findViewById(R.id.tv_complete_topic));
    }

    @Test
    public void recentTopicsOpenTheirOwnRow() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_topic);
        openLesson(main, row(list, 1), "Chào hỏi", 1);
        openLesson(main, row(list, 4), "Màu sắc", 4);
        RecyclerView recent = main.findViewById(R.id.rv_recent_topics);
        assertEquals(View.VISIBLE, recent.getVisibility());
        // Newest first, by topic id: Màu sắc is id 2 at row 4, Chào hỏi id 0 at row 1.
        assertEquals(Arrays.asList(2, 0), pref().getListRecentTopicId());

        // A new start shows them, newest first, padded with blanks; each opens its own row.
        main = open();
        RecyclerView reopened = main.findViewById(R.id.rv_recent_topics);
        assertEquals(View.VISIBLE, reopened.getVisibility());
        // The two recent topics are padded with blanks to five items.
        assertEquals(5, reopened.getAdapter().getItemCount());
        // Position 0 opens list position 4, not the recent list's own position.
        openLesson(main, row(reopened, 0), "Màu sắc", 4);
        openLesson(main, row(reopened, 1), "Chào hỏi", 1);

        // A recent level-2 topic kept from a Pro time is locked again for a non-Pro user.
        pref().saveListRecentTopicId(Arrays.asList(12, 0));
        // Launched again so the list reads the stored ids.
        main = open();
        // Id 12 is a level-2 topic.
        row(main.findViewById(R.id.rv_recent_topics), 0).performClick();
        assertEquals(main.getString(R.string.unlock_topic_intermediate), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
    }

    /** Taps a topic, checks its bottom sheet, opens the lesson (after the ad) and starts it. */
    private static LessonActivity openLesson(MainActivity main, View topic, String name, int listPosition) throws Exception {
        topic.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(name, text(sheet.getWindow().getDecorView(), R.id.tv_topic_name));
        sheet.findViewById(R.id.cl_open_lesson).performClick();
        // Opening the lesson closes the sheet.
        assertFalse(sheet.isShowing());
        // The interstitial shows and closes first; the lesson opens when it closes.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Lets the interstitial close, which starts the lesson.
        AppRunner.idle();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, ((Topic) intent.getSerializableExtra("topic")).getMeaning());
        // itemIndex is the row's position in the home list, not the topic id.
        assertEquals(listPosition, intent.getIntExtra("itemIndex", -1));
        LessonActivity lesson = AppRunner.next(main);
        // The questions load on a worker thread; wait for them so that none loads on into the next test.
        ViewPager questions = lesson.findViewById(R.id.vp_question);
        AppRunner.waitFor("the first question", () -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        return lesson;
    }

    /** Taps a locked row: the upgrade dialog, whose "do the test" opens the open-test sheet of that level. */
    private static void assertDoTestOpens(MainActivity main, View locked, int message, int testLevel) throws Exception {
        locked.performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(message), text(upgrade.getWindow().getDecorView(), R.id.tv_message));
        upgrade.findViewById(R.id.tv_do_test).performClick();
        Dialog test = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(new int[]{R.string.test_beginner, R.string.test_intermediate}[testLevel]),
                text(test.getWindow().getDecorView(), R.id.tv_test_name));
        test.findViewById(R.id.bt_start).performClick();
        AppRunner.idle();
        // Unlike peek in openLesson, this consumes the start, so the next call sees only newer
        // starts.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(testLevel, ((Topic) intent.getSerializableExtra("testInfo")).getLevel());
    }

    /** The first start: a course language chosen, the home list loaded. */
    private MainActivity home() throws Exception {
        // Sets the course language directly, skipping the language screen StartApp walks through.
        HostSetup.apply();
        pref().putCourseLanguageCode("vi");
        return open();
    }

    private static MainActivity open() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_topic);
        // Waits only for the adapter to be set, not for a count of items.
        AppRunner.waitFor("the topic list", () -> list.getAdapter() != null);
        return main;
    }

    private static SharedPref pref() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    private static View row(RecyclerView list, int position) {
        // Null, and so a NullPointerException, for a position that is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The texts a view shows, one a line. */
    private static String shownText(View view) {
        if (view instanceof TextView) {
            // Hidden text views add nothing, so only what the user sees is matched.
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder text = new StringBuilder();
        // The condition also ends the loop at once for a view that is neither a TextView nor a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
