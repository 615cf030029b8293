/*
 * Runs a word-ordering exercise in which the learner taps shuffled word chips to rebuild a
 * sentence in order. Views are bound and state is set up after the activity exists, and the chips
 * are built off the main thread and then shown with a height check on the word area. Each correct
 * tap sends a floating shuttle view from the chip to a new slot in the answer area. When the last
 * expected word is placed, every chip is locked, the slots are marked correct after one animation
 * period, and the score and bottom-sheet text go to the host activity. The click handler, fly-up
 * animation and audio callback all share `countLetter`, `exp` and `isCorrect`.
 */
package com.evrovo.fragments.lesson;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.activities.LessonActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.MatchWordQuestion;
import com.evrovo.models.Topic;
import com.evrovo.views.MaxHeightScrollView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchWordFragment extends Fragment implements IPlayAudioListener {

    private View view;
    private Context context;
    private LessonActivity rootActivity;
    private ConstraintLayout rootView;
    private ScrollView svAnswer;
    private MaxHeightScrollView svWord;
    private FlexboxLayout flListWord, flAnswer;
    private Handler handler;
    private Utils utils;
    private PlayAudio playAudio;
    /**
     * A single floating chip laid over `rootView`. It is shown only while a word flies from the
     * list to its answer slot, and it is hidden again at the end.
     */
    private View shuttleView;//event listeners
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;
    /**
     * `exp` starts at the maximum reward. One wrong tap drops it straight to `minExp`; later
     * mistakes do not lower it further.
     */
    private int textSize, ANIMATION_SPEED, exp, minExp;
    private Animation shakingAnimation;
    private MatchWordQuestion question;
    private Topic topic;
    private List<String> listWord, answerWords;
    private TextView tvQuestion;
    private DialogHelper dialogHelper;
    // padding, margin
    private int marginWord, marginAnswerWordLeftRight, marginAnswerWordTopBottom, paddingWordLeftRight, paddingWordTopBottom;//id
    /**
     * ID bases for the two kinds of chip, so both can share a word index without clashing. For
     * index 3, the list chip gets 100003 and the answer slot gets 10003.
     */
    private final int LAYOUT_WORD_ID = 100000, LAYOUT_ANSWER_WORD_ID = 10000;//count how many correct letters are choosen
    /**
     * Index into `answerWords` of the next word expected. It also counts the words placed so far.
     */
    private int countLetter = 0;
    //câu trả lời tiếng anh và tiếng việt
    private String answerEnglish = "", answerVietnamese = "";//kiểm tra xem tất cả workd được chọn có đúng hay ko
    /**
     * Set true only when the whole sentence is complete, and reset to false by a wrong tap.
     * `onFinishedPlayAudio` reads it to decide whether to play the full sentence.
     */
    private boolean isCorrect = false;

    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";

    public MatchWordFragment() {
        // Required empty public constructor
    }

    /**
     * The question and topic travel as Serializable arguments, so `onCreate` can restore them when
     * the system recreates the fragment.
     */
    public static MatchWordFragment newInstance(MatchWordQuestion question, Topic topic) {
        MatchWordFragment fragment = new MatchWordFragment();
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
            question = (MatchWordQuestion) getArguments().getSerializable(ARG_QUESTION);
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_word, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // `initViews` must run first, because `addEvents` pads `shuttleView` and `fillData` writes
        // to `tvQuestion`.
        super.onActivityCreated(savedInstanceState);
        initViews();
        addEvents();
    }

    private void initViews() {
        rootView = view.findViewById(R.id.root_view);
        flAnswer = view.findViewById(R.id.fl_answer);
        flListWord = view.findViewById(R.id.fl_list_letter);
        shuttleView = view.findViewById(R.id.shuttle_view);
        tvQuestion = view.findViewById(R.id.tv_question);
        svAnswer = view.findViewById(R.id.sv_answer);
        svWord = view.findViewById(R.id.sv_list_letter);
    }

    private void addEvents() {
        // Depends on `context` and `rootActivity`, which `onAttach` stored earlier in the
        // lifecycle.
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        handler = new Handler();
        dialogHelper = new DialogHelper(context, rootActivity);
        // Prepares the instruction dialog only when the preference allows it. The height check in
        // `AddWordTask` may later show it.
        if (SharedPref.getInstance(context).showMatchWordInstruction())
            dialogHelper.setUpMatchWordInstructionDialog();//setting up variables
        textSize = Constants.TEXT_MATCH_WORD_DP;
        ANIMATION_SPEED = getResources().getInteger(R.integer.animationTime);
        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;
        // Converts the dp constants to pixels once, so chip layout and the height math in
        // `onPostExecute` use the same pixel units.
        marginWord = Utils.dpToPx(context, Utils.MARGIN_WORD);
        marginAnswerWordLeftRight = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_LEFT_RIGHT);
        marginAnswerWordTopBottom = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_TOP_BOTTOM);
        paddingWordLeftRight = Utils.dpToPx(context, Utils.PADDING_WORD_LEFT_RIGHT);
        paddingWordTopBottom = Utils.dpToPx(context, Utils.PADDING_WORD_TOP_BOTTOM);
        // Gives the shuttle the same padding as a word chip, so the flying copy matches the chip
        // it leaves.
        shuttleView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        // Both lists come straight from the question. Shuffling `listWord` later reorders this
        // same list.
        listWord = question.getListWord();
        answerWords = question.getListCorrectWord();
        fillData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // These casts require the host to be a `LessonActivity` that also implements both listener
        // interfaces; any other host fails here with a `ClassCastException`.
        rootActivity = (LessonActivity) context;
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    private void fillData() {
        tvQuestion.setText(question.getSentence());
        // set câu tiếng anh vs câu tiếng việt theo ngôn ngữ của đáp án
        switch (question.getAnswerLanguage()) {
            case "en":
                answerEnglish = question.getSentenceTranslated();
                answerVietnamese = question.getSentence();
                break;
            case "vi":
                answerEnglish = question.getSentence();
                answerVietnamese = question.getSentenceTranslated();
                break;
        }
    }

    /**
     * Starts the chip build. Chips are created in `doInBackground` and added to the screen in
     * `onPostExecute` on the main thread.
     */
    public void addListWord() {
        //prepare word views in an async task
        new AddWordTask().execute();
    }

    // async task to prepare view
    @SuppressLint("StaticFieldLeak")
    public class AddWordTask extends AsyncTask<Void, Void, List<TextView>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TextView> doInBackground(Void... voids) {
            try {
                // create list of textView
                List<TextView> listTextView = new ArrayList<>();
                // random order of list word
                Collections.shuffle(listWord);
                // add each textView to array
                for (int i = 0; i < listWord.size(); i++) {
                    // The word is trimmed here and lowercased at click time. This is what lets it
                    // match an expected word that is lowercased and trimmed too.
                    String word = listWord.get(i).trim();
                    listTextView.add(textViewWord(word, i));
                }
                return listTextView;
            } catch (Exception e) {
                // Any failure while building returns null, and `onPostExecute` turns that into an
                // error toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TextView> listTextView) {
            super.onPostExecute(listTextView);
            Activity activity = getActivity();
            //check để ko bị crash app
            if (!Utils.isActivityValid(activity))
                return;//if success
            if (listTextView != null) {
                //remove all old answer
                flAnswer.removeAllViews();
                //remove all old list word
                flListWord.removeAllViews();
                for (int i = 0; i < listTextView.size(); i++) {
                    final TextView tv = listTextView.get(i);
                    flListWord.addView(tv);
                    // The height check runs once, for the last chip added. It is posted to a later
                    // message so that the chip heights and flex line count come from a layout
                    // pass.
                    if (i == listTextView.size() - 1) {
                        //check num of line
                        new Handler().post(() -> {
                            //every tv have same height -> just need to get one to cal
                            int tvHeight = tv.getHeight();
                            //số dòng của danh sách từ
                            int maxLine = flListWord.getFlexLines().size();
                            // Example: chip height 100, 3 lines, `marginWord` 10 gives totalMargin
                            // 60 and maxHeight 360. A scroll view 260 tall leaves 200, or 2.0
                            // visible lines, so 1.0 line overflows.
                            int totalMargin = maxLine * 2 * marginWord;
                            int maxHeight = tvHeight * maxLine + totalMargin;
                            // lấy chiều cao view mà sv có
                            int maxHeightOfChild = svWord.getHeight() - totalMargin;
                            //lấy số dòng hiển thị đc
                            float maxLineItCanDisplay = maxHeightOfChild / (tvHeight * 1.f);
                            float percent = maxLine - maxLineItCanDisplay;
                            // If more than a fifth of a line would be hidden, the instruction
                            // dialog is shown and the height is left alone. Otherwise the scroll
                            // view is capped at exactly the chips' height, for example 400 tall
                            // gives 340/100 = 3.4 lines and percent -0.4, so the cap is 360.
                            if (percent > 0.2)
                                dialogHelper.showMatchWordInstructionDialog();//show instruction dialog
                            else {
                                //set scroll view height
                                svWord.setMaxHeight(maxHeight);
                                //update
                                svWord.requestLayout();
                            }
                        });
                    }
                }
            } else
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_try_again_later), Toast.LENGTH_SHORT).show();
        }
    }

    //pop up animation
    public static AnimatorSet getViewToViewScalingAnimator(final ConstraintLayout clParent, final View child,
                                                           final Rect startRect, final Rect endRect,
                                                           final long duration, long delay, String text) {
        // Returns an unstarted animator that moves `child` from `startRect` to `endRect`. Both
        // rects are in global coordinates and are shifted into `clParent` space before use.
        final Rect parentRect = new Rect();//get all 4 corners of layout in global
        final Rect viewRect = new Rect();//get all 4 corners of view in global
        clParent.getGlobalVisibleRect(parentRect);
        child.getGlobalVisibleRect(viewRect);
        //set text here cz when view is set in layout, the system have not submit the view with new one
        //-> so when u call getWidth() getHeight() will return the old data
        ((TextView) child).setText(text);
        //reset scale
        child.setScaleX(1f);
        child.setScaleY(1f);
        //scaling
        final ValueAnimator widthAnim = ValueAnimator.ofInt(startRect.width(), endRect.width());
        widthAnim.addUpdateListener(animation -> {
            int w = (Integer) widthAnim.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = w;
            child.setLayoutParams(layoutParams);
        });
        final ValueAnimator heightAnim = ValueAnimator.ofInt(startRect.height(), endRect.height());
        heightAnim.addUpdateListener(valueAnimator -> {
            int h = (Integer) heightAnim.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            layoutParams.height = h;
            child.setLayoutParams(layoutParams);
        });
        //move
        final ObjectAnimator xAnim = ObjectAnimator.ofFloat(child, "X",
                startRect.left - parentRect.left,
                endRect.left - parentRect.left);
        final ObjectAnimator yAnim = ObjectAnimator.ofFloat(child, "Y",
                startRect.top - parentRect.top,
                endRect.top - parentRect.top);
        final AnimatorSet animatorSet = new AnimatorSet();
        // Only the X and Y animators go into the set, played together, with a decelerating ease
        // over `duration` after `delay`.
        animatorSet.setInterpolator(new DecelerateInterpolator(1f));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.playTogether(xAnim, yAnim);
        return animatorSet;
    }

    /**
     * Builds one tappable list chip. Its click handler checks the word against
     * `answerWords.get(countLetter)` and either flies it up or shakes it.
     */
    private TextView textViewWord(final String word, final int id) {
        final TextView tvWord = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginWord, marginWord, marginWord, marginWord);
        tvWord.setLayoutParams(lp);
        tvWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvWord.setTextColor(getResources().getColor(R.color.colorText));
        tvWord.setText(word);
        tvWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvWord.setMaxLines(1);
        tvWord.setSingleLine();
        // Offsets by the shuffled index from `AddWordTask`; the same index later gives the answer
        // slot its ID.
        tvWord.setId(LAYOUT_WORD_ID + id);
        //Events
        tvWord.setOnClickListener(v -> {
            // Ignores taps once every expected word is placed.
            if (countLetter < answerWords.size()) {
                String expectedWord = answerWords.get(countLetter);//check correct and wrong word
                expectedWord = expectedWord.toLowerCase().trim();
                // Matches the text, not the chip, so duplicate words in the list are
                // interchangeable. Example: expected ["I","am"]; tapping "am" first shakes, then
                // "I" advances `countLetter` to 1.
                if (word.toLowerCase().equals(expectedWord)) {
                    startFlyUpAnimation(tvWord, word, id);//prepare to fly up
                    countLetter++;
                    //play audio
                    if (question.getAnswerLanguage().equals("en")) {
                        if (SharedPref.getInstance(context).isAutoPlayAudioOn())
                            playAudio.playOfflineAudio(word, topic.getName(), false);
                    }
                    // Completion path: chips are locked at once so no further taps count. The
                    // result is reported after one animation period, once the last fly-up has
                    // landed.
                    if (countLetter == answerWords.size()) {
                        isCorrect = true;
                        //disable touch listener for every views
                        for (int i = 0; i < flListWord.getChildCount(); i++) {
                            final View child = flListWord.getChildAt(i);
                            child.setClickable(false);
                        }
                        //mark answer words correct after the fly up animation time
                        handler.postDelayed(() -> {
                            for (int i = 0; i < flAnswer.getChildCount(); i++) {
                                final View child = flAnswer.getChildAt(i);
                                utils.setDrawableBackground(child, R.drawable.bg_word_correct);
                            }
                            //set text bottom sheet + update score
                            iSetTextBottomSheet.setTextBottomSheet(answerEnglish, answerVietnamese, "", false, false, question.getQuestionType(), question.getId(), isCorrect);
                            iAnswerEvent.onCorrectAnswer(exp);
                            playAudio.playEffectAudio(true, false);
                        }, getResources().getInteger(R.integer.animationTime));
                    }
                } else {
                    // One mistake sets the reward to the minimum for the rest of this question.
                    exp = minExp;//decrease exp
                    shakingAnimation = AnimationUtils.loadAnimation(context, R.anim.shaking);
                    // The chip shows the wrong background and the error sound only while shaking,
                    // then goes back to normal. A wrong tap does not lock the chip.
                    shakingAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            utils.setDrawableBackground(v, R.drawable.bg_word_wrong);
                            isCorrect = false;
                            playAudio.playEffectAudio(false, false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            utils.setDrawableBackground(v, R.drawable.bg_word);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    v.startAnimation(shakingAnimation);
                }
            }
        });
        return tvWord;
    }

    /**
     * Adds the target slot first but keeps it invisible, so it takes its layout space and its
     * final bounds can be measured before the shuttle flies there.
     */
    private void startFlyUpAnimation(TextView tvWord, String word, int id) {
        final TextView tvAnswerWord = textViewAnswerWord(word, id);
        tvAnswerWord.setVisibility(View.INVISIBLE);
        flAnswer.addView(tvAnswerWord);
        //measure positions after the new answer word is laid out
        handler.post(() -> {
            final Rect startRect = new Rect(), endRect = new Rect();
            tvWord.getGlobalVisibleRect(startRect);
            tvAnswerWord.getGlobalVisibleRect(endRect);
            //get animation settings
            AnimatorSet animatorSet = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, word);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    // At launch the source chip is disabled and greyed, so it cannot be placed
                    // twice.
                    shuttleView.setVisibility(View.VISIBLE);
                    tvWord.setClickable(false);
                    tvWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(tvWord, R.drawable.bg_match_word_selected);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // Scrolls to the newest slot before revealing it, so the landed word stays in
                    // view as the answer area grows.
                    svAnswer.fullScroll(View.FOCUS_DOWN);
                    tvAnswerWord.setVisibility(View.VISIBLE);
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
     * Builds the non-clickable answer slot. It uses the chip's look but answer-area margins, and
     * its ID is `LAYOUT_ANSWER_WORD_ID` plus the same index as the source chip.
     */
    private TextView textViewAnswerWord(String word, int id) {
        final TextView tvAnswerWord = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);
        tvAnswerWord.setLayoutParams(lp);
        tvAnswerWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvAnswerWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tvAnswerWord.setTextColor(getResources().getColor(R.color.colorText));
        tvAnswerWord.setText(word);
        tvAnswerWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvAnswerWord.setMaxLines(1);
        tvAnswerWord.setSingleLine();
        tvAnswerWord.setId(LAYOUT_ANSWER_WORD_ID + id);
        return tvAnswerWord;
    }

    //when audio finished and the answer is correct, play the whole english answer
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // This plays the whole English answer only after the question is solved and an effect
        // sound has ended.
        if (isEffectAudio && isCorrect)
            playAudio.playOfflineAudio(answerEnglish, topic.getName(), false);
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    /**
     * Lets the host stop any playing word, effect or sentence audio.
     */
    public void stopPlayAudio() {
        playAudio.stopPlay();
    }
}
