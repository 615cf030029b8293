/*
 * Presents one sentence-meaning question inside the test flow. The question arrives serialized in
 * the fragment arguments, and the views are looked up and filled once the activity is created.
 * Each of the four answer layouts carries its correctness as a view tag. A tap moves the highlight
 * between layouts and records whether the tapped one is correct. onClickCheck, exposed through
 * getTestListener, locks the answers, plays an effect sound, and reports the outcome and the
 * correct text to the host.
 */
package com.evrovo.fragments.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.models.SentenceMeaningAnswer;
import com.evrovo.models.SentenceMeaningQuestion;

import java.util.Collections;
import java.util.List;

/**
 * One multiple-choice question that shows a sentence and four shuffled meanings. The host context
 * must implement EventListeners.IAnswerEvent and EventListeners.ISetTextBottomSheet, and it is told the outcome when
 * onClickCheck runs.
 */
public class SentenceMeaningFragment extends Fragment implements EventListeners.IPlayAudioListener, EventListeners.ITestListener {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string for the
     * question to survive recreation.
     */
    private static final String ARG_QUESTION = "question";

    /**
     * Null until onCreate reads the arguments, so a fragment not built through newInstance fails
     * when addEvents calls question.getListAnswer().
     */
    private SentenceMeaningQuestion question;

    /**
     * The highlighted answer layout, or null before the first tap; onAnswerClick compares it by
     * reference.
     */
    private View selectedAnswer;
    /**
     * Stays false until a tap, so a check made with nothing selected is reported as a wrong
     * answer.
     */
    private boolean isCorrect = false;

    private View view;
    private TextView tvQuestion, tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4;
    private ConstraintLayout clAnswer1, clAnswer2, clAnswer3, clAnswer4;

    private Utils utils;
    private PlayAudio playAudio;
    private Context context;

    private EventListeners.IAnswerEvent iAnswerEvent;
    private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;

    private List<SentenceMeaningAnswer> listAnswer;
    /**
     * Experience points passed to onCorrectAnswer; addEvents sets it to
     * Constants.MAX_QUESTION_EXP.
     */
    private int exp;

    public SentenceMeaningFragment() {
        // Required empty public constructor
    }

    /**
     * The question is stored as a Serializable so the framework can restore it when it recreates
     * the fragment through the empty constructor.
     */
    public static SentenceMeaningFragment newInstance(SentenceMeaningQuestion question) {
        SentenceMeaningFragment fragment = new SentenceMeaningFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (SentenceMeaningQuestion) getArguments().getSerializable(ARG_QUESTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sentence_meaning, container, false);
        // Kept in a field because initViews looks up the children later, in onActivityCreated.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run before addEvents, since fillData writes text and tags into the views
        // it finds.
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
        utils = new Utils(getContext());
        // Uses the context stored in onAttach, which the lifecycle runs before onActivityCreated.
        playAudio = new PlayAudio(context, this);

        exp = Constants.MAX_QUESTION_EXP;

        listAnswer = question.getListAnswer();

        // fillData shuffles listAnswer, so the answers get a new order each time the view is
        // created.
        fillData(question);

        // All four layouts share one handler, which tells them apart by the tapped view and its
        // tag.
        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts throw ClassCastException if the host lacks either interface, so a wrong host
        // fails at attach time rather than at check time.
        iAnswerEvent = (EventListeners.IAnswerEvent) context;
        iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
    }

    private void fillData(SentenceMeaningQuestion questionObj) {
        tvQuestion.setText(questionObj.getSentence());

        // Shuffle answers
        Collections.shuffle(listAnswer);

        // R.id.tv_question serves only as a tag key; each layout stores a Boolean that
        // onAnswerClick reads back. The list needs at least four entries or get(3) throws, and
        // entries past the fourth are never shown.
        clAnswer1.setTag(R.id.tv_question, listAnswer.get(0).isCorrect());
        tvAnswerText1.setText(listAnswer.get(0).getText());

        clAnswer2.setTag(R.id.tv_question, listAnswer.get(1).isCorrect());
        tvAnswerText2.setText(listAnswer.get(1).getText());

        clAnswer3.setTag(R.id.tv_question, listAnswer.get(2).isCorrect());
        tvAnswerText3.setText(listAnswer.get(2).getText());

        clAnswer4.setTag(R.id.tv_question, listAnswer.get(3).isCorrect());
        tvAnswerText4.setText(listAnswer.get(3).getText());
    }

    private void onAnswerClick(View view) {
        // Updated on every tap, including a repeat tap on the same layout.
        isCorrect = (boolean) view.getTag(R.id.tv_question);

        // A repeat tap on the highlighted layout changes nothing visually; otherwise the old
        // highlight is cleared before the new one is drawn.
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

    private void updateSelectedAnswer(View view) {
        view.setBackground(Utils.getDrawable(context, R.drawable.bg_answer_selected));

        // Assumes child 0 of the answer layout is the number TextView and child 2 is an ImageView;
        // a different structure throws ClassCastException here.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView tvNumber = (TextView) constraintLayout.getChildAt(0);
        tvNumber.setBackground(Utils.getDrawable(context, R.drawable.bg_round_selected));
        tvNumber.setTextColor(getResources().getColor(R.color.colorWhite));
        ImageView imageView = (ImageView) constraintLayout.getChildAt(2);
        imageView.setVisibility(View.INVISIBLE);
    }

    private void updateAnswerToDefault(View view) {
        // Undoes updateSelectedAnswer: the background is cleared and the number badge returns to
        // grey with the normal text color.
        view.setBackground(null);

        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView tvNumber = (TextView) constraintLayout.getChildAt(0);
        tvNumber.setBackground(Utils.getDrawable(context, R.drawable.bg_round_grey));
        tvNumber.setTextColor(getResources().getColor(R.color.colorText));
        ImageView imageView = (ImageView) constraintLayout.getChildAt(2);
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickCheck() {
        // Locking the layouts keeps the selection, and therefore isCorrect, from changing after
        // the result is reported.
        clAnswer1.setClickable(false);
        clAnswer2.setClickable(false);
        clAnswer3.setClickable(false);
        clAnswer4.setClickable(false);

        if(isCorrect) {
            playAudio.playEffectAudio(true, false);
            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            playAudio.playEffectAudio(false, false);
            iAnswerEvent.onWrongAnswer(false);
        }

        String correctAnswer = getCorrectAnswer();
        // The bottom sheet receives the sentence, the correct meaning, an empty third text, two
        // false flags, the type, the id and the outcome.
        iSetTextBottomSheet.setTextBottomSheet(question.getSentence(),
                correctAnswer, "",
                false, false,
                question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Returns the text of the first answer marked correct in list order, or an empty string if
     * none is marked.
     */
    private String getCorrectAnswer() {
        String correctAnswer = "";
        for (SentenceMeaningAnswer answer: question.getListAnswer()) {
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
     * The end of playback is ignored; onClickCheck reports its result without waiting for the
     * effect sound.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
    }
}
