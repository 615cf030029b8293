package com.evrovo.fragments.lesson;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evrovo.models.VocabMatchLetterQuestion;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Collections;
import java.util.List;

/**
 * Single-question exercise: letter tiles are tapped in the order of the answer's characters, and
 * each correct tile flies up into the answer row. The host activity must implement IAnswerEvent
 * and ISetTextBottomSheet.
 */
public class VocabMatchLetterFragment extends Fragment implements IPlayAudioListener {
    private static final String ARG_QUESTION = "question";
    private static final String ARG_TOPIC = "topic";
    private VocabMatchLetterQuestion question;
    private Topic topic;
    private Context context;
    private View view;

    private IAnswerEvent iAnswerEvent;
    private ISetTextBottomSheet iSetTextBottomSheet;

    public int ANIMATION_SPEED;

    private ConstraintLayout rootView;
    private FlexboxLayout flAnswer, flListLetter;
    private ScrollView svAnswer;
    private View shuttleView;
    private TextView tvQuestion;

    private List<String> listLetter;

    private final int LAYOUT_WORD_ID = 100000;
    private final int LAYOUT_ANSWER_WORD_ID = 10000;
    private int marginWord, marginAnswerWordLeftRight, marginAnswerWordTopBottom;
    private int paddingWordLeftRight, paddingWordTopBottom;
    // Số điểm kinh nghiệm của câu này
    private int exp, minExp;
    private int countLetter = 0;
    private String answer;

    private PlayAudio playAudio;
    private Handler handler;
    private Animation shakingAnimation;

    // Kết quả trả lời đúng, dùng cho dialog câu trả lời đúng
    private boolean isCorrect = false;

    private Utils utils;

    public VocabMatchLetterFragment() {
        // Required empty public constructor
    }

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
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vocab_match_letter, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
        utils = new Utils(context);
        playAudio = new PlayAudio(context, this);
        handler = new Handler();
        ANIMATION_SPEED = getResources().getInteger(R.integer.animationTime);
        // Starts at full reward. Any wrong tap drops it to minExp for the rest of this question,
        // and a later correct finish does not restore it.
        exp = Constants.MAX_QUESTION_EXP;
        minExp = Constants.MIN_QUESTION_EXP;

        marginWord = Utils.dpToPx(context, Utils.MARGIN_WORD);
        marginAnswerWordLeftRight = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_LEFT_RIGHT);
        marginAnswerWordTopBottom = Utils.dpToPx(context, Utils.MARGIN_ANSWER_WORD_TOP_BOTTOM);

        paddingWordLeftRight = Utils.dpToPx(context, Utils.PADDING_LETTER_LEFT_RIGHT);
        paddingWordTopBottom = Utils.dpToPx(context, Utils.PADDING_LETTER_TOP_BOTTOM);
        // Same padding as the tiles, so the text on the flying copy lines up with the tile it
        // starts from.
        shuttleView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);

        listLetter = question.getListLetter();

        // Xoá dấu !, ., ?, , trước khi lưu đáp án
        answer = question.getAnswer().replace("!", "").replace(".", "")
                .replace("?", "").replace(",", "");

        // Load toàn bộ dữ liệu của câu hiện tại
        fillData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement both interfaces fails here with a ClassCastException.
        // This also stores the context that addEvents and the tile builders rely on, so it must
        // run before onActivityCreated.
        iAnswerEvent = (IAnswerEvent) context;
        iSetTextBottomSheet = (ISetTextBottomSheet) context;
    }

    /**
     * Load toàn bộ giao diện
     * */
    private void fillData() {
        String title = getString(R.string.title_vocab_match_letter);
        title = title.replace("@@@", question.getMeaning());
        tvQuestion.setText(title);

        flAnswer.removeAllViews();
        flListLetter.removeAllViews();

        // Xáo trộn từ
        Collections.shuffle(listLetter);
        // Set dữ liệu cho list word
        for (int i = 0; i < listLetter.size(); i++) {
            String w = listLetter.get(i);
            // Xoá kí tự space dư thừa ở đầu và cuối chuỗi
            w = w.trim();
            flListLetter.addView(textViewWord(w, i));
        }
    }

    /**
     * This method create a animation moving the object from starting location to target
     * @param rootView    Main parent view
     * @param viewToAnimate Moving View
     * @param startRect     Starting rectangle
     * @param endRect       Target Rect
     * @param durationTime  Animation speed
     * @param delayedTime   delay before animation start. set it 0 if no delay needed
     * @param word          Text shown on the moving view
     * */
    public static AnimatorSet getViewToViewScalingAnimator(ConstraintLayout rootView, View viewToAnimate,
                                                    Rect startRect, Rect endRect, long durationTime, long delayedTime, String word) {
        AnimatorSet set = null;
        // Vùng hiển thị của root view và của view di chuyển
        Rect viewRelativeStartRect = new Rect();
        Rect viewRelativeTargetRect = new Rect();
        // Global rects are screen-based. Subtracting the root's global origin turns them into the
        // root-local X and Y that ObjectAnimator sets.
        rootView.getGlobalVisibleRect(viewRelativeStartRect);
        viewToAnimate.getGlobalVisibleRect(viewRelativeTargetRect);

        // Set text
        ((TextView) viewToAnimate).setText(word);

        //Set up actual animation
        viewToAnimate.setScaleX(1);
        viewToAnimate.setScaleY(1);

        // Thay đổi chiều rộng (không được thêm vào set)
        ValueAnimator scaleX = ValueAnimator.ofInt(startRect.width(), endRect.width());
        scaleX.addUpdateListener(valueAnimator -> {
            int val = (Integer) scaleX.getAnimatedValue();
            ConstraintLayout.LayoutParams lParams= (ConstraintLayout.LayoutParams) viewToAnimate.getLayoutParams();
            lParams.width = val;
            viewToAnimate.setLayoutParams(lParams);

        });

        // Thay đổi chiều cao (không được thêm vào set)
        ValueAnimator scaleY = ValueAnimator.ofInt(startRect.height(), endRect.height());
        scaleY.addUpdateListener(valueAnimator -> {
            int val = (Integer) scaleY.getAnimatedValue();
            ConstraintLayout.LayoutParams lParams= (ConstraintLayout.LayoutParams) viewToAnimate.getLayoutParams();
            lParams.height = val;
            viewToAnimate.setLayoutParams(lParams);
        });

        // Di chuyển vị trí tương đối so với root view
        ObjectAnimator translateX = ObjectAnimator.ofFloat(viewToAnimate, "X",
                new float[]{startRect.left - viewRelativeStartRect.left, endRect.left - viewRelativeStartRect.left});
        ObjectAnimator translateY = ObjectAnimator.ofFloat(viewToAnimate, "Y",
                new float[]{startRect.top - viewRelativeStartRect.top, endRect.top - viewRelativeStartRect.top});

        set = new AnimatorSet();
        // Only the two translations are played. The returned set still has to be started by the
        // caller.
        set.setInterpolator(new DecelerateInterpolator(1.0f));
        set.setDuration(durationTime);
        set.setStartDelay(delayedTime);
        set.playTogether(translateX, translateY);
        return set;
    }

    /**
     * Khởi tạo giao diện cho TextView
     * Sử dụng code để có thể hiểu được bản chất vì sao lại set đủ các thuộc tính
     * */
    @SuppressLint("ClickableViewAccessibility")
    private TextView textViewWord(String word, int pos) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(marginWord, marginWord, marginWord, marginWord);
        tv.setLayoutParams(params);

        Drawable background = Utils.getDrawable(context, R.drawable.bg_word);
        tv.setBackground(background);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTextColor(getResources().getColor(R.color.colorText));
        tv.setText(word);
        tv.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        tv.setMaxLines(1);
        tv.setSingleLine();
        // Tile ids start at 100000 and answer ids at 10000, so the two ranges stay apart only
        // while pos is below 90000.
        tv.setId(LAYOUT_WORD_ID + pos);

        tv.setOnClickListener(v -> {
            // Kiểm tra xem đã click hết đáp án chưa. Nếu hết rồi thì hành động click
            // thứ click ngoài sẽ bị bỏ qua
            if (countLetter < answer.length()) {
                // Lấy chữ cái ở vị trí countLetter
                String currentLetter = String.valueOf(answer.charAt(countLetter)).toLowerCase();

                // Click đúng
                if (word.toLowerCase().equals(currentLetter)) {
                    // Locked at once, so a second tap before the flight starts cannot use it again.
                    tv.setClickable(false);
                    startFlyUpAnimation(tv, word, pos);
                    // This is incremented after the fly-up starts but in the same tap, so the next
                    // tap already checks the following letter while the animation is still
                    // running.
                    countLetter++;

                    // Nếu click hết thì xử lý việc đúng
                    if (countLetter == answer.length()) {
                        // Disable các view ở trong list từ
                        for (int i = 0; i < flListLetter.getChildCount(); i++) {
                            flListLetter.getChildAt(i).setClickable(false);
                        }
                        isCorrect = true;

                        // Phát âm thanh đúng
                        if (SharedPref.getInstance(context).isPlaySoundEffectsOn()){
                            // With sound effects on, the answer audio is not played here. It plays
                            // later from onFinishedPlayAudio, once the effect finishes and
                            // isCorrect is true.
                            playAudio.playEffectAudio(true, true);
                        }

                        // Không có hiệu ứng âm thanh thì phát audio đáp án
                        else  {
                            if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                                playAudio.playOfflineAudio(question.getAnswer(), topic.getName(), false);
                            }
                        }
                        // Thay đổi tất cả từ trong answer thành màu xanh
                        handler.postDelayed(() -> {
                            for (int i = 0; i < flAnswer.getChildCount(); i++) {
                                View childView = flAnswer.getChildAt(i);
                                utils.setDrawableBackground(childView, R.drawable.bg_word_correct);
                            }

                            // Hiển thị dialog đáp án đúng
                            String correctAnswer = question.getAnswer();
                            String meaning = question.getMeaning();
                            iSetTextBottomSheet.setTextBottomSheet(correctAnswer, meaning,
                                    "", false, false, question.getQuestionType(),
                                    question.getId(), isCorrect);
                            // This passes exp as it stands, which is 5 with no mistakes and minExp
                            // after any wrong tap.
                            iAnswerEvent.onCorrectAnswer(exp);
                        }, getResources().getInteger(R.integer.animationTime));
                    }
                }

                // Click sai
                else {
                    exp = minExp;
                    shakingAnimation = AnimationUtils.loadAnimation(context, R.anim.shaking);
                    shakingAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv.setBackground(Utils.getDrawable(context, R.drawable.bg_word_wrong));
                            // This clears the result flag. Since wrong taps are only possible
                            // before completion, it only matters to keep onFinishedPlayAudio from
                            // replaying the answer.
                            isCorrect = false;
                            // Phát âm thanh Sai
                            playAudio.playEffectAudio(false, false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Restores the normal tile look after the shake, so a wrong tile stays
                            // tappable.
                            tv.setBackground(Utils.getDrawable(context, R.drawable.bg_word));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    tv.startAnimation(shakingAnimation);
                }
            }
        });
        return tv;
    }

    /**
     * Fly hiệu ứng bay từ tiếng bên dưới lên tiếng bên trên
     * */
    private void startFlyUpAnimation(TextView tvWord, String word, int position) {
        TextView tvAnswer = textViewAnswerWord(word, position);
        // The slot is added invisible so it takes its final place in the flex row. Its position is
        // the flight target, and it is shown only when the shuttle lands.
        tvAnswer.setVisibility(View.INVISIBLE);
        flAnswer.addView(tvAnswer);
        // Posting defers the measurement until after the current click handling. This gives the
        // newly added slot a chance to be laid out before its rect is read.
        handler.post(() -> {
            Rect itemRect = new Rect();
            Rect answerRect = new Rect();
            tvWord.getGlobalVisibleRect(itemRect);
            tvAnswer.getGlobalVisibleRect(answerRect);
            AnimatorSet animatorSet = getViewToViewScalingAnimator(rootView, shuttleView,
                    itemRect, answerRect, ANIMATION_SPEED, 0, word);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    shuttleView.setVisibility(View.VISIBLE);
                    // The used tile is greyed out and locked as soon as the flight begins, so it
                    // cannot be matched twice.
                    tvWord.setClickable(false);
                    tvWord.setTextColor(getResources().getColor(R.color.colorGrey2));
                    utils.setDrawableBackground(tvWord, R.drawable.bg_match_word_selected);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Tự động cuộn xuống cuối khi items câu trả lời > items có thể chứa
                    svAnswer.fullScroll(ScrollView.FOCUS_DOWN);
                    tvAnswer.setVisibility(View.VISIBLE);
                    // GONE rather than INVISIBLE, so the shared shuttle does not cover the row
                    // between flights.
                    shuttleView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) { }

                @Override
                public void onAnimationRepeat(Animator animator) { }
            });
            animatorSet.start();
        });
    }

    /**
     * Khởi tạo giao diện cho TextView
     * Sử dụng code để có thể hiểu được bản chất vì sao lại set đủ các thuộc tính
     * */
    @SuppressLint("ClickableViewAccessibility")
    private TextView textViewAnswerWord(String word, int pos) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Answer slots use their own margins, separate from the tile margins, but the same padding
        // and text size, so the flown text matches.
        params.setMargins(marginAnswerWordLeftRight, marginAnswerWordTopBottom, marginAnswerWordLeftRight, marginAnswerWordTopBottom);
        textView.setLayoutParams(params);

        Drawable background = Utils.getDrawable(context, R.drawable.bg_word);
        textView.setBackground(background);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(getResources().getColor(R.color.colorText));
        textView.setText(word);
        textView.setPadding(paddingWordLeftRight, paddingWordTopBottom, paddingWordLeftRight, paddingWordTopBottom);
        textView.setMaxLines(1);
        textView.setSingleLine();
        // This uses the same pos as the source tile, so a slot's id differs from its tile's id by
        // 90000.
        textView.setId(LAYOUT_ANSWER_WORD_ID + pos);
        return textView;
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // Nếu thu âm đúng và câu trả lời đúng thì mới được play audio đáp án
        if (isEffectAudio && isCorrect) {
            // Nếu không tắt âm thanh thì mới phát, và nếu chức năng autoPlay audio được bật
            if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
                playAudio.playOfflineAudio(question.getAnswer(), topic.getName(), false);
            }
        }
    }

    /**
     * This reads question, which is set only from arguments in onCreate. newInstance is the
     * construction path that supplies it.
     */
    public int getQuestionId() {
        return question.getId();
    }

    public int getQuestionType() {
        return question.getQuestionType();
    }

    public void stopPlayAudio() {
        playAudio.stopPlay();
    }
}
