/*
 * Shows one sentence for the learner to say aloud, plays its audio on tap, and grades the spoken
 * attempt. Tapping the record area closes the host's bottom sheet, clears the previous attempt and
 * asks for RECORD_AUDIO if needed. It then listens through the Speech singleton or, when the
 * backup setting is on, through the system recognizer activity, whose result returns in
 * onActivityResult. Both paths end in check, which compares normalized alternatives with the
 * question text and reports to the host through IAnswerEvent and ISetTextBottomSheet, both taken
 * from the context in onAttach. A wrong attempt lowers the reward to minExp and sets isSecondTry,
 * so the next listen asks for SECOND_TRY_MAX_SPEECH_RESULTS alternatives.
 */
package com.evrovo.fragments.lesson;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.SpeakingQuestion;
import com.evrovo.models.Topic;
import com.evrovo.speech.GoogleVoiceTypingDisabledException;
import com.evrovo.speech.Speech;
import com.evrovo.speech.SpeechDelegate;
import com.evrovo.speech.SpeechRecognitionNotAvailable;
import com.evrovo.views.PlayPauseViewSmall;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements IPlayAudioListener so that PlayAudio can report the end of a sound through
 * onFinishedPlayAudio, which turns the play icon back.
 */
public class SpeakingFragment extends Fragment  implements IPlayAudioListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";
    /**
     * Request code for the recognizer activity started by speechBackup; onActivityResult grades
     * only results carrying this code.
     */
    private static final int REQUEST_SPEECH_INPUT = 8888;
    /**
     * Request code for the RECORD_AUDIO permission request; onRequestPermissionsResult starts
     * listening only for this code.
     */
    public static final int REQUEST_RECORD_AUDIO = 9999;

    private Context context;
    private View view;

    private TextView tvQuestion;

    private FlexboxLayout flQuestionText, flSpeechResult;
    private LinearLayout llQuestionText;
    private PlayPauseViewSmall ivAudio;
    private TextView tvQuestionText;
    private TextView tvSkip;
    private View viewRecord;
    private LottieAnimationView animationVoice;

    private SpeakingQuestion question;
    private Topic topic;
    private List<String> listCorrectWord;

    private boolean firstSpeech = false;
    /**
     * Tracks whether the question audio is playing; playAudio flips it together with the icon, and
     * onFinishedPlayAudio clears it when playback ends.
     */
    private boolean isPlayingAudio = false;
    private boolean isCorrect = false;
    /**
     * Makes only the first correct check pay exp; every later correct check in this fragment
     * reports 0.
     */
    private boolean isFirstTimeCorrect = false;
    /**
     * Set by the skip button and cleared when a new listen starts; onSpeechResult tests it both
     * before and after its one-second delay.
     */
    private boolean skipQuestion = false;
    /**
     * Set by any mismatching alternative in check and never cleared in this class, so every later
     * Speech listen requests the larger alternative count.
     */
    private boolean isSecondTry = false;

    /**
     * exp starts at MAX_QUESTION_EXP and drops to minExp after a wrong check; it is the value paid
     * on the first correct check.
     */
    private int exp, minExp;

    /**
     * Number of recognition alternatives requested from the Speech singleton; speech recomputes it
     * on every listen.
     */
    private int maxResults;

    private Utils utils;
    private PlayAudio playAudio;
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;

    /**
     * Pixel sizes for 135dp and 45dp, computed in addEvents through Utils.dpToPx.
     */
    int extraSize, size;

    public SpeakingFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the question and topic as Serializable arguments, so a recreated fragment gets the
     * same data back in onCreate.
     */
    public static SpeakingFragment newInstance(SpeakingQuestion question, Topic topic) {
        SpeakingFragment fragment = new SpeakingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // question and topic come only from these arguments, and fillData, playAudio and the skip
        // handler all dereference them.
        if (getArguments() != null) {
            question = (SpeakingQuestion) getArguments().getSerializable(ARG_QUESTION);
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_speaking, container, false);
        // The root is kept in view because initViews looks up its children later, in
        // onActivityCreated.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring waits until here because onAttach has then stored the context that Utils,
        // PlayAudio and the toasts need; initViews must run before addEvents uses the views.
        initViews();
        addEvents();

    }

    private void initViews() {

        tvQuestion = view.findViewById(R.id.tv_question);
        llQuestionText = view.findViewById(R.id.ll_question_text);
        ivAudio = view.findViewById(R.id.iv_audio);
        tvQuestionText = view.findViewById(R.id.tv_question_text);
        tvSkip = view.findViewById(R.id.tv_skip);
        animationVoice = view.findViewById(R.id.animation_voice);
        viewRecord = view.findViewById(R.id.view_record);
        flQuestionText = view.findViewById(R.id.fl_question_text);
        flSpeechResult = view.findViewById(R.id.fl_result);

    }

    private void addEvents() {

        // Utils and PlayAudio are built before fillData and the click listeners, which use them.
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        maxResults = Constants.DEFAULT_MAX_SPEECH_RESULTS;

        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;

        size = utils.dpToPx(135);
        extraSize = utils.dpToPx(45);

        //set default image
        ivAudio.firstToggle();
        fillData();

        // Tapping the sentence row starts or stops the question audio.
        llQuestionText.setOnClickListener(v -> playAudio());

        viewRecord.setOnClickListener(v -> {

            FragmentActivity activity = getActivity();
            if (activity instanceof LessonActivity) {
                ((LessonActivity) activity).closeBottomSheet();
            } else if (activity instanceof TestActivity) {
                ((TestActivity) activity).closeBottomSheet();
            }
            // Clears the previous attempt's word views so that showResult starts at child 0 and
            // showCorrectWord colors the new words by index.
            if (flSpeechResult.getChildCount() > 0) {
                flSpeechResult.removeAllViews();
            }
            // Either asks for the microphone permission, whose result arrives in
            // onRequestPermissionsResult, or starts listening at once.
            checkPermissions();

        });

        //skip this question
        tvSkip.setOnClickListener(v -> {
            // Set before anything else so that a delayed check already posted by onSpeechResult
            // finds it and drops the grading.
            skipQuestion = true;
            stopSpeech();
            iAnswerEvent.onSkipQuestion();
            Bundle bundle = new Bundle();
            bundle.putString("DINO_TOPIC_NAME", topic.getName());
            bundle.putInt("DINO_QUESTION_ID", question.getId());
            bundle.putInt("DINO_QUESTION_TYPE", question.getQuestionType());
            // Logs an analytics event carrying the topic name and the question id and type.
            FirebaseAnalytics.getInstance(context).logEvent("DINO_SKIP_QUESTION", bundle);

        });

    }

    private void fillData() {

        tvQuestion.setText(R.string.title_speaking_question_sentence);
        tvQuestionText.setText(question.getQuestionText());
        String[] listQuestionWord = question.getQuestionText().split( " ");
        for (String word : listQuestionWord) {
            flQuestionText.addView(textViewQuestionPart(word));
        }

    }

    /**
     * A muted device only gets a warning toast; playback still toggles. The icon toggles before
     * the flag, so an exception from the play or stop call leaves the icon flipped while
     * isPlayingAudio keeps its old value.
     */
    public void playAudio() {

        try {
            if(Utils.checkSoundMute(context))
                Toast.makeText(context, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
            ivAudio.toggle();

            if (!isPlayingAudio) {
                // The first tap plays the offline audio for the question text in this topic, and
                // the next tap stops it.
                playAudio.playOfflineAudio(question.getQuestionText(), topic.getName(), true);
            } else {
                playAudio.stopPlay();
            }
            isPlayingAudio = !isPlayingAudio;

        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

    }

    /**
     * Only resets the voice animation to its first frame; the recognizer itself is stopped in
     * onPause, and skipQuestion keeps a late result from being graded.
     */
    private void stopSpeech() {
        animationVoice.cancelAnimation();
        animationVoice.setProgress(0);
    }

    private void speech() {

        // The backup setting picks the system recognizer activity; otherwise the Speech singleton
        // is used, and only when the device is online.
        if(!SharedPref.getInstance(context).useBackupSpeech()) {

            if (Utils.isOnline(context)) {
                if (isSecondTry) {
                    maxResults = Constants.SECOND_TRY_MAX_SPEECH_RESULTS;
                } else {
                    maxResults = Constants.DEFAULT_MAX_SPEECH_RESULTS;
                }

                LogUtil.d("speechhhh", "is second try " + isSecondTry);
                try {

                    // Clears a skip left over from an earlier attempt so that this attempt's
                    // result is graded.
                    skipQuestion = false;
                    Speech.getInstance()
                            .setLocale(new Locale("en"))
                            .startListening(new SpeechDelegate() {

                        @Override
                        public void onStartOfSpeech() {
                            // The animation runs while speech is heard and is reset in
                            // onSpeechResult or stopSpeech.
                            animationVoice.playAnimation();
                            if (!firstSpeech) {
                                firstSpeech = true;
                            }

                        }

                        @Override
                        public void onSpeechRmsChanged(float rmsdB) {

                        }

                        @Override
                        public void onSpeechPartialResults(List<String> results) {

                            // Partial results change nothing here; grading waits for
                            // onSpeechResult.
                            for (String partial : results) {
                            }
                        }

                        @Override
                        public void onSpeechResult(List<String> results) {
                            animationVoice.cancelAnimation();
                            animationVoice.setProgress(0);
                            LogUtil.d("speechhhh", "result count " + results.size());

                            // Grading is delayed by one second, and skipped if the question is
                            // skipped meanwhile. The skip label is reset right away either way.
                            if (!skipQuestion) {

                                // Grading runs one second after the result arrives, and only if
                                // the question has not been skipped in that second.
                                new Handler().postDelayed(() -> {
                                    if (!skipQuestion) check(results);
                                }, 1000);
                            }
                            tvSkip.setText(R.string.skip_question);

                        }
                    }, maxResults);

                } catch (SpeechRecognitionNotAvailable | GoogleVoiceTypingDisabledException e) {
                    // Unavailable recognition or disabled voice typing gives the "not supported"
                    // toast; any other failure gives the generic speech error toast.
                    LogUtil.d("exceptionnn", e.getMessage());
                    Toast.makeText(context, R.string.speech_not_supported, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, R.string.speech_error, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }

        } else {

            //USE GOOGLE SPEECH RECOGNITION
            speechBackup();
        }

    }


    /**
     * Starts the system recognizer for free-form en-US speech and always asks for
     * SECOND_TRY_MAX_SPEECH_RESULTS alternatives, whatever the attempt count.
     */
    private void speechBackup() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, Constants.SECOND_TRY_MAX_SPEECH_RESULTS);

        try {
            startActivityForResult(intent, REQUEST_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // Shown when no installed activity handles the recognition intent.
            Toast.makeText(getContext(), getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SPEECH_INPUT: {
                // A cancelled recognition or one without data grades nothing and shows no
                // feedback.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // Grades at once, without the delay and skip test used on the Speech path.
                    check(result);
                }
                break;
            }

        }
    }

    /**
     * Any alternative that matches the normalized question text passes. The question text and the
     * results are normalized alike, "-" becoming a space, so "Well-done!" becomes "well done". An
     * empty results list causes results.get(0) to throw, and the outer catch only logs it.
     */
    private void check(List<String> results) {

        String correct = "";
        try {


            correct = question.getQuestionText()
                    .toLowerCase()
                    .replace("!", "")
                    .replace(".", "")
                    .replace("?", "")
                    .replace(",", "")
                    .replace("-", " ");

            // Kept in a field so that showCorrectWord can color the heard words against the
            // question's words.
            listCorrectWord = Arrays.asList(correct.split(" "));

            // The loop stops at the first match. Each mismatch before it still sets isSecondTry:
            // for "Hello, world!" and results ["hello word", "hello world"], the first sets
            // isSecondTry and the second sets isCorrect.
            for (String result : results) {

                result = result
                        .toLowerCase()
                        .replace("!", "")
                        .replace(".", "")
                        .replace("?","")
                        .replace(",","")
                        .replace("-", " ");
                LogUtil.d("speechhh", result);
                if (!result.equals(correct)) {
                    isCorrect = false;
                    isSecondTry = true;
                } else {
                    isCorrect = true;

                    // SUCCESS SFX
                    playAudio.playEffectAudio(true, false);
                    // Shows the question sentence and its meaning in the host's bottom sheet, with
                    // the correct flag.
                    iSetTextBottomSheet.setTextBottomSheet(question.getQuestionText(), question.getMeaning(), ",", false, false, question.getQuestionType(), question.getId(), isCorrect);

                    // The first correct check pays exp, which is MAX_QUESTION_EXP or minExp after
                    // an earlier miss; any later correct check reports 0.
                    if (!isFirstTimeCorrect) {
                        isFirstTimeCorrect = true;
                        iAnswerEvent.onCorrectAnswer(exp);
                        LogUtil.d("speakkkk", "+" + exp);

                    } else {
                        iAnswerEvent.onCorrectAnswer(0);
                        LogUtil.d("speakkkk", "+" + 0);
                    }
                    break;
                }

            }

            // Reached with isCorrect false when no alternative matched.
            if (!isCorrect) {
                // Lowers the reward so that a later correct attempt pays minExp.
                exp = minExp;
                // ERROR SFX
                playAudio.playEffectAudio(false, false);

                // A blank first alternative gives the "not heard clearly" text and any other the
                // "incorrect" text; a fragment that is not added gets an empty string.
                String incorrect = isAdded()?(results.get(0).trim().isEmpty()?context.getString(R.string.not_heard_clearly):context.getString(R.string.incorrect)):"";
                iSetTextBottomSheet.setTextBottomSheet(incorrect, getString(R.string.try_again), ",", false, false, question.getQuestionType(), question.getId(), isCorrect);
                iAnswerEvent.onWrongAnswer(true);
                // Only the first, top-ranked alternative is displayed and colored.
                showResult(results.get(0));
                showCorrectWord(results.get(0));

            }

        } catch (Exception e) {
            LogUtil.d("exceptionnn",e.getMessage());
        }

    }

    /**
     * Appends one TextView per space-separated word of the raw result, keeping its case and
     * punctuation.
     */
    private void showResult(String result) {

        String[] listResultString = result.split(" ");
        for (String word : listResultString) {
            flSpeechResult.addView(textViewQuestionPart(word));
        }

    }

    private void showCorrectWord(String result) {

        List<String> listResultString = Arrays.asList(result
                .toLowerCase()
                .replace("!", "")
                .replace(".", "")
                .replace("?","")
                .replace(",","")
                .split(" "));
        for (int i = 0; i < listResultString.size(); i++) {
            String word = listResultString.get(i);
            // Removing punctuation keeps every space, so this split gives the same word count as
            // showResult's, and child i holds word i.
            TextView textView = (TextView) flSpeechResult.getChildAt(i);
            if (listCorrectWord.contains(word)) {
                textView.setTextColor(getResources().getColor(R.color.colorGreen0));

            } else {
                textView.setTextColor(getResources().getColor(R.color.colorRed2));
            }
        }

    }

    private void checkPermissions() {
        // Listening starts only once RECORD_AUDIO is granted, either now or from the permission
        // callback.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            speech();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO: {
                // An empty grant array, as when the request is interrupted, is treated like a
                // denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    speech();


                } else {
                    Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

        // Only the end of the question audio, while it is marked as playing, flips the icon and
        // clears the flag; effect sounds leave both alone.
        if (isPlayingAudio && !isEffectAudio) {
            ivAudio.toggle();
            isPlayingAudio = !isPlayingAudio;
        }

    }

    /**
     * Builds a word view with 8-pixel side margins, 21dp text and the normal text color, used for
     * both the question words and the heard words.
     */
    private TextView textViewQuestionPart(String questionPart) {
        TextView partTextView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8,0,8,0);
        partTextView.setLayoutParams(layoutParams);

        partTextView.setText(questionPart);
        partTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
        partTextView.setTextColor(getResources().getColor(R.color.colorText));
        return partTextView;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement both listener interfaces; any other host fails this
        // cast when the fragment attaches.
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops listening when the fragment leaves the foreground; any failure is only logged.
            Speech.getInstance().stopListening();
        } catch (Exception e) {
            LogUtil.d("exceptionnn",e.getMessage());
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    /**
     * Needs addEvents to have run, since playAudio is created there.
     */
    public void stopPlayAudio() {
        playAudio.stopPlay();
    }
}
