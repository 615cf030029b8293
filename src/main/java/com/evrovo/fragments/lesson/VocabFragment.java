/*
 * Shows a word's meaning and four answer tiles, and the learner picks the matching word. fillData
 * shuffles the question's answers into the tiles and tags each tile, under the key
 * R.id.tv_question, with whether it is correct. The first tap on a tile speaks its text when sound
 * and autoplay are on, then marks the tile right or wrong: a wrong pick costs one point of exp,
 * and the right one locks all tiles. With sound and autoplay on, onFinishedPlayAudio drives
 * onCorrectAnswer; otherwise a short delay does. onCorrectAnswer fills the host's bottom sheet,
 * reports exp and plays the success sound.
 */
package com.evrovo.fragments.lesson;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VocabFragment extends Fragment implements IPlayAudioListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";

    private Context context;
    private View view;

    private TextView tvQuestion;

    private ConstraintLayout clAnswer1, clAnswer2, clAnswer3, clAnswer4;
    private TextView tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4;

    private VocabQuestion question;
    private Topic topic;
    /**
     * The question's own answer list, shuffled in place by fillData; it must hold at least four
     * answers.
     */
    private List<VocabAnswer> listAnswer;
    /**
     * View ids of tiles already tapped; a second tap on one of them only replays its word.
     */
    private List<Integer> listCheckedAnswerId;

    /**
     * Becomes true once the right tile is tapped; onFinishedPlayAudio acts only when it is set.
     */
    private boolean isCorrect = false;
    /**
     * Text of the right tile, used for the bottom sheet and the replayed word.
     */
    private String correctAnswer;

    /**
     * Starts at MAX_QUESTION_EXP and drops by one for each wrong pick; two wrong picks before the
     * right one pay MAX_QUESTION_EXP minus 2.
     */
    private int exp;

    private Utils utils;
    private PlayAudio playAudio;
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;

    public VocabFragment() {
        // Required empty public constructor
    }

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
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_vocab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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

        // listAnswer must be set before fillData, which shuffles it and reads its first four
        // entries.
        listAnswer = question.getListAnswer();

        fillData(question);

        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);

    }

    /**
     * Reads the answer text from the tile's first child, which fillData filled.
     */
    private void onAnswerClick(View v) {

        int id = v.getId();
        ConstraintLayout clAnswer = (ConstraintLayout) v;
        String textAnswer = ((TextView)clAnswer.getChildAt(0)).getText().toString();

        // Only the first tap on a tile scores; later taps fall through to the replay branch.
        if (!listCheckedAnswerId.contains(id)) {

            listCheckedAnswerId.add(id);
            boolean soundEnable = !(Utils.checkSoundMute(context));

            if(soundEnable && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                playAudio.playOfflineAudio(textAnswer, topic.getName(), true);
            }


            // The Boolean stored by fillData under this key says whether the tile holds the right
            // answer.
            if ((Boolean) v.getTag(R.id.tv_question)) {
                //CORRECT ANSWER

                isCorrect = true;
                correctAnswer = ((TextView) ((ConstraintLayout) v).getChildAt(0)).getText().toString();

                updateCorrectAnswer(v);

                // Locks every tile, wrong ones included, so no further tap can change the result.
                clAnswer1.setClickable(false);
                clAnswer2.setClickable(false);
                clAnswer3.setClickable(false);
                clAnswer4.setClickable(false);

                // Without an autoplayed word no completion callback drives the reward, so a short
                // delay posts onCorrectAnswer instead.
                if(!soundEnable || !SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                    new Handler().postDelayed(this::onCorrectAnswer, getResources().getInteger(R.integer.shortDelayMillis));
                }
            } else {

                isCorrect = false;
                exp--;

                // Marks the tile red; the error sound plays only when autoplay is off, since
                // otherwise the tile's word has just been spoken.
                updateWrongAnswer(v);

                //ERROR SFX
                if(!SharedPref.getInstance(context).isAutoPlayAudioOn())
                    playAudio.playEffectAudio(false, false);
            }
        } else {

            // Repeat taps replay the tile's word, only when sound and autoplay are on.
            if(!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                playAudio.playOfflineAudio(textAnswer, topic.getName(), false);
            }

        }

    }

    private void fillData(VocabQuestion vocabQuestion) {

        // Puts the question's meaning in place of "@@@" in the title text.
        String vocabQuestionString = getString(R.string.title_image_vocab).replace("@@@", vocabQuestion.getMeaning());
        tvQuestion.setText(vocabQuestionString);

        // Shuffling moves the right answer to a different tile position from one run to the next.
        Collections.shuffle(listAnswer);

        clAnswer1.setTag(R.id.tv_question, listAnswer.get(0).isCorrect());
        tvAnswerText1.setText(listAnswer.get(0).getText());

        clAnswer2.setTag(R.id.tv_question, listAnswer.get(1).isCorrect());
        tvAnswerText2.setText(listAnswer.get(1).getText());

        clAnswer3.setTag(R.id.tv_question, listAnswer.get(2).isCorrect());
        tvAnswerText3.setText(listAnswer.get(2).getText());

        clAnswer4.setTag(R.id.tv_question, listAnswer.get(3).isCorrect());
        tvAnswerText4.setText(listAnswer.get(3).getText());


    }

    /**
     * Assumes each tile's child 1 is a LinearLayout whose child 0 is an ImageView; shows it with
     * the correct background and icon.
     */
    private void updateCorrectAnswer(View v) {
        ConstraintLayout clAnswer = (ConstraintLayout) v;
        v.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_correct));
        LinearLayout llAnswerCorrect = (LinearLayout)clAnswer.getChildAt(1);
        llAnswerCorrect.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_correct));
        ImageView ivCorrect = (ImageView)llAnswerCorrect.getChildAt(0);
        ivCorrect.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_correct_white));
        llAnswerCorrect.setVisibility(View.VISIBLE);
    }

    /**
     * Same tile layout as updateCorrectAnswer, shown with the wrong background and icon.
     */
    private void updateWrongAnswer(View v) {
        ConstraintLayout clAnswer = (ConstraintLayout) v;
        v.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_wrong));
        LinearLayout llAnswerCorrect = (LinearLayout)clAnswer.getChildAt(1);
        llAnswerCorrect.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_wrong));
        ImageView ivCorrect = (ImageView)llAnswerCorrect.getChildAt(0);
        ivCorrect.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_wrong_white));
        llAnswerCorrect.setVisibility(View.VISIBLE);
    }

    private void updateAnswerToDefault(View v) {
        v.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer));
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

    /**
     * After a correct answer, the end of an effect sound plays the word again, and the end of the
     * spoken word (false) leads to onCorrectAnswer.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

        if(isEffectAudio) {

            if (isCorrect) {
                if (SharedPref.getInstance(context).isAutoPlayAudioOn())
                    playAudio.playOfflineAudio(correctAnswer, topic.getName(), false);
            }

        } else {

            if(isCorrect){
                onCorrectAnswer();
            }
        }
    }

    private void onCorrectAnswer() {
        // Shows the right word and its meaning, with an empty separator, then reports the
        // remaining exp and plays the success sound.
        iSetTextBottomSheet.setTextBottomSheet(correctAnswer, question.getMeaning(), "", false, false, question.getQuestionType(), question.getId(), isCorrect);
        iAnswerEvent.onCorrectAnswer(exp);
        playAudio.playEffectAudio(true, false);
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
