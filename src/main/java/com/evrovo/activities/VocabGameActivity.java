/*
 * Runs a timed vocabulary quiz game. A GamePanel with a dinosaur and an obstacle sits at the top
 * of the screen, and a ViewPager of question fragments sits below it. The topic's vocab is
 * unzipped first if needed, then loaded and shuffled off the main thread, turned into fragments by
 * AddListFragmentTask and handed to the pager. Each page selection posts noAnswerRunnable as the
 * question timer, which pause, onStop and onRestart cancel and re-post for the remaining time. A
 * correct answer adds exp and advances the pager, and answering the last page wins. A wrong answer
 * or a timeout ends the run, after which the player can replay from scratch after an interstitial,
 * or continue at the next question after a rewarded ad; exp is added to SharedPref through the
 * savedExp difference.
 */
package com.evrovo.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.R;
import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.animations.ProgressBarAnimation;
import com.evrovo.base.AdsHelper;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.IUnzipTopicTaskListener;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivityVocabGameBinding;
import com.evrovo.fragments.VocabGameQuestionFragment;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;
import com.evrovo.vocabgame.DinosaurMovementListener;
import com.evrovo.vocabgame.GamePanel;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for unzipping, audio, dinosaur movement and every ad callback, so many of
 * the methods below are entered from those helpers rather than from the UI.
 */
public class VocabGameActivity extends AppCompatActivity implements IUnzipTopicTaskListener,
        IPlayAudioListener, DinosaurMovementListener, AdsHelper.InterstitialAdListener,
        AdsHelper.NativeAdListener, AdsHelper.RewardedInterstitialAdListener,
        OnUserEarnedRewardListener {

    private ActivityVocabGameBinding binding;

    private GamePanel gamePanel;

    /**
     * Main-thread handler used only for noAnswerRunnable, so removeCallbacks on it cancels the
     * question timer without touching the one-off delays, which each use their own new Handler().
     */
    private Handler handler;
    /**
     * Posted with the page's time limit whenever a question starts; it ends the game only if the
     * question is still unanswered and the game is not won.
     */
    private Runnable noAnswerRunnable;
    private PlayAudio playAudio;
    private FileUtil fileUtil;
    private DialogHelper dialogHelper;
    private AdsHelper adsHelper;

    private Topic topic;
    /**
     * Read from the launching intent and sent back as "itemChangedIndex" only when the game is
     * won.
     */
    private int itemIndex;
    private List<Vocab> listVocab;
    private MyPagerAdapter adapter;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    private Animation buttonClickAnimation, slideUp, bouncing, scaleDown, scaleUp;
    private ViewPager vpQuestion;
    private ImageView ivVocabImage;

    /**
     * False while paused and after game over or win; it decides whether onPageSelected posts a
     * timer and whether onStop records pauseTimeMillis.
     */
    private boolean isPlaying = true;
    /**
     * Grows by eachQuestionExp per correct answer and is shown zero-padded to three digits, e.g.
     * 15 as "015".
     */
    private int exp = 0;
    // The part of exp already added to the stored total; a rewarded continue keeps exp.
    private int savedExp = 0;
    private int eachQuestionExp = 0;
    private ProgressBarAnimation anim;
    private NativeAd nativeAd;
    /**
     * Full dinosaur-to-obstacle distance from Utils; onWrongAnswer uses it to scale its game-over
     * delay.
     */
    private int fullDistance;
    /**
     * Holds the same fragments in the same order as the pager pages, so
     * listFragment.get(vpQuestion.getCurrentItem()) is the shown question.
     */
    private List<Fragment> listFragment;
    /**
     * Set by either answer callback and cleared when a new page is selected; it stops the timer
     * and resume paths from ending or re-timing a question that is already answered.
     */
    private boolean answered = false;
    private boolean isWinGame = false;
    /**
     * startNewQuestionTimeMillis is when the shown question began counting and stays 0 until a
     * page is selected; pauseTimeMillis is when counting last stopped.
     */
    private long startNewQuestionTimeMillis = 0, pauseTimeMillis = 0;
    NativeAdView navBanner;
    /**
     * Set only by onUserEarnedReward and consumed in onRewardedInterstitialAdClosed, so closing
     * the ad early does not continue the game.
     */
    private boolean watchRewardedAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("reward", "game");
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityVocabGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity is passed as the interstitial, native and rewarded listener.
        adsHelper = new AdsHelper(this, this, this, this);
        adsHelper.setRewardedInterstitialAdListener(this);
        // This full-size native ad arrives in onNativeAdLoaded below and is stored in nativeAd for
        // the game-over screen.
        adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));
        adsHelper.loadRewardedInterstitialAd();
        // The banner uses its own listener so that its ad goes to navBanner and does not replace
        // the stored full-size ad.
        adsHelper.loadNativeAd(getString(R.string.native_advanced_banner_id_game), new AdsHelper.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                adsHelper.showNativeAdBanner(ad, navBanner);
            }

            @Override
            public void onNativeAdClosed() {

            }

            @Override
            public void onNativeAdFailedToLoad() {

            }
        });
        playAudio = new PlayAudio(this, this);
        dialogHelper = new DialogHelper(this, this);
        fileUtil = new FileUtil(this);

        // The no-argument Handler binds to the looper of the creating thread, which is the main
        // thread in onCreate.
        handler = new Handler();
        noAnswerRunnable = () -> {
            if (!isWinGame && !answered) {
                onGameOver();
            }
        };

        buttonClickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        bouncing = AnimationUtils.loadAnimation(this, R.anim.bouncing);

        // Each correct answer is worth 5 exp.
        eachQuestionExp = 5;
        fullDistance = Utils.getDistanceToCollide();
        // The panel gets a generated id so that ConstraintSet can pin it to the top of clContent
        // and chain the question area below it.
        gamePanel = new GamePanel(this, this);
        int viewId = View.generateViewId();
        gamePanel.setId(viewId);
        int gamePanelHeight = Utils.getGamePanelHeight();
        ConstraintLayout.LayoutParams gamePanelParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, gamePanelHeight);
        gamePanel.setLayoutParams(gamePanelParam);
        binding.clContent.addView(gamePanel);

        ConstraintSet gamePanelSet = new ConstraintSet();
        gamePanelSet.clone(binding.clContent);
        gamePanelSet.connect(gamePanel.getId(), ConstraintSet.TOP, binding.clContent.getId(), ConstraintSet.TOP);
        gamePanelSet.applyTo(binding.clContent);

        @SuppressLint("InflateParams") ConstraintLayout clQuestions = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.layout_vocab_game_question, null);
        navBanner = clQuestions.findViewById(R.id.nav_banner);
        viewId = View.generateViewId();
        clQuestions.setId(viewId);
        // The question area takes the screen height left under the panel, e.g. a 2000 px screen
        // with an 800 px panel leaves 1200 px.
        int clQuestionHeight = Utils.screenHeight - gamePanelHeight;
        ConstraintLayout.LayoutParams clQuestionsParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, clQuestionHeight);
        clQuestions.setLayoutParams(clQuestionsParam);
        binding.clContent.addView(clQuestions);
        ConstraintSet clQuestionSet = new ConstraintSet();
        clQuestionSet.clone(binding.clContent);
        clQuestionSet.connect(clQuestions.getId(), ConstraintSet.TOP, gamePanel.getId(), ConstraintSet.BOTTOM);
        clQuestionSet.applyTo(binding.clContent);

        ivVocabImage = new ImageView(this);
        ivVocabImage.setId(View.generateViewId());
        int ivVocabImageSize = Utils.dpToPx(this, Constants.VOCAB_IMAGE_SIZE_DP);
        ConstraintLayout.LayoutParams ivVocabImageParam = new ConstraintLayout.LayoutParams(ivVocabImageSize, ivVocabImageSize);
        ivVocabImage.setLayoutParams(ivVocabImageParam);
        ivVocabImage.setBackground(Utils.getDrawable(this, R.drawable.bg_vocab_image));
        binding.clContent.addView(ivVocabImage);

        ConstraintSet ivVocabImageSet = new ConstraintSet();
        ivVocabImageSet.clone(binding.clContent);
        ivVocabImageSet.connect(ivVocabImage.getId(), ConstraintSet.START, binding.clContent.getId(), ConstraintSet.START);
        ivVocabImageSet.connect(ivVocabImage.getId(), ConstraintSet.END, binding.clContent.getId(), ConstraintSet.END);
        // Top and bottom are both tied to the question area's top edge, so the image is centred on
        // the border between the panel and the questions.
        ivVocabImageSet.connect(ivVocabImage.getId(), ConstraintSet.TOP, clQuestions.getId(), ConstraintSet.TOP);
        ivVocabImageSet.connect(ivVocabImage.getId(), ConstraintSet.BOTTOM, clQuestions.getId(), ConstraintSet.TOP);
        ivVocabImageSet.applyTo(binding.clContent);

        Intent intent = getIntent();
        itemIndex = intent.getIntExtra("itemIndex", 0);
        topic = (Topic) intent.getSerializableExtra("topic");
        // When the topic must be unzipped first, loading starts from onCompleteUnzipping;
        // otherwise it starts at once.
        if (intent.getBooleanExtra("needUnzipTopic", false)) {
            fileUtil.unzipTopicOrTest(this, topic, this);
        } else {
            addListVocabFragment();
        }

        // The adapter starts empty; the fragments are added only in
        // AddListFragmentTask.onPostExecute.
        vpQuestion = clQuestions.findViewById(R.id.vp_question);
        listFragment = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpQuestion.setAdapter(adapter);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                answered = false;
                startNewQuestionTimeMillis = System.currentTimeMillis();
                // Each question has a time limit: 10 s for the first page and 9 s for later ones.
                // When it runs out, noAnswerRunnable ends the game unless the question was
                // answered or the game is already won. A page that comes while the game is paused
                // or in the background gets its whole limit once the game goes on.
                if (!isPlaying || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                    startNewQuestionTimeMillis = pauseTimeMillis;
                else if (position == 0)
                    handler.postDelayed(noAnswerRunnable, Constants.FIRST_QUESTION_ANSWER_TIME_MILLIS);
                else
                    handler.postDelayed(noAnswerRunnable, Constants.ANSWER_TIME_MILLIS);
                // Shows the word's image only if the topic holds an image file for it, then plays
                // the word's audio.
                Fragment fragment = listFragment.get(position);
                if (fragment instanceof VocabGameQuestionFragment) {
                    try {
                        Vocab questionVocab = ((VocabGameQuestionFragment) fragment).getQuestionVocab();
                        if (fileUtil.checkImageExist(topic.getName(), questionVocab.getWord())) {
                            ivVocabImage.setVisibility(View.VISIBLE);
                            fileUtil.loadGameVocabImage(VocabGameActivity.this, ivVocabImage, questionVocab.getWord(), topic.getName());
                        } else
                            ivVocabImage.setVisibility(View.GONE);
                        ((VocabGameQuestionFragment) fragment).playVocabAudio();
                    } catch (Exception e) {
                        // An error while loading the image or audio is logged and the question
                        // still stays playable.
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                }
            }
        };
        vpQuestion.addOnPageChangeListener(pageChangeListener);

        binding.ivPause.setOnClickListener(view -> onClickPause());
        binding.layoutGameOver.btReplay.setOnClickListener(view -> onClickReplay());
        binding.layoutGameOver.btCancel.setOnClickListener(view -> onClickCancel());
        binding.layoutGameOver.clWatchAd.setOnClickListener(view -> watchRewardedInterstitialAd());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timeout is cancelled when the activity stops. Otherwise it could end the game while
        // the screen is not visible. onRestart re-posts it for the rest of the limit.
        handler.removeCallbacks(noAnswerRunnable);
        // The check keeps the timestamp onClickPause already recorded when the activity stops
        // while paused, so the time spent is measured up to the pause.
        if (isPlaying)
            pauseTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen, a question that is shown and not answered gets the rest of its limit,
        // as after a pause; the time away does not count as time spent on it.
        if (isPlaying && !answered && startNewQuestionTimeMillis > 0) {
            // Example: stopped 3000 ms into a later question gives timeSpent 3000, the start moves
            // to now minus 3000 and 9000 - 3000 = 6000 ms is posted.
            long timeSpent = pauseTimeMillis - startNewQuestionTimeMillis;
            startNewQuestionTimeMillis = System.currentTimeMillis() - timeSpent;
            postRestOfTimeLimit(timeSpent);
        }
    }

    /**
     * Toggles between pausing and resuming; the timer is removed and pauseTimeMillis recorded
     * before the pause dialog appears and the panel stops.
     */
    public void onClickPause() {
        if (isPlaying) {
            handler.removeCallbacks(noAnswerRunnable);
            pauseTimeMillis = System.currentTimeMillis();
            binding.ivPause.startAnimation(buttonClickAnimation);
            showPauseGameDialog();
            isPlaying = false;
            gamePanel.pause();
        } else {
            isPlaying = true;
            gamePanel.resume();
            // An answered question has no time limit left; the next page starts its own timer.
            if (answered)
                return;
            postRestOfTimeLimit(pauseTimeMillis - startNewQuestionTimeMillis);
        }
    }

    /**
     * timeSpent holds the time already spent on the question before the pause. The timer is
     * re-posted for the rest of the limit. Example: pausing 4000 ms into question 0 re-posts it
     * with 10000 - 4000 = 6000 ms.
     */
    private void postRestOfTimeLimit(long timeSpent) {
        // The limit is chosen from the page now shown, since the first page gets the longer limit.
        if (vpQuestion.getCurrentItem() == 0)
            handler.postDelayed(noAnswerRunnable, Constants.FIRST_QUESTION_ANSWER_TIME_MILLIS - timeSpent);
        else
            handler.postDelayed(noAnswerRunnable, Constants.ANSWER_TIME_MILLIS - timeSpent);
    }

    /**
     * With a loaded interstitial the game restarts only once the ad closes, in
     * onInterstitialAdClosed; without one it restarts at once.
     */
    public void onClickReplay() {
        InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
        if (interstitialAd != null)
            interstitialAd.show(this);
        else
            replay();
    }

    /**
     * Restarts the whole run from the first question in a new order, hiding both end screens.
     */
    private void replay() {
        binding.layoutFinishGame.clRoot.setVisibility(View.GONE);
        binding.layoutGameOver.clGameOver.setVisibility(View.GONE);
        binding.clMain.setVisibility(View.VISIBLE);
        isPlaying = true;
        exp = 0;
        // Both counters reset together, since anything earned earlier is already in the stored
        // total.
        savedExp = 0;
        binding.tvExp.setText(String.format(Locale.getDefault(),"%03d", exp));
        handler.removeCallbacks(noAnswerRunnable);
        adapter.removeAllItem();
        // listFragment is reshuffled before it is given back to the adapter, so the list and the
        // pages keep the same order.
        Collections.shuffle(listFragment);
        adapter.addListFragment(listFragment);
        vpQuestion.setCurrentItem(0);
        // The explicit call makes sure page 0 gets its timer, image and audio even when the pager
        // was already on page 0, where setCurrentItem reports no page change.
        vpQuestion.post(() -> pageChangeListener.onPageSelected(0));
        binding.tvQuestionPos.setText(String.valueOf(vpQuestion.getCurrentItem() + 1));
        gamePanel.getDinosaur().reset();
        gamePanel.getObstacle().firstQuestionReset();
        gamePanel.reset();
        // Loads a new interstitial for the next replay.
        adsHelper.loadInterstitialAd(getString(R.string.interstitial_ad_id));
    }

    public void onClickCancel() {
        onBackPressed();
    }

    public void watchRewardedInterstitialAd() {
        showWatchAdToReplayDialog();
    }

    /**
     * Continues after a rewarded ad by skipping the failed question; exp and savedExp are kept, so
     * the run's score keeps growing and only new exp is stored later.
     */
    private void replayFromGameOver() {
        binding.layoutFinishGame.clRoot.setVisibility(View.GONE);
        binding.layoutGameOver.clGameOver.setVisibility(View.GONE);
        binding.clMain.setVisibility(View.VISIBLE);
        isPlaying = true;
        handler.removeCallbacks(noAnswerRunnable);
        int currentPos = vpQuestion.getCurrentItem();
        int nextPos = currentPos + 1;
        if (nextPos < listVocab.size()) {
            // The counter is 1-based, so the next page nextPos = currentPos + 1 is shown as
            // currentPos + 2.
            binding.tvQuestionPos.setText(String.valueOf(currentPos + 2));
            vpQuestion.setCurrentItem(nextPos);
            vpQuestion.post(() -> pageChangeListener.onPageSelected(nextPos));
            gamePanel.getDinosaur().reset();
            gamePanel.getObstacle().firstQuestionReset();
            gamePanel.reset();
        } else {
            gamePanel.getDinosaur().reset();
            gamePanel.getObstacle().winGameReset();
            gamePanel.reset();
            isWinGame = true;
            gamePanel.getDinosaur().setWinGame(true);
            new Handler().postDelayed(this::onWinGame, Constants.RUN_TO_FINISH_LINE_TIME_MILLIS);
            gamePanel.showFinishLine();
            gamePanel.moveBackgroundNormal();
        }
        adsHelper.loadInterstitialAd(getString(R.string.interstitial_ad_id));
    }

    @Override
    public void onBackPressed() {
        // A result is set only on a win, so the caller learns which item and topic changed; any
        // other exit returns no result data.
        if (isWinGame) {
            Intent intent = new Intent();
            intent.putExtra("itemChangedIndex", itemIndex);
            intent.putExtra("topicName", topic.getName());
            setResult(RESULT_OK, intent);
        }
        gamePanel.recycleBitmap();
        super.onBackPressed();
    }

    /**
     * Builds the finish-screen chain that onWinGame starts: scaleDown ends by hiding the topic
     * image and starting scaleUp, which shows the image again, clears its colour filter and then
     * runs the progress animation.
     */
    private void setupWinGameScreen() {
        binding.layoutFinishGame.tvFinishLesson.setText(getString(R.string.finish_vocab_game_message));
        binding.layoutFinishGame.btFinish.setVisibility(View.VISIBLE);
        fileUtil.loadTopicImage(binding.layoutFinishGame.ivTopic, topic.getName());
        scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutFinishGame.ivTopic.setVisibility(View.GONE);
                binding.layoutFinishGame.ivTopic.startAnimation(scaleUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.layoutFinishGame.ivTopic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutFinishGame.ivTopic.setColorFilter(null);
                binding.layoutFinishGame.pbLesson.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.layoutFinishGame.pbLesson.setProgressDrawable(Utils.getDrawable(this, R.drawable.bg_circle_progress_bar_vocab_game));
        // The progress bar counts 10 units per word over 50 ms per word, e.g. 20 words fill 200
        // units in 1000 ms.
        binding.layoutFinishGame.pbLesson.setMax(listVocab.size() * 10);
        anim = new ProgressBarAnimation(binding.layoutFinishGame.pbLesson, 0, listVocab.size() * 10);
        long time = listVocab.size() * 50;
        if (time < 0)
            time = 0;
        anim.setDuration(time);
        binding.layoutFinishGame.btFinish.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Reads and shuffles the topic's vocab on a single worker thread, then returns to the main
     * thread to build the finish screen, set the question total and start AddListFragmentTask.
     */
    @SuppressLint("StaticFieldLeak")
    private void addListVocabFragment() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // This local handler shadows the timer field, so posts here never interfere with
        // noAnswerRunnable.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            listVocab = fileUtil.getListVocab(topic.getName());
            Collections.shuffle(listVocab);
            handler.post(() -> {
                // Runs only after listVocab is filled, since the finish screen sizes its progress
                // bar from the list.
                setupWinGameScreen();
                binding.tvTotalQuestion.setText("/" + listVocab.size());
                new AddListFragmentTask().execute();
            });
        });
        // The worker thread ends once the load has run.
        executor.shutdown();
    }

    @Override
    public void onStartUnzipping() {
        // Shows the full-screen loading overlay while unzipping; AddListFragmentTask hides it
        // after the fragments are ready.
        if (binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.VISIBLE)
            binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleteUnzipping() {
        addListVocabFragment();
    }

    @Override
    public void onUnzipFailed() {
        // The retry runs the same unzip again, with this activity as the listener.
        dialogHelper.showErrorTryAgainDialog(getString(R.string.error), getString(R.string.download_error_message), () -> fileUtil.unzipTopicOrTest(this, topic, this));
    }

    @Override
    public void onUnzipFailedNotEnoughFreeSpace() {
        // Without enough free space the game cannot load, so the dialog's callback closes the
        // activity.
        dialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.not_enough_free_space_message), this::finish);
    }

    /**
     * Stops the timer and marks the question answered before any animation, so the timer can no
     * longer end the game during the jump.
     */
    public void onCorrectAnswer() {
        handler.removeCallbacks(noAnswerRunnable);
        answered = true;
        exp += eachQuestionExp;
        binding.tvExp.setText(String.format(Locale.getDefault(),"%03d", exp));
        binding.tvExp.startAnimation(bouncing);
        playAudio.playEffectAudio(true, false);
        gamePanel.getDinosaur().jump();
        gamePanel.getObstacle().setAnswerCorrect(true);
        gamePanel.getObstacle().fastMove();
        gamePanel.moveBackgroundFaster();
        // Moving the pager triggers onPageSelected, which clears answered and starts the next
        // timer; after the last page the dinosaur runs to the finish line and onWinGame follows.
        int nextPos = vpQuestion.getCurrentItem() + 1;
        if (nextPos < listVocab.size()) {
            new Handler().postDelayed(() -> {
                binding.tvQuestionPos.setText(String.valueOf(nextPos + 1));
                vpQuestion.setCurrentItem(nextPos);
            }, Constants.MOVE_TO_NEXT_QUESTION_TIME_MILLIS);
        } else {
            isWinGame = true;
            gamePanel.getDinosaur().setWinGame(true);
            new Handler().postDelayed(this::onWinGame, Constants.RUN_TO_FINISH_LINE_TIME_MILLIS);
        }
    }

    public void onWrongAnswer() {
        handler.removeCallbacks(noAnswerRunnable);
        answered = true;
        gamePanel.getObstacle().setAnswerCorrect(false);
        gamePanel.getObstacle().fastMove();
        gamePanel.moveBackgroundFaster();
        // The delay grows with the distance still left to the obstacle, e.g. half of fullDistance
        // gives 600 ms, plus 900 ms, so 1500 ms; the long literal keeps the product in long
        // arithmetic.
        long delayTime = gamePanel.getDistanceToObstacle() * 1200L / fullDistance;
        delayTime = delayTime + 200 + 700;
        new Handler().postDelayed(this::onGameOver, delayTime);
    }

    @Override
    public void onDinosaurLanding() {
        // After each jump the obstacle is reset for the next question, or the finish line is shown
        // once the game is won.
        gamePanel.getObstacle().setPlayerFall(false);
        if (!isWinGame)
            gamePanel.getObstacle().reset();
        else gamePanel.showFinishLine();
        gamePanel.moveBackgroundNormal();
    }

    /**
     * Reached from the timer, a wrong answer or the dinosaur listener; it stops the panel, reveals
     * the current question's answer and, after 1.5 s, shows the game-over screen with the stored
     * full-size native ad.
     */
    @Override
    public void onGameOver() {
        isPlaying = false;
        gamePanel.pause();
        ((VocabGameQuestionFragment) listFragment.get(vpQuestion.getCurrentItem())).showCorrectAnswer();
        new Handler().postDelayed(() -> {
            binding.layoutGameOver.tvGameOverExp.setText("EXP + " + exp);
            binding.clMain.setVisibility(View.GONE);
            binding.layoutFinishGame.clRoot.setVisibility(View.GONE);
            binding.layoutGameOver.clGameOver.startAnimation(slideUp);
            binding.layoutGameOver.clGameOver.setVisibility(View.VISIBLE);
            adsHelper.showNativeAdSemiFull(nativeAd, binding.layoutGameOver.flAdPlaceholder);
        }, 1500);
        // The experience earned in this run since it was last stored is added to the stored total
        // on every game over.
        int totalExp = SharedPref.getInstance(this).getTotalExp() + exp - savedExp;
        SharedPref.getInstance(this).setTotalExp(totalExp);
        // Example: stored 100 and exp 30 save 130; after a rewarded continue, a later game over at
        // exp 45 adds only 45 - 30 = 15, giving 145.
        savedExp = exp;
    }

    @Override
    public void onWinGame() {
        // Records the topic id as won, switches to the finish screen and, 500 ms later, starts the
        // animation chain built in setupWinGameScreen.
        isPlaying = false;
        gamePanel.pause();
        SharedPref.getInstance(this).saveWinVocabGameId(topic.getId());
        binding.clMain.setVisibility(View.GONE);
        binding.layoutGameOver.clGameOver.setVisibility(View.GONE);
        binding.layoutFinishGame.clRoot.setVisibility(View.VISIBLE);
        binding.layoutFinishGame.tvExperience.setText("EXP + " + exp);
        new Handler().postDelayed(() -> {
            binding.layoutFinishGame.ivTopic.startAnimation(scaleDown);
            playAudio.playFinishLessonAudio(true, false);
        }, 500);
        // A win also adds what this run earned since it was last stored to the stored total.
        int totalExp = SharedPref.getInstance(this).getTotalExp() + exp - savedExp;
        SharedPref.getInstance(this).setTotalExp(totalExp);
        savedExp = exp;

        // Logs the finished topic's name as an analytics event.
        Bundle params = new Bundle();
        params.putString("DINO_TOPIC_NAME", topic.getName());
        FirebaseAnalytics.getInstance(this).logEvent("DINO_FINISH_VOCAB_GAME", params);
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * The only interstitial shown here comes from onClickReplay, so closing it starts the replay.
     */
    @Override
    public void onInterstitialAdClosed() {
        replay();
    }

    @Override
    public void onInterstitialAdFailedToLoad() {

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    @Override
    public void onRewardedInterstitialAdLoaded() {
        // The watch-ad button is shown only while a rewarded ad is loaded and hidden when loading
        // fails.
        binding.layoutGameOver.clWatchAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedInterstitialAdOpened() {

    }

    @Override
    public void onRewardedInterstitialAdFailedToLoad() {
        binding.layoutGameOver.clWatchAd.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedInterstitialAdClosed() {
        // Continues only when the reward was earned; the flag is cleared first so a later close
        // does not continue again. A new ad is then loaded for the next game over.
        if (watchRewardedAd) {
            watchRewardedAd = false;
            replayFromGameOver();
        }
        adsHelper.loadRewardedInterstitialAd();
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        watchRewardedAd = true;
        Log.d("reward", "reward " + rewardItem.getType() + rewardItem.toString());
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }

    /**
     * Shows a non-cancellable dialog whose continue button resumes the panel and re-posts the
     * remaining time, and whose cancel button closes the game.
     */
    public void showPauseGameDialog() {
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.layout_vocab_game_pause, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvOk.setText(R.string.continue_game);
        tvCancel.setText(R.string.cancel);

        tvOk.setOnClickListener(view -> {
            alertDialog.dismiss();
            isPlaying = true;
            gamePanel.resume();
            // Same resume arithmetic as in onClickPause: the remaining delay is the question's
            // limit minus the time spent before pausing, and none for an answered question.
            if (answered)
                return;
            postRestOfTimeLimit(pauseTimeMillis - startNewQuestionTimeMillis);

        });
        // Finishing here skips onBackPressed, so no result is set and the panel's bitmaps are not
        // recycled on this path.
        tvCancel.setOnClickListener(view -> VocabGameActivity.this.finish());

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
        DialogHelper.setDialogWidth(this, alertDialog, 0.9f);
    }

    /**
     * Asks before showing the rewarded ad; the activity is passed as the reward listener, and with
     * no ad loaded, OK only closes the dialog.
     */
    public void showWatchAdToReplayDialog() {
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvContent.setText(R.string.watch_ad_to_replay_content);

        tvOk.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (adsHelper.getRewardedInterstitialAdmob() != null)
                adsHelper.getRewardedInterstitialAdmob().show(this, this);
        });
        tvCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        alertDialog.setView(dialogView);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        DialogHelper.setDialogWidth(this, alertDialog, 0.9f);
    }

    /**
     * The constructor gives listFragment a new list, so only fragments built for the current
     * listVocab reach the pager. doInBackground makes one question fragment per word and passes it
     * the whole list and the topic; onPostExecute hands them to the adapter.
     */
    class AddListFragmentTask extends AsyncTask<Void, Void, Void> {

        public AddListFragmentTask() {
            listFragment = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stops when the activity is no longer valid before touching its views.
            if(!Utils.isActivityValid(VocabGameActivity.this))
                return;
            if (binding != null && binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.VISIBLE)
                binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (Vocab vocab : listVocab) {
                    listFragment.add(VocabGameQuestionFragment.newInstance(vocab, listVocab, topic));
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if(!Utils.isActivityValid(VocabGameActivity.this))
                return;
            if (binding == null)
                return;
            // An empty result shows an error toast instead of pages; otherwise page 0 is started
            // by hand, because adding pages fires no page selection.
            if (listFragment != null && !listFragment.isEmpty()) {
                adapter.addListFragment(listFragment);
                vpQuestion.post(() -> pageChangeListener.onPageSelected(0));
            } else {
                Toast.makeText(VocabGameActivity.this, getString(R.string.error_try_again_later), Toast.LENGTH_SHORT).show();
            }
            // The overlay is hidden after the app's animation time.
            if (binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.GONE)
                new Handler().postDelayed(() -> binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE), getResources().getInteger(R.integer.animationTime));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the panel and frees the stored native ad before the activity is destroyed.
        gamePanel.pause();
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }
}
