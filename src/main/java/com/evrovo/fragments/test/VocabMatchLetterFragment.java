/*
 * Runs a spelling question: the word's meaning goes into the title and its shuffled letters become
 * tappable tiles in flListLetter. Tapping a letter adds an invisible copy to flAnswer, flies the
 * shared shuttleView from the letter to that copy, then greys the letter and shows the copy.
 * Tapping a copy reverses this: the copy is removed and the shuttle flies back to the letter,
 * which is restored and made clickable again. After each move the host TestActivity's check button
 * is enabled only while flAnswer holds a tile. onClickCheck joins the tile texts, compares them
 * with the answer, reports the result and fills the bottom sheet.
 */
package com.evrovo.fragments.test;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.EventListeners.ITestListener;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabMatchLetterQuestion;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Collections;
import java.util.List;

/**
 * As an IPlayAudioListener it chains the answer audio after the result sound, and as an
 * ITestListener it runs the answer check when onClickCheck is called.
 */
public class VocabMatchLetterFragment extends Fragment implements IPlayAudioListener, ITestListener {

    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";

    // view ids
    private final int LAYOUT_WORD_ID = 100000;
    /**
     * Letter tiles get id 100000 + index and answer tiles get 10000 + index, where index is the
     * letter's position in the shuffled list; startFlyDownAnimation adds 100000 back to an answer
     * tile's index to find its source letter.
     */
    private final int LAYOUT_ANSWER_WORD_ID = 10000;
    private int countLetter = 0;

    /**
     * Pixel sizes converted from dp in addEvents; they must be set before fillData builds any
     * tile, since both tile builders read them.
     */
    private int marginWord;
    private int marginAnswerWordLeftRight;
    private int marginAnswerWordTopBottom;

    private int paddingWordLeftRight;
    private int paddingWordTopBottom;

    /**
     * Both listeners are the host context itself, cast in onAttach.
     */
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;

    private Context context;
    private View view;

    // widget
    private ConstraintLayout rootView;
    private FlexboxLayout flAnswer, flListLetter;
    /**
     * One overlay view shared by every flight: it takes the letter's text, is moved from the start
     * rectangle to the end rectangle, and is hidden again when each flight ends.
     */
    private View shuttleView;
    private TextView tvQuestion;
    private ScrollView svAnswer;

    // variable
    private VocabMatchLetterQuestion question;
    private Topic testInfo;
    private List<String> listLetter;
    private String answer;

    private Animation shakingAnimation;

    // utils
    private Handler handler;
    private PlayAudio playAudio;
    private Utils utils;

    // constants
    private int ANIMATION_SPEED;

    // exp
    private int exp;
    private int minExp;

    private boolean isCorrect = false;

    public VocabMatchLetterFragment() {
        // Required empty public constructor
    }

    /**
     * The question and topic travel as Serializable fragment arguments and are read back in
     * onCreate.
     */
    public static VocabMatchLetterFragment newInstance(VocabMatchLetterQuestion question, Topic topic) {
        VocabMatchLetterFragment fragment = new VocabMatchLetterFragment();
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
            question = (VocabMatchLetterQuestion) getArguments().getSerializable(ARG_QUESTION);
            testInfo = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_vocab_match_letter, container, false);
        return view;
    }

    /**
     * initViews must run first because addEvents pads shuttleView and fillData fills the flex
     * boxes it finds.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        addEvents();
    }

    private void initViews() {
        rootView = view.findViewById(R.id.root_view);
        flAnswer = view.findViewById(R.id.fl_answer);
        flListLetter = view.findViewById(R.id.fl_list_letter);
        shuttleView = view.findViewById(R.id.shuttle_view);
        tvQuestion = view.findViewById(R.id.tv_question);
        svAnswer = view.findViewById(R.id.sv_answer);
    }

    private void addEvents() {
        // init utils
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        handler = new Handler();

        // init constant
        ANIMATION_SPEED = getResources().getInteger(R.integer.animationTime);

        // init exp
        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;

        // init margin
        marginWord = Utils.dpToPx(context, Utils.MARGIN_WORD);
        marginAnswerWordLeftRight = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_LEFT_RIGHT);
        marginAnswerWordTopBottom = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_TOP_BOTTOM);

        // init padding
        paddingWordLeftRight = Utils.dpToPx(context, Utils.PADDING_LETTER_LEFT_RIGHT);
        paddingWordTopBottom = Utils.dpToPx(context, Utils.PADDING_LETTER_TOP_BOTTOM);
        shuttleView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);

        // init data
        listLetter = question.getListLetter();
        // Strips the four punctuation marks, so "Hi, you!" becomes "Hi you"; onClickCheck compares
        // against question.getAnswer() rather than this field.
        answer = question.getAnswer()
                    .replace("!", "")
                    .replace(".", "")
                    .replace("?", "")
                    .replace(",", "");

        fillData();

        // remove animation effect for answer words
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        flAnswer.setLayoutTransition(layoutTransition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    private void fillData() {
        // The "@@@" placeholder in the title resource is replaced with the word's meaning.
        String titleQuestion = getString(R.string.title_vocab_match_letter)
                        .replace("@@@", question.getMeaning());
        tvQuestion.setText(titleQuestion);

        // Both boxes are cleared first, so calling this again rebuilds the tiles instead of adding
        // more.
        flAnswer.removeAllViews();
        flListLetter.removeAllViews();

        // shuffle list word
        Collections.shuffle(listLetter);

        // fill data
        for (int i = 0; i < listLetter.size(); i++) {
            // Each letter is trimmed before display, so the answer assembled later has no stray
            // spaces; i is the post-shuffle position and becomes the tile's id offset.
            TextView textView = textViewWord(listLetter.get(i).trim(), i);
            flListLetter.addView(textView);
        }
    }

    /**
     * Builds, without starting, a flight of view from startRect to endRect, both in global screen
     * coordinates. It sets text on view, which must therefore be a TextView. Only the X and Y
     * animators are played, and the set runs for duration milliseconds after delay.
     */
    public static AnimatorSet getViewToViewScalingAnimator(ConstraintLayout rootView, View view, Rect startRect, Rect endRect, long duration, long delay, String text) {

        Rect containerRect = new Rect();
        Rect viewRect = new Rect();
        // X and Y are positions inside the parent, so each global rectangle is shifted by the
        // container's global origin: with the container at global top 200 and a tile at top 900, Y
        // starts at 700.
        rootView.getGlobalVisibleRect(containerRect);
        view.getGlobalVisibleRect(viewRect);
        ((TextView) view).setText(text);

        // Resets any earlier scaling so the shuttle flies at its natural size.
        float scale = 1.0f;

        // Set view to starting scale
        view.setScaleX(scale);
        view.setScaleY(scale);

        // Width/height animators (not added to the animator set)
        ValueAnimator widthAnimator = ValueAnimator.ofInt(
                startRect.width(),
                endRect.width());

        widthAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) widthAnimator.getAnimatedValue();
            final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.width = animatedValue;
            view.setLayoutParams(lp);
        });

        ValueAnimator heightAnimator = ValueAnimator.ofInt(
                startRect.height(),
                endRect.height());
        heightAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) heightAnimator.getAnimatedValue();
            final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.height = animatedValue;
            view.setLayoutParams(lp);
        });

        // Move view from starting x/y to ending x/y, relative to the container
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(
                view,
                "X",
                startRect.left - containerRect.left,
                endRect.left - containerRect.left);

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(
                view,
                "Y",
                startRect.top - containerRect.top,
                endRect.top - containerRect.top);

        // Create animator set
        AnimatorSet animatorSet = new AnimatorSet();
        // Deceleration makes the flight slow down as it reaches its target; both callers pass a
        // delay of 0.
        animatorSet.setInterpolator(new DecelerateInterpolator(1f));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.playTogether(
                xAnimator,
                yAnimator);
        return animatorSet;
    }

    /**
     * Builds a tappable letter tile whose id is LAYOUT_WORD_ID + index and whose tap sends its
     * letter to the answer box.
     */
    private TextView textViewWord(String word, final int index) {
        TextView textView = new TextView(getContext());

        // create layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginWord, marginWord, marginWord, marginWord);

        // set layout parameters
        textView.setLayoutParams(layoutParams);

        // decorate text view
        textView.setBackground(getResources().getDrawable(R.drawable.bg_word));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_LETTER_DP);
        textView.setTextColor(getResources().getColor(R.color.colorText));
        textView.setText(word);
        // padding top, bottom, left, right
        textView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        textView.setMaxLines(1);
        textView.setSingleLine();

        // set id
        textView.setId(LAYOUT_WORD_ID + index);

        textView.setOnClickListener(v -> {
            // Each tap creates a new answer tile. The source tile is made unclickable at once, so
            // a second tap before the flight starts adds no duplicate.
            textView.setClickable(false);
            startFlyUpAnimation(textView, word, index);
        });

        return textView;
    }

    /**
     * Adds the answer copy before measuring, so its final place in flAnswer is known before the
     * flight starts. The copy stays invisible until the shuttle lands on it.
     */
    private void startFlyUpAnimation(TextView originalWord, String word, int index) {
        TextView textView = textViewAnswerWord(word, index);

        // INVISIBLE keeps the copy's space in the layout, so it has a real position to fly to.
        textView.setVisibility(View.INVISIBLE);
        flAnswer.addView(textView);

        // translate and scale
        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            originalWord.getGlobalVisibleRect(startRect);
            textView.getGlobalVisibleRect(endRect);
            AnimatorSet animatorSet = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, word);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // reveal shuttle view
                    shuttleView.setVisibility(View.VISIBLE);
                    originalWord.setClickable(false);
                    originalWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(originalWord, R.drawable.bg_match_word_selected);

                    FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        // The new copy was added before this runs, so the count is at least one
                        // and the check button is enabled here.
                        if (flAnswer.getChildCount() == 0)
                            ((TestActivity) activity).disableCheckButton();
                        else
                            ((TestActivity) activity).enableCheckButton();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // scroll down
                    svAnswer.fullScroll(View.FOCUS_DOWN);

                    textView.setVisibility(View.VISIBLE);
                    // hide shuttle view
                    shuttleView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.start();
        });
    }

    /**
     * Builds an answer tile with id LAYOUT_ANSWER_WORD_ID + index; tapping it sends the letter
     * back to its source tile.
     */
    private TextView textViewAnswerWord(String word, final int index) {
        TextView textView = new TextView(getContext());

        // create layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);

        // set layout parameters
        textView.setLayoutParams(layoutParams);

        // decorate text view
        textView.setBackground(getResources().getDrawable(R.drawable.bg_word));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_LETTER_DP);
        textView.setTextColor(getResources().getColor(R.color.colorText));
        textView.setText(word);
        // padding top, bottom, left, right
        textView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        textView.setMaxLines(1);
        textView.setSingleLine();

        // set id
        textView.setId(LAYOUT_ANSWER_WORD_ID + index);

        textView.setOnClickListener(v -> {
            startFlyDownAnimation(textView, word, index);
        });

        return textView;
    }

    /**
     * Finds the source tile by id rather than by text, so repeated letters, each with its own
     * index, return to their own tiles.
     */
    private void startFlyDownAnimation(TextView answerWord, String word, int index) {
        // find text view in the given flex box
        TextView originalWord = null;
        for (int i = 0; i < flListLetter.getChildCount(); i++) {
            View v = flListLetter.getChildAt(i);
            if (v.getId() == (index + LAYOUT_WORD_ID)) {
                originalWord = (TextView) v;
                break;
            }
        }

        TextView finalOriginalWord = originalWord;
        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            // The answer tile's rectangle is read here, before onAnimationStart removes it from
            // flAnswer.
            answerWord.getGlobalVisibleRect(startRect);
            if (finalOriginalWord != null) {
                finalOriginalWord.getGlobalVisibleRect(endRect);
            }
            // If no source tile was found, endRect stays empty and the shuttle flies toward the
            // container's top-left corner.
            AnimatorSet animatorSet = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, word);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Removing the tile as the flight starts lets the other answer tiles close the
                    // gap while the shuttle is in the air. The count checked below already
                    // excludes the removed tile, so the check button is disabled once no tiles are
                    // left.
                    flAnswer.removeView(answerWord);

                    // reveal shuttle view
                    shuttleView.setVisibility(View.VISIBLE);

                    FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        if (flAnswer.getChildCount() == 0)
                            ((TestActivity) activity).disableCheckButton();
                        else
                            ((TestActivity) activity).enableCheckButton();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // hide shuttle view
                    shuttleView.setVisibility(View.GONE);

                    // Restores the source tile's colour, background and clickability, which were
                    // changed when it was sent up.
                    if (finalOriginalWord != null)
                        finalOriginalWord.setTextColor(getResources().getColor(R.color.colorText));
                    finalOriginalWord.setBackground(getResources().getDrawable(R.drawable.bg_word));
                    finalOriginalWord.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.start();
        });
    }

    /**
     * The isEffectAudio flag separates the end of the result sound from the end of the answer
     * audio; only the first case starts more playback.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // The answer audio plays only after the answer's effect sound, when sound is not muted and
        // auto-play is on. It uses the raw answer text and the topic name.
        if (isEffectAudio) {
            if (!Utils.checkSoundMute(context)) {
                if (SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                    playAudio.playOfflineAudio(question.getAnswer(), testInfo.getName(), false);
                }
            }
        }
    }

    /**
     * Locks all tiles, grades the joined tile text, plays the matching sound, reports the result
     * with exp on success, and then sends the full answer and meaning to the bottom sheet.
     */
    @Override
    public void onClickCheck() {
        disableClickView();

        // The comparison ignores case and the answer's outer spaces: tiles "c", "a", "t" match an
        // answer of " Cat".
        if (getUserAnswer().toLowerCase().equals(question.getAnswer().trim().toLowerCase())) {
            isCorrect = true;
            playAudio.playEffectAudio(true, true);

            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            isCorrect = false;
            playAudio.playEffectAudio(false, true);

            iAnswerEvent.onWrongAnswer(false);
        }

        String correctText = question.getAnswer();
        String translation = question.getMeaning();
        String example = "";
        // The example text is always empty for this question type.
        iSetTextBottomSheet.setTextBottomSheet(correctText, translation, example, false, false, question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Makes every tile in both boxes unclickable so the answer cannot change after checking; it
     * does nothing when the activity is not valid, and any exception while doing so is ignored.
     */
    private void disableClickView() {
        if (!Utils.isActivityValid(getActivity()))
            return;
        try {
            for (int i = 0; i < flAnswer.getChildCount(); i++) {
                flAnswer.getChildAt(i).setClickable(false);
            }
            for (int i = 0; i < flListLetter.getChildCount(); i++) {
                flListLetter.getChildAt(i).setClickable(false);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Joins the answer tiles' texts in their on-screen order with no separator.
     */
    private String getUserAnswer() {
        StringBuilder userAnswer = new StringBuilder();

        for (int i = 0; i < flAnswer.getChildCount(); i++) {
            userAnswer.append(((TextView) flAnswer.getChildAt(i)).getText().toString());
        }

        return userAnswer.toString();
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

    /**
     * Gives callers this fragment as its ITestListener, so they can trigger onClickCheck.
     */
    public ITestListener getTestListener() {
        return this;
    }
}
