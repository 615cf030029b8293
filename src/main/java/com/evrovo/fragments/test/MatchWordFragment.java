/*
 * Runs one word-ordering test question: it shows a sentence, builds a shuffled bank of word chips,
 * and lets the user tap chips to move them into an answer row and back. The host activity is
 * captured in onAttach, the arguments in onCreate, and views and settings in onActivityCreated;
 * addListWord must then be called from outside to fill the bank. Each tap places a single shared
 * shuttle view over the chip and animates it to its new spot, and chips in the two rows find each
 * other through ids built from their shuffled index. onClickCheck joins the answer row into one
 * lowercase string, compares it with the correct words and reports the result to the activity.
 */
package com.evrovo.fragments.test;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.DialogHelper;
import com.evrovo.base.EventListeners.IAnswerEvent;
import com.evrovo.base.EventListeners.IPlayAudioListener;
import com.evrovo.base.EventListeners.ISetTextBottomSheet;
import com.evrovo.base.EventListeners.ITestListener;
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

public class MatchWordFragment extends Fragment implements IPlayAudioListener, ITestListener {

    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";
    /**
     * A bank chip's id is this offset plus its post-shuffle index, so index 3 gets 100003.
     */
    private final int LAYOUT_WORD_ID = 100000;
    /**
     * An answer chip's id is this offset plus the same index as its bank chip, so index 3 gets
     * 10003; the two ranges stay apart while fewer than 90000 words are used.
     */
    private final int LAYOUT_ANSWER_WORD_ID = 10000;
    private View view;
    private TextView tvQuestion;
    private TestActivity rootActivity;
    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;
    private MatchWordQuestion question;
    private FlexboxLayout flAnswer, flListWord;
    private ScrollView svAnswer;
    private MaxHeightScrollView svWord;
    /**
     * Read from resources in addEvents and used as the duration in milliseconds for flights in
     * both directions.
     */
    private int ANIMATION_SPEED;

    private int exp;
    private int minExp;
    private Topic topic;
    private List<String> listWord;
    private List<String> answerWords;
    /**
     * One view placed in the root layout and reused by every flight: it is made visible when a
     * flight starts and hidden when it ends.
     */
    private View shuttleView;
    private ConstraintLayout rootView;
    private Context context;
    private int marginWord;
    private int paddingWordLeftRight, paddingWordTopBottom;
    private int marginAnswerWordLeftRight;
    private int marginAnswerWordTopBottom;
    private Utils utils;
    private Handler handler;
    private int countLetter = 0;
    private PlayAudio playAudio;
    private Animation shakingAnimation;
    /**
     * Filled by fillData and passed with answerVietnamese to the bottom sheet after a check; both
     * stay empty for an answer language other than "en" or "vi".
     */
    private String answerEnglish = "";
    private String answerVietnamese = "";
    private boolean isCorrect = false;
    private DialogHelper dialogHelper;

    public MatchWordFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the question and topic as Serializable arguments so that onCreate can read them back;
     * addEvents needs both to be present.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_match_word, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are looked up before addEvents runs, because addEvents and fillData write to
        // shuttleView, tvQuestion and flAnswer.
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
        // Uses the context saved in onAttach, which the fragment lifecycle calls before this
        // point.
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        handler = new Handler();
        dialogHelper = new DialogHelper(context, rootActivity);
        // The instruction dialog is only prepared here; AddWordTask decides later whether to show
        // it.
        if (SharedPref.getInstance(context).showMatchWordInstruction()) {
            dialogHelper.setUpMatchWordInstructionDialog();
        }
        ANIMATION_SPEED = getResources().getInteger(R.integer.animationTime);
        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;
        // The dp constants are converted to pixels once so that every chip built later uses the
        // same sizes.
        marginWord = Utils.dpToPx(context, Utils.MARGIN_WORD);
        marginAnswerWordLeftRight = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_LEFT_RIGHT);
        marginAnswerWordTopBottom = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_TOP_BOTTOM);
        paddingWordLeftRight = Utils.dpToPx(context, Utils.PADDING_WORD_LEFT_RIGHT);
        paddingWordTopBottom = Utils.dpToPx(context, Utils.PADDING_WORD_TOP_BOTTOM);
        shuttleView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        listWord = question.getListWord();
        answerWords = question.getListCorrectWord();
        fillData();

        // After these three calls only the change-on-disappearing animation stays on, so when an
        // answer chip is removed the others slide together, while new answer chips appear at once,
        // hidden until their flight ends.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        flAnswer.setLayoutTransition(layoutTransition);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a TestActivity that also implements IAnswerEvent and
        // ISetTextBottomSheet, otherwise these casts throw.
        rootActivity = (TestActivity) context;
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    private void fillData() {
        tvQuestion.setText(question.getSentence());
        // With "en" the shown sentence is the Vietnamese one and the translation is the English
        // answer; "vi" swaps the roles.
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
     * Each call reshuffles the words and clears both rows, so any answer in progress is lost.
     */
    public void addListWord() {
        new AddWordTask().execute();
    }

    /**
     * X and Y are relative to the parent, so the root's global left and top are subtracted from
     * both rectangles: a start left of 120 with a root left of 20 gives a start X of 100. The text
     * is set and the scale reset so the shuttle looks like the chip it replaces. The set is
     * returned unstarted, so callers can add listeners before starting it.
     */
    public static AnimatorSet getViewToViewScalingAnimator(ConstraintLayout rootView, final View viewToAnimate, Rect globalVisibleRectFrom, Rect globalVisibleRectTo, long durationMs, long startDelayMs, String wordContent) {
        final Rect globalVisibleRectRoot = new Rect();
        final Rect globalVisibleRectViewToAnimate = new Rect();
        rootView.getGlobalVisibleRect(globalVisibleRectRoot);
        viewToAnimate.getGlobalVisibleRect(globalVisibleRectViewToAnimate);
        ((TextView) viewToAnimate).setText(wordContent);
        viewToAnimate.setScaleX(1.0f);
        viewToAnimate.setScaleY(1.0f);

        final ValueAnimator widthAnimator = ValueAnimator.ofInt(globalVisibleRectFrom.width(), globalVisibleRectTo.width());
        widthAnimator.addUpdateListener(valueAnimator -> {
            int newWidth = (int) widthAnimator.getAnimatedValue();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewToAnimate.getLayoutParams();
            lp.width = newWidth;
            viewToAnimate.setLayoutParams(lp);
        });

        final ValueAnimator heightAnimator = ValueAnimator.ofInt(globalVisibleRectFrom.height(), globalVisibleRectTo.height());
        heightAnimator.addUpdateListener(valueAnimator -> {
            int newHeight = (int) heightAnimator.getAnimatedValue();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewToAnimate.getLayoutParams();
            lp.height = newHeight;
            viewToAnimate.setLayoutParams(lp);
        });

        final ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(viewToAnimate, "X", globalVisibleRectFrom.left - globalVisibleRectRoot.left, globalVisibleRectTo.left - globalVisibleRectRoot.left);
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(viewToAnimate, "Y", globalVisibleRectFrom.top - globalVisibleRectRoot.top, globalVisibleRectTo.top - globalVisibleRectRoot.top);

        final AnimatorSet animatorSet = new AnimatorSet();
        // Uses a decelerating curve, so the shuttle slows as it nears its target.
        animatorSet.setInterpolator(new DecelerateInterpolator(1f));
        animatorSet.setDuration(durationMs);
        animatorSet.setStartDelay(startDelayMs);
        animatorSet.playTogether(translationXAnimator, translationYAnimator);
        return animatorSet;
    }

    /**
     * Builds one bank chip per word off the main thread and adds them to the bank in
     * onPostExecute.
     */
    public class AddWordTask extends AsyncTask<Void, Void, List<TextView>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TextView> doInBackground(Void... voids) {
            try {
                List<TextView> list = new ArrayList<>();
                // Shuffling happens before the loop, so the index used in each chip's id is its
                // shuffled position.
                Collections.shuffle(listWord);
                for (int i = 0; i < listWord.size(); i++) {
                    String s = listWord.get(i).trim();
                    TextView tv = textViewWord(s, i);
                    list.add(tv);
                }

                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TextView> list) {
            super.onPostExecute(list);
            // Stops if the activity is gone by the time the background work finishes.
            if (!Utils.isActivityValid(getActivity())) return;
            if (list != null) {
                // Both rows are cleared, so running the task again does not duplicate chips.
                flAnswer.removeAllViews();
                flListWord.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    TextView v = list.get(i);
                    flListWord.addView(v);
                    if (i == list.size() - 1) {
                        // Posted so it runs after the bank has been laid out, when the chip height
                        // and the number of flex lines are known.
                        new Handler().post(() -> {
                            int tvHeight = v.getHeight();
                            int n = flListWord.getFlexLines().size();
                            // Each line has a top and a bottom margin, hence the factor of 2.
                            int margin = n * 2 * marginWord;
                            float requiredSpace = n;
                            // Measures how many lines will not fit: with 4 lines, marginWord 8, a
                            // 300 px scroll view and 50 px chips, the margin is 64 and the result
                            // is 4 - 236/50 = -0.72.
                            float exceedSpace = requiredSpace - (float) (svWord.getHeight() - margin) / tvHeight;

                            // With 6 lines the result is 6 - (300 - 96)/50 = 1.92, so the
                            // instruction dialog is shown; for -0.72 the scroll view is capped at
                            // 4*50 + 64 = 264 px.
                            if (exceedSpace > 0.2) {
                                dialogHelper.showMatchWordInstructionDialog();
                            } else {
                                svWord.setMaxHeight(tvHeight * n + margin);
                                svWord.requestLayout();
                            }
                        });
                    }
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_try_again_later), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a bank chip; its id ties it to the answer chip that startFlyDownAnimation looks for
     * later.
     */
    private TextView textViewWord(String s, int i) {
        final TextView tvWord = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginWord, marginWord, marginWord, marginWord);
        tvWord.setLayoutParams(lp);
        tvWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvWord.setTextColor(getResources().getColor(R.color.colorText));
        tvWord.setText(s);
        tvWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvWord.setMaxLines(1);
        tvWord.setSingleLine();
        tvWord.setId(LAYOUT_WORD_ID + i);
        tvWord.setOnClickListener(view -> {
            // Audio plays only for English answers, when sound is not muted and auto-play is on;
            // the flight starts either way.
            if (question.getAnswerLanguage().equals("en"))
                if (!Utils.checkSoundMute(context)) {
                    if (SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                        playAudio.playOfflineAudio(s, topic.getName(), false);
                    }
                }
            startFlyUpAnimation(tvWord, s, i);
        });
        return tvWord;
    }

    /**
     * The answer chip is added invisible before the post so that it has been laid out, and so has
     * a real on-screen rectangle, when the runnable measures it.
     */
    private void startFlyUpAnimation(TextView tvWord, String s, int i) {
        TextView tvAnswerWord = textViewAnswerWord(s, i);
        tvAnswerWord.setVisibility(View.INVISIBLE);
        flAnswer.addView(tvAnswerWord);
        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            tvWord.getGlobalVisibleRect(startRect);
            tvAnswerWord.getGlobalVisibleRect(endRect);
            final AnimatorSet set = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, s);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    shuttleView.setVisibility(View.VISIBLE);
                    // The bank chip stays in place but is greyed and made unclickable, so the same
                    // word cannot be added twice.
                    tvWord.setClickable(false);
                    tvWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(tvWord, R.drawable.bg_match_word_selected);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        // The new answer chip was added before the post, so it is already part of
                        // this count and the check button is normally enabled here.
                        if (flAnswer.getChildCount() == 0) {
                            ((TestActivity) activity).disableCheckButton();
                        } else {
                            ((TestActivity) activity).enableCheckButton();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Scrolling to the bottom keeps the newest answer chip in view before it is
                    // revealed.
                    svAnswer.fullScroll(ScrollView.FOCUS_DOWN);
                    tvAnswerWord.setVisibility(View.VISIBLE);
                    // Hiding the shuttle as the real chip appears keeps only one copy of the word
                    // on screen.
                    shuttleView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        });
    }

    /**
     * Builds an answer chip like a bank chip but with the answer margins; tapping it sends the
     * word back to the bank.
     */
    private TextView textViewAnswerWord(String s, int i) {
        final TextView tvWord = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);
        tvWord.setLayoutParams(lp);
        tvWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvWord.setTextColor(getResources().getColor(R.color.colorText));
        tvWord.setText(s);
        tvWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvWord.setMaxLines(1);
        tvWord.setSingleLine();
        tvWord.setId(i + LAYOUT_ANSWER_WORD_ID);
        tvWord.setOnClickListener(view -> startFlyDownAnimation(tvWord, s, i));
        return tvWord;
    }

    /**
     * The answer chip's rectangle is read inside the post, before onAnimationStart removes it, so
     * the flight begins where the chip stood.
     */
    private void startFlyDownAnimation(TextView tvWord, String s, int i) {
        TextView originalWord = null;
        for (int id = 0; id < flListWord.getChildCount(); id++) {
            View bottomWord = flListWord.getChildAt(id);
            // This lookup links an answer word back to its bottom word by index. It works only
            // while both ids use the same post-shuffle index i. If nothing matches,
            // originalWord stays null and endRect stays empty.
            if (bottomWord.getId() != LAYOUT_WORD_ID + i) continue;
            originalWord = (TextView) bottomWord;
            break;
        }
        TextView finalOriginalWord = originalWord;
        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            tvWord.getGlobalVisibleRect(startRect);
            if (finalOriginalWord != null) {
                finalOriginalWord.getGlobalVisibleRect(endRect);
            }
            final AnimatorSet set = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, s);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Removing the chip here makes the rest of the answer row close the gap while
                    // the shuttle flies.
                    flAnswer.removeView(tvWord);
                    shuttleView.setVisibility(View.VISIBLE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        // The count no longer includes the removed chip, so taking out the last
                        // word disables the check button.
                        if (flAnswer.getChildCount() == 0) {
                            ((TestActivity) activity).disableCheckButton();
                        } else {
                            ((TestActivity) activity).enableCheckButton();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The bank chip gets back its normal color, background and clickability, so it
                    // can be chosen again.
                    shuttleView.setVisibility(View.GONE);
                    if (finalOriginalWord != null) {
                        finalOriginalWord.setTextColor(getResources().getColor(R.color.colorText));
                    }
                    finalOriginalWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
                    finalOriginalWord.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        });
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }

    @Override
    public void onClickCheck() {
        // Every chip is locked first, so the answer cannot change after it has been graded.
        disableClickView();
        // For example, chips "I", "Like", "cats" give "i like cats", which matches the correct
        // words "I ", "like", "Cats".
        if (getUserAnswer().toLowerCase().equals(getCorrectAnswer())) {
            isCorrect = true;
            playAudio.playEffectAudio(true, false);
            // A correct answer always awards the full MAX_QUESTION_EXP.
            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            isCorrect = false;
            playAudio.playEffectAudio(false, false);
            iAnswerEvent.onWrongAnswer(false);
        }
        // The bottom sheet is given both sentences and the result whether the answer was right or
        // wrong.
        iSetTextBottomSheet.setTextBottomSheet(answerEnglish, answerVietnamese, "", false, false, question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Each word is lowercased and trimmed and the words are joined by single spaces; the final
     * trim removes the trailing space, and an empty list gives an empty string.
     */
    private String getCorrectAnswer() {
        StringBuilder builder = new StringBuilder();
        for (String s : question.getListCorrectWord()) {
            builder.append(s.toLowerCase().trim());
            builder.append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Reads the answer row in its on-screen order, so the same words in a different order do not
     * match.
     */
    private String getUserAnswer() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < flAnswer.getChildCount(); i++) {
            builder.append(((TextView) flAnswer.getChildAt(i)).getText().toString().toLowerCase().trim());
            builder.append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Does nothing once the activity is no longer valid, and any exception while locking chips is
     * ignored.
     */
    private void disableClickView() {
        if (Utils.isActivityValid(getActivity())) {
            try {
                for (int i = 0; i < flAnswer.getChildCount(); i++) {
                    flAnswer.getChildAt(i).setClickable(false);
                }
                for (int i = 0; i < flListWord.getChildCount(); i++) {
                    flListWord.getChildAt(i).setClickable(false);
                }
            } catch (Exception e) {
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

    /**
     * Lets the host hold this fragment as its ITestListener, so its check button can call
     * onClickCheck.
     */
    public ITestListener getTestListener() {
        return this;
    }
}
