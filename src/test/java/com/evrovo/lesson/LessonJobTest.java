/*
 * Drives lessons end to end. Each test reaches home through StartApp.home(), taps the greetings
 * row and enters the lesson through openLesson(), then answers pages with helpers that click the
 * controls a user would and advance fake time through AppRunner. The fields main and lesson are
 * set by home() and openLesson() and read by the helpers, so any helper that touches lesson must
 * run after openLesson(). setUp records each ShadowMediaPlayer as it is created, so playing() can
 * tell which audio file has started. own() separates the lesson screen's views from page views
 * that share their ids.
 */
package com.evrovo.lesson;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.VocabActivity;
import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.base.FileUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.fragments.lesson.FinishLessonFragment;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.fragments.lesson.VocabMatchLetterFragment;
import com.evrovo.models.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lessons (jobs J6-J8) from the home list of the start command: the open-topic sheet, the ten
 * question kinds answered rightly and wrongly, the lesson menu, leaving and coming back, and
 * finishing. The questions are those of data/text/vi/greetings/greetings.txt, topic id 0, the
 * first row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LessonJobTest {
    /**
     * ANSWERS and ANSWER_TEXTS are parallel arrays: index i of each names the container and the
     * text of the same choice, and answer() relies on that pairing.
     */
    private static final int[] ANSWERS = {R.id.cl_answer1, R.id.cl_answer2, R.id.cl_answer3, R.id.cl_answer4};
    private static final int[] ANSWER_TEXTS = {R.id.tv_answer_text1, R.id.tv_answer_text2, R.id.tv_answer_text3, R.id.tv_answer_text4};
    /**
     * Adapter position of the greetings row in the home list; the lesson also receives it as its
     * itemIndex extra.
     */
    private static final int GREETINGS_ROW = 1;
    /**
     * Marker passed to wrongThenRight where a drawable id is otherwise expected; resource ids are
     * never 0, so it cannot clash with a real background.
     */
    private static final int TILE = 0;

    /**
     * Filled by the create listener from setUp in creation order; readers loop over a copy of it.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Context app;
    private MainActivity main;
    private LessonActivity lesson;

    @Before
    public void setUp() throws Exception {
        HostSetup.apply();
        app = RuntimeEnvironment.getApplication();
        // The device plays sound, and each sound lasts a second, long enough to be seen playing.
        AudioManager audioManager = app.getSystemService(AudioManager.class);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // The second argument is a preparation delay of 0, so players prepare at once and only the
        // 1000 ms duration shapes the timing.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void walkThroughEveryQuestionKindAnsweredRight() throws Exception {
        home();
        topicRow().performClick();
        AppRunner.idle();
        // getRootView from a view inside the sheet gives the sheet's root, so text() can search
        // the whole dialog.
        View openTopic = ShadowDialog.getLatestDialog().findViewById(R.id.cl_open_lesson).getRootView();
        assertEquals("Chào hỏi", text(openTopic, R.id.tv_topic_name));
        assertEquals("Động từ to be: I am, you are, he is", text(openTopic, R.id.tv_grammar));
        openLesson();
        Intent intent = lesson.getIntent();
        assertEquals("greetings", ((Topic) intent.getSerializableExtra("topic")).getName());
        // The defaults passed here are the opposite of the expected values, so a missing extra
        // fails the check instead of passing by chance.
        assertEquals(GREETINGS_ROW, intent.getIntExtra("itemIndex", -1));
        assertFalse(intent.getBooleanExtra("needUnzipTopic", true));
        assertEquals("1", text(lesson, R.id.tv_question_pos));
        // The eleven pages are answered below in page order; each answer call is followed by
        // next(), which moves one page on.
        assertEquals("/11", text(lesson, R.id.tv_total_question));

        choose("hello");
        // playing() matches a player whose data source is hello.mp3 in the topic's audio folder
        // and whose state is STARTED; passUntil advances time until that holds.
        AppRunner.passUntil("the word playing", () -> playing("hello"));
        assertRightSheet("hello", "xin chào");
        next();
        choose("goodbye");
        assertRightSheet("goodbye", "tạm biệt");
        next();
        tapTiles("n", "a", "m", "e");
        assertRightSheet("name", "tên");
        next();
        choose("Xin chào, tên tôi là Anna.");
        assertRightSheet("Hello, my name is Anna.", "Xin chào, tên tôi là Anna.");
        next();
        tapTiles("Nice", "to", "meet", "you");
        assertRightSheet("Nice to meet you.", "Rất vui được gặp bạn.");
        next();
        tapTiles("Chào", "buổi", "sáng", "Tom");
        assertRightSheet("Good morning, Tom.", "Chào buổi sáng, Tom.");
        next();
        choose("am");
        // On this page the sheet heading is the grammar_tips string and the meaning is the topic's
        // grammar line, instead of a word and its translation.
        assertRightSheet(lesson.getString(R.string.grammar_tips), "Động từ to be: I am, you are, he is");
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.iv_audio_tips).getVisibility());
        next();

        // The sentence plays by itself on arrival, and again from the play button.
        View play = page().getView().findViewById(R.id.iv_audio);
        // The pause image shows while the one-second sound from setUp plays, and the play image
        // returns once that second has passed.
        AppRunner.passUntil("the sentence playing", () -> playing("how_are_you_today") && showsPause(play));
        AppRunner.passUntil("the sentence played", () -> !showsPause(play));
        play.performClick();
        assertTrue(showsPause(play));
        AppRunner.passUntil("the sentence playing again", () -> playing("how_are_you_today"));
        AppRunner.passUntil("the sentence played again", () -> !showsPause(play));
        tapTiles("How", "are", "you", "today");
        assertRightSheet("How are you today?", "Hôm nay bạn khỏe không?");
        next();
        // Tiles are matched by their exact text, so the Vietnamese words must be given in the
        // order the answer needs.
        tapTiles("Cảm", "ơn", "hẹn", "gặp", "lại", "sau");
        assertRightSheet("Thanks, see you later.", "Cảm ơn, hẹn gặp lại sau.");
        next();

        AppRunner.passUntil("the sentence playing", () -> playing("goodbye_see_you_tomorrow"));
        // The heard text ends with "!" while the sheet shows the sentence ending with "."; the
        // check accepts this difference.
        say("Goodbye, see you tomorrow!");
        assertRightSheet("Goodbye, see you tomorrow.", "Tạm biệt, hẹn gặp lại ngày mai.");
        // After every tenth page a non-Pro user sees a full-page ad before going on.
        next();
        // This is the tenth next() of the lesson, so the ad page shows before the eleventh
        // question.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.cl_ad).getVisibility());
        lesson.findViewById(R.id.cl_skip_ad).performClick();
        AppRunner.pass(500);
        assertEquals("11", text(lesson, R.id.tv_question_pos));

        choose("morning");
        assertRightSheet("morning", "buổi sáng");
        next();
        assertTrue(page() instanceof FinishLessonFragment);
        // With every page right at the first try each of the 11 pages gives 5 points: 11 × 5 = 55.
        // Compare the reduced sum in wrongAnswersOfEveryKind.
        assertEquals("EXP + 55", text(page().getView(), R.id.tv_experience));
        assertEquals(View.VISIBLE, own(R.id.bt_finish).getVisibility());
    }

    /**
     * A wrong answer marks itself and leaves Next off; the lesson goes on only when the answer is
     * right. Each first wrong tap of a choice costs one exp point, any wrong tile or speech brings
     * the question down to two.
     */
    @Test
    public void wrongAnswersOfEveryKind() throws Exception {
        home();
        topicRow().performClick();
        AppRunner.idle();
        openLesson();

        // The same wrong choice is tapped twice; only the first wrong tap costs a point, so this
        // page still scores 4 in the sum below.
        assertWrongChoice("goodbye", R.drawable.bg_image_answer_wrong);
        assertWrongChoice("goodbye", R.drawable.bg_image_answer_wrong);
        choose("hello");
        assertRightSheet("hello", "xin chào");
        next();
        wrongThenRight(R.drawable.bg_image_answer_wrong, "morning", "goodbye");
        // A wrong tile brings a tile page down to 2 points, however many right tiles follow.
        wrongThenRight(TILE, "y", "n", "a", "m", "e");
        wrongThenRight(R.drawable.bg_answer_wrong, "Rất vui được gặp bạn.", "Xin chào, tên tôi là Anna.");
        wrongThenRight(TILE, "your", "Nice", "to", "meet", "you");
        wrongThenRight(TILE, "ngày", "Chào", "buổi", "sáng", "Tom");
        wrongThenRight(R.drawable.bg_answer_wrong, "is", "am");
        wrongThenRight(TILE, "tomorrow", "How", "are", "you", "today");
        wrongThenRight(TILE, "tên", "Cảm", "ơn", "hẹn", "gặp", "lại", "sau");

        // Four words are heard and the last one differs from the sentence, which drives both the
        // red sheet and the per-word colours below.
        say("goodbye see you today");
        View sheet = own(R.id.layout_bottom_sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(R.drawable.bg_bottom_sheet_red, shadowOf(sheet.getBackground()).getCreatedFromResId());
        assertEquals("Incorrect", text(sheet, R.id.tv_question_text));
        assertEquals("Please try again.", text(sheet, R.id.tv_meaning));
        assertFalse(own(R.id.bt_next).isEnabled());
        // fl_result holds one TextView per heard word; "today" against "tomorrow" makes only the
        // fourth word red.
        ViewGroup heard = page().getView().findViewById(R.id.fl_result);
        int green = lesson.getColor(R.color.colorGreen0);
        int red = lesson.getColor(R.color.colorRed2);
        int[] colours = new int[heard.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = ((TextView) heard.getChildAt(i)).getCurrentTextColor();
        }
        assertTrue(Arrays.equals(new int[]{green, green, green, red}, colours));
        // The incorrect sheet hides by itself after this wait, leaving the page ready for another
        // try.
        AppRunner.pass(2500);
        assertEquals(View.GONE, sheet.getVisibility());
        // A recogniser that hears nothing ends with an empty result.
        page().getView().findViewById(R.id.view_record).performClick();
        AppRunner.idle();
        // ERROR_NO_MATCH stands for a recogniser that heard nothing; the sheet then shows the "did
        // not hear" message rather than "Incorrect".
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        AppRunner.pass(1500);
        assertEquals("Sorry, I did not hear you clearly.", text(sheet, R.id.tv_question_text));
        AppRunner.pass(2500);
        say("goodbye see you tomorrow");
        assertRightSheet("Goodbye, see you tomorrow.", "Tạm biệt, hẹn gặp lại ngày mai.");
        next();
        lesson.findViewById(R.id.cl_skip_ad).performClick();
        AppRunner.pass(500);
        choose("morning");
        next();
        // Points per page in order: hello 4, goodbye 4, name tiles 2, meaning choice 4, two tile
        // pages 2 and 2, "am" 4, two tile pages 2 and 2, speaking 2 after the wrong speech,
        // morning 5, which gives 33.
        assertEquals("EXP + " + (4 + 4 + 2 + 4 + 2 + 2 + 4 + 2 + 2 + 2 + 5), text(page().getView(), R.id.tv_experience));
    }

    @Test
    public void leavingSavesProgressAndReturningResumes() throws Exception {
        home();
        topicRow().performClick();
        AppRunner.idle();
        openLesson();
        choose("hello");
        next();
        choose("goodbye");
        next();
        lesson.onBackPressed();
        AppRunner.idle();
        // After close the home screen is in front again, so topicRow() reads the refreshed row.
        AppRunner.close(lesson, main);
        // Two pages were answered before leaving, so the saved progress is 2.
        assertEquals(2, SharedPref.getInstance(app).getLessonProcess("greetings"));
        ProgressBar progress = topicRow().findViewById(R.id.pb_lesson);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The progress bar is read only after a second of fake time, since it is asserted after
        // this wait rather than right away.
        AppRunner.pass(1000);
        assertEquals(20, progress.getProgress());

        topicRow().performClick();
        AppRunner.idle();
        openLesson();
        // Saved progress 2 means the lesson reopens on page 3, the letter-matching page.
        assertEquals("3", text(lesson, R.id.tv_question_pos));
        assertTrue(page() instanceof VocabMatchLetterFragment);
    }

    @Test
    public void lessonMenu() throws Exception {
        home();
        // The user left this lesson before its speaking question.
        SharedPref.getInstance(app).setLessonProcess("greetings", 9);
        topicRow().performClick();
        AppRunner.idle();
        openLesson();
        assertTrue(page() instanceof SpeakingFragment);

        // Can't record audio: the system recogniser takes over.
        Menu menu = openMenu();
        // The record-audio item is visible on this speaking page; after the replay below, on page
        // 1, it is hidden.
        assertTrue(menu.findItem(R.id.item_can_not_record_audio_error).isVisible());
        assertFalse(menu.findItem(R.id.item_online_support).isVisible());
        pick(menu, R.id.item_can_not_record_audio_error);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.idle();
        // Confirming the dialog switches the lesson to the system recogniser, stored in
        // SharedPref.
        assertTrue(SharedPref.getInstance(app).useBackupSpeech());
        page().getView().findViewById(R.id.view_record).performClick();
        AppRunner.idle();
        // With backup speech on, the record button starts an ACTION_RECOGNIZE_SPEECH activity
        // instead of using SpeechRecognizer, and the heard text comes back through receiveResult.
        Intent recogniser = shadowOf(lesson).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("goodbye see you tomorrow")));
        shadowOf(lesson).receiveResult(recogniser, Activity.RESULT_OK, heard);
        assertRightSheet("Goodbye, see you tomorrow.", "Tạm biệt, hẹn gặp lại ngày mai.");

        // Report error: an e-mail about this question.
        pick(openMenu(), R.id.item_report_error);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.cb_record_audio_error).performClick();
        report.findViewById(R.id.tv_ok).performClick();
        Intent chooser = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // The mail text holds the topic name and the page position out of the total, so the report
        // points at the page it was sent from.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Chào hỏi - 10/11 (10): \n- "));

        pick(openMenu(), R.id.item_vocab);
        Intent vocab = shadowOf(lesson).getNextStartedActivity();
        assertEquals(VocabActivity.class.getName(), vocab.getComponent().getClassName());
        assertEquals("greetings", vocab.getStringExtra("topicName"));

        pick(openMenu(), R.id.item_setting);
        Intent setting = shadowOf(lesson).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), setting.getComponent().getClassName());
        // Settings are reached by starting MainActivity with the isOpenSetting flag rather than a
        // separate activity.
        assertTrue(setting.getBooleanExtra("isOpenSetting", false));

        pick(openMenu(), R.id.item_replay);
        AppRunner.pass(500);
        // Replay goes back to page 1 with Next disabled, as on a fresh start.
        assertEquals("1", text(lesson, R.id.tv_question_pos));
        assertFalse(own(R.id.bt_next).isEnabled());
        assertFalse(openMenu().findItem(R.id.item_can_not_record_audio_error).isVisible());
    }

    @Test
    public void finishingAddsExpMarksTheTopicAndRefreshesItsRow() throws Exception {
        home();
        // The user left this lesson before its last question, with exp from earlier lessons.
        SharedPref.getInstance(app).setLessonProcess("greetings", 10);
        SharedPref.getInstance(app).setTotalExp(100);
        topicRow().performClick();
        AppRunner.idle();
        openLesson();
        assertEquals("11", text(lesson, R.id.tv_question_pos));
        choose("morning");
        next();
        assertTrue(page() instanceof FinishLessonFragment);
        // Only the last page was answered in this session, so 5 points are earned.
        assertEquals("EXP + 5", text(page().getView(), R.id.tv_experience));
        // The topic id is saved as complete once the finish page shows, before Finish is tapped.
        assertTrue(SharedPref.getInstance(app).getListCompleteTopicId().contains(0));
        ProgressBar lessonProgress = page().getView().findViewById(R.id.pb_lesson);
        AppRunner.pass(2000);
        assertEquals(110, lessonProgress.getProgress());
        // The finish page has no question: reporting an error there leaves the page as it is.
        pick(openMenu(), R.id.item_report_error);
        assertTrue(page() instanceof FinishLessonFragment);

        own(R.id.bt_finish).performClick();
        AppRunner.idle();
        AppRunner.close(lesson, main);
        // Tapping Finish adds the 5 earned points to the stored 100, giving 105.
        assertEquals(105, SharedPref.getInstance(app).getTotalExp());
        View row = topicRow();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_topic_status).getVisibility());
        AppRunner.pass(1000);
        // The row's bar is read after a second of fake time and shows the same value as the finish
        // page.
        assertEquals(110, ((ProgressBar) row.findViewById(R.id.pb_lesson)).getProgress());

        // A finished lesson starts again from its first question.
        topicRow().performClick();
        AppRunner.idle();
        openLesson();
        // Once finished, the saved progress does not carry over, so the lesson opens on page 1.
        assertEquals("1", text(lesson, R.id.tv_question_pos));
    }

    /**
     * Speech from the speech service, as a lesson word without its own recording gets it: played
     * from the cache once fetched, or a message when there is neither the file nor a connection.
     */
    @Test
    public void speechPlaysFromTheCacheOrSaysItIsOffline() throws Exception {
        // An empty file with this name in the cache dir is created before play, so "hello" is
        // found there and played without fetching.
        assertTrue(new File(app.getCacheDir(), "hello%0Aen.mp3").createNewFile());
        new PlayAudio(app, null).play("hello", "en", true);
        // players is copied before streaming because the create listener may add to it while
        // passUntil runs.
        AppRunner.passUntil("the speech", () -> new ArrayList<>(players).stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED));
        // Every recorded player reaching END means each one was released after playing.
        AppRunner.passUntil("its players released", () -> players.stream().allMatch(player -> player.getState() == ShadowMediaPlayer.State.END));

        // Null network info leaves the device offline; "goodbye" has no cache file, so PlayAudio
        // shows the no-connection toast instead of playing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new PlayAudio(app, null).play("goodbye", "en", true);
        AppRunner.waitFor("the message", () -> app.getString(R.string.no_internet_connection).equals(ShadowToast.getTextOfLatestToast()));
    }

    private void home() throws Exception {
        main = StartApp.home();
    }

    private View topicRow() {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; row 1 is
        // read without scrolling, unlike the level test rows.
        return topics.findViewHolderForAdapterPosition(GREETINGS_ROW).itemView;
    }

    /**
     * Opens the lesson from the open-topic sheet; a non-Pro user first sees the interstitial.
     */
    private void openLesson() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_open_lesson).performClick();
        // The lesson must not have started until idle runs, which shows the ad step comes first.
        assertNull("the lesson opened before the ad", shadowOf(main).peekNextStartedActivity());
        AppRunner.idle();
        lesson = AppRunner.next(main);
        ViewPager pager = lesson.findViewById(R.id.vp_question);
        // The page count is polled because pages are built after the activity opens; the extra 500
        // ms lets the first page settle.
        AppRunner.waitFor("the lesson pages", () -> pager.getAdapter().getCount() > 0);
        AppRunner.pass(500);
    }

    private Fragment page() {
        ViewPager pager = lesson.findViewById(R.id.vp_question);
        return ((MyPagerAdapter) pager.getAdapter()).getCurrentFragment();
    }

    /**
     * A view of the lesson screen itself; pages have views with the same ids.
     */
    private View own(int id) {
        // The first child of the content view is the lesson layout's root; only its direct
        // children are searched, so nested page views with the same id are passed over.
        ViewGroup root = (ViewGroup) ((ViewGroup) lesson.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        // getResourceEntryName turns the id into its resource name, so the failure names the
        // missing view.
        throw new AssertionError("no view " + lesson.getResources().getResourceEntryName(id));
    }

    private View answer(String answerText) {
        View view = page().getView();
        for (int i = 0; i < ANSWERS.length; i++) {
            // Texts are compared exactly, with no trimming, unlike otherThan in the level tests.
            if (text(view, ANSWER_TEXTS[i]).equals(answerText)) {
                return view.findViewById(ANSWERS[i]);
            }
        }
        throw new AssertionError("no answer " + answerText);
    }

    private void choose(String answerText) throws Exception {
        answer(answerText).performClick();
        // 300 ms of fake time lets the reaction to the tap show before anything is asserted.
        AppRunner.pass(300);
    }

    private void assertWrongChoice(String answerText, int background) throws Exception {
        choose(answerText);
        // The extra 1500 ms lets the wrong mark settle; a wrong choice leaves the sheet hidden and
        // Next off.
        AppRunner.pass(1500);
        assertEquals(background, shadowOf(answer(answerText).getBackground()).getCreatedFromResId());
        assertFalse(own(R.id.bt_next).isEnabled());
        assertEquals(View.GONE, own(R.id.layout_bottom_sheet).getVisibility());
    }

    /**
     * Taps letter or word tiles in the given order, each a tile not tapped before, at a user's
     * pace: each tile's word starts playing before the next tap.
     */
    private void tapTiles(String... words) throws Exception {
        ViewGroup tiles = page().getView().findViewById(R.id.fl_list_letter);
        AppRunner.passUntil("the tiles", () -> tiles.getChildCount() > 0);
        List<View> tapped = new ArrayList<>();
        for (String word : words) {
            View tile = null;
            // The search stops at the first untapped tile with the word, so a repeated word is
            // taken from a different tile each time.
            for (int i = 0; i < tiles.getChildCount() && tile == null; i++) {
                View child = tiles.getChildAt(i);
                if (!tapped.contains(child) && ((TextView) child).getText().toString().equals(word)) {
                    tile = child;
                }
            }
            if (tile == null) {
                throw new AssertionError("no tile " + word);
            }
            tapped.add(tile);
            tile.performClick();
            // Both a real 100 ms sleep and 300 ms of fake time pass between taps, giving the pace
            // described above.
            Thread.sleep(100);
            AppRunner.pass(300);
        }
    }

    private void assertWrongTile(String word) throws Exception {
        tapTiles(word);
        AppRunner.pass(1500);
        ViewGroup answered = page().getView().findViewById(R.id.fl_answer);
        // A wrong tile leaves the answer row empty, which shows it was not accepted.
        assertEquals(0, answered.getChildCount());
        assertFalse(own(R.id.bt_next).isEnabled());
    }

    /**
     * Answers the page wrongly with a choice (marked with the given background) or a TILE, then
     * rightly, and goes on.
     */
    private void wrongThenRight(int wrongBackground, String wrong, String... right) throws Exception {
        if (wrongBackground == TILE) {
            assertWrongTile(wrong);
            tapTiles(right);
        } else {
            assertWrongChoice(wrong, wrongBackground);
            // For a choice only the first right value is tapped; any further ones are ignored.
            choose(right[0]);
        }
        next();
    }

    /**
     * Taps the record button and lets the recogniser hear the given alternatives.
     */
    private void say(String... results) throws Exception {
        page().getView().findViewById(R.id.view_record).performClick();
        AppRunner.idle();
        Bundle bundle = new Bundle();
        // Every alternative goes into RESULTS_RECOGNITION in the given order, as a recogniser
        // would report them.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(results)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(bundle);
        AppRunner.pass(1500);
    }

    private void assertRightSheet(String questionText, String meaning) throws Exception {
        // Next is polled rather than read once, because it turns on only after some fake time has
        // passed.
        AppRunner.passUntil("Next enabled", () -> own(R.id.bt_next).isEnabled());
        View sheet = own(R.id.layout_bottom_sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // bg_bottom_sheet marks a right answer, while wrongAnswersOfEveryKind checks
        // bg_bottom_sheet_red for a wrong one.
        assertEquals(R.drawable.bg_bottom_sheet, shadowOf(sheet.getBackground()).getCreatedFromResId());
        assertEquals(questionText, text(sheet, R.id.tv_question_text));
        assertEquals(meaning, text(sheet, R.id.tv_meaning));
    }

    private void next() throws Exception {
        AppRunner.passUntil("Next enabled", () -> own(R.id.bt_next).isEnabled());
        own(R.id.bt_next).performClick();
        AppRunner.pass(500);
    }

    private Menu openMenu() {
        own(R.id.cl_top).findViewById(R.id.iv_menu).performClick();
        AppRunner.idle();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private void pick(Menu menu, int item) {
        // The popup's click listener is invoked directly with the item, as a tap on that entry
        // would.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(item));
        AppRunner.idle();
    }

    private boolean playing(String audioName) {
        // The path is the unzip target directory plus the topic's audio folder and file name; it
        // is compared with each player's data source through DataSource.
        File file = new File(FileUtil.getUnzipTargetDirectory(lesson), "media/greetings/audio/" + audioName + ".mp3");
        for (ShadowMediaPlayer player : new ArrayList<>(players)) {
            if (DataSource.toDataSource(file.getAbsolutePath()).equals(player.getDataSource())
                    && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * PlayPauseView draws a play triangle over its centre, or two pause bars beside it.
     */
    private static boolean showsPause(View button) {
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // createBitmap throws for a zero width or height, so the button must be laid out. A white
        // centre pixel means the play triangle; any other colour means the pause bars.
        return bitmap.getPixel(button.getWidth() / 2, button.getHeight() / 2) != Color.WHITE;
    }
}
