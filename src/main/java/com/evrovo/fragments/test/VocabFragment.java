/*
 * Presents one vocabulary question inside the test flow. The question and its topic arrive
 * serialized in the fragment arguments, and the prompt is built from the question's meaning. Four
 * shuffled word choices each carry their correctness as a view tag. Tapping a choice can play that
 * word's offline audio for the topic, moves the highlight bar between choices, and records whether
 * the tapped one is correct. onClickCheck, exposed through getTestListener, locks the choices,
 * plays an effect sound, lowers the experience value on a wrong answer, and sends the correct word
 * and meaning to the host's bottom sheet.
 */
package com.evrovo.fragments.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabQuestion;

import java.util.Collections;
import java.util.List;

/**
 * One vocabulary question that shows a prompt built from the meaning and four shuffled word
 * choices. The topic name selects which offline audio set to play, and the host must implement
 * EventListeners.IAnswerEvent and EventListeners.ISetTextBottomSheet.
 */
public class VocabFragment extends Fragment implements EventListeners.IPlayAudioListener, EventListeners.ITestListener {

    /**
     * Bundle keys shared by newInstance and onCreate; each must match on both sides for
     * restoration to work.
     */
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";

    /**
     * Only the topic's name is used, as the audio set passed to playOfflineAudio.
     */
    private Topic testInfo;
    private VocabQuestion question;

    /**
     * Filled in onClickCheck and then passed as the first text to the bottom sheet.
     */
    private String correctAnswer;

    private View selectedAnswer;
    private boolean isCorrect = false;

    private View view;
    private TextView tvQuestion, tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4;
    private ConstraintLayout clAnswer1, clAnswer2, clAnswer3, clAnswer4;

    private Utils utils;
    private PlayAudio playAudio;
    private Context context;

    private EventListeners.IAnswerEvent iAnswerEvent;
    private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;

    private List<VocabAnswer> listAnswer;
    /**
     * Starts at Constants.MAX_QUESTION_EXP in addEvents, and onClickCheck lowers it by one on a
     * wrong answer; only onCorrectAnswer passes it to the host.
     */
    private int exp;

    public VocabFragment() {
        // Required empty public constructor
    }

    /**
     * Both objects are stored as Serializable so onCreate gets them back after the framework
     * recreates the fragment.
     */
    public static VocabFragment newInstance(VocabQuestion question, Topic topic) {
        VocabFragment fragment = new VocabFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (VocabQuestion) getArguments().getSerializable(ARG_QUESTION);
            testInfo = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_vocab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run before addEvents, since fillData fills the views it finds.
        initViews();

        addEvents();
    }

    private void initViews() {
        tvQuestion = view.findViewById(R.id.tv_question);
        clAnswer1 = view.findViewById(R.id.cl_answer1);
        clAnswer2 = view.findViewById(R.id.cl_answer2);
        clAnswer3 = view.findViewById(R.id.cl_answer3);
        clAnswer4 = view.findViewById(R.id.cl_answer4);
        tvAnswerText1 = view.findViewById(R.id.tv_answer_text1);
        tvAnswerText2 = view.findViewById(R.id.tv_answer_text2);
        tvAnswerText3 = view.findViewById(R.id.tv_answer_text3);
        tvAnswerText4 = view.findViewById(R.id.tv_answer_text4);
    }

    private void addEvents() {
        utils = new Utils(context);
        // context comes from onAttach, which runs before onActivityCreated.
        playAudio = new PlayAudio(context, this);

        exp = Constants.MAX_QUESTION_EXP;

        listAnswer = question.getListAnswer();

        fillData(question);

        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);
    }

    private void onAnswerClick(View view) {
        // Read on every tap, including a repeat tap on the same choice.
        isCorrect = (boolean) view.getTag(R.id.tv_question);

        // Child 0 of the answer layout is taken as the word's TextView, and its text is the key
        // for offline audio under the topic name.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView tvAnswerWord = (TextView) constraintLayout.getChildAt(0);
        String text = tvAnswerWord.getText().toString();
        // Audio plays on every tap, even a repeat, but only when sound is not muted and the
        // auto-play preference is on. The word comes from the view, so it always matches what
        // fillData placed there.
        if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
            playAudio.playOfflineAudio(text, testInfo.getName(),false);
        }

        // The highlight moves only when a different choice is tapped, and the old one is reset
        // first so that only one shows as selected.
        if(selectedAnswer != view) {
            // Reset the previously selected answer
            if(selectedAnswer != null) {
                updateAnswerToDefault(selectedAnswer);
            }

            // Mark the new selection
            selectedAnswer = view;
            FragmentActivity fragmentActivity = getActivity();
            // The check button is enabled only when the host is a TestActivity.
            if (fragmentActivity instanceof TestActivity) ((TestActivity) fragmentActivity).enableCheckButton();
            updateSelectedAnswer(view);
        }
    }

    private void fillData(VocabQuestion questionObj) {
        // String.replace swaps every "@@@" in the title resource for the meaning; for a meaning of
        // "to run", each "@@@" becomes "to run".
        String title = getString(R.string.title_image_vocab).replace("@@@", questionObj.getMeaning());
        tvQuestion.setText(title);

        // Shuffle answers
        Collections.shuffle(listAnswer);

        // The R.id.tv_question key holds a Boolean that onAnswerClick reads back. At least four
        // answers are needed or get(3) throws, and extra answers are not shown.
        clAnswer1.setTag(R.id.tv_question, listAnswer.get(0).isCorrect());
        tvAnswerText1.setText(listAnswer.get(0).getText());

        clAnswer2.setTag(R.id.tv_question, listAnswer.get(1).isCorrect());
        tvAnswerText2.setText(listAnswer.get(1).getText());

        clAnswer3.setTag(R.id.tv_question, listAnswer.get(2).isCorrect());
        tvAnswerText3.setText(listAnswer.get(2).getText());

        clAnswer4.setTag(R.id.tv_question, listAnswer.get(3).isCorrect());
        tvAnswerText4.setText(listAnswer.get(3).getText());
    }

    private void updateSelectedAnswer(View view) {
        view.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_selected));

        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Child 1 of the choice layout is taken as a LinearLayout bar whose child 0 is an
        // ImageView. The selected state shows the bar with the selected background and hides its
        // icon.
        LinearLayout linearLayout = (LinearLayout) constraintLayout.getChildAt(1);
        linearLayout.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_selected));
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setVisibility(View.INVISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    private void updateCorrectAnswer(View view) {
        view.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_correct));

        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        LinearLayout linearLayout = (LinearLayout) constraintLayout.getChildAt(1);
        linearLayout.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_correct));
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_correct_white));
        linearLayout.setVisibility(View.VISIBLE);
    }

    private void updateWrongAnswer(View view) {
        view.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_wrong));

        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        LinearLayout linearLayout = (LinearLayout) constraintLayout.getChildAt(1);
        linearLayout.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_wrong));
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_wrong_white));
        linearLayout.setVisibility(View.VISIBLE);
    }

    private void updateAnswerToDefault(View view) {
        // Undoes updateSelectedAnswer by restoring the plain answer background and hiding the bar.
        view.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer));

        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        LinearLayout linearLayout = (LinearLayout) constraintLayout.getChildAt(1);
        linearLayout.setBackground(null);
        linearLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts throw ClassCastException at attach time if the host lacks either interface.
        iAnswerEvent = (EventListeners.IAnswerEvent) context;
        iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
    }

    @Override
    public void onClickCheck() {
        // Locking the choices keeps isCorrect from changing after the result is reported.
        clAnswer1.setClickable(false);
        clAnswer2.setClickable(false);
        clAnswer3.setClickable(false);
        clAnswer4.setClickable(false);

        // Computed before the branch, so the bottom sheet gets the correct word whatever the
        // outcome.
        correctAnswer = getCorrectAnswer();

        if(isCorrect) {
            playAudio.playEffectAudio(true, false);
            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            playAudio.playEffectAudio(false, false);
            // With MAX_QUESTION_EXP as N, a wrong check leaves the field at N - 1; addEvents
            // resets it to N whenever the view is built again.
            exp--;
            iAnswerEvent.onWrongAnswer(false);
        }

        // The correct word goes first and the meaning second, followed by an empty text, two false
        // flags, the type, the id and the outcome.
        iSetTextBottomSheet.setTextBottomSheet(correctAnswer,
                question.getMeaning(),
                "",
                false, false,
                question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Returns the text of the first answer marked correct in list order, or an empty string if
     * none is marked.
     */
    private String getCorrectAnswer() {
        String correctAnswer = "";
        for (VocabAnswer answer: question.getListAnswer()) {
            if(answer.isCorrect()) {
                correctAnswer = answer.getText();
                break;
            }
        }
        return correctAnswer;
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    /**
     * Needs addEvents to have run, because playAudio is created there.
     */
    public void stopPlayAudio() {
        playAudio.stopPlay();
    }

    /**
     * Returns this fragment as an ITestListener, so the host can call onClickCheck through that
     * interface.
     */
    public EventListeners.ITestListener getTestListener() {
        return this;
    }

    /**
     * The end of playback is ignored; neither the word audio nor the effect sound holds back the
     * question flow.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
    }
}
