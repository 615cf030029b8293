/*
 * Presents a fill-in-the-blank question: the sentence parts go into a flex layout with the missing
 * part drawn as a blank, and four shuffled candidate words fill the answer cards. Each card
 * carries its word, trimmed and lowercased, as a tag. onAnswerClick compares that tag with the
 * question's missing word. On a match it reveals the blank and locks the cards; on a miss it
 * deducts one EXP. The host activity must implement both IAnswerEvent and ISetTextBottomSheet: on
 * a correct answer it receives the bottom-sheet text and then the remaining EXP. Setup happens in
 * onActivityCreated, where initViews must run before addEvents.
 */
package com.evrovo.fragments.lesson;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.models.FillMissingWordQuestion;
import com.evrovo.models.SentencePart;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FillMissingWordFragment extends Fragment implements EventListeners.IPlayAudioListener {
    private static final String ARG_QUESTION = "question";
    /**
     * View id given to the blank TextView so that onAnswerClick can find it and reveal its text.
     */
    private final int MISSING_WORD_ID = 9999;
    /**
     * Holds the result of the latest tap and is passed on to the bottom sheet.
     */
    private boolean isCorrect = false;

    // question data
    private FillMissingWordQuestion question;
    private List<SentencePart> listQuestionPart;
    private String answer;
    private List<String> listWord;
    /**
     * Ids of cards already tapped, so each card is judged once and a repeated wrong tap does not
     * cost EXP again.
     */
    private List<Integer> listCheckedAnswerId;
    /**
     * Starts at Constants.MAX_QUESTION_EXP and drops by one for each distinct wrong card; two
     * wrong cards before the right one award MAX_QUESTION_EXP minus 2.
     */
    private int exp;

    private PlayAudio playAudio;
    private EventListeners.IAnswerEvent iAnswerEvent;
    private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;
    private Context context;
    private Utils utils;

    // view
    private View view;
    private TextView tvTitle;
    private FlexboxLayout flQuestion;
    private ConstraintLayout clAnswer1, clAnswer2, clAnswer3, clAnswer4;
    private TextView tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4;

    public FillMissingWordFragment() {
        // Required empty public constructor
    }

    public static FillMissingWordFragment newInstance(FillMissingWordQuestion question) {
        FillMissingWordFragment fragment = new FillMissingWordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (FillMissingWordQuestion) getArguments().getSerializable(ARG_QUESTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fill_missing_word, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        addEvents();
    }

    private void initViews() {
        tvTitle = view.findViewById(R.id.tv_title);
        flQuestion = view.findViewById(R.id.fl_question);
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
        // context is set in onAttach, which runs before onActivityCreated, so it is available
        // here.
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        exp = Constants.MAX_QUESTION_EXP;
        listCheckedAnswerId = new ArrayList<>();

        listQuestionPart = question.getListSentencePart();
        // Trimmed and lowercased so it matches the card tags, which fillData builds the same way.
        answer = question.getMissingWord().trim().toLowerCase();
        listWord = question.getListWord();
        // Fills the views found by initViews before the cards become tappable.
        fillData();

        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);
    }

    private void onAnswerClick(View v) {
        int id = v.getId();
        if (!listCheckedAnswerId.contains(id)) {
            listCheckedAnswerId.add(id);

            // Reads the tag set in fillData. For example, a card showing "Apple " carries "apple",
            // which matches a missing word of " apple".
            String answerText = (String) v.getTag(R.id.tv_question);
            if (answerText.equals(answer)) {
                // On a match, the blank's transparent text is given the text colour, which shows
                // the missing word in the sentence, and then all four cards are locked.
                isCorrect = true;

                // play correct answer audio
                playAudio.playEffectAudio(true, false);

                // update view correct
                ((TextView) view.findViewById(MISSING_WORD_ID)).setTextColor(getResources().getColor(R.color.colorText));
                utils.updateCorrectAnswer(v);

                // Cards are locked only on a correct answer; after a wrong tap the other cards
                // stay open so the user can keep trying.
                clAnswer1.setClickable(false);
                clAnswer2.setClickable(false);
                clAnswer3.setClickable(false);
                clAnswer4.setClickable(false);

                // show tips
                if (!question.getGrammarTips().equals("null")) {
                    // Tips are passed, with the flag true, only when their value is not the text
                    // "null"; otherwise an empty string and false are sent. The EXP reported
                    // afterwards already includes any deductions.
                    iSetTextBottomSheet.setTextBottomSheet(question.getSentence(), question.getMeaning(),
                            question.getGrammarTips(), true, false, question.getQuestionType(), question.getId(), isCorrect);
                } else {
                    iSetTextBottomSheet.setTextBottomSheet(question.getSentence(), question.getMeaning(),
                            "", false, false, question.getQuestionType(), question.getId(), isCorrect);
                }

                // increase EXP
                iAnswerEvent.onCorrectAnswer(exp);
            } else {
                // A miss costs one EXP, and only the tapped card is marked wrong.
                isCorrect = false;

                // play wrong answer audio
                playAudio.playEffectAudio(false, false);

                // reduce EXP
                exp -= 1;

                // update view wrong
                utils.updateWrongAnswer(v);
            }
        }
    }

    private void fillData() {
        // set question
        tvTitle.setText(question.getMeaning());
        // Parts are added in list order, so the sentence reads as stored; a missing-word part
        // becomes the blank.
        for (SentencePart s : listQuestionPart) {
            if (!s.isMissingWord()) {
                flQuestion.addView(textViewQuestionPart(s.getText()));
            } else {
                flQuestion.addView(textViewMissingWord(s.getText()));
            }
        }

        // set answer words
        Collections.shuffle(listWord);
        // listWord was shuffled in place just above and must hold at least four words, one for
        // each card.
        tvAnswerText1.setText(listWord.get(0).trim());
        // The card's tag stores the normalized word under the tv_question key, and onAnswerClick
        // reads it back.
        clAnswer1.setTag(R.id.tv_question, listWord.get(0).trim().toLowerCase());
        tvAnswerText2.setText(listWord.get(1).trim());
        clAnswer2.setTag(R.id.tv_question, listWord.get(1).trim().toLowerCase());
        tvAnswerText3.setText(listWord.get(2).trim());
        clAnswer3.setTag(R.id.tv_question, listWord.get(2).trim().toLowerCase());
        tvAnswerText4.setText(listWord.get(3).trim());
        clAnswer4.setTag(R.id.tv_question, listWord.get(3).trim().toLowerCase());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts throw ClassCastException if the host does not implement that listener
        // interface.
        iAnswerEvent = (EventListeners.IAnswerEvent) context;
        iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
    }

    private TextView textViewQuestionPart(String s) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // These margins are in pixels, while the text size below is in dp.
        params.setMargins(8, 0, 8, 0);
        textView.setLayoutParams(params);
        textView.setText(s);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        textView.setTextColor(getResources().getColor(R.color.colorText));
        return textView;
    }

    private TextView textViewMissingWord(String s) {
        TextView textView = new TextView(context);
        textView.setId(MISSING_WORD_ID);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(8, 0, 8, 0);
        textView.setLayoutParams(params);
        textView.setPadding(10, 0, 10, 0);
        textView.setBackground(Utils.getDrawable(context, R.drawable.bg_missing_word));
        textView.setText(s);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        // Transparent text keeps the blank as wide as the hidden word, so the background shows an
        // empty slot of the right size.
        textView.setTextColor(getResources().getColor(android.R.color.transparent));
        return textView;
    }

    // get question id and type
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
