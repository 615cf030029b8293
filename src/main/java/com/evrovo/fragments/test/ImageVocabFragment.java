/*
 * Shows one vocabulary question as a prompt built from the question's meaning plus four tappable
 * image cards. Each card holds a shuffled answer's text, image and correctness flag, the flag kept
 * as a view tag. Arguments come in through newInstance and are read in onCreate, and onAttach
 * captures the host as answer and bottom-sheet listener. onActivityCreated binds the views, then
 * fills them and wires the clicks. A tap records and highlights the chosen card, and onClickCheck,
 * reached through the ITestListener interface, locks the cards, reports the result with the exp
 * value and fills the bottom sheet.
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

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.FileUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabQuestion;

import java.util.Collections;
import java.util.List;

public class ImageVocabFragment extends Fragment implements EventListeners.IPlayAudioListener, EventListeners
        .ITestListener {

    /**
     * Bundle keys written by newInstance and read back by onCreate; changing one side only leaves
     * question or testInfo null.
     */
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";

    private View view;
    private Context context;
    private FileUtil fileUtil;
    private PlayAudio playAudio;
    private Topic testInfo;
    private VocabQuestion question;
    /**
     * Experience reported on a correct answer: set to the maximum in addEvents, lowered by one by
     * onClickCheck on a wrong answer.
     */
    private int exp;
    private EventListeners.IAnswerEvent iAnswerEvent;
    private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;
    private String correctAnswer;
    /**
     * Holds the flag of the last tapped card, so a check with no tap counts as wrong.
     */
    private boolean isCorrect = false;
    /**
     * Card currently highlighted; null until the first tap, then used to restore the previous
     * card's default style.
     */
    private View selectedAnswer;

    private TextView tvQuestion;
    private TextView tvAnswerText1;
    private TextView tvAnswerText2;
    private TextView tvAnswerText3;
    private TextView tvAnswerText4;
    private ImageView ivAnswerImage1;
    private ImageView ivAnswerImage2;
    private ImageView ivAnswerImage3;
    private ImageView ivAnswerImage4;
    private ConstraintLayout clAnswer1;
    private ConstraintLayout clAnswer2;
    private ConstraintLayout clAnswer3;
    private ConstraintLayout clAnswer4;
    private List<VocabAnswer> listAnswer;

    public ImageVocabFragment() {
        // Required empty public constructor
    }

    /**
     * Both objects travel as Serializable fragment arguments, which the framework keeps when it
     * recreates the fragment, so the question survives recreation.
     */
    public static ImageVocabFragment newInstance(VocabQuestion question, Topic testInfo) {
        ImageVocabFragment imageVocabFragment = new ImageVocabFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TOPIC, testInfo);
        imageVocabFragment.setArguments(args);
        return imageVocabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question and testInfo stay null, while addEvents and fillData
        // dereference both, so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            question = (VocabQuestion) getArguments().getSerializable(ARG_QUESTION);
            testInfo = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image_vocab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because addEvents calls fillData, which writes into the bound
        // views.
        initViews();
        addEvents();
    }

    private void initViews() {
        tvQuestion = view.findViewById(R.id.tv_question);

        clAnswer1 = view.findViewById(R.id.cl_answer1);
        clAnswer2 = view.findViewById(R.id.cl_answer2);
        clAnswer3 = view.findViewById(R.id.cl_answer3);
        clAnswer4 = view.findViewById(R.id.cl_answer4);

        ivAnswerImage1 = view.findViewById(R.id.iv_answer_image1);
        ivAnswerImage2 = view.findViewById(R.id.iv_answer_image2);
        ivAnswerImage3 = view.findViewById(R.id.iv_answer_image3);
        ivAnswerImage4 = view.findViewById(R.id.iv_answer_image4);

        tvAnswerText1 = view.findViewById(R.id.tv_answer_text1);
        tvAnswerText2 = view.findViewById(R.id.tv_answer_text2);
        tvAnswerText3 = view.findViewById(R.id.tv_answer_text3);
        tvAnswerText4 = view.findViewById(R.id.tv_answer_text4);
    }

    private void addEvents() {
        // context was stored in onAttach, which the framework runs before onActivityCreated.
        fileUtil = new FileUtil(context);
        playAudio = new PlayAudio(context, this);

        listAnswer = question.getListAnswer();
        // exp starts at the maximum for every question and only goes down from here.
        exp = Constants.MAX_QUESTION_EXP; // exp in each image question

        fillData();

        clAnswer1.setOnClickListener(this::onAnswerClick);
        clAnswer2.setOnClickListener(this::onAnswerClick);
        clAnswer3.setOnClickListener(this::onAnswerClick);
        clAnswer4.setOnClickListener(this::onAnswerClick);
    }

    private void fillData() {
        // The title resource carries an "@@@" placeholder that is replaced by the question's
        // meaning.
        String questionText = getString(R.string.title_image_vocab)
                .replace("@@@", question.getMeaning());
        tvQuestion.setText(questionText);

        // Shuffling varies which card holds the correct answer; getCorrectAnswer finds it by flag,
        // not position, so it is unaffected. Indices 0 to 3 are read below, so the list needs at
        // least four answers (fewer throws IndexOutOfBoundsException) and any beyond four are
        // never shown.
        Collections.shuffle(listAnswer);

        // The flag is stored under the R.id.tv_question tag key; onAnswerClick reads it back with
        // the same key, so both must match.
        clAnswer1.setTag(R.id.tv_question, listAnswer.get(0).isCorrect());
        String ansText1 = listAnswer.get(0).getText();
        tvAnswerText1.setText(ansText1);
        fileUtil.loadVocabImage(ivAnswerImage1, ansText1, testInfo.getName());

        clAnswer2.setTag(R.id.tv_question, listAnswer.get(1).isCorrect());
        String ansText2 = listAnswer.get(1).getText();
        tvAnswerText2.setText(ansText2);
        fileUtil.loadVocabImage(ivAnswerImage2, ansText2, testInfo.getName());

        clAnswer3.setTag(R.id.tv_question, listAnswer.get(2).isCorrect());
        String ansText3 = listAnswer.get(2).getText();
        tvAnswerText3.setText(ansText3);
        fileUtil.loadVocabImage(ivAnswerImage3, ansText3, testInfo.getName());

        clAnswer4.setTag(R.id.tv_question, listAnswer.get(3).isCorrect());
        String ansText4 = listAnswer.get(3).getText();
        tvAnswerText4.setText(ansText4);
        fileUtil.loadVocabImage(ivAnswerImage4, ansText4, testInfo.getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement both interfaces, otherwise these casts throw
        // ClassCastException on attach.
        iAnswerEvent = (EventListeners.IAnswerEvent) context;
        iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
    }

    private void onAnswerClick(View currentView) {
        isCorrect = (boolean) currentView.getTag(R.id.tv_question);
        // Child index 2 is taken to be the card's text view, as in all four style methods, so the
        // card layout must keep its text as the third child.
        TextView answerText = (TextView) ((ConstraintLayout) currentView).getChildAt(2);
        String ansAudio = answerText.getText().toString();

        // The tapped word plays only when the device isn't muted and auto-play is on, and it plays
        // on every tap, including a repeat tap on the same card.
        if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn())
            playAudio.playOfflineAudio(ansAudio, testInfo.getName(), false);

        // If the selected view was changed
        if (selectedAnswer != currentView) {
            // On the first tap there is no earlier card to reset.
            if (selectedAnswer != null)
                updateAnswerToDefault(selectedAnswer);

            selectedAnswer = currentView;
            // Re-tapping the already selected card skips this block, so the check button is
            // enabled and the style changes only when the selection moves.
            if (getActivity() instanceof TestActivity)
                ((TestActivity)getActivity()).enableCheckButton();

            updateSelectedAnswer(currentView);
        }
    }

    private void updateCorrectAnswer(View answer) {
        answer.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_correct));

        TextView itemTextAnswer = (TextView)((ConstraintLayout) answer).getChildAt(2);
        itemTextAnswer.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_correct));
        itemTextAnswer.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void updateWrongAnswer(View answer) {
        answer.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_wrong));

        TextView itemTextAnswer = (TextView)((ConstraintLayout) answer).getChildAt(2);
        itemTextAnswer.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_wrong));
        itemTextAnswer.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void updateSelectedAnswer(View answer) {
        answer.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer_selected));

        TextView itemTextAnswer = (TextView)((ConstraintLayout) answer).getChildAt(2);
        itemTextAnswer.setBackground(Utils.getDrawable(context, R.drawable.bg_bottom_corners_selected));
        itemTextAnswer.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * Restores the unselected look: default card background, no text background and the normal
     * text colour.
     */
    private void updateAnswerToDefault(View answer) {
        answer.setBackground(Utils.getDrawable(context, R.drawable.bg_image_answer));

        TextView itemTextAnswer = (TextView)((ConstraintLayout) answer).getChildAt(2);
        itemTextAnswer.setBackground(null);
        itemTextAnswer.setTextColor(getResources().getColor(R.color.colorText));
    }

    @Override
    public void onClickCheck() {
        // Locking all four cards keeps the answer from changing after it has been checked.
        clAnswer1.setClickable(false);
        clAnswer2.setClickable(false);
        clAnswer3.setClickable(false);
        clAnswer4.setClickable(false);

        correctAnswer = getCorrectAnswer();

        if (isCorrect) {
            playAudio.playEffectAudio(true, false);
            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            playAudio.playEffectAudio(false, false);
            // exp is not reset here, so each wrong check lowers it by another one; starting at N,
            // one wrong check leaves N-1.
            exp = exp - 1; // When user got wrong answer, it will minus 1 for the answer exp
            iAnswerEvent.onWrongAnswer(false);
        }

        // Set data to the BottomSheet
        String correctWord = question.getMeaning();
        String correctMeaning = "";
        iSetTextBottomSheet.setTextBottomSheet(correctAnswer, correctWord, correctMeaning,
                false, false, question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Returns the text of the first answer flagged correct, or an empty string if none is flagged.
     */
    private String getCorrectAnswer() {
        for (VocabAnswer answer : question.getListAnswer()) {
            if (answer.isCorrect())
                return answer.getText();
        }
        return "";
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) { }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    public void stopPlayAudio() {
        playAudio.stopPlay();
    }

    /**
     * Hands the host this fragment as its ITestListener, the route by which onClickCheck is
     * invoked.
     */
    public EventListeners.ITestListener getTestListener() {
        return this;
    }
}
