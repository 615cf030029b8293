/*
 * Runs one test as a paged quiz. The topic passed in the "testInfo" extra is unzipped if needed, a
 * background task turns its text into question fragments ending in a finish page, and a ViewPager
 * shows them one at a time. Each page follows the cycle Check, then an answer callback that shows
 * a coloured bottom sheet and mascot, then Next, which may first show a full-screen native ad to
 * users without the pro version. The activity counts correct answers and experience in its fields
 * and feeds the count to the finish page. On leaving it returns level, pass flag and upgrade flag
 * as its result, possibly after an interstitial ad or a confirm dialog.
 */
package com.evrovo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.R;
import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.base.AdsHelper;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.DriveServiceHelper;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivityTestBinding;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.fragments.test.FillMissingWordFragment;
import com.evrovo.fragments.test.FinishTestFragment;
import com.evrovo.fragments.test.ImageVocabFragment;
import com.evrovo.fragments.test.ListeningFragment;
import com.evrovo.fragments.test.MatchWordFragment;
import com.evrovo.fragments.test.SentenceMeaningFragment;
import com.evrovo.fragments.test.VocabFragment;
import com.evrovo.fragments.test.VocabMatchLetterFragment;
import com.evrovo.models.Topic;
import com.evrovo.speech.Speech;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for every callback source it creates: answer, skip and bottom-sheet
 * callbacks from EventListeners, native and interstitial ad events from AdsHelper, playback ends
 * from PlayAudio and unzip progress from FileUtil.
 */
public class TestActivity extends AppCompatActivity implements EventListeners.IAnswerEvent, EventListeners.ISetTextBottomSheet, EventListeners.IPlayAudioListener, AdsHelper.NativeAdListener, AdsHelper.InterstitialAdListener, EventListeners.IUnzipTopicTaskListener {
    private ActivityTestBinding binding;
    /**
     * Topic read from the launching intent. Its name keys the lesson file and audio, its meaning
     * and question count fill the header, and its level goes back in the result.
     */
    private Topic testInfo;
    private MyPagerAdapter adapter;
    private EventListeners.ITestListener listener;
    /**
     * Question pages followed by one FinishTestFragment as the last element. Index size-1 is the
     * finish page and size-2 is the last question, and several methods rely on that layout. The
     * background task refills this same list object in place.
     */
    private List<Fragment> listFragment;
    /**
     * Incremented once per answered or skipped question by updateProgress. After onCreate the
     * header position label is driven from the pager position instead.
     */
    private int questionPos = 0;
    private Utils utils;
    private Animation slideUp, slideDown, buttonClickAnimation, answerAnimation;
    private DialogHelper dialogHelper;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private AdsHelper adsHelper;
    private NativeAd nativeAd;
    private FileUtil fileUtil;
    private File textDirectory, mediaDirectory;
    private int textViewQuestionTextHeight;
    private int textViewAnswerHeight;
    /**
     * Running sum of the scores passed to onCorrectAnswer.
     */
    private int exp = 0;
    private int totalExp = 0;
    /**
     * Count of correct answers. It is handed to the finish page, and while it is zero on the first
     * page, back leaves without confirmation.
     */
    private int correctAnswer = 0;
    /**
     * Set from outside through setPassTest and read only when onBackPressed builds the result.
     */
    private boolean passTest = false;
    private boolean skipQuestion = false;
    private InterstitialAd interstitialAd;
    private PlayAudio playAudio;
    /**
     * Set when the billing screen returns result code 102 for request 1002, and reported in the
     * back result.
     */
    private boolean upgradeSuccessful = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Speech.init(this, getPackageName());
        // The activity is passed for all four arguments, so ad events arrive in the overridden ad
        // methods near the end of the class.
        adsHelper = new AdsHelper(this, this, this, this);
        // The Topic must be present in this extra, because its name is read a few lines below.
        testInfo = (Topic) getIntent().getSerializableExtra("testInfo");
        fileUtil = new FileUtil(this);
        utils = new Utils(this);
        playAudio = new PlayAudio(this, this);
        dialogHelper = new DialogHelper(this, this);
        mediaDirectory = new File(getFilesDir(), "media");
        String courseLanguageCode = SharedPref.getInstance(this).getCourseLanguageCode();
        textDirectory = new File(getFilesDir(), "text/" + courseLanguageCode);
        listFragment = new ArrayList<>();
        // An empty adapter is attached at once so the pager has one before the questions load.
        // AddListFragmentTask later fills this same adapter.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.vpQuestion.setAdapter(adapter);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        buttonClickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
        answerAnimation = AnimationUtils.loadAnimation(this, R.anim.answer);

        // Requested early so a native ad can be ready by the first ad slot. The result arrives in
        // onNativeAdLoaded.
        adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));
        //Check and unzip lesson
        if (fileUtil.checkLessonOrTestExist(testInfo.getName())) {
            // Both paths end in AddListFragmentTask: directly here, or from onCompleteUnzipping
            // once the unzip succeeds.
            new AddListFragmentTask().execute();
        } else {
            fileUtil.unzipTopicOrTest(this, testInfo, this);
        }

        binding.tvTestName.setText(testInfo.getMeaning());
        binding.tvTotalQuestion.setText("/" + testInfo.getNumberOfQuestion());
        binding.tvQuestionPos.setText(String.valueOf(questionPos + 1));
        // Runs on every page change, and once by hand after the questions load. It resets the
        // skip, Next and Check controls for a fresh question, starts the finish flow on the last
        // page, auto-plays the page's audio and rebinds the menu.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.clSkipAd.setVisibility(View.INVISIBLE);
                utils.disableButton(binding.btNext);
                disableCheckButton();
                binding.tvQuestionPos.setText(String.valueOf((position + 1)));
                // The last index is the finish page, so reaching it ends the test.
                if (position == listFragment.size() - 1) {
                    onFinishTest();
                }
                LogUtil.d("testttttttttttttt", "onPageSelected");
                utils.autoPlayAudio(listFragment.get(position));
                Fragment fragment = listFragment.get(position);
                // Pages without arguments keep whatever menu listener the previous page installed.
                if (fragment.getArguments() != null) {
                    if (fragment instanceof SpeakingFragment)
                        setMenuListener(true);
                    else {
                        setMenuListener(false);
                        // These two fragment types fill their word lists only when their page is
                        // shown.
                        if (fragment instanceof MatchWordFragment)
                            ((MatchWordFragment) fragment).addListWord();
                        else if (fragment instanceof ListeningFragment) {
                            ((ListeningFragment) fragment).addListWord();
                        }
                    }
                }
            }
        };
        binding.vpQuestion.addOnPageChangeListener(pageChangeListener);

        // OnClickListener
        binding.btCheck.setOnClickListener(view -> onClickCheck());
        binding.btNext.setOnClickListener(view -> onClickNext());
        binding.clSkipAd.setOnClickListener(view -> onClickSkipAd());
        binding.btFinish.setOnClickListener(view -> onClickFinish());
        binding.tvUpgrade.setOnClickListener(view ->
                onClickUpgrade()
        );
    }

    /**
     * Rebinds the menu button for the current page, and the popup is rebuilt on each tap. Items 0
     * and 1 of test_menu are picked by position and shown only for pro users and only on speaking
     * pages respectively.
     */
    private void setMenuListener(boolean isSpeaking) {
        binding.ivMenu.setOnClickListener(ivMenu -> {
            PopupMenu popupMenu = new PopupMenu(this, ivMenu);
            popupMenu.getMenuInflater().inflate(R.menu.test_menu, popupMenu.getMenu());
            MenuItem itemSetting = popupMenu.getMenu().getItem(0);
            if (SharedPref.getInstance(this).isProVersion()) {
                itemSetting.setEnabled(true);
                itemSetting.setVisible(true);
            } else {
                itemSetting.setEnabled(false);
                itemSetting.setVisible(false);
            }
            MenuItem itemAudio = popupMenu.getMenu().getItem(1);
            if (isSpeaking) {
                itemAudio.setEnabled(true);
                itemAudio.setVisible(true);
            } else {
                itemAudio.setEnabled(false);
                itemAudio.setVisible(false);
            }

            popupMenu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.item_setting:
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("isOpenSetting", true);
                        startActivity(intent);
                        break;
                    case R.id.item_report_error:
                        // Uses the pager's current index, so the report refers to the page on
                        // screen when the item is tapped.
                        Fragment fragment = listFragment.get(binding.vpQuestion.getCurrentItem());
                        // The finish page, the last in the list, has no question to report.
                        if (fragment instanceof FinishTestFragment)
                            break;
                        int questionId;
                        int questionType;
                        if (fragment instanceof ImageVocabFragment) {
                            questionId = ((ImageVocabFragment) fragment).getQuestionId();
                            questionType = ((ImageVocabFragment) fragment).getQuestionType();
                        } else if (fragment instanceof VocabFragment) {
                            questionId = ((VocabFragment) fragment).getQuestionId();
                            questionType = ((VocabFragment) fragment).getQuestionType();
                        } else if (fragment instanceof VocabMatchLetterFragment) {
                            questionId = ((VocabMatchLetterFragment) fragment).getQuestionId();
                            questionType = ((VocabMatchLetterFragment) fragment).getQuestionType();
                        } else if (fragment instanceof SentenceMeaningFragment) {
                            questionId = ((SentenceMeaningFragment) fragment).getQuestionId();
                            questionType = ((SentenceMeaningFragment) fragment).getQuestionType();
                        } else if (fragment instanceof MatchWordFragment) {
                            questionId = ((MatchWordFragment) fragment).getQuestionId();
                            questionType = ((MatchWordFragment) fragment).getQuestionType();
                        } else if (fragment instanceof FillMissingWordFragment) {
                            questionId = ((FillMissingWordFragment) fragment).getQuestionId();
                            questionType = ((FillMissingWordFragment) fragment).getQuestionType();
                        } else if (fragment instanceof ListeningFragment) {
                            questionId = ((ListeningFragment) fragment).getQuestionId();
                            questionType = ((ListeningFragment) fragment).getQuestionType();
                        } else {
                            questionId = ((SpeakingFragment) fragment).getQuestionId();
                            questionType = ((SpeakingFragment) fragment).getQuestionType();
                        }
                        dialogHelper.showReportErrorDialog(testInfo, binding.vpQuestion.getCurrentItem(), questionType, questionId);
                        break;
                    case R.id.item_can_not_record_audio_error:
                        dialogHelper.showCannotRecordAudioErrorDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("DINO_TOPIC_NAME", testInfo.getName());
                        FirebaseAnalytics.getInstance(this).logEvent("DINO_CAN_NOT_RECORD_AUDIO", bundle);
                        break;
                    case R.id.item_online_support:
                        Utils.openMessenger(this);
                        break;
                    case R.id.item_cancel:
                        // Goes through the overridden onBackPressed, so the exit confirmation and
                        // ad rules still apply.
                        onBackPressed();
                        break;
                    default:
                        break;
                }

                return false;
            });
            popupMenu.show();
        });

    }

    /**
     * Builds the question list synchronously on the calling thread and replaces both the list
     * object and the adapter. AddListFragmentTask instead refills the existing list off the main
     * thread and keeps the adapter.
     */
    private void addListQuestion() {
        String text = fileUtil.readLessonFile(testInfo.getName());
        listFragment = fileUtil.getListTestFragment(text, testInfo);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addListFragment(listFragment);
        binding.vpQuestion.setAdapter(adapter);
    }

    /**
     * Finds the ITestListener of the page on screen among the listed fragment types, stores it in
     * the listener field and delegates the check to it.
     */
    public void onClickCheck() {
        Fragment fragment = adapter.getItem(binding.vpQuestion.getCurrentItem());
        if (fragment instanceof ImageVocabFragment) {
            this.listener = ((ImageVocabFragment) fragment).getTestListener();
        } else if (fragment instanceof VocabFragment) {
            this.listener = ((VocabFragment) fragment).getTestListener();
        } else if (fragment instanceof VocabMatchLetterFragment) {
            this.listener = ((VocabMatchLetterFragment) fragment).getTestListener();
        } else if (fragment instanceof SentenceMeaningFragment) {
            this.listener = ((SentenceMeaningFragment) fragment).getTestListener();
        } else if (fragment instanceof MatchWordFragment) {
            this.listener = ((MatchWordFragment) fragment).getTestListener();
        } else if (fragment instanceof FillMissingWordFragment) {
            this.listener = ((FillMissingWordFragment) fragment).getTestListener();
        } else if (fragment instanceof ListeningFragment) {
            this.listener = ((ListeningFragment) fragment).getTestListener();
        }
        listener.onClickCheck();
    }

    /**
     * Shared by the Next button, the skip-ad control and onNativeAdClosed. It clears the mascot,
     * the blur and the bottom sheet, then advances or shows an ad.
     */
    public void onClickNext() {
        if (binding.lavMascot.getVisibility() != View.INVISIBLE) {
            binding.lavMascot.cancelAnimation();
            binding.lavMascot.setProgress(0);
            binding.lavMascot.setVisibility(View.INVISIBLE);
        }
        if (binding.clBlur.getVisibility() != View.INVISIBLE) {
            binding.clBlur.setVisibility(View.INVISIBLE);
        }
        // The ad page is being left, so a fresh ad is requested for the next slot.
        // onNativeAdLoaded destroys the old one when the new one arrives.
        if (binding.clAd.getVisibility() == View.VISIBLE) {
            adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));
        }
        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
        }
        moveToNextQuestionOrShowAd();

    }

    /**
     * Decides between the next question and the ad page. Audio is stopped first because the page
     * it reads is the one being left.
     */
    private void moveToNextQuestionOrShowAd() {
        stopPlayAudio();
        // Pro users never see the ad page.
        if (SharedPref.getInstance(this).isProVersion()) {
            moveToNextQuestion();
            return;
        }
        if (binding.clAd.getVisibility() != View.VISIBLE) {
            // pos is the 1-based number of the page being left. If the constant were 4, Next on
            // index 3 gives pos 4, and 4 % 4 == 0, so the ad page opens instead of advancing. The
            // next press finds the ad visible, takes the last else branch and moves to index 4.
            int pos = binding.vpQuestion.getCurrentItem() + 1;
            if (pos % Constants.NUMBER_OF_QUESTION_TO_SHOW_ADS == 0) {
                if (nativeAd != null) {
                    binding.vpQuestion.setVisibility(View.INVISIBLE);
                    enableNextButtonAds();
                    binding.clAd.setVisibility(View.VISIBLE);
                    adsHelper.showNativeAdFull(nativeAd, binding.clAd);
                } else {
                    adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));
                    moveToNextQuestion();
                }

            } else {
                moveToNextQuestion();
            }
        } else {
            moveToNextQuestion();
        }
    }

    /**
     * Undoes the ad page state and advances one page. Check is left visible but disabled, and
     * onPageSelected disables it again for the new page.
     */
    private void moveToNextQuestion() {
        binding.vpQuestion.setVisibility(View.VISIBLE);
        binding.clAd.setVisibility(View.INVISIBLE);
        binding.vpQuestion.setCurrentItem(binding.vpQuestion.getCurrentItem() + 1);
        binding.btNext.setVisibility(View.INVISIBLE);
        binding.btCheck.setVisibility(View.VISIBLE);
        utils.disableButton(binding.btCheck);
    }

    /**
     * Stops both the activity's own player, which the bottom sheet uses, and the current
     * fragment's playback.
     */
    private void stopPlayAudio() {
        playAudio.stopPlay();
        // Must run before setCurrentItem, since it reads the page being left.
        Fragment fragment = listFragment.get(binding.vpQuestion.getCurrentItem());
        if (fragment instanceof ImageVocabFragment) {
            ((ImageVocabFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof VocabFragment) {
            ((VocabFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof VocabMatchLetterFragment) {
            ((VocabMatchLetterFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof SentenceMeaningFragment) {
            ((SentenceMeaningFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof MatchWordFragment) {
            ((MatchWordFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof FillMissingWordFragment) {
            ((FillMissingWordFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof ListeningFragment) {
            ((ListeningFragment) fragment).stopPlayAudio();
        } else if (fragment instanceof SpeakingFragment) {
            ((SpeakingFragment) fragment).stopPlayAudio();
        }
    }

    /**
     * Ad page controls: only the skip control stays visible. It routes into onClickNext, which now
     * finds the ad showing and advances.
     */
    public void enableNextButtonAds() {
        binding.btCheck.setVisibility(View.GONE);
        binding.btNext.setVisibility(View.GONE);
        binding.clSkipAd.setVisibility(View.VISIBLE);
    }

    void onClickSkipAd() {
        onClickNext();
    }

    public void onClickFinish() {
        onBackPressed();
    }

    /**
     * Only stores the flag; it takes effect when onBackPressed writes the result.
     */
    public void setPassTest(boolean passTest) {
        this.passTest = passTest;
    }

    @Override
    public void onBackPressed() {
        // The result is set before any exit path, so the caller receives it whether the activity
        // closes directly, after the dialog or after the interstitial.
        Intent intent = new Intent();
        intent.putExtra("testLevel", testInfo.getLevel());
        intent.putExtra("passTest", passTest);
        intent.putExtra("upgradeSuccessful", upgradeSuccessful);
        setResult(RESULT_OK, intent);
        // && binds tighter than ||, so this exits directly on the finish page, or on the first
        // page while no answer has been correct. Anywhere else the user is asked first.
        if (binding.vpQuestion.getCurrentItem() == listFragment.size() - 1 || binding.vpQuestion.getCurrentItem() == 0 && correctAnswer == 0) {
            showBackInterstitialAd();
        } else {
            showExitTestDialog();
        }
    }

    /**
     * Throttled through SharedPref. When an ad is shown, finishing waits for
     * onInterstitialAdClosed.
     */
    private void showBackInterstitialAd() {
        if (SharedPref.getInstance(this).needShowBackInterstitialAd()) {
            LogUtil.d("setUpInterstitialAd", "enough time to show ad");
            interstitialAd = adsHelper.getInterstitialAd();
            if(interstitialAd != null) {
                interstitialAd.show(this);
                // The timestamp is stored only when an ad actually shows.
                SharedPref.getInstance(this).setLastTimeShowBackInterstitialAd();
                LogUtil.d("setUpInterstitialAd", "show ad back");
            }else
                super.onBackPressed();
        } else {
            // super is called so the overridden onBackPressed, and its dialog, is not entered
            // again.
            super.onBackPressed();
        }
    }

    /**
     * Confirms leaving mid-test. OK continues into the same ad-then-exit path, and Cancel only
     * closes the dialog.
     */
    private void showExitTestDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_test, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            showBackInterstitialAd();
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setView(view);
        if (dialog.getWindow() != null) {
            // Transparent window so only the inflated layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Shows the green result state and counts the answer: questionPos, exp and correctAnswer all
     * grow here.
     */
    @Override
    public void onCorrectAnswer(int score) {
        // On the last question the finish page is prepared before this answer is counted;
        // onFinishTest prepares it again with the final count.
        if (binding.vpQuestion.getCurrentItem() == listFragment.size() - 2) {
            ((FinishTestFragment) listFragment.get(listFragment.size() - 1)).setUpAnimations(correctAnswer);
        }
        enableNextButton(true);
        binding.layoutBottomSheet.clBottomSheet.setBackground(Utils.getDrawable(this, R.drawable.bg_bottom_sheet_green));
        // The visibility check keeps the slide-up from replaying when the sheet is already open.
        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.VISIBLE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideUp);
        }
        updateProgress();
        exp = exp + score;
        correctAnswer++;
        binding.lavMascot.setAnimation("mascot_correct.json");
        binding.clBlur.setVisibility(View.VISIBLE);
        binding.lavMascot.setVisibility(View.VISIBLE);
        binding.lavMascot.startAnimation(answerAnimation);
        binding.lavMascot.playAnimation();


    }

    private void updateProgress() {
        questionPos++;
    }

    /**
     * With autoHide, the red sheet only shows for 2500 ms and Check stays on screen, so the page
     * does not advance. Otherwise Check is swapped for a red Next and the wrong-answer mascot
     * plays.
     */
    @Override
    public void onWrongAnswer(boolean autoHide) {
        // Same as the correct-answer path: the finish page is prepared early and again in
        // onFinishTest.
        if (binding.vpQuestion.getCurrentItem() == listFragment.size() - 2) {
            ((FinishTestFragment) listFragment.get(listFragment.size() - 1)).setUpAnimations(correctAnswer);
        }
        // Hidden here; setTextBottomSheet makes it visible again.
        binding.layoutBottomSheet.ivAudio.setVisibility(View.GONE);
        binding.layoutBottomSheet.clBottomSheet.setBackground(Utils.getDrawable(this, R.drawable.bg_bottom_sheet_red));
        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.VISIBLE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideUp);
            // The mascot and button swap happen only when the sheet was not already open.
            if (!autoHide) {
                binding.btCheck.setVisibility(View.INVISIBLE);
                binding.btNext.setVisibility(View.VISIBLE);
                binding.lavMascot.setAnimation("mascot_wrong.json");
                binding.clBlur.setVisibility(View.VISIBLE);
                binding.lavMascot.setVisibility(View.VISIBLE);
                binding.lavMascot.startAnimation(answerAnimation);
                binding.lavMascot.playAnimation();
            }
        }
        if (autoHide) {
            // The delayed hide checks visibility again, since Next may have closed the sheet
            // within the 2500 ms.
            new Handler().postDelayed(() -> {
                if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
                    binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
                    binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
                }
            }, 2500);
        } else {
            enableNextButton(false);
        }
    }

    /**
     * Returns the page to its pre-check state without advancing. The overlay, mascot and sheet are
     * hidden and a disabled Check is shown, the same button state that moveToNextQuestion leaves.
     */
    public void closeBottomSheet() {
        if (binding.lavMascot.getVisibility() != View.INVISIBLE) {
            binding.lavMascot.cancelAnimation();
            binding.lavMascot.setProgress(0);
            binding.lavMascot.setVisibility(View.INVISIBLE);
        }
        if (binding.clBlur.getVisibility() != View.INVISIBLE) {
            binding.clBlur.setVisibility(View.INVISIBLE);
        }
        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
        }

        binding.btNext.setVisibility(View.INVISIBLE);
        binding.btCheck.setVisibility(View.VISIBLE);
        utils.disableButton(binding.btCheck);
    }

    /**
     * Stops speech recognition if it is listening, because a speaking page may be left mid-listen.
     * Then it advances like Next and counts the skip in questionPos.
     */
    @Override
    public void onSkipQuestion() {
        // Failures from the speech layer are logged and do not block the skip.
        try {
            if (Speech.getInstance().isListening()) {
                Speech.getInstance().stopListening();
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        skipQuestion = true;
        moveToNextQuestionOrShowAd();
        updateProgress();
    }

    /**
     * Fills the bottom sheet for the question just checked. Listeners are rebound on each call and
     * capture this call's text, type and id, so report and replay always refer to the latest
     * question.
     */
    @Override
    public void setTextBottomSheet(String textQuestion, String textMeaning, String tips, boolean isGrammarTips, boolean isAutoPlay, int questionType, int questionId, boolean isCorrect) {
        binding.layoutBottomSheet.ivAudioTips.setVisibility(View.INVISIBLE);
        if (isCorrect) {
            binding.layoutBottomSheet.ivReportError.setImageResource(R.drawable.ic_report_error_green);
        } else {
            binding.layoutBottomSheet.ivReportError.setImageResource(R.drawable.ic_report_error_red);
        }
        binding.layoutBottomSheet.clReportError.setOnClickListener(view -> {
            binding.layoutBottomSheet.ivReportError.startAnimation(buttonClickAnimation);
            dialogHelper.showReportErrorDialog(testInfo, binding.vpQuestion.getCurrentItem(), questionType, questionId);
        });
        binding.layoutBottomSheet.tvQuestionText.setText(textQuestion);
        binding.layoutBottomSheet.tvMeaning.setText(textMeaning);
        binding.layoutBottomSheet.ivAudio.setVisibility(View.VISIBLE);
        binding.layoutBottomSheet.llQuestionText.setOnClickListener(view -> {
            binding.layoutBottomSheet.ivAudio.startAnimation(buttonClickAnimation);
            // When the device is muted, a toast is shown instead of playing.
            if (!Utils.checkSoundMute(this)) {
                playAudio.playOfflineAudio(textQuestion, testInfo.getName(), false);
            } else {
                Toast.makeText(this, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
            }
        });
        // Auto-play stays silent, with no toast, when the device is muted.
        if (isAutoPlay && !Utils.checkSoundMute(this))
            playAudio.playOfflineAudio(textQuestion, testInfo.getName(), false);
    }

    /**
     * The enabled state gates onClickCheck. onPageSelected disables Check on every page change.
     */
    public void enableCheckButton() {
        binding.btCheck.setBackground(Utils.getDrawable(this, R.drawable.bg_button_solid_blue));
        binding.btCheck.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.btCheck.setEnabled(true);
    }

    public void disableCheckButton() {
        binding.btCheck.setBackground(Utils.getDrawable(this, R.drawable.bg_button_solid_disable));
        binding.btCheck.setTextColor(getResources().getColor(R.color.colorGrey4));
        binding.btCheck.setEnabled(false);
    }

    /**
     * The parameter shadows the correctAnswer counter field; here it only selects green or red
     * text.
     */
    public void enableNextButton(boolean correctAnswer) {
        binding.btCheck.setVisibility(View.INVISIBLE);
        binding.btNext.setVisibility(View.VISIBLE);
        if (correctAnswer) {
            binding.btNext.setTextColor(getResources().getColor(R.color.colorGreen0));
        } else {
            binding.btNext.setTextColor(getResources().getColor(R.color.colorRed2));
        }
        binding.btNext.setBackground(Utils.getDrawable(this, R.drawable.bg_button_solid_enable));
        binding.btNext.setEnabled(true);
        binding.btNext.setText(getResources().getString(R.string.next));
    }

    /**
     * Reached when the finish page is selected. It swaps the counter and Next for Finish, hands
     * the final correct count to the finish page and starts a background progress upload. Finish
     * then goes through onBackPressed, which exits without the dialog on the last page.
     */
    private void onFinishTest() {
        binding.tvQuestionPos.setVisibility(View.INVISIBLE);
        binding.tvTotalQuestion.setVisibility(View.INVISIBLE);
        binding.btNext.setVisibility(View.INVISIBLE);
        binding.btFinish.setVisibility(View.VISIBLE);
        ((FinishTestFragment) listFragment.get(listFragment.size() - 1)).setUpAnimations(correctAnswer);
        ((FinishTestFragment) listFragment.get(listFragment.size() - 1)).onFinishTest(correctAnswer);
        new DriveServiceHelper(this, this, null).uploadProgressInBackground();
    }

    @Override
    protected void onDestroy() {
        // A shutdown failure is logged so the native ad below is still destroyed.
        try {
            Speech.getInstance().shutdown();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Next on the ad page loads a new ad; the one it replaces is done with.
        if (this.nativeAd != null)
            this.nativeAd.destroy();
        this.nativeAd = nativeAd;
    }

    @Override
    public void onNativeAdFailedToLoad() {
    }

    /**
     * Closing the ad acts like the skip control.
     */
    @Override
    public void onNativeAdClosed() {
        onClickNext();
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailedToLoad() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * Completes the exit deferred by showBackInterstitialAd; calling super skips the overridden
     * back handling.
     */
    @Override
    public void onInterstitialAdClosed() {
        super.onBackPressed();
    }

    /**
     * Opens billing with request code 1002, which onActivityResult matches, and logs an analytics
     * event with the source of the billing visit.
     */
    void onClickUpgrade() {
        startActivityForResult(new Intent(this, BillingActivity.class), 1002);
        Bundle bundle = new Bundle();
        bundle.putString("DINO_OPEN_BILLING_FROM", "Qu\u1ea3ng c\u00e1o trong b\u00e0i ki\u1ec3m tra");
        FirebaseAnalytics.getInstance(this).logEvent("DINO_OPEN_BILLING", bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 counts as a successful upgrade. The flag goes into the back result,
        // and moveToNextQuestionOrShowAd then advances whenever the user is now pro or the ad page
        // is still showing.
        if (requestCode == 1002 && resultCode == 102) {
            upgradeSuccessful = true;
            moveToNextQuestionOrShowAd();
        }
    }


    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }

    @Override
    public void onStartUnzipping() {
        // Shown for the unzip; AddListFragmentTask hides it after loading.
        binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleteUnzipping() {
        new AddListFragmentTask().execute();
    }

    @Override
    public void onUnzipFailed() {
        // The retry reruns the unzip with this activity as listener, so a success again leads to
        // onCompleteUnzipping.
        dialogHelper.showErrorTryAgainDialog(getString(R.string.error), getString(R.string.unzip_test_error_message),
                () -> fileUtil.unzipTopicOrTest(this, testInfo, this));
    }

    @Override
    public void onUnzipFailedNotEnoughFreeSpace() {
        // Without enough free space the test cannot load, so the dialog's action finishes the
        // activity.
        dialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.not_enough_free_space_message),
                this::finish);
    }

    /**
     * Reads the topic text and builds the question fragments off the main thread, then hands them
     * to the pager on the main thread.
     */
    class AddListFragmentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String text = fileUtil.readLessonFile(testInfo.getName());
            // Cleared first so rerunning the task never appends a second copy of the pages.
            if (listFragment.size() > 0) {
                listFragment.clear();
            }
            // Fills the existing list rather than assigning a new one, so the page listener and
            // other methods keep reading the same object.
            listFragment.addAll(fileUtil.getListTestFragment(text, testInfo));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            adapter.addListFragment(listFragment);
            // ViewPager does not call onPageSelected for the page it starts on, so the listener is
            // invoked by hand. Posting defers it until after the adapter change.
            binding.vpQuestion.post(() -> pageChangeListener.onPageSelected(binding.vpQuestion.getCurrentItem()));
            // Only when the loading overlay is showing, as onStartUnzipping makes it, is it hidden
            // after the animation time. The silent-mode dialog then follows if the device is muted
            // and SharedPref does not say to never show it again.
            if (binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.GONE) {
                new Handler().postDelayed(() -> {
                    binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);
                    if (!SharedPref.getInstance(getApplicationContext()).neverShowSilentModeAlertAgain()
                            && Utils.checkSoundMute(getApplicationContext())) {
                        dialogHelper.showSilentModeDialog();
                    }
                }, getResources().getInteger(R.integer.animationTime));

            }
        }
    }
}
