/*
 * Drives the level tests from the home list. openTest scrolls to a test row, opens its sheet,
 * checks the offered exp, taps Start and waits until the TestActivity pager holds 31 pages.
 * answer() reads the question object the current page was built from and taps a right or wrong
 * option, then Check and Next, skipping any ad. rightTaps and otherThan derive those taps from the
 * same object. The tests answer 30 questions with a set count of right answers, to cross or miss
 * the pass mark, and then read the exp, the finish texts and the unlock state of the next level's
 * rows.
 */
package com.evrovo.leveltest;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.SharedPref;
import com.evrovo.fragments.test.ListeningFragment;
import com.evrovo.models.FillMissingWordQuestion;
import com.evrovo.models.MatchWordQuestion;
import com.evrovo.models.SentenceMeaningAnswer;
import com.evrovo.models.SentenceMeaningQuestion;
import com.evrovo.models.SpeakingQuestion;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabMatchLetterQuestion;
import com.evrovo.models.VocabQuestion;
import com.evrovo.settings.SettingsJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Level tests (jobs J9, J10): open from the home list, answer with Check, the finish screen, exp
 * and the next level unlocked in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelTestJobTest {
    /**
     * Adapter positions of the three test rows in the home list, 13 apart.
     */
    private static final int BEGINNER_TEST_ROW = 12;
    private static final int INTERMEDIATE_TEST_ROW = 25;
    private static final int ADVANCED_TEST_ROW = 38;

    @Test
    public void passingTheBeginnerTestUnlocksTheIntermediateLevel() throws Exception {
        MainActivity main = StartApp.firstStart();
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        topics.scrollToPosition(INTERMEDIATE_TEST_ROW);
        AppRunner.idle();
        View intermediateTest = topics.findViewHolderForAdapterPosition(INTERMEDIATE_TEST_ROW).itemView;
        // Row 25 − 11 = 14 is the topic row whose image carries a colour filter until the
        // intermediate level is unlocked, as the assertions at both ends of this test check.
        ImageView intermediateTopic = topics.findViewHolderForAdapterPosition(INTERMEDIATE_TEST_ROW - 11).itemView.findViewById(R.id.iv_topic);
        assertEquals(main.getColor(R.color.colorGrey5), ((TextView) intermediateTest.findViewById(R.id.tv_exp)).getCurrentTextColor());
        assertNotNull(intermediateTopic.getColorFilter());

        TestActivity test = openTest(main, BEGINNER_TEST_ROW, "1000 EXP");
        Topic testInfo = (Topic) test.getIntent().getSerializableExtra("testInfo");
        assertEquals("test_beginner", testInfo.getName());
        assertEquals(0, testInfo.getLevel());

        // One answer comes first so that back is pressed mid-test; cancelling the leave dialog
        // must keep the test open.
        answer(test, false);
        test.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.findViewById(R.id.tv_cancel).performClick();
        AppRunner.idle();
        assertFalse(leave.isShowing());
        assertFalse(test.isFinishing());

        // 10 wrong (a skipped speaking question counts as wrong), then 20 right: just a pass.
        for (int i = 1; i < 30; i++) {
            answer(test, i >= 10);
        }
        // Ten seconds of looper time let the finish screen settle before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(test.getString(R.string.pass_test_message), text(test, R.id.tv_finish_lesson));
        assertEquals("EXP + 1000", text(test, R.id.tv_experience));
        assertEquals("20/30", text(test, R.id.tv_correct));
        assertEquals("10/30", text(test, R.id.tv_wrong));
        // A first start has no exp, so the whole 1000 comes from this test.
        assertEquals(1000, SharedPref.getInstance(test).getTotalExp());

        test.findViewById(R.id.bt_finish).performClick();
        AppRunner.idle();
        AppRunner.close(test, main);
        assertEquals(View.VISIBLE, topics.findViewHolderForAdapterPosition(BEGINNER_TEST_ROW).itemView.findViewById(R.id.iv_finish_test).getVisibility());
        assertEquals(main.getColor(R.color.colorYellow1), ((TextView) intermediateTest.findViewById(R.id.tv_exp)).getCurrentTextColor());
        assertNull(intermediateTopic.getColorFilter());
    }

    @Test
    public void passMarkAndExpByLevel() throws Exception {
        MainActivity main = StartApp.firstStart();

        // 19 right answers fail: no exp, nothing unlocked.
        TestActivity test = openTest(main, BEGINNER_TEST_ROW, "1000 EXP");
        for (int i = 0; i < 30; i++) {
            // i = 0..10 gives 11 wrong answers and 19 right, one short of the 20 that passed
            // above.
            answer(test, i >= 11);
        }
        AppRunner.idle();
        assertEquals(test.getString(R.string.fail_test_message), text(test, R.id.tv_finish_lesson));
        assertEquals(0, SharedPref.getInstance(test).getTotalExp());
        // The finish page has no question: reporting an error there leaves the page as it is.
        SettingsJobTest.clickMenuItem(test, R.id.item_report_error);
        assertEquals(test.getString(R.string.fail_test_message), text(test, R.id.tv_finish_lesson));
        assertTrue(SharedPref.getInstance(test).getListCompleteTestId().isEmpty());
        test.findViewById(R.id.bt_finish).performClick();
        AppRunner.idle();
        // The default true means a missing extra fails this check as well.
        assertFalse(shadowOf(test).getResultIntent().getBooleanExtra("passTest", true));

        // Once the first two levels are passed: a repeat gives a tenth, the advanced test 3000.
        SharedPref.getInstance(main).saveCompleteTestId(0);
        SharedPref.getInstance(main).saveCompleteTestId(1);
        passTest(main, INTERMEDIATE_TEST_ROW, "200 EXP", "EXP + 200");
        passTest(main, ADVANCED_TEST_ROW, "3000 EXP", "EXP + 3000");
        // 200 + 3000 = 3200, since the failed beginner test added nothing.
        assertEquals(3200, SharedPref.getInstance(main).getTotalExp());
    }

    @Test
    public void aListeningQuestionComesBackAfterTheProcessEnds() throws Exception {
        TestActivity test = openTest(StartApp.firstStart(), BEGINNER_TEST_ROW, "1000 EXP");
        ViewPager pager = test.findViewById(R.id.vp_question);
        // Right answers are given until the page under the pager's current item is a
        // ListeningFragment.
        while (!(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ListeningFragment)) {
            answer(test, true);
        }
        Bundle state = new Bundle();
        // Saving the state and building a new activity from the same intent with setup(state)
        // imitates the process being recreated on this page.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(test, state);
        TestActivity restored = Robolectric.buildActivity(TestActivity.class, test.getIntent()).setup(state).get();
        ViewPager restoredPager = restored.findViewById(R.id.vp_question);
        // The restored activity must rebuild the same 31-page list that openTest waits for.
        AppRunner.waitFor("the questions", () -> restoredPager.getAdapter() != null && restoredPager.getAdapter().getCount() == 31);
    }

    /**
     * Taps the test row and Start in its sheet; for a non-Pro user the interstitial shows and
     * closes before the test opens.
     */
    public static TestActivity openTest(MainActivity main, int row, String exp) throws Exception {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        topics.scrollToPosition(row);
        AppRunner.idle();
        // The tap goes to the row's cl_parent view, which opens the test sheet.
        topics.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_parent).performClick();
        AppRunner.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(exp, ((TextView) sheet.findViewById(R.id.tv_exp)).getText().toString());
        sheet.findViewById(R.id.bt_start).performClick();
        // No activity has started before idle runs, so the ad step comes before the test.
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppRunner.idle();
        TestActivity test = AppRunner.next(main);
        ViewPager pager = test.findViewById(R.id.vp_question);
        // The adapter is null until the questions load, so the check tests it before counting
        // pages.
        AppRunner.waitFor("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 31);
        return test;
    }

    private static void passTest(MainActivity main, int row, String offered, String earned) throws Exception {
        TestActivity test = openTest(main, row, offered);
        for (int i = 0; i < 30; i++) {
            answer(test, i >= 10);
        }
        AppRunner.idle();
        assertEquals(earned, text(test, R.id.tv_experience));
        test.findViewById(R.id.bt_finish).performClick();
        AppRunner.idle();
        AppRunner.close(test, main);
    }

    /**
     * Answers the page on screen as a user does: picks the right or a wrong option (or words),
     * Check, Next, and skips the ad shown after every tenth question. A wrong speaking answer is
     * a skip; a right one is the recogniser hearing the sentence.
     */
    private static void answer(TestActivity test, boolean rightly) throws Exception {
        ViewPager pager = test.findViewById(R.id.vp_question);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The page's "question" argument is the model it was built from; rightTaps reads the
        // answer from it.
        Serializable question = page.getArguments().getSerializable("question");
        View check = test.findViewById(R.id.bt_check);
        // Check starts disabled on every page and is asserted enabled only after a choice is made.
        assertFalse(check.isEnabled());
        // A wrong speaking answer is a skip, so Check and Next are not tapped for it.
        boolean skip = question instanceof SpeakingQuestion && !rightly;
        if (skip) {
            page.getView().findViewById(R.id.tv_skip).performClick();
            AppRunner.idle();
        } else if (question instanceof SpeakingQuestion) {
            page.getView().findViewById(R.id.view_record).performClick();
            AppRunner.idle();
            Bundle heard = new Bundle();
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                    new ArrayList<>(Collections.singletonList(((SpeakingQuestion) question).getQuestionText())));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } else {
            ViewGroup words = page.getView().findViewById(R.id.fl_list_letter);
            // Pages without a word list keep their options elsewhere in the page view, so the
            // whole view is searched.
            View area = words != null ? words : page.getView();
            if (words != null) {
                AppRunner.waitFor("the words", () -> words.getChildCount() > 0);
            }
            if (rightly) {
                for (String text : rightTaps(question)) {
                    AppRunner.tapText(area, text);
                }
            } else {
                // A wrong answer is a single tap on an option other than the first right one.
                otherThan(area, rightTaps(question).get(0)).performClick();
                AppRunner.idle();
            }
            assertTrue(check.isEnabled());
            check.performClick();
            AppRunner.idle();
        }
        if (!skip) {
            TextView next = test.findViewById(R.id.bt_next);
            // Next's text colour reports the verdict: green for right, red for wrong; the fragment
            // class name labels a failure.
            assertEquals(page.getClass().getSimpleName(), test.getColor(rightly ? R.color.colorGreen0 : R.color.colorRed2), next.getCurrentTextColor());
            next.performClick();
            AppRunner.idle();
        }
        View skipAd = test.findViewById(R.id.cl_skip_ad);
        // The ad's skip view is visible only after a tenth question, so it is tapped only when
        // shown.
        if (skipAd.getVisibility() == View.VISIBLE) {
            skipAd.performClick();
            AppRunner.idle();
        }
    }

    /**
     * What a right answer taps, read from the question the page was built from.
     */
    private static List<String> rightTaps(Serializable question) {
        if (question instanceof VocabQuestion) {
            for (VocabAnswer answer : ((VocabQuestion) question).getListAnswer()) {
                // The first answer marked correct is returned; a list with none falls through to
                // the AssertionError.
                if (answer.isCorrect()) return Collections.singletonList(answer.getText());
            }
        } else if (question instanceof SentenceMeaningQuestion) {
            for (SentenceMeaningAnswer answer : ((SentenceMeaningQuestion) question).getListAnswer()) {
                if (answer.isCorrect()) return Collections.singletonList(answer.getText());
            }
        } else if (question instanceof FillMissingWordQuestion) {
            return Collections.singletonList(((FillMissingWordQuestion) question).getMissingWord());
        } else if (question instanceof MatchWordQuestion) {
            return ((MatchWordQuestion) question).getListCorrectWord();
        } else if (question instanceof VocabMatchLetterQuestion) {
            // split("") yields one string per character, so "name" becomes n, a, m, e; trim first
            // drops surrounding spaces.
            return Arrays.asList(((VocabMatchLetterQuestion) question).getAnswer().trim().split(""));
        }
        throw new AssertionError("no right answer in " + question);
    }

    /**
     * A wrong answer: the first option (or word) other than the one showing the right text.
     */
    private static View otherThan(View area, String right) {
        View rightOption = null;
        for (TextView text : AppRunner.texts(area)) {
            // The first text equal to the right answer after trimming gives the right option's
            // clickable view.
            if (rightOption == null && text.getText().toString().trim().equals(right.trim())) {
                rightOption = AppRunner.clickableOf(text, area);
            }
        }
        for (TextView text : AppRunner.texts(area)) {
            View option = AppRunner.clickableOf(text, area);
            // Texts with no clickable view are skipped, and the first other clickable option is
            // returned.
            if (option != null && option != rightOption) {
                return option;
            }
        }
        throw new AssertionError("no option other than " + right);
    }
}
