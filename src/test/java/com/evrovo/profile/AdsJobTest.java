/*
 * Robolectric tests that take a user who is not Pro from first start through the home topic list,
 * a lesson and the vocabulary game, checking where ad views show, and then check that the same
 * places stay empty once Pro is bought. skipTenthQuestion stores lesson progress so the lesson
 * resumes at pager index 9 and skips that page. answerCorrectly picks the answer whose tag marks
 * it right. page finds a lesson page by fragment type, and showsAd searches a view tree for the
 * headline text.
 */
package com.evrovo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.BillingActivity;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.VocabGameActivity;
import com.evrovo.base.SharedPref;
import com.evrovo.fragments.lesson.ImageVocabFragment;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.vocabgame.VocabGameJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The ads a user who is not Pro sees, and that a Pro user does not (the stand-in ad service's
 * plain ad is headed "Sample ad").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsJobTest {

    /**
     * showsAd needs an exact, whole-text match with this headline in some TextView; a partial
     * match does not count as an ad.
     */
    private static final String AD = "Sample ad";

    @Test
    public void listRowsInterstitialThenLessonWithFullPageAdAndBanner() throws Exception {
        // firstStart leaves the home list on screen, so the row at adapter position 2 can be read
        // at once.
        MainActivity main = StartApp.firstStart();
        assertTrue(showsAd(adRow(main)));

        // true: the tap that opens the lesson is expected to show an interstitial first, so no
        // activity has started right after it.
        LessonActivity lesson = skipTenthQuestion(main, true);
        View fullAd = lesson.findViewById(R.id.cl_ad);
        // Skipping the tenth question brings up the full-page ad panel before the eleventh
        // question.
        assertEquals(View.VISIBLE, fullAd.getVisibility());
        assertTrue(showsAd(fullAd));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.cl_skip_ad).getVisibility());

        lesson.findViewById(R.id.tv_upgrade).performClick();
        // 1002 is the request code billing is started with; peek leaves the entry queued, so the
        // next line can still read the started activity.
        assertEquals(1002, shadowOf(lesson).peekNextStartedActivityForResult().requestCode);
        assertEquals(BillingActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
        // Skipping the ad moves the pager to index 10 and hides the panel as INVISIBLE, not GONE.
        lesson.findViewById(R.id.cl_skip_ad).performClick();
        AppRunner.idle();
        assertEquals(10, ((ViewPager) lesson.findViewById(R.id.vp_question)).getCurrentItem());
        assertEquals(View.INVISIBLE, fullAd.getVisibility());

        // A correct answer to the eleventh question is what brings up the native banner at the
        // top.
        answerCorrectly(lesson);
        View banner = lesson.findViewById(R.id.layout_native_ad_top);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(showsAd(banner));
    }

    @Test
    public void proUserSeesNone() throws Exception {
        MainActivity main = StartApp.firstStart();
        ProJobTest.buyPro(main);

        // reopen builds a new home screen, so the list is laid out with the Pro flag that buyPro
        // stored.
        MainActivity reopened = StartApp.reopen();
        assertFalse(showsAd(adRow(reopened)));
        // false: with no interstitial, the lesson activity is already queued right after the tap.
        LessonActivity lesson = skipTenthQuestion(reopened, false);
        assertEquals(10, ((ViewPager) lesson.findViewById(R.id.vp_question)).getCurrentItem());
        assertEquals(View.INVISIBLE, lesson.findViewById(R.id.cl_ad).getVisibility());
        answerCorrectly(lesson);
        assertFalse(showsAd(lesson.findViewById(R.id.layout_native_ad_top)));
    }

    @Test
    public void gameOverPanelAdAndRewardedContinue() throws Exception {
        MainActivity main = StartApp.firstStart();
        // Opened as the game job does, which waits for the game's words before time passes.
        VocabGameActivity game = VocabGameJobTest.openGame(main);
        try {
            // No answer in time: the game is over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            View gameOver = game.findViewById(R.id.layout_game_over);
            assertEquals(View.VISIBLE, gameOver.getVisibility());
            assertTrue(showsAd(gameOver));
            assertEquals(View.VISIBLE, game.findViewById(R.id.cl_watch_ad).getVisibility());

            game.findViewById(R.id.cl_watch_ad).performClick();
            AppRunner.idle();
            // The rewarded ad ends in a dialog; the game resumes only after its OK is tapped.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            AppRunner.idle();
            // The reward continues the game from the next question.
            assertEquals(View.GONE, gameOver.getVisibility());
            // Position "2" shows the game went on past the question it timed out on.
            assertEquals("2", ((TextView) game.findViewById(R.id.tv_question_pos)).getText().toString());
        } finally {
            // The game's frame thread runs until the panel pauses; stop it before the next test.
            VocabGameJobTest.panel(game).pause();
        }
    }

    /**
     * Resumes the first lesson where the learner left it, before the tenth question, and skips
     * that question (a speaking one). With an interstitial, the lesson opens only once the ad is
     * closed.
     */
    private static LessonActivity skipTenthQuestion(MainActivity main, boolean interstitial) throws Exception {
        // Progress 9 for "greetings" makes the lesson open at pager index 9. It must be stored
        // before the topic row at position 1 is tapped.
        SharedPref.getInstance(main).setLessonProcess("greetings", 9);
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_open_lesson).performClick();
        // An interstitial holds the lesson back, so nothing has started yet. Without one, the
        // lesson intent is already queued.
        assertEquals(interstitial, shadowOf(main).peekNextStartedActivity() == null);
        AppRunner.idle();
        LessonActivity lesson = AppRunner.next(main);
        ViewPager pager = lesson.findViewById(R.id.vp_question);
        // The pager's pages are filled later, so the current item is read only once the adapter
        // has pages.
        AppRunner.waitFor("the lesson pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(9, pager.getCurrentItem());
        // Page index 9 is expected to be a SpeakingFragment; page throws an AssertionError if no
        // such fragment is attached.
        page(lesson, SpeakingFragment.class).findViewById(R.id.tv_skip).performClick();
        AppRunner.idle();
        return lesson;
    }

    private static void answerCorrectly(LessonActivity lesson) {
        View question = page(lesson, ImageVocabFragment.class);
        for (int answer : new int[]{R.id.cl_answer1, R.id.cl_answer2, R.id.cl_answer3, R.id.cl_answer4}) {
            // Each answer view is expected to carry a Boolean tag under the tv_question key that
            // says whether it is the right answer.
            if ((Boolean) question.findViewById(answer).getTag(R.id.tv_question)) {
                question.findViewById(answer).performClick();
            }
        }
        // Two seconds of looper time let the step after the answer run before the caller checks
        // the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View adRow(MainActivity main) {
        // A holder exists only for a laid-out row, so row 2 must be on screen, as it is right
        // after the home list opens.
        return ((RecyclerView) main.findViewById(R.id.rv_topic)).findViewHolderForAdapterPosition(2).itemView;
    }

    private static View page(LessonActivity lesson, Class<? extends Fragment> type) {
        // getFragments lists only the fragments attached now, so the wanted page must be held by
        // the pager when this is called.
        for (Fragment fragment : lesson.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /**
     * Whether the view holds an ad: a text view with the ad's headline somewhere inside.
     */
    private static boolean showsAd(View view) {
        // A TextView ends this branch of the search. contentEquals compares the CharSequence with
        // the headline without first turning it into a String.
        if (view instanceof TextView) {
            return AD.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
