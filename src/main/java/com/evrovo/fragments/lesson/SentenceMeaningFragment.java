/*
 * Runs a four-option sentence-meaning quiz. After view binding, the question's answers are
 * shuffled, shown in four option layouts, and each layout is tagged with whether it is correct. A
 * click is scored only the first time that option is chosen. A correct pick locks all options and
 * reports to the host, while each distinct wrong pick costs one point of reward.
 */
package com.evrovo.fragments.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.models.SentenceMeaningAnswer;
import com.evrovo.models.SentenceMeaningQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceMeaningFragment extends Fragment implements IPlayAudioListener {

    private View view;
    private Context context;
    private ConstraintLayout clAnswer1, clAnswer2, clAnswer3, clAnswer4;
    private TextView tvQuestion, tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4;//event listeners
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;
    private Utils utils;
    private PlayAudio playAudio;
    /**
     * Starts at `MAX_QUESTION_EXP` and drops by one per distinct wrong option. For example, two
     * wrong picks and then the correct one award the maximum minus two.
     */
    private int exp;
    private SentenceMeaningQuestion question;
    private List<SentenceMeaningAnswer> listAnswer;
    private boolean isCorrect = false;
    //answered
    private List<Integer> listCheckedAnswerId;

    private static final String ARG_QUESTION = "question";

    public SentenceMeaningFragment() {
        // Required empty public constructor
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sentence_meaning, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before `addEvents` fills and wires them.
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
        playAudio = new PlayAudio(context, this);
        exp = Constants.MAX_QUESTION_EXP;
        listCheckedAnswerId = new ArrayList<>();
        listAnswer = question.getListAnswer();
        fillData(question);
        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails with a `ClassCastException` unless the host implements both listener interfaces.
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    private void fillData(SentenceMeaningQuestion question) {
        tvQuestion.setText(question.getSentence());
        // Shuffles the question's own list in place. Only the first four answers after the shuffle
        // are shown, so the list needs at least four.
        Collections.shuffle(listAnswer);
        // `R.id.tv_question` serves only as a unique tag key. It stores each option's correctness
        // on its layout for `onAnswerClick` to read.
        clAnswer1.setTag(R.id.tv_question, listAnswer.get(0).isCorrect());
        tvAnswerText1.setText(listAnswer.get(0).getText());
        clAnswer2.setTag(R.id.tv_question, listAnswer.get(1).isCorrect());
        tvAnswerText2.setText(listAnswer.get(1).getText());
        clAnswer3.setTag(R.id.tv_question, listAnswer.get(2).isCorrect());
        tvAnswerText3.setText(listAnswer.get(2).getText());
        clAnswer4.setTag(R.id.tv_question, listAnswer.get(3).isCorrect());
        tvAnswerText4.setText(listAnswer.get(3).getText());
    }

    //check the clicked answer
    private void onAnswerClick(View view) {
        int id = view.getId();
        // Options are told apart by view id; a second click on the same option does nothing.
        if (!listCheckedAnswerId.contains(id)) {
            listCheckedAnswerId.add(id);
            boolean isCorrectOption = (boolean) view.getTag(R.id.tv_question);
            if (isCorrectOption) {
                isCorrect = true;
                playAudio.playEffectAudio(true, false);//get answer
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // Reads the chosen text from the second child of the clicked layout, and passes it
                // to the bottom sheet as the meaning shown beside the sentence.
                String answer = ((TextView) constraintLayout.getChildAt(1)).getText().toString();
                //Stop the touch
                utils.updateCorrectAnswer(view);
                // Locks all four options so no more answers can be picked once the correct one is
                // found.
                clAnswer1.setClickable(false);
                clAnswer2.setClickable(false);
                clAnswer3.setClickable(false);
                clAnswer4.setClickable(false);
                iSetTextBottomSheet.setTextBottomSheet(question.getSentence(), answer, "", false, false, question.getQuestionType(), question.getId(), isCorrect);
                //on correct ans
                iAnswerEvent.onCorrectAnswer(exp);
            } else {
                isCorrect = false;
                playAudio.playEffectAudio(false, false);
                // Each new wrong option lowers the reward by one. That option stays clickable but
                // is ignored on repeat.
                exp--;
                utils.updateWrongAnswer(view);
            }
        }
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    public void stopPlayAudio() {
        playAudio.stopPlay();
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }
}
