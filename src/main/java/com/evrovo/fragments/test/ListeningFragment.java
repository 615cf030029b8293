/*
 * Runs one listening question: the user plays a spoken sentence, then rebuilds it by tapping
 * shuffled word tiles, which fly into an answer area and can be tapped to fly back. The host
 * activity is bound in onAttach, the question and topic are read from arguments in onCreate, and
 * onViewCreated finds the views and wires events; addListWord then builds the tiles on a
 * background task. Each flight moves one shared shuttle view between the global rectangles of the
 * source and target tiles. When the host calls onClickCheck, the answer tiles are joined into a
 * lowercase sentence and compared with the correct words, and the result goes back to the host.
 */
package com.evrovo.fragments.test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.MatchWordQuestion;
import com.evrovo.models.Topic;
import com.evrovo.views.MaxHeightScrollView;
import com.evrovo.views.PlayPauseView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IPlayAudioListener to learn when playback ends, and ITestListener so the host can
 * trigger checking through onClickCheck.
 */
public class ListeningFragment extends Fragment implements IPlayAudioListener, ITestListener {

    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";
    /**
     * Duration in milliseconds of every fly-up and fly-down animation.
     */
    public static final int ANIMATION_SPEED = 300;

    /**
     * Created in addEvents; used to delay work until the next message-loop pass, after a newly
     * added view has been laid out.
     */
    private Handler handler;

    private ConstraintLayout rootView;
    // Answer
    private FlexboxLayout flAnswer;
    private List<String> answerWords;

    // List a set of words
    private final int LAYOUT_WORD_ID = 100000;
    /**
     * A list tile at shuffled index i gets id LAYOUT_WORD_ID + i and its answer copy gets
     * LAYOUT_ANSWER_WORD_ID + i. The shared index is how startFlyDownAnimation finds the original
     * tile; for example, index 3 gives tile 100003 and copy 10003.
     */
    private final int LAYOUT_ANSWER_WORD_ID = 10000;
    private FlexboxLayout flListWord;
    private MatchWordQuestion question;
    private List<String> listWord;
    /**
     * One view reused for every flight: it is retitled, moved and shown only while an animation
     * runs.
     */
    private View shuttleView;
    private int countLetter = 0;
    private IAnswerEvent iAnswerEvent;
    /**
     * Experience awarded through onCorrectAnswer when the answer matches.
     */
    private int exp;
    private int minExp;
    private TextView tvSkip;
    private PlayAudio playAudio;
    private ISetTextBottomSheet iSetTextBottomSheet;
    private String answerLanguage;
    private TextView tvQuestion;
    private Topic topic;
    private View view;
    private DialogHelper dialogHelper;
    /**
     * Mirrors the play/pause icon state. It is flipped by playAudio, cleared by
     * onFinishedPlayAudio, and reset when a word tap interrupts the sentence.
     */
    private boolean isPlayingAudio = false;
    private PlayPauseView ivAudio;
    private Utils utils;
    private ScrollView svAnswer;
    private MaxHeightScrollView svWord;
    private Animation shakingAnimation;
    private TestActivity rootActivity;

    /**
     * Pixel values converted from dp in addEvents; they must be set before textViewWord and
     * textViewAnswerWord build tiles.
     */
    private int marginWord;
    private int marginAnswerWordLeftRight;
    private int marginAnswerWordTopBottom;
    private int paddingWordLeftRight;
    private int paddingWordTopBottom;
    /**
     * Result of the last check, forwarded to the bottom sheet.
     */
    private boolean isCorrect = false;
    /**
     * Set in onAttach, which runs before onCreate and onViewCreated, so it is available when
     * addEvents builds helpers.
     */
    private Context context;

    /**
     * Puts both objects into the arguments bundle, so onCreate can read them back even when the
     * framework recreates the fragment.
     */
    public static ListeningFragment newInstance(MatchWordQuestion question, Topic topic) {

        ListeningFragment fragment = new ListeningFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Instances are created through newInstance so the question and topic travel in the arguments
     * bundle; the framework uses this public constructor when it recreates the fragment.
     */
    public ListeningFragment() {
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
        // Kept in a field because initViews looks up its children through it.
        view = inflater.inflate(R.layout.fragment_listening,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: addEvents uses every view that initViews finds.
        initViews();
        addEvents();
    }

    private void initViews() {
        rootView = view.findViewById(R.id.root_view);
        flAnswer = view.findViewById(R.id.fl_answer);
        flListWord = view.findViewById(R.id.fl_list_letter);
        shuttleView = view.findViewById(R.id.shuttle_view);
        tvQuestion = view.findViewById(R.id.tv_question);
        ivAudio = view.findViewById(R.id.iv_audio);
        tvSkip = view.findViewById(R.id.tv_skip);
        svAnswer = view.findViewById(R.id.sv_answer);
        svWord = view.findViewById(R.id.sv_list_letter);
    }

    private void addEvents() {
        ivAudio.firstToggle();
        playAudio = new PlayAudio(context, this);
        utils = new Utils(context);
        handler = new Handler();
        dialogHelper = new DialogHelper(context, rootActivity);
        // The instruction dialog is prepared here only when the preference asks for it;
        // AddWordTask shows it later when the word list overflows.
        if (SharedPref.getInstance(context).showMatchWordInstruction()) {
            dialogHelper.setUpMatchWordInstructionDialog();
        }

        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;

        marginWord = Utils.dpToPx(context, Utils.MARGIN_WORD);
        marginAnswerWordLeftRight = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_LEFT_RIGHT);
        marginAnswerWordTopBottom = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_TOP_BOTTOM);
        paddingWordLeftRight = Utils.dpToPx(context, Utils.PADDING_WORD_LEFT_RIGHT);
        paddingWordTopBottom = Utils.dpToPx(context, Utils.PADDING_WORD_TOP_BOTTOM);
        shuttleView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svAnswer.getLayoutParams();
        layoutParams.setMargins(utils.dpToPx(15), 20, utils.dpToPx(15), 0);
        svAnswer.setLayoutParams(layoutParams);
        // The word list is shuffled in place later by AddWordTask, so its order here is not the
        // display order.
        listWord = question.getListWord();
        answerWords = question.getListCorrectWord();
        answerLanguage = question.getAnswerLanguage();
        fillData();
        // With APPEARING, CHANGE_APPEARING and DISAPPEARING disabled, only CHANGE_DISAPPEARING
        // animates. Remaining answer words therefore slide to close a gap when one is removed,
        // while new answer copies appear without animation.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);


        flAnswer.setLayoutTransition(layoutTransition);
        ivAudio.setOnClickListener(v -> playAudio());

        // Tells the host to skip the question, then logs an analytics event with the topic name,
        // question id and type.
        tvSkip.setOnClickListener(v -> {
            iAnswerEvent.onSkipQuestion();
            Bundle bundle = new Bundle();
            bundle.putString("DINO_TOPIC_NAME", topic.getName());
            bundle.putInt("DINO_QUESTION_ID", question.getId());
            bundle.putInt("DINO_QUESTION_TYPE", question.getQuestionType());
            FirebaseAnalytics.getInstance(context).logEvent("DINO_SKIP_QUESTION", bundle);
        });
    }

    /**
     * A muted device only triggers a warning toast; playback is still attempted. The icon toggles
     * first, the flag decides whether to start or stop, and then the flag flips to match the icon.
     */
    public void playAudio() {

        if (Utils.checkSoundMute(context))
            Toast.makeText(context, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
        ivAudio.toggle();
        if (!isPlayingAudio) {
            playAudio.playOfflineAudio(question.getSentence(), topic.getName(), true);
        } else {
            playAudio.stopPlay();
        }
        isPlayingAudio = !isPlayingAudio;
    }

    /**
     * Lets the host hold this fragment as its ITestListener.
     */
    public ITestListener getTestListener() {
        return ListeningFragment.this;
    }

    /**
     * The host must be a TestActivity that also implements IAnswerEvent and ISetTextBottomSheet;
     * otherwise these casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        rootActivity = (TestActivity) context;
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    /**
     * Only the answer language "vi" selects the Vietnamese title; every other value gets the
     * English one.
     */
    private void fillData() {
        if (answerLanguage.equals("vi")) {
            tvQuestion.setText(R.string.title_listening_vietnamese);
        } else {
            tvQuestion.setText(getString(R.string.title_listening_english));
        }
    }

    /**
     * Must be called after onViewCreated, because the task reads the containers, margins and
     * question set up there.
     */
    public void addListWord() {
        new AddWordTask().execute();
    }

    /**
     * Creates the word tiles in doInBackground and attaches them on the UI thread in
     * onPostExecute. Any exception while building makes doInBackground return null, which leads to
     * an error toast.
     */
    public class AddWordTask extends AsyncTask<Void, Void, List<TextView>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TextView> doInBackground(Void... voids) {
            try {
                List<TextView> listTextView = new ArrayList<>();
                // Each word's index after shuffling becomes its tile id, so ids follow the
                // shuffled order, not the question's original order.
                Collections.shuffle(listWord);
                for (int i = 0; i < listWord.size(); i++) {
                    String word = listWord.get(i).trim();
                    listTextView.add(textViewWord(word, i));
                }
                return listTextView;
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TextView> listTextView) {
            super.onPostExecute(listTextView);
            // The task can finish after the activity is gone, so views are not touched then.
            if (!Utils.isActivityValid(getActivity()))
                return;
            if (listTextView != null) {
                // Clearing both containers means running the task again resets the question: the
                // answer is empty and all tiles are fresh and clickable.
                flAnswer.removeAllViews();
                flListWord.removeAllViews();
                for (int i = 0; i < listTextView.size(); i++) {
                    TextView tvWord = listTextView.get(i);
                    flListWord.addView(tvWord);
                    // Measurement is posted after the last tile is added, so the layout pass has
                    // run and getHeight and getFlexLines describe the final arrangement.
                    if (i == listTextView.size() - 1) {
                        new Handler().post(() -> {
                            // Height of one word view
                            int lineHeight = tvWord.getHeight();
                            // Number of lines in the word list
                            int maxLines = flListWord.getFlexLines().size();
                            // Total vertical margins of all lines
                            int totalMargin = 2 * maxLines * marginWord;
                            int scrollHeight = svWord.getHeight();
                            // hiddenLines is how many word lines do not fit in the scroll view's height
                            // after margins. Example: 4 lines of 100px with 20px total margin per
                            // line (totalMargin 80) in a 400px view give 4 - 320/100 = 0.8 lines hidden.
                            float hiddenLines = maxLines - ((float) (scrollHeight - totalMargin) / lineHeight);
                            // If more than a fifth of a line would be hidden, the instruction
                            // dialog is shown. Otherwise the scroll view is capped to fit exactly;
                            // for example, 3 lines of 100px with marginWord 10 give a max height
                            // of 300 + 60 = 360.
                            if (hiddenLines > 0.2) { // max part of last line can be hidden
                                // Display instruction
                                dialogHelper.showMatchWordInstructionDialog();
                            } else {
                                svWord.setMaxHeight((maxLines * lineHeight) + (2 * maxLines * marginWord));
                                svWord.requestLayout();
                            }
                        });
                    }
                }

            } else {
                // A null list means doInBackground threw while building tiles.
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_try_again_later), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Moves viewToScale from originalRect to toRect. Global screen coordinates are made relative
     * to constraintLayout by subtracting its global left and top; for example, with the parent at
     * top 200, a source at top 400 starts Y at 200. The returned set plays the X and Y
     * translations together with a decelerating interpolator, the given duration and the given
     * delay.
     */
    public static AnimatorSet getViewToViewScalingAnimator(ConstraintLayout constraintLayout, View viewToScale, Rect originalRect, Rect toRect, long duration, long delay, String text) {
        Rect parentRect = new Rect();
        Rect viewRect = new Rect();
        constraintLayout.getGlobalVisibleRect(parentRect);
        viewToScale.getGlobalVisibleRect(viewRect);
        ((TextView) viewToScale).setText(text);
        // Reset the scale of the view
        viewToScale.setScaleX(1);
        viewToScale.setScaleY(1);

        // Create width animator
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(originalRect.width(), toRect.width());
        widthAnimator.addUpdateListener(valueAnimator -> {
            int animatedWidth = (int) widthAnimator.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewToScale.getLayoutParams();
            layoutParams.width = animatedWidth;
            viewToScale.setLayoutParams(layoutParams);
        });

        // Create height animator
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(originalRect.height(), toRect.height());
        heightAnimator.addUpdateListener(valueAnimator -> {
            int animatedHeight = (int) heightAnimator.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewToScale.getLayoutParams();
            layoutParams.height = animatedHeight;
            viewToScale.setLayoutParams(layoutParams);
        });

        // Create X position animator
        final ObjectAnimator xTranslateAnimator= ObjectAnimator.ofFloat(viewToScale, "X", new float[] { originalRect.left - parentRect.left, toRect.left - parentRect.left });

        // Create Y position animator
        final ObjectAnimator yTranslateAnimator = ObjectAnimator.ofFloat(viewToScale, "Y", new float[] { originalRect.top - parentRect.top, toRect.top - parentRect.top });

        // Create animation set
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator(1));

        // Build animation set
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);

        // Only the two translation animators are placed in the set.
        animatorSet.playTogether(xTranslateAnimator, yTranslateAnimator);

        // Return animation set
        return animatorSet;
    }

    /**
     * Builds one list tile with id LAYOUT_WORD_ID + id. A tap speaks the word only when the answer
     * language is "en", sound is not muted and auto-play is on, and every tap starts the fly-up.
     */
    private TextView textViewWord(String word, int id) {
        TextView tvText = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginWord, marginWord, marginWord, marginWord);
        tvText.setLayoutParams(lp);

        tvText.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvText.setTextColor(getResources().getColor(R.color.colorText));
        tvText.setText(word);
        tvText.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvText.setMaxLines(1);
        tvText.setSingleLine();
        tvText.setId(LAYOUT_WORD_ID + id);
        tvText.setOnClickListener(v -> {
            if (question.getAnswerLanguage().equals("en")) {
                if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                    // If the sentence was marked as playing, the icon and flag are reset before
                    // the word plays, so they no longer show the sentence as playing.
                    if (isPlayingAudio) {
                        ivAudio.toggle();
                        isPlayingAudio = false;
                    }
                    playAudio.playOfflineAudio(word, topic.getName(), false);
                }
            }

            startFlyUpAnimation(tvText, word, id);
        });
        return tvText;
    }

    /**
     * The answer copy is added invisibly so the flexbox gives it its final place. Its rectangle is
     * read in a posted runnable, after layout. At the start of the flight the source tile is
     * greyed and made unclickable, so it cannot be added twice. At the end the copy is revealed,
     * the shuttle hidden and the answer scrolled to the bottom.
     */
    private void startFlyUpAnimation(TextView tvWord, String word, int id) {
        TextView tvText = textViewAnswerWord(word, id);
        tvText.setVisibility(View.INVISIBLE);
        flAnswer.addView(tvText);
        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            tvWord.getGlobalVisibleRect(startRect);
            tvText.getGlobalVisibleRect(endRect);
            AnimatorSet set = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, word);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    shuttleView.setVisibility(View.VISIBLE);
                    tvWord.setClickable(false);
                    tvWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(tvWord, R.drawable.bg_match_word_selected);
                    final FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        // The copy was added before this runs, so the count already includes it.
                        if (flAnswer.getChildCount() == 0) {
                            ((TestActivity) activity).disableCheckButton();
                        } else {
                            ((TestActivity) activity).enableCheckButton();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    svAnswer.fullScroll(ScrollView.FOCUS_DOWN);
                    tvText.setVisibility(View.VISIBLE);
                    shuttleView.setVisibility(View.GONE);
                }
            });
            set.start();
        });
    }

    /**
     * Same styling as a list tile but with answer margins; its id LAYOUT_ANSWER_WORD_ID + i keeps
     * the index shared with the source tile.
     */
    private TextView textViewAnswerWord(String word, int i) {
        TextView tvText = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);
        tvText.setLayoutParams(lp);

        tvText.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvText.setTextColor(getResources().getColor(R.color.colorText));
        tvText.setText(word);
        tvText.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvText.setMaxLines(1);
        tvText.setSingleLine();
        tvText.setId(i + LAYOUT_ANSWER_WORD_ID);
        tvText.setOnClickListener(v -> {
            startFlyDownAnimation(tvText, word, i);
        });
        return tvText;
    }

    /**
     * Finds the source tile by id LAYOUT_WORD_ID + i. The flight starts from the answer copy,
     * which is removed when the animation starts. When it ends, the source tile's colour,
     * background and clickability are restored.
     */
    private void startFlyDownAnimation(TextView tvAnswerWord, String word, int i) {

        TextView originalWord = null;
        for (int j = 0; j < flListWord.getChildCount(); j++) {
            View childAt = flListWord.getChildAt(j);
            if (childAt.getId() != LAYOUT_WORD_ID + i) {
                continue;
            } else {
                originalWord = (TextView) childAt;
                break;
            }
        }
        final TextView finalOriginalWord = originalWord;

        handler.post(() -> {
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            tvAnswerWord.getGlobalVisibleRect(startRect);
            if (finalOriginalWord != null) {
                finalOriginalWord.getGlobalVisibleRect(endRect);
            }
            AnimatorSet set = getViewToViewScalingAnimator(rootView, shuttleView, startRect, endRect, ANIMATION_SPEED, 0, word);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // startRect was captured before this removal, so the shuttle still starts
                    // where the word was. The layout transition then slides the remaining answer
                    // words together.
                    flAnswer.removeView(tvAnswerWord);
                    shuttleView.setVisibility(View.VISIBLE);
                    final FragmentActivity activity = getActivity();
                    if (activity instanceof TestActivity) {
                        // The check button is disabled once removing this word empties the answer.
                        if (flAnswer.getChildCount() == 0) {
                            ((TestActivity) activity).disableCheckButton();
                        } else {
                            ((TestActivity) activity).enableCheckButton();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shuttleView.setVisibility(View.GONE);
                    // If the matching list word was not found, endRect stays empty and the shuttle
                    // flies toward the layout's corner.
                    if (finalOriginalWord != null) {
                        finalOriginalWord.setTextColor(getResources().getColor(R.color.colorText));
                    }
                    finalOriginalWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
                    finalOriginalWord.setClickable(true);
                }
            });
            set.start();
        });
    }

    /**
     * Effect sounds leave the icon alone; only the end of a non-effect sound resets it, and only
     * if the sentence was marked as playing.
     */
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        if (isPlayingAudio && !isEffectAudio) {
            ivAudio.toggle();
            isPlayingAudio = !isPlayingAudio;
        }
    }

    /**
     * Locks every tile, then compares the user's lowercase sentence with the correct one. For
     * example, correct words "I ", "Like" and "cats" become "i like cats", and tiles reading I,
     * like, cats match it. A correct answer awards exp; in both cases the bottom sheet gets the
     * sentence and its translation.
     */
    @Override
    public void onClickCheck() {
        disableClickView();
        String answer = getUserAnswer().toLowerCase();
        String correctAnswer = getCorrectAnswer();
        LogUtil.d("answerrrr", "correct " + correctAnswer);

        if (answer.equals(correctAnswer)) {
            isCorrect = true;
            playAudio.playEffectAudio(true, false);
            iAnswerEvent.onCorrectAnswer(exp);
        } else {
            isCorrect = false;
            playAudio.playEffectAudio(false, false);
            iAnswerEvent.onWrongAnswer(false);
        }
        String title = question.getSentence();
        String description = question.getSentenceTranslated();
        iSetTextBottomSheet.setTextBottomSheet(title, description, "", false, false, question.getQuestionType(), question.getId(), isCorrect);
    }

    /**
     * Lowercases and trims each correct word, joins them with single spaces and trims the trailing
     * space; an empty list gives "".
     */
    private String getCorrectAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String w : question.getListCorrectWord()) {
            w = w.toLowerCase();
            stringBuilder.append(w.trim()).append(" ");
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Reads the answer tiles in child order, which is their visual order. Every child is cast to
     * TextView, and an invisible copy still in flight is counted too.
     */
    private String getUserAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < flAnswer.getChildCount(); i++) {
            TextView tvWord = (TextView) flAnswer.getChildAt(i);
            String word = tvWord.getText().toString();
            word = word.toLowerCase();
            stringBuilder.append(word.trim()).append(" ");
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Does nothing when the activity is no longer valid. Otherwise it makes every answer tile and
     * list tile unclickable, so the answer cannot change after checking.
     */
    private void disableClickView() {
        FragmentActivity activity = getActivity();
        if (!Utils.isActivityValid(activity)) {
            return;
        }
        try {
            for (int i = 0; i < flAnswer.getChildCount(); i++) {
                View childAt = flAnswer.getChildAt(i);
                childAt.setClickable(false);
            }

            for (int i = 0; i < flListWord.getChildCount(); i++) {
                View childAt = flListWord.getChildAt(i);
                childAt.setClickable(false);
            }
        } catch (Exception e) {

        }
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    /**
     * Stops playback without changing isPlayingAudio or the play/pause icon.
     */
    public void stopPlayAudio() {
        playAudio.stopPlay();
    }
}
