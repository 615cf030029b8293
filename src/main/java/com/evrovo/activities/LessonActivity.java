/*
 * Runs one lesson of a topic as a sequence of question pages in a ViewPager, followed by a final
 * finish page. The topic comes from the launching intent. When asked, the topic archive is
 * unzipped first. A background task then reads the lesson text and builds the question fragments
 * plus a FinishLessonFragment. Question fragments report back through the answer, bottom-sheet and
 * audio callbacks. A correct answer or a skip raises currentQuestionPos. The Next button advances
 * the pager and, for non-pro users, may insert a full-screen native ad. Progress is stored in
 * SharedPref when advancing and on pause. Earned exp is added to the total and progress uploaded
 * in onDestroy. The back result returns itemIndex, startProcess and upgradeSuccessful to the
 * caller.
 */
package com.evrovo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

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
import com.evrovo.databinding.ActivityLessonBinding;
import com.evrovo.fragments.lesson.FillMissingWordFragment;
import com.evrovo.fragments.lesson.FinishLessonFragment;
import com.evrovo.fragments.lesson.ImageVocabFragment;
import com.evrovo.fragments.lesson.ListeningFragment;
import com.evrovo.fragments.lesson.MatchWordFragment;
import com.evrovo.fragments.lesson.SentenceMeaningFragment;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.fragments.lesson.VocabFragment;
import com.evrovo.fragments.lesson.VocabMatchLetterFragment;
import com.evrovo.models.Topic;
import com.evrovo.speech.Speech;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single listener for the question fragments (answers, bottom-sheet text, skips), the
 * audio player, the ad helper and the topic unzip step, so all lesson state lives in the fields
 * below.
 */
public class LessonActivity extends AppCompatActivity implements EventListeners.IAnswerEvent,
        EventListeners.ISetTextBottomSheet, EventListeners.IPlayAudioListener, AdsHelper.NativeAdListener,
        AdsHelper.InterstitialAdListener, EventListeners.IUnzipTopicTaskListener {
    /**
     * Read from the "topic" intent extra; its name keys stored progress and lesson files, its id
     * marks completion, so it must be present.
     */
    private Topic topic;
    /**
     * Not used in the lesson itself; it is echoed back as "itemChangedIndex" in the result set by
     * onBackPressed.
     */
    private int itemIndex;
    /**
     * When true, the fragment list is built only after onCompleteUnzipping instead of straight
     * away.
     */
    private boolean needUnzipTopic;
    /**
     * Experience earned in this session only, summed in onCorrectAnswer and added to totalExp in
     * onDestroy.
     */
    private int exp = 0;
    /**
     * Total experience read from SharedPref at start; onDestroy writes back totalExp plus exp.
     */
    private int totalExp = 0;
    /**
     * Number of questions answered correctly or skipped; it doubles as the page the pager opens at
     * and as the progress value saved to SharedPref.
     */
    private int currentQuestionPos = 0;
    /**
     * Progress stored when the lesson opened; onDestroy uploads progress only if
     * currentQuestionPos differs from it, and it is returned in the back result.
     */
    private int startProcess;

    //processing question
    private String questionText;
    /**
     * Kept in a field so AddListFragmentTask can call onPageSelected directly for page 0, which
     * setCurrentItem does not report.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private MyPagerAdapter adapter;
    /**
     * Pages shown by the adapter: every question fragment followed by one FinishLessonFragment, so
     * its last index is always the finish page.
     */
    private List<Fragment> listFragment;
    /**
     * Question pages only; an index equal to its size is the finish page, which is why the report
     * and stop-audio code index into this list.
     */
    private List<Fragment> listQuestionFragment;

    private AdsHelper adsHelper;
    private DialogHelper dialogHelper;
    private Utils utils;
    private FileUtil fileUtil;

    private Animation slideUp;
    private Animation slideDown;
    private Animation buttonClickAnimation;
    private Animation answerAnimation;
    private PlayAudio playAudio;
    private PopupMenu popupMenu;

    //Ads
    private NativeAd nativeAdBanner, nativeAdFull;
    /**
     * Fetched from the ad helper only at back-press time; while it shows, closing the activity
     * waits for onInterstitialAdClosed.
     */
    private InterstitialAd interstitialAd;

    /**
     * Set when the billing screen returns result code 102 and passed back in the back result.
     */
    private boolean upgradeSuccessful = false;

    //Unzip topic
    private File mediaDirectory;
    private File textDirectory;

    /**
     * View binding created in onCreate before any other setup, since every later method reaches
     * views through it.
     */
    private ActivityLessonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Always check selected course language before create activity
        Utils.changeAppLanguageByCourseLanguage(this);

        binding = ActivityLessonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Speech is initialised once here; nextQuestion and onSkipQuestion stop its listening and
        // onDestroy shuts it down.
        Speech.init(this, getPackageName());
        addEvents();
    }

    /**
     * Setup runs once from onCreate: read the intent, create the helpers, start ad and fragment
     * loading, then wire the pager listener and buttons.
     */
    private void addEvents() {
        //data
        Intent intent = getIntent();
        topic = (Topic) intent.getSerializableExtra("topic");
        itemIndex = intent.getIntExtra("itemIndex", 0);
        needUnzipTopic = intent.getBooleanExtra("needUnzipTopic", false);

        //function client
        adsHelper = new AdsHelper(this, this, this, this);
        dialogHelper = new DialogHelper(this, this);
        utils = new Utils(this);
        fileUtil = new FileUtil(this);
        playAudio = new PlayAudio(this, this);

        //Unzip topic
        mediaDirectory = new File(getFilesDir(), "media");
        // Text files are kept per course language, so switching course language points at a
        // different folder.
        String courseLanguageCode = SharedPref.getInstance(this).getCourseLanguageCode();
        textDirectory = new File(getFilesDir(), "text/" + courseLanguageCode);

        //animation
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        buttonClickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
        answerAnimation = AnimationUtils.loadAnimation(this, R.anim.answer);

        //native ad
        adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));

        //Lesson process
        startProcess = SharedPref.getInstance(this).getLessonProcess(topic.getName());
        totalExp = SharedPref.getInstance(this).getTotalExp();

        //viewpager
        listFragment = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.vpQuestion.setAdapter(adapter);
        // Both branches end in AddListFragmentTask; the unzip path reaches it through
        // onCompleteUnzipping.
        if (!needUnzipTopic) {
            new AddListFragmentTask().execute();
        }else {
            fileUtil.unzipTopicOrTest(this, topic, this);
        }
        // Runs right after the asynchronous load starts, so the header is filled before any
        // fragment exists.
        setDefaultData();

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.d("testttttttttttttt", "onPageSelected");
                // A fresh banner is requested on every third page: positions 0, 3, 6 and so on.
                if (position % 3 == 0) {
                    loadNativeAdBanner();
                }
                // Each new page starts with the skip-ad control hidden and Next disabled until the
                // question is answered or its audio ends.
                binding.clSkipAd.setVisibility(View.INVISIBLE);
                utils.disableButton(binding.btNext);
                binding.tvQuestionPos.setText(String.valueOf(position + 1));
                utils.autoPlayAudio(listFragment.get(position));
                // The last page is the FinishLessonFragment. For a 10-question lesson listFragment
                // holds 11 pages, so arriving at position 10 records the topic as completed and
                // shows the finish UI.
                if (position == listFragment.size() - 1) {
                    SharedPref.getInstance(getApplicationContext()).saveCompleteTopicId(topic.getId());
                    onFinishLesson();
                }

                Fragment fragment = listFragment.get(position);
                // Pages without arguments get no menu or word-list setup; speaking pages enable
                // the record-error menu item, while match-word and listening pages build their
                // word lists only when selected.
                if (fragment.getArguments() != null) {
                    if (fragment instanceof SpeakingFragment) {
                        setMenuListener(true);
                    } else {
                        setMenuListener(false);
                        if (fragment instanceof MatchWordFragment) {
                            LogUtil.d("lineeee" , "add list word");
                            ((MatchWordFragment) fragment).addListWord();
                        } else if (fragment instanceof ListeningFragment) {
                            ((ListeningFragment) fragment).addListWord();
                        }

                    }
                }
            }
        };

        binding.vpQuestion.addOnPageChangeListener(pageChangeListener);

        binding.btNext.setOnClickListener(v -> nextQuestion());

        binding.btFinish.setOnClickListener(v -> onBackPressed());

        binding.clSkipAd.setOnClickListener(v -> onClickSkipAd());

        binding.tvUpgrade.setOnClickListener(v -> onClickUpgrade());
    }

    /**
     * Destroys the previous banner before requesting a new one. It uses its own listener so the
     * result fills nativeAdBanner and leaves nativeAdFull alone; onCorrectAnswer shows it only if
     * it has loaded by then.
     */
    private void loadNativeAdBanner() {
        if (nativeAdBanner != null) {
            nativeAdBanner.destroy();
            nativeAdBanner = null;
        }
        adsHelper.loadNativeAd(getString(R.string.native_advanced_banner_id_lesson), new AdsHelper.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                nativeAdBanner = nativeAd;
            }

            @Override
            public void onNativeAdFailedToLoad() {
                nativeAdBanner = null;
            }

            @Override
            public void onNativeAdClosed() {

            }
        });
    }

    /**
     * Replaces the menu icon's click listener on each page change; the popup itself is built fresh
     * on every click so item visibility matches the current page and pro status.
     */
    private void setMenuListener(boolean isSpeakingQuestion) {
        binding.ivMenu.setOnClickListener(v -> {
            popupMenu = new PopupMenu(LessonActivity.this, v);
            popupMenu.getMenuInflater().inflate(R.menu.lesson_menu, popupMenu.getMenu());

            // Items are looked up by position, 2 and 3 in lesson_menu, so reordering that menu
            // resource changes which items these lines toggle.
            MenuItem smartStudyItem = popupMenu.getMenu().getItem(2);
            if (SharedPref.getInstance(this).isProVersion()) {
                smartStudyItem.setEnabled(true);
                smartStudyItem.setVisible(true);
            } else {
                smartStudyItem.setEnabled(false);
                smartStudyItem.setVisible(false);
            }
            MenuItem canNotRecordAudioErrorItem = popupMenu.getMenu().getItem(3);
            if (isSpeakingQuestion) {
                canNotRecordAudioErrorItem.setEnabled(true);
                canNotRecordAudioErrorItem.setVisible(true);
            } else {
                canNotRecordAudioErrorItem.setEnabled(false);
                canNotRecordAudioErrorItem.setVisible(false);
            }

            // Every branch acts and then falls through to return false.
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.item_online_support:
                        Utils.openMessenger(this);
                        break;
                    case R.id.item_setting:
                        // Opens MainActivity with a flag asking it to show settings; this lesson
                        // activity stays on the back stack.
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("isOpenSetting", true);
                        startActivity(intent);
                        break;
                    case R.id.item_replay:
                        replayLesson();
                        break;
                    case R.id.item_can_not_record_audio_error:
                        dialogHelper.showCannotRecordAudioErrorDialog();
                        Bundle params = new Bundle();
                        params.putString("DINO_TOPIC_NAME", topic.getName());
                        // Logs the topic name with the record-error report so failures can be
                        // grouped per topic.
                        FirebaseAnalytics.getInstance(this).logEvent("DINO_CAN_NOT_RECORD_AUDIO", params);
                        break;
                    case R.id.item_vocab:
                           // The vocabulary screen opens only when a vocab text file exists for
                           // this topic; otherwise a short toast is shown.
                           if (fileUtil.checkTextFileExist(topic.getName(), "vocab")) {
                            Intent vocabIntent = new Intent(this, VocabActivity.class);
                            vocabIntent.putExtra("topicName", topic.getName());
                            vocabIntent.putExtra("topic", topic);
                            startActivity(vocabIntent);
                        } else {
                               Toast.makeText(this, R.string.no_data_yet, Toast.LENGTH_SHORT).show();
                           }
                        break;
                    case R.id.item_cancel:
                        onBackPressed();
                        break;
                    case R.id.item_report_error:
                        int questionId;
                        int questionType;
                        // The finish page, one position past the question-only list, has no
                        // question to report.
                        if (binding.vpQuestion.getCurrentItem() >= listQuestionFragment.size())
                            break;
                        // Any type not matched above is cast to SpeakingFragment.
                        Fragment fragment = listQuestionFragment.get(binding.vpQuestion.getCurrentItem());
                        if (fragment instanceof ImageVocabFragment) {
                            ImageVocabFragment imageVocabFragment = (ImageVocabFragment) fragment;
                            questionId = imageVocabFragment.getQuestionId();
                            questionType = imageVocabFragment.getQuestionType();
                        } else if (fragment instanceof VocabFragment) {
                            VocabFragment vocabFragment = (VocabFragment) fragment;
                            questionId = vocabFragment.getQuestionId();
                            questionType = vocabFragment.getQuestionType();
                        } else if (fragment instanceof VocabMatchLetterFragment) {
                            VocabMatchLetterFragment vocabMatchLetterFragment = (VocabMatchLetterFragment) fragment;
                            questionId = vocabMatchLetterFragment.getQuestionId();
                            questionType = vocabMatchLetterFragment.getQuestionType();
                        } else if (fragment instanceof SentenceMeaningFragment) {
                            SentenceMeaningFragment sentenceMeaningFragment = (SentenceMeaningFragment) fragment;
                            questionId = sentenceMeaningFragment.getQuestionId();
                            questionType = sentenceMeaningFragment.getQuestionType();
                        } else if (fragment instanceof MatchWordFragment) {
                            MatchWordFragment matchWordFragment = (MatchWordFragment) fragment;
                            questionId = matchWordFragment.getQuestionId();
                            questionType = matchWordFragment.getQuestionType();
                        } else if (fragment instanceof FillMissingWordFragment) {
                           FillMissingWordFragment fillMissingWordFragment = (FillMissingWordFragment) fragment;
                           questionId = fillMissingWordFragment.getQuestionId();
                           questionType = fillMissingWordFragment.getQuestionType();
                        } else if (fragment instanceof ListeningFragment) {
                            ListeningFragment listeningFragment = (ListeningFragment) fragment;
                            questionId = listeningFragment.getQuestionId();
                            questionType = listeningFragment.getQuestionType();
                        } else {
                            SpeakingFragment speakingFragment = (SpeakingFragment) fragment;
                            questionId = speakingFragment.getQuestionId();
                            questionType = speakingFragment.getQuestionType();
                        }
                        // The dialog receives the pager position together with the type and id
                        // read from the current fragment.
                        dialogHelper.showReportErrorDialog(topic, binding.vpQuestion.getCurrentItem(), questionType, questionId);
                        break;
                }
                return false;
            });
            popupMenu.show();
        });
    }

    /**
     * Shows the header as stored progress plus one over the topic's question count, and sets
     * currentQuestionPos, the page AddListFragmentTask will open. Example: stored progress 4 shows
     * "5" and opens page 4.
     */
    private void setDefaultData() {
        loadNativeAdBanner();
        // Reads the same stored value as startProcess; currentQuestionPos then grows during the
        // lesson while startProcess stays as the baseline.
        currentQuestionPos = SharedPref.getInstance(getApplicationContext()).getLessonProcess(topic.getName());

        binding.tvTopicName.setText(topic.getMeaning());
        binding.tvTotalQuestion.setText("/" + topic.getNumberOfQuestion());
        binding.tvQuestionPos.setText(String.valueOf(currentQuestionPos + 1));

        utils.disableButton(binding.btNext);
    }

    /**
     * Hides the ad, mascot, blur and bottom sheet, then restores the counters. It rebuilds the
     * pages from the cached questionText, so no file read is needed, and returns to page 0.
     */
    private void replayLesson() {

        if (binding.clAd.getVisibility() != View.INVISIBLE) {
            binding.vpQuestion.setVisibility(View.VISIBLE);
            binding.clAd.setVisibility(View.INVISIBLE);
        }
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
        if (binding.tvQuestionPos.getVisibility() != View.VISIBLE) {
            binding.tvQuestionPos.setVisibility(View.VISIBLE);
            binding.tvTotalQuestion.setVisibility(View.VISIBLE);
        }
        // The new FinishLessonFragment is created here, before startProcess is reset below, so it
        // receives the value held before the replay.
        addListQuestionFragment(questionText);
        binding.vpQuestion.setCurrentItem(0);

        // Progress restarts at zero, but exp is not reset, so experience earned before the replay
        // still counts in onDestroy.
        currentQuestionPos = 0;
        startProcess = 0;
        binding.btNext.setVisibility(View.VISIBLE);
        utils.disableButton(binding.btNext);
        binding.btFinish.setVisibility(View.INVISIBLE);
    }

    /**
     * The result is set before any ad, so the caller gets it whichever way the activity closes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("itemChangedIndex", itemIndex);
        intent.putExtra("startProcess", startProcess);
        intent.putExtra("upgradeSuccessful", upgradeSuccessful);
        setResult(RESULT_OK, intent);

        // Whether an ad shows is decided by SharedPref's time gate. When an interstitial does
        // show, finishing is deferred to onInterstitialAdClosed and the show time is recorded;
        // otherwise the activity closes at once.
        if (SharedPref.getInstance(this).needShowBackInterstitialAd()) {
            LogUtil.d("setUpInterstitialAd" , "enough time to show ad");
            interstitialAd = adsHelper.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.show(this);
                SharedPref.getInstance(this).setLastTimeShowBackInterstitialAd();
                LogUtil.d("setUpInterstitialAd" , "show ad back");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Performs the same rebuild as AddListFragmentTask but on the calling thread, from text that
     * has already been read; used by replayLesson.
     */
    private void addListQuestionFragment(String questionText) {
        //delete current list fragment
        if (listFragment.size() > 0) {
            listFragment.clear();
        }

        //get new list fragment
        listQuestionFragment = fileUtil.getListLessonFragment(questionText, topic);
        listFragment.addAll(listQuestionFragment);
        // The finish page is always appended last, which the last-position check in onPageSelected
        // relies on.
        listFragment.add(FinishLessonFragment.newInstance(topic, startProcess));
        adapter.addListFragment(listFragment);
    }

    /**
     * Called when the pager reaches the finish page: hides the question counter and Next, and
     * shows Finish.
     */
    private void onFinishLesson() {
        //show animation, exp and rate dialog
        binding.tvQuestionPos.setVisibility(View.INVISIBLE);
        binding.tvTotalQuestion.setVisibility(View.INVISIBLE);
        binding.btNext.setVisibility(View.INVISIBLE);
        binding.btFinish.setVisibility(View.VISIBLE);

        // The last page is cast to FinishLessonFragment; a failure here, such as calling into a
        // fragment that is not ready, is logged and the buttons above still change.
        try {
            FinishLessonFragment finishLessonFragment =
                    (FinishLessonFragment) listFragment.get(listFragment.size() - 1);
            finishLessonFragment.playAnimation();
            finishLessonFragment.showExp(exp);
            finishLessonFragment.showRateDialog();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Enables Next, turns the bottom sheet blue and slides it up if hidden, and shows the banner
     * if one is loaded. It counts one question of progress and adds the given exp to the session
     * total; the parameter shadows the field, hence this.exp.
     */
    @Override
    public void onCorrectAnswer(int exp) {
        enableNextButton();
        binding.layoutBottomSheet.ivReportError.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_report_error_blue));
        binding.layoutBottomSheet.clBottomSheet.setBackground(Utils.getDrawable(this, R.drawable.bg_bottom_sheet));

        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.VISIBLE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideUp);
        }
        if (nativeAdBanner != null) {
            adsHelper.showNativeAdBanner(nativeAdBanner, binding.layoutNativeAdTop.navBanner);
        }

        // Progress is counted when the answer is correct, not when Next is pressed, so
        // nextQuestion never increments it.
        updateProgress();
        this.exp += exp;
        binding.clBlur.setVisibility(View.VISIBLE);
        binding.lavMascot.setVisibility(View.VISIBLE);
        binding.lavMascot.startAnimation(answerAnimation);
        binding.lavMascot.playAnimation();
    }

    /**
     * Also called from onFinishedPlayAudio, so finishing auto-played audio unlocks Next as well.
     */
    public void enableNextButton() {
        binding.btNext.setBackground(Utils.getDrawable(this, R.drawable.bg_button_solid_enable));
        binding.btNext.setTextColor(getResources().getColor(R.color.colorMain));
        binding.btNext.setEnabled(true);
    }
    /**
     * While a full-screen ad is shown, Next is replaced by the skip-ad control. Pressing it calls
     * nextQuestion; because clAd is then visible, moveToNextQuestionOrShowAd takes its final
     * branch and advances.
     */
    public void enableNextButtonAds(){
        binding.btNext.setVisibility(View.GONE);
       binding.clSkipAd.setVisibility(View.VISIBLE);
    }

    void onClickSkipAd(){
        nextQuestion();
    }

    /**
     * Turns the bottom sheet red and hides its audio icon. Next stays disabled, so a wrong answer
     * never advances the lesson.
     */
    @Override
    public void onWrongAnswer(boolean isMatchWord) {
        binding.layoutBottomSheet.ivAudio.setVisibility(View.GONE);
        binding.layoutBottomSheet.ivReportError.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_report_error_red));
        binding.layoutBottomSheet.clBottomSheet.setBackground(Utils.getDrawable(this, R.drawable.bg_bottom_sheet_red));

        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.VISIBLE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideUp);
        }

        // Hides the sheet 2500 ms later; the visibility check avoids a second slide-down if
        // something else has already closed it.
        new Handler().postDelayed(() -> {
            if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
                binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
                binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
            }
        }, 2500);
    }

    /**
     * Shared by onCorrectAnswer and onSkipQuestion, so each answered or skipped question adds
     * exactly one.
     */
    private void updateProgress() {
        currentQuestionPos += 1;
    }

    @Override
    public void setTextBottomSheet(String text, String meaning, String tips, boolean isGrammarTips, boolean autoPlay, int questionType, int questionId, boolean isSuccessful) {

        // The report listener captures this question's type and id, so it is rebound on every
        // call.
        binding.layoutBottomSheet.clReportError.setOnClickListener(v -> {
            binding.layoutBottomSheet.ivReportError.startAnimation(buttonClickAnimation);
            dialogHelper.showReportErrorDialog(topic, binding.vpQuestion.getCurrentItem(), questionType, questionId);
        });

        if (isGrammarTips) {
            binding.layoutBottomSheet.tvQuestionText.setText(getString(R.string.grammar_tips));
            binding.layoutBottomSheet.tvMeaning.setText(tips);
            binding.layoutBottomSheet.ivAudio.setVisibility(View.GONE);
            binding.layoutBottomSheet.ivAudioTips.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.llQuestionText.setOnClickListener(v -> {
                //do nothing
            });
            binding.layoutBottomSheet.clAudioTips.setOnClickListener(v ->
                    onClickPlayAudioButton(binding.layoutBottomSheet.ivAudioTips, text));

        } else {
            binding.layoutBottomSheet.tvQuestionText.setText(text);
            binding.layoutBottomSheet.tvMeaning.setText(meaning);

            binding.layoutBottomSheet.ivAudio.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.ivAudioTips.setVisibility(View.INVISIBLE);

            binding.layoutBottomSheet.llQuestionText.setOnClickListener(v ->
                    onClickPlayAudioButton(binding.layoutBottomSheet.ivAudio, text));

            binding.layoutBottomSheet.clAudioTips.setOnClickListener(v -> {
                //do nothing
            });
        }

        // Auto-play asks for the finish event, so onFinishedPlayAudio enables the next button
        // when the audio ends.
        if (autoPlay) {
            playAudio.playOfflineAudio(text, topic.getName(), true);
        }
    }

    /**
     * Plays the text through the offline player unless the device is muted, in which case a toast
     * warns instead. This manual path passes false where auto-play passes true.
     */
    private void onClickPlayAudioButton(ImageView view, String text) {
        view.startAnimation(buttonClickAnimation);
        if (Utils.checkSoundMute(this)) {
            Toast.makeText(this, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
        } else {
            playAudio.playOfflineAudio(text, topic.getName(), false);
        }
    }

    /**
     * Clears the mascot, blur, banner and bottom sheet and disables Next, but does not change the
     * page.
     */
    public void closeBottomSheet() {
        if (binding.lavMascot.getVisibility() != View.INVISIBLE) {
            binding.lavMascot.cancelAnimation();
            binding.lavMascot.setProgress(0);
            binding.lavMascot.setVisibility(View.INVISIBLE);
        }
        if (binding.clBlur.getVisibility() != View.INVISIBLE){
            binding.clBlur.setVisibility(View.INVISIBLE);
        }
        binding.layoutNativeAdTop.navBanner.setVisibility(View.GONE);
        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
        }
        utils.disableButton(binding.btNext);
    }

    /**
     * Handles the Next and skip-ad presses. It clears the answer overlays, stops any speech
     * recognition and hides the sheet, then hands the page move to moveToNextQuestionOrShowAd.
     */
    public void nextQuestion() {
        if (binding.lavMascot.getVisibility() != View.INVISIBLE) {
            binding.lavMascot.cancelAnimation();
            binding.lavMascot.setProgress(0);
            binding.lavMascot.setVisibility(View.INVISIBLE);
        }
        if (binding.clBlur.getVisibility() != View.INVISIBLE){
            binding.clBlur.setVisibility(View.INVISIBLE);
        }
        binding.layoutNativeAdTop.navBanner.setVisibility(View.GONE);
        // A visible clAd means the user is leaving a full-screen ad, so a new one is requested for
        // the next ad slot.
        if (binding.clAd.getVisibility() == View.VISIBLE) {
            adsHelper.loadNativeAd(getString(R.string.native_advanced_full_id));
        }

        // Speech.getInstance may throw; the exception is only logged so navigation still proceeds.
        try {
            if (Speech.getInstance().isListening()) {
                Speech.getInstance().stopListening();
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        if (binding.layoutBottomSheet.clBottomSheet.getVisibility() != View.GONE) {
            binding.layoutBottomSheet.clBottomSheet.setVisibility(View.GONE);
            binding.layoutBottomSheet.clBottomSheet.startAnimation(slideDown);
        }

        moveToNextQuestionOrShowAd();
    }

    /**
     * Stops the shared player and any audio the current question fragment plays itself. On the
     * finish page the index is past the end of listQuestionFragment, and the resulting exception
     * is swallowed by the catch.
     */
    private void stopPlayAudio() {
        try {
            playAudio.stopPlay();
            Fragment fragment = listQuestionFragment.get(binding.vpQuestion.getCurrentItem());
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
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Saves progress before moving. Pro users always advance. A non-pro user leaving the page
     * whose index plus one is a multiple of NUMBER_OF_QUESTION_TO_SHOW_ADS sees the full ad first;
     * with N as that constant, the slots follow pages N-1, 2N-1 and so on.
     */
    private void moveToNextQuestionOrShowAd() {
        //save current question to check next time user continue lesson
        SharedPref.getInstance(this).setLessonProcess(topic.getName().toLowerCase(), currentQuestionPos);

        //stop audio if playing
        stopPlayAudio();

        //check is pro version or has full ad
        if (SharedPref.getInstance(this).isProVersion()) {
            moveToNextQuestion();
        } else if (binding.clAd.getVisibility() != View.VISIBLE) {
            //  has ad ->show ad
            if ((binding.vpQuestion.getCurrentItem() + 1) % Constants.NUMBER_OF_QUESTION_TO_SHOW_ADS == 0) {
                // With no ad loaded yet, another is requested and the lesson moves on without
                // waiting for it.
                if (nativeAdFull != null) {
                    // The pager is hidden but keeps its current page, so the move happens later
                    // through the skip control or onNativeAdClosed.
                    binding.vpQuestion.setVisibility(View.INVISIBLE);
                    binding.clAd.setVisibility(View.VISIBLE);
                    adsHelper.showNativeAdFull(nativeAdFull, binding.clAd);
                    enableNextButtonAds();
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
     * Shows the pager and the next page, hides the ad and restores Next. The page change fires
     * onPageSelected, which disables Next again.
     */
    private void moveToNextQuestion(){
        binding.vpQuestion.setVisibility(View.VISIBLE);
        binding.vpQuestion.setCurrentItem(binding.vpQuestion.getCurrentItem() + 1);
        binding.clAd.setVisibility(View.INVISIBLE);
        binding.btNext.setVisibility(View.VISIBLE);
    }

    /**
     * Stops speech recognition, then moves. Progress is incremented only after the move, so the
     * value saved inside moveToNextQuestionOrShowAd is the pre-skip count; onPause later stores
     * the newer one.
     */
    @Override
    public void onSkipQuestion() {
        try {
            if (Speech.getInstance().isListening()) {
                Speech.getInstance().stopListening();
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        moveToNextQuestionOrShowAd();
        updateProgress();
    }

    /**
     * The saved state is emptied after super writes it, so a recreated activity keeps none of it
     * and onCreate rebuilds every page from the lesson files.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // Speech ends with false; only an effect sound reports true.
        if (!isEffectAudio) {
            enableNextButton();
        }
    }

    /**
     * Writes progress only when it differs from what is stored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // A local that shadows the field: this is the value currently in SharedPref, which
        // moveToNextQuestionOrShowAd may already have updated.
        int startProcess = SharedPref.getInstance(getApplicationContext()).getLessonProcess(topic.getName());

        //don't need save current question pos if user nothing changed
        if (currentQuestionPos != startProcess) {
            SharedPref.getInstance(this).setLessonProcess(topic.getName().toLowerCase(), currentQuestionPos);
        }
    }

    /**
     * Runs cleanup in order: shut down speech, add the session exp to the stored total, upload
     * progress when it moved from startProcess, and destroy both native ads.
     */
    @Override
    protected void onDestroy() {
        try {
            Speech.getInstance().shutdown();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        //save exp
        totalExp += exp;
        SharedPref.getInstance(this).setTotalExp(totalExp);

        //upload progress to Google Drive
        if (currentQuestionPos != startProcess) {
            new DriveServiceHelper(this, this, null).uploadProgressInBackground();
        }

        if (nativeAdFull != null) {
            nativeAdFull.destroy();
        }
        if (nativeAdBanner != null) {
            nativeAdBanner.destroy();
        }

        super.onDestroy();
    }

    /**
     * Reads the lesson text and creates the fragments off the main thread, then attaches them to
     * the adapter and opens the saved page on the main thread, with a full-screen loading view
     * covering the gap.
     */
    class AddListFragmentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.VISIBLE) {
                binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Cached in the activity field so replayLesson can rebuild the pages without reading
            // the file again.
            questionText = fileUtil.readLessonFile(topic.getName());
            if (!listFragment.isEmpty()) {
                listFragment.clear();
            }
            listQuestionFragment = fileUtil.getListLessonFragment(questionText, topic);
            listFragment.addAll(listQuestionFragment);
            listFragment.add(FinishLessonFragment.newInstance(topic, startProcess));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter.addListFragment(listFragment);
            // Opens the page at saved progress without animation, so a resumed lesson continues
            // where it stopped.
            binding.vpQuestion.setCurrentItem(currentQuestionPos, false);
            if (currentQuestionPos == 0) {
                //setCurrentItem(0) does not trigger onPageSelected for the first page
                binding.vpQuestion.post(() ->
                        pageChangeListener.onPageSelected(currentQuestionPos));
            }
            // The loading view stays for one animationTime after the pages are attached; the
            // silent-mode check runs only then, and only if the user has not turned that alert
            // off.
            if(binding.layoutLoading.rlFullscreenLoading.getVisibility() != View.GONE) {
                new Handler().postDelayed(() -> {
                    binding.layoutLoading.rlFullscreenLoading.setVisibility(View.GONE);
                    if (!SharedPref.getInstance(getApplicationContext()).neverShowSilentModeAlertAgain()) {
                        if (Utils.checkSoundMute(getApplicationContext())) {
                            dialogHelper.showSilentModeDialog();
                        }
                    }
                }, getResources().getInteger(R.integer.animationTime));
            }

        }
    }

    /**
     * Receives the full-screen ad requested with this activity as listener; the banner has its own
     * listener in loadNativeAdBanner.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        nativeAdFull = nativeAd;
    }

    /**
     * Clearing the field makes the next ad slot request a new ad and advance without showing one.
     */
    @Override
    public void onNativeAdFailedToLoad() {
        nativeAdFull = null;
    }

    /**
     * Closing the full-screen ad advances exactly as the skip-ad control does.
     */
    @Override
    public void onNativeAdClosed() {
        nextQuestion();
    }

    /**
     * Finishes the back navigation deferred in onBackPressed; the result was already set there.
     */
    @Override
    public void onInterstitialAdClosed() {
        super.onBackPressed();
    }

    /**
     * Opens billing with request code 1002, which onActivityResult matches, and logs where the
     * billing screen was opened from.
     */
    void onClickUpgrade(){
        Intent intent = new Intent(this, BillingActivity.class);
        startActivityForResult(intent, 1002);

        Bundle params = new Bundle();
        params.putString("DINO_OPEN_BILLING_FROM", "Quảng cáo trong bài học");
        FirebaseAnalytics.getInstance(this).logEvent("DINO_OPEN_BILLING", params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 102 from request 1002 counts as a successful upgrade. The flag is then
        // reported back to the caller, and the lesson moves on from the ad.
        if (requestCode == 1002 && resultCode == 102){
            upgradeSuccessful = true;
            moveToNextQuestionOrShowAd();
        }
    }

    @Override
    public void onStartUnzipping() {
        binding.layoutLoading.rlFullscreenLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleteUnzipping() {
        new AddListFragmentTask().execute();
    }

    @Override
    public void onUnzipFailed() {
        dialogHelper.showErrorTryAgainDialog(
                getString(R.string.error),
                getString(R.string.unzip_topic_error_message),
                () -> fileUtil.unzipTopicOrTest(this, topic, this));
    }

    @Override
    public void onUnzipFailedNotEnoughFreeSpace() {
        dialogHelper.showErrorDialog(
                getString(R.string.error),
                getString(R.string.not_enough_free_space_message),
                this::finish);
    }

    @Override
    public void onInterstitialAdFailedToLoad() {
        //do nothing
    }

    @Override
    public void onInterstitialAdLoaded() {
        //do nothing
    }

    @Override
    public void onInterstitialAdOpened() {
        //do nothing
    }
}
