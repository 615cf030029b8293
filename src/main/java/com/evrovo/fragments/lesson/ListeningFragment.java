/*
 * Runs a listening exercise in which the user hears a sentence and rebuilds it by tapping shuffled
 * word tiles in order. onAttach stores the host as context and callbacks, onActivityCreated then
 * runs initViews and addEvents, and addListWord builds the tiles in an AsyncTask before placing
 * them in the word box. Each tap is checked against answerWords at index countLetter: a match
 * flies a copy of the tile into the answer box through the shared shuttleView, and a miss shakes
 * the tile and lowers the reward. isPlayingAudio is shared by the play button, tile taps and the
 * playback-finished callback to keep the play/pause icon in step with the audio.
 */
package com.evrovo.fragments.lesson;

import android.animation.Animator;
import android.animation.AnimatorSet;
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
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evrovo.views.PlayPauseView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListeningFragment extends Fragment implements IPlayAudioListener {

    /**
     * Duration in milliseconds of the fly-up move from a word tile to its slot in the answer box.
     */
    public static final int ANIMATION_SPEED = 300;
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";
    /**
     * Word tiles get id 100000 plus their position in the shuffled list. Answer copies use the
     * base 10000 plus the same position.
     */
    private final int LAYOUT_WORD_ID = 100000;
    private final int LAYOUT_ANSWER_WORD_ID = 10000;

    private Context context;
    private View view;
    private ConstraintLayout rootView;
    private TextView tvQuestion;
    private PlayPauseView ivAudio;
    private TextView tvSkip;
    private FlexboxLayout flAnswer;
    private FlexboxLayout flListWord;
    private MatchWordQuestion question;
    private View shuttleView;
    private PlayAudio playAudio;
    private Handler handler;
    private int paddingWordLeftRight;

    private Topic topic;
    private IAnswerEvent iAnswerEvent;
    private Animation shakingAnimation;
    private Utils utils;
    private LessonActivity rootActivity;
    private List<String> answerWords;
    private List<String> listWord;
    /**
     * Index in answerWords of the next expected word, which is also the number of words matched so
     * far.
     */
    private int countLetter = 0;
    private String answerLanguage;
    private ISetTextBottomSheet iSetTextBottomSheet;
    /**
     * Reward passed to onCorrectAnswer. It starts at the maximum and falls to minExp after the
     * first wrong tap.
     */
    private int exp;
    private int minExp;
    /**
     * Tracks whether the sentence audio is playing, so the play/pause icon can be toggled back
     * when playback stops.
     */
    private boolean isPlayingAudio = false;
    private int marginWord;
    private int marginAnswerWordLeftRight;
    private int marginAnswerWordTopBottom;
    private DialogHelper dialogHelper;
    private ScrollView svAnswer;
    private MaxHeightScrollView svWord;
    private boolean isCorrect = false;
    private int paddingWordTopBottom;

    /**
     * Puts both models in the arguments bundle, so they are restored when the fragment is
     * recreated. Both must be Serializable.
     */
    public static ListeningFragment newInstance(MatchWordQuestion question, Topic topic) {
        ListeningFragment fragment = new ListeningFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question and topic stay null, and addEvents would then fail on
        // question.getListWord().
        if (getArguments() != null) {
            question = (MatchWordQuestion) getArguments().getSerializable(ARG_QUESTION);
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_listening, container, false);
        return view;
    }

    /**
     * The layout is inflated by this point, so initViews can look up views before addEvents wires
     * them.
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
        // These helpers use the context stored in onAttach, which runs before onActivityCreated.
        playAudio = new PlayAudio(context, this);
        utils = new Utils(context);
        handler = new Handler();

        dialogHelper = new DialogHelper(context, rootActivity);
        // The instruction dialog is prepared only when the preference allows it. onPostExecute may
        // show it later if the tiles overflow their box.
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
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) svAnswer.getLayoutParams();
        // The side margins are converted from 15dp, while the top margin of 20 is applied as raw
        // pixels.
        params.setMargins(utils.dpToPx(15f), 20, utils.dpToPx(15f), 0);
        svAnswer.setLayoutParams(params);

        listWord = question.getListWord();
        answerWords = question.getListCorrectWord();
        answerLanguage = question.getAnswerLanguage();

        fillData();

        ivAudio.setOnClickListener(v -> playAudio());

        // Tells the host the question was skipped, then logs an analytics event with the topic
        // name, question id and question type.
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
     * Toggles the icon and flips isPlayingAudio on every press. When the device is muted, it still
     * proceeds after showing the warning toast.
     */
    public void playAudio() {
        if (Utils.checkSoundMute(context)) {
            Toast.makeText(context, R.string.alert_silent_mode, Toast.LENGTH_SHORT).show();
        }

        ivAudio.toggle();
        if (!isPlayingAudio) {
            playAudio.playOfflineAudio(question.getSentence(), topic.getName(), true);
        } else {
            playAudio.stopPlay();
        }
        isPlayingAudio = !isPlayingAudio;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a LessonActivity that also implements IAnswerEvent and
        // ISetTextBottomSheet, or these casts throw ClassCastException.
        rootActivity = (LessonActivity) context;
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    private void fillData() {
        // Only "vi" gets the Vietnamese title, and every other value falls to the English one. A
        // null answerLanguage would throw here.
        if (answerLanguage.equals("vi")) {
            tvQuestion.setText(R.string.title_listening_vietnamese);
        } else {
            tvQuestion.setText(getString(R.string.title_listening_english));
        }
    }

    /**
     * Starts building the word tiles in the background. Results are applied on the main thread in
     * onPostExecute.
     */
    public void addListWord() {
        new AddWordTask().execute();
    }

    public class AddWordTask extends AsyncTask<Void, Void, List<TextView>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TextView> doInBackground(Void... voids) {
            try {
                List<TextView> listWordView = new ArrayList<>();
                // Shuffles the list returned by question.getListWord() in place. The shuffled
                // index becomes each tile's position and therefore its view id.
                Collections.shuffle(listWord);
                for (int i = 0; i < listWord.size(); i++) {
                    String text = listWord.get(i).trim();
                    TextView tvWord = textViewWord(text, i);
                    listWordView.add(tvWord);
                }
                return listWordView;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TextView> listWordView) {
            super.onPostExecute(listWordView);
            // Drops the result if the activity is no longer valid, for example when the lesson was
            // closed while the task ran.
            if (Utils.isActivityValid(getActivity())) {
                if (listWordView != null) {
                    // Both boxes are cleared first, so a second run replaces the tiles instead of
                    // appending to them.
                    flAnswer.removeAllViews();
                    flListWord.removeAllViews();
                    for (int i = 0; i < listWordView.size(); i++) {
                        TextView tvWord = listWordView.get(i);
                        flListWord.addView(tvWord);

                        // Runs only for the last tile and posts to the next message, after layout,
                        // so the tile height and flex line count are measured.
                        if (i == listWordView.size() - 1) {
                            new Handler().post(() -> {
                                int wordHeight = tvWord.getHeight();
                                int lineCount = flListWord.getFlexLines().size();
                                int totalMargin = lineCount * 2 * marginWord;
                                // Estimates how many lines exceed the visible box. With wordHeight
                                // 40, svWord height 200, marginWord 8 and 5 lines, totalMargin is
                                // 80 and (200 - 80) / 40 = 3, so delta is 2 and the dialog is
                                // shown. With 2 lines, totalMargin is 32 and delta is 2 - 4.2 =
                                // -2.2, so the max height becomes 2 * 40 + 32 = 112.
                                float deltaLine = lineCount - ((float) (svWord.getHeight() - totalMargin) / wordHeight);
                                if (deltaLine > 0.2) {
                                    dialogHelper.showMatchWordInstructionDialog();
                                } else {
                                    svWord.setMaxHeight(lineCount * wordHeight + totalMargin);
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
    }

    /**
     * Builds one tappable word tile. Its click handler compares the tile's trimmed text, ignoring
     * case, with the next expected answer word.
     */
    private TextView textViewWord(String text, int position) {
        TextView tvWord = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginWord, marginWord, marginWord, marginWord);
        tvWord.setLayoutParams(params);

        tvWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvWord.setTextColor(getResources().getColor(R.color.colorText));
        tvWord.setText(text);
        tvWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvWord.setMaxLines(1);
        tvWord.setSingleLine();
        tvWord.setId(LAYOUT_WORD_ID + position);

        tvWord.setOnClickListener(v -> {
            // Once every word is matched, countLetter equals the list size, so further taps do
            // nothing.
            if (countLetter < answerWords.size()) {
                String correctWord = answerWords.get(countLetter).trim().toLowerCase();
                // The comparison is by text, so when a word appears twice, either tile matches the
                // first occurrence.
                if (text.toLowerCase().equals(correctWord)) {
                    startFlyUpAnimation(tvWord, text, position);
                    countLetter++;
                    // For English answers with auto-play on, each correct word is spoken. Sentence
                    // playback is marked stopped first so the icon does not stay on pause.
                    if (question.getAnswerLanguage().equals("en") && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                        if (isPlayingAudio) {
                            ivAudio.toggle();
                            isPlayingAudio = false;
                        }
                        playAudio.playOfflineAudio(text, topic.getName(), false);
                    }
                    // On the last word, all tiles are disabled. The final steps wait for the
                    // animationTime resource so the last fly-up can finish.
                    if (countLetter == answerWords.size()) {
                        isCorrect = true;
                        for (int i = 0; i < flListWord.getChildCount(); i++) {
                            flListWord.getChildAt(i).setClickable(false);
                        }

                        handler.postDelayed(() -> {
                            for (int i = 0; i < flAnswer.getChildCount(); i++) {
                                View view = flAnswer.getChildAt(i);
                                // Gives every tile in the answer box the correct-answer
                                // background.
                                utils.setDrawableBackground(view, R.drawable.bg_word_correct);
                            }

                            String sentence = question.getSentence();
                            String sentenceTranslated = question.getSentenceTranslated();
                            // Sends the sentence and its translation to the bottom sheet, along
                            // with the question type, id and isCorrect, before reporting the
                            // reward.
                            iSetTextBottomSheet.setTextBottomSheet(sentence, sentenceTranslated, "", false, false, question.getQuestionType(), question.getId(), isCorrect);

                            iAnswerEvent.onCorrectAnswer(exp);
                            playAudio.playEffectAudio(true, false);
                            tvSkip.setClickable(false);
                        }, getResources().getInteger(R.integer.animationTime));
                    }
                } else {
                    // One wrong tap lowers the reward for the whole question, even if the answer
                    // is completed correctly afterwards.
                    exp = minExp;

                    // Wrong word: shake it and mark it as wrong
                    shakingAnimation = AnimationUtils.loadAnimation(context, R.anim.shaking);
                    shakingAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The wrong-answer background lasts only for the shake. onAnimationEnd
                            // restores the normal tile look.
                            v.setBackground(getResources().getDrawable(R.drawable.bg_word_wrong));
                            isCorrect = false;
                            playAudio.playEffectAudio(false, false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            v.setBackground(getResources().getDrawable(R.drawable.bg_word));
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
     * Adds the answer copy invisibly so the flexbox gives it a position. The post lets layout run
     * before both screen rects are read, and then the shuttle view travels between them.
     */
    private void startFlyUpAnimation(TextView tvWord, String text, int position) {
        TextView tvAnswerWord = textViewAnswerWord(text, position);
        tvAnswerWord.setVisibility(View.INVISIBLE);
        flAnswer.addView(tvAnswerWord);
        handler.post(() -> {
            Rect fromRect = new Rect();
            Rect toRect = new Rect();
            tvWord.getGlobalVisibleRect(fromRect);
            tvAnswerWord.getGlobalVisibleRect(toRect);

            AnimatorSet animatorSet = getViewToViewScalingAnimator(rootView, shuttleView, fromRect, toRect, ANIMATION_SPEED, 0, text);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    shuttleView.setVisibility(View.VISIBLE);
                    tvWord.setClickable(false);
                    tvWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(tvWord, R.drawable.bg_match_word_selected);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Scrolls the answer box to the bottom so a new line is visible, reveals the
                    // real copy, and hides the shuttle.
                    svAnswer.fullScroll(View.FOCUS_DOWN);
                    tvAnswerWord.setVisibility(View.VISIBLE);
                    shuttleView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();
        });
    }

    /**
     * Moves animatedView from fromRect to toRect, with both rects converted from screen
     * coordinates to coordinates relative to the parent. For example, with the parent at top 200
     * and a tile at top 900, Y starts at 700.
     */
    public static AnimatorSet getViewToViewScalingAnimator(final ConstraintLayout parent, final View animatedView, Rect fromRect,
                                                           Rect toRect, long duration, long startDelay, String text) {
        Rect parentRect = new Rect();
        Rect viewRect = new Rect();
        parent.getGlobalVisibleRect(parentRect);
        animatedView.getGlobalVisibleRect(viewRect);
        ((TextView) animatedView).setText(text);
        // Resets any earlier scaling so the shuttle keeps its natural size at the start.
        animatedView.setScaleX(1f);
        animatedView.setScaleY(1f);

        // Each update writes the animated width into the view's ConstraintLayout params. The
        // params must be of that type, or the cast throws.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(fromRect.width(), toRect.width());
        widthAnimator.addUpdateListener(
                valueAnimator -> {
                    int w = (Integer) widthAnimator.getAnimatedValue();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) animatedView.getLayoutParams();
                    params.width = w;
                    animatedView.setLayoutParams(params);
                });
        ValueAnimator heightAnimator = ValueAnimator.ofInt(fromRect.height(), toRect.height());
        heightAnimator.addUpdateListener(
                valueAnimator -> {
                    int h = (Integer) heightAnimator.getAnimatedValue();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) animatedView.getLayoutParams();
                    params.height = h;
                    animatedView.setLayoutParams(params);
                });
        ObjectAnimator xAnimator =
                ObjectAnimator.ofFloat(
                        animatedView, "X", fromRect.left - parentRect.left, toRect.left - parentRect.left);
        ObjectAnimator yAnimator =
                ObjectAnimator.ofFloat(
                        animatedView, "Y", fromRect.top - parentRect.top, toRect.top - parentRect.top);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator(1.0f));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        // Only the X and Y animators are played, together over the given duration with a
        // decelerating curve.
        animatorSet.playTogether(xAnimator, yAnimator);
        return animatorSet;
    }

    /**
     * Builds the answer-box copy of a tile with the answer margins. Its id uses the answer base
     * plus the same position as the source tile.
     */
    private TextView textViewAnswerWord(String text, int position) {
        TextView tvAnswerWord = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);
        tvAnswerWord.setLayoutParams(params);

        tvAnswerWord.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
        tvAnswerWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.TEXT_MATCH_WORD_DP);
        tvAnswerWord.setTextColor(getResources().getColor(R.color.colorText));
        tvAnswerWord.setText(text);
        tvAnswerWord.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tvAnswerWord.setMaxLines(1);
        tvAnswerWord.setSingleLine();
        tvAnswerWord.setId(LAYOUT_ANSWER_WORD_ID + position);

        return tvAnswerWord;
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // Only the end of sentence playback resets the icon. Effect sounds and calls made while
        // nothing is playing are ignored.
        if (isPlayingAudio && !isEffectAudio) {
            ivAudio.toggle();
            isPlayingAudio = !isPlayingAudio;
        }
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    /**
     * Stops playback without changing isPlayingAudio or the icon.
     */
    public void stopPlayAudio() {
        playAudio.stopPlay();
    }
}
