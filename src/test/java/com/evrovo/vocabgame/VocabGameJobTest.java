/*
 * Robolectric tests of the dinosaur vocab game on a fixed 360×640dp xhdpi screen with native
 * graphics. SurfaceView is shadowed by ShadowDrawnSurfaceView so that the game panel's draw loop
 * gets a surface and a canvas. Each posted frame increments Surface.frames, and the tests use that
 * counter to tell a running loop from a stopped one. The word timers are driven by idleFor on the
 * main looper, while Thread.sleep gives the panel's own thread and the wall clock time to move.
 * openGame enters the game from the home list's greetings row. answer picks a right or wrong
 * option by comparing it with the page's Vocab meaning, and each test calls panel.pause in a
 * finally block even when an assertion fails.
 */
package com.evrovo.vocabgame;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.VocabGameActivity;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.models.Vocab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The dinosaur vocab game (job J13), opened from a topic's sheet in the home list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = VocabGameJobTest.ShadowDrawnSurfaceView.class)
public class VocabGameJobTest {
    /**
     * The adapter position of the greetings topic in the home list.
     */
    private static final int GREETINGS_ROW = 1;

    @Test
    public void rightAnswersJumpAWrongOneEndsTheRunAndAWinSaves() throws Exception {
        MainActivity main = StartApp.firstStart();
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        View status = topics.findViewHolderForAdapterPosition(GREETINGS_ROW).itemView.findViewById(R.id.iv_topic_status);
        // Before any win, the topic's status icon is invisible.
        assertEquals(View.INVISIBLE, status.getVisibility());
        VocabGameActivity game = openGame(main);
        GamePanel panel = panel(game);
        try {
            // The shadowed holder is a Surface, so its frame counter can be read directly.
            AtomicInteger frames = ((Surface) panel.getHolder()).frames;
            waitForFrames(frames);

            // The baseline is the dinosaur's bottom edge on the ground. A jump makes that bottom
            // value smaller, because y grows downward.
            int ground = panel.getDinosaur().getDinosaurRectangle().bottom;
            answer(game, true);
            // A right answer gives 5 points, shown as "005".
            assertEquals("005", text(game, R.id.tv_exp));
            AppRunner.waitFor("the jump", () -> panel.getDinosaur().getDinosaurRectangle().bottom < ground);
            // Waiting 1200 ms lets the next word's page show, which moves the pager to item 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertEquals(1, pager(game).getCurrentItem());

            answer(game, false);
            // After a wrong answer, 4 s show the game-over layout, and the run's 5 points are
            // stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(View.VISIBLE, game.findViewById(R.id.layout_game_over).getVisibility());
            assertEquals("EXP + 5", text(game, R.id.tv_game_over_exp));
            assertEquals(5, SharedPref.getInstance(game).getTotalExp());
            // The frame count stays the same over 300 ms of real time, which shows that game over
            // stopped the draw loop.
            int stopped = frames.get();
            Thread.sleep(300);
            assertEquals(stopped, frames.get());

            // Continue after the rewarded ad: the run goes on with the next word.
            game.findViewById(R.id.cl_watch_ad).performClick();
            AppRunner.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            AppRunner.idle();
            assertEquals(View.GONE, game.findViewById(R.id.layout_game_over).getVisibility());
            assertEquals(2, pager(game).getCurrentItem());
            waitForFrames(frames);

            // Words 2 to 5 get four right answers, 4 × 5 = 20 points, with 1200 ms after each so
            // the next page can show.
            for (int word = 2; word < 6; word++) {
                answer(game, true);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            }
            // After the last word, 6.5 s bring up the finish layout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
            assertEquals(View.VISIBLE, game.findViewById(R.id.layout_finish_game).getVisibility());
            assertEquals("EXP + 25", text(game, R.id.tv_experience));
            // The game over stored 5; the win adds the run's other 20.
            assertEquals(25, SharedPref.getInstance(game).getTotalExp());
            // The list of won games now holds id 0.
            assertTrue(SharedPref.getInstance(game).getListWinVocabGameId().contains(0));
        } finally {
            panel.pause();
        }

        // Finishing closes the game and returns to main. The row's view holder is fetched again
        // before the icon is read.
        game.findViewById(R.id.bt_finish).performClick();
        AppRunner.close(game, main);
        status = topics.findViewHolderForAdapterPosition(GREETINGS_ROW).itemView.findViewById(R.id.iv_topic_status);
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void timerEndsTheRunAndContinuingAfterTheLastWordWins() throws Exception {
        VocabGameActivity game = openGame(StartApp.firstStart());
        GamePanel panel = panel(game);
        try {
            // The first word gives 10 s; the run ends then, and Replay starts over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertTrue(page(game).findViewById(R.id.cl_answer1).isClickable());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            assertFalse(page(game).findViewById(R.id.cl_answer1).isClickable());
            assertEquals(View.VISIBLE, game.findViewById(R.id.layout_game_over).getVisibility());
            game.findViewById(R.id.bt_replay).performClick();
            AppRunner.idle();
            assertEquals(View.GONE, game.findViewById(R.id.layout_game_over).getVisibility());
            // Replay starts the run over from the first word.
            assertEquals(0, pager(game).getCurrentItem());

            // Five right answers cover words 0 to 4, and the wrong answer falls on the sixth and
            // last word.
            for (int word = 0; word < 5; word++) {
                answer(game, true);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            }
            answer(game, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(View.VISIBLE, game.findViewById(R.id.layout_game_over).getVisibility());
            // Continuing after the ad with no words left ends in the finish layout instead of a
            // new page.
            game.findViewById(R.id.cl_watch_ad).performClick();
            AppRunner.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            AppRunner.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
            assertEquals(View.VISIBLE, game.findViewById(R.id.layout_finish_game).getVisibility());
            assertTrue(SharedPref.getInstance(game).getListWinVocabGameId().contains(0));
        } finally {
            panel.pause();
        }
    }

    @Test
    public void pauseAfterARightAnswerLeavesTheNextWordItsTime() throws Exception {
        VocabGameActivity game = openGame(StartApp.firstStart());
        GamePanel panel = panel(game);
        try {
            // A second on the first word, on the wall clock that the game reads and the app's clock.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            answer(game, true);
            // Paused and continued before the next word shows: that word still has its 9 s.
            game.findViewById(R.id.iv_pause).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertEquals(1, pager(game).getCurrentItem());
            // After 1200 + 8500 ms, the second word's answers are still clickable, so the time
            // spent on the first word was not taken from it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500));
            assertTrue(page(game).findViewById(R.id.cl_answer1).isClickable());
            // Paused before the third word shows and kept so: that word's time waits for the game.
            answer(game, true);
            game.findViewById(R.id.iv_pause).performClick();
            // The game stays paused through 13 s, longer than any word's limit, and no game over
            // appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
            assertEquals(View.GONE, game.findViewById(R.id.layout_game_over).getVisibility());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            // After continuing, the third word still has its time 8.5 s later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500));
            assertTrue(page(game).findViewById(R.id.cl_answer1).isClickable());
        } finally {
            panel.pause();
        }
    }

    @Test
    public void aPausedGameContinuedAfterTheUserComesBackRunsOneLoop() throws Exception {
        VocabGameActivity game = openGame(StartApp.firstStart());
        GamePanel panel = panel(game);
        Surface surface = (Surface) panel.getHolder();
        try {
            // The game is paused first, and the surface cycle below happens while it is paused.
            game.findViewById(R.id.iv_pause).performClick();
            // Away from the app, the window's surface goes, and comes back with a new loop.
            panel.surfaceDestroyed(surface);
            AppRunner.leaveAndReturn(game);
            panel.surfaceCreated(surface);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            waitForFrames(surface.frames);
            game.findViewById(R.id.iv_pause).performClick();
            int drawn = surface.frames.get();
            // No frames are drawn during 500 ms after the second pause. A second loop started by
            // surfaceCreated would have kept drawing.
            Thread.sleep(500);
            assertEquals(drawn, surface.frames.get());
        } finally {
            panel.pause();
        }
    }

    @Test
    public void aWordKeepsItsTimeLimitAfterTheUserComesBack() throws Exception {
        VocabGameActivity game = openGame(StartApp.firstStart());
        GamePanel panel = panel(game);
        try {
            // 4 s pass on the first word before the user leaves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            AppRunner.leaveAndReturn(game);
            // Back on the game, the word's time limit still ends the run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertFalse(page(game).findViewById(R.id.cl_answer1).isClickable());
        } finally {
            panel.pause();
        }
    }

    /**
     * The game's looping track still stops when a sound effect has played over it.
     */
    @Test
    public void backgroundTrackStopsAfterAnEffect() throws Exception {
        HostSetup.apply();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The media volume is raised to half its maximum before anything plays.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are recorded in order of creation, so index 0 is the background track's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The listener ignores whether a sound was an effect.
        PlayAudio playAudio = new PlayAudio(RuntimeEnvironment.getApplication(), isEffect -> {});
        playAudio.playBackgroundAudio();
        AppRunner.idle();
        playAudio.playEffectAudio(true, false);
        AppRunner.idle();
        // stopPlay must bring the background player to END even though an effect played over it.
        playAudio.stopPlay();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /**
     * Taps the topic and the game in its sheet; for a non-Pro user the interstitial shows and
     * closes before the game opens.
     */
    public static VocabGameActivity openGame(MainActivity main) throws Exception {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        topics.findViewHolderForAdapterPosition(GREETINGS_ROW).itemView.performClick();
        AppRunner.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cl_open_vocab_game).performClick();
        // Right after the tap nothing has been started yet; the game intent only appears after
        // idling.
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppRunner.idle();
        VocabGameActivity game = AppRunner.next(main);
        ViewPager pager = pager(game);
        // The pager is polled until it has all six words, and then until the first page's answers
        // are filled.
        AppRunner.waitFor("the words", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        waitForAnswers(page(game));
        return game;
    }

    /**
     * Taps the meaning of the word on screen, or another one.
     */
    private static void answer(VocabGameActivity game, boolean rightly) throws Exception {
        ViewPager pager = pager(game);
        View page = page(game);
        // The right meaning is taken from the Vocab stored under "questionVocab" in the current
        // fragment's arguments.
        Vocab word = (Vocab) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getArguments().getSerializable("questionVocab");
        waitForAnswers(page);
        // The first option whose match with the meaning equals rightly is tapped, through the
        // clickable view that AppRunner.clickableOf gives for it. If no option qualifies, nothing
        // is tapped.
        for (int id : new int[]{R.id.tv_answer_text1, R.id.tv_answer_text2, R.id.tv_answer_text3, R.id.tv_answer_text4}) {
            TextView meaning = page.findViewById(id);
            if (meaning.getText().toString().equals(word.getMeaning()) == rightly) {
                AppRunner.clickableOf(meaning, page).performClick();
                AppRunner.idle();
                return;
            }
        }
    }

    private static void waitForAnswers(View page) throws Exception {
        // The answers are taken as ready once the fourth option has text.
        AppRunner.waitFor("the answers", () -> !((TextView) page.findViewById(R.id.tv_answer_text4)).getText().toString().isEmpty());
    }

    private static View page(VocabGameActivity game) {
        ViewPager pager = pager(game);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static ViewPager pager(VocabGameActivity game) {
        return game.findViewById(R.id.vp_question);
    }

    public static GamePanel panel(VocabGameActivity game) {
        ViewGroup content = game.findViewById(R.id.cl_content);
        // Only the direct children of cl_content are searched for the panel.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GamePanel) return (GamePanel) content.getChildAt(i);
        }
        throw new AssertionError("no game panel");
    }

    private static void waitForFrames(AtomicInteger frames) throws Exception {
        int drawn = frames.get();
        // The wait ends after at least three new frames, when the count is past drawn + 2. Three
        // new frames mean the loop is running, not just finishing one frame.
        AppRunner.waitFor("frames", () -> frames.get() > drawn + 2);
    }


    /**
     * The surface a device's window gives a SurfaceView: created once the view is attached, and
     * its canvas can be drawn on. Robolectric's own holder never reports a surface and hands out
     * no canvas.
     */
    @Implements(SurfaceView.class)
    public static class ShadowDrawnSurfaceView extends ShadowSurfaceView {
        /**
         * Each shadowed view owns one Surface, which getHolder returns every time.
         */
        private final Surface surface = new Surface();

        @Implementation
        protected SurfaceHolder getHolder() {
            return surface;
        }

        @Implementation
        protected void onAttachedToWindow() {
            // When the view is attached, every callback registered by then gets surfaceCreated.
            // Callbacks added later are not called.
            for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
                callback.surfaceCreated(surface);
            }
        }
    }

    /**
     * A holder that gives out a drawable canvas and counts every frame posted on it.
     */
    static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * The counter is atomic because it is incremented on the panel's drawing thread and read
         * on the test thread.
         */
        final AtomicInteger frames = new AtomicInteger();
        /**
         * One 360×252 ARGB bitmap backs every frame.
         */
        private final Bitmap frame = Bitmap.createBitmap(360, 252, Bitmap.Config.ARGB_8888);

        @Override
        public Canvas lockCanvas() {
            // Each lock wraps the same bitmap in a new Canvas, so every frame draws over the
            // previous one.
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames.incrementAndGet();
        }
    }
}
