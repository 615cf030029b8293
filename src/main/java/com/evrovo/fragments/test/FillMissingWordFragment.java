/*
 * Presents one fill-in-the-blank question. The sentence parts become text views in flQuestion, and
 * the blank keeps its word in transparent text. The four candidate words are shuffled onto four
 * answer rows. Tapping a row records whether its trimmed, lowercased word equals the trimmed,
 * lowercased missing word, highlights that row, and enables the check button when the host is a
 * TestActivity. When the host later calls onClickCheck, the rows stop taking clicks, an effect
 * sound plays, and the result goes to the host through the two listener interfaces that the
 * attached context must implement.
 */
package com.evrovo.fragments.test;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentFillMissingWordBinding;
import com.evrovo.models.FillMissingWordQuestion;
import com.evrovo.models.SentencePart;

import java.util.Collections;
import java.util.List;

/**
 * Shows one fill-in-the-blank question with four word choices; the host activity drives checking
 * through EventListeners.ITestListener.onClickCheck.
 */
public class FillMissingWordFragment extends Fragment implements EventListeners.IPlayAudioListener, EventListeners.ITestListener {

  private static final String ARG_QUESTION = "question";

  /**
   * Set in onAttach, which runs before onViewCreated, so it is ready when addEvents builds Utils,
   * PlayAudio and drawables.
   */
  private Context context;
  private FillMissingWordQuestion question;
  private FragmentFillMissingWordBinding binding;

  private List<SentencePart> listQuestionPart;
  private String answer;
  private List<String> listWord;
  /**
   * Reward passed to onCorrectAnswer. It is fixed at Constants.MAX_QUESTION_EXP in addEvents and
   * never reduced in this class.
   */
  private int exp;

  /**
   * Fixed view id given to the blank's TextView in textViewMissingWord.
   */
  private final int MISSING_WORD_ID = 9999;

  private PlayAudio playAudio;

  /**
   * Reflects only the most recent tap, not the first, and stays false if nothing was tapped before
   * onClickCheck.
   */
  private boolean isCorrect = false;

  /**
   * Row currently highlighted, or null before the first tap. It is compared by reference so that
   * tapping the same row again does not restyle it.
   */
  private View selectedAnswer;

  private EventListeners.IAnswerEvent iAnswerEvent;
  private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;
  private Utils utils;

  /**
   * The question goes into the arguments bundle rather than a field, so it is restored when the
   * system recreates the fragment.
   */
  public static FillMissingWordFragment newInstance(FillMissingWordQuestion
      question) {
    FillMissingWordFragment fragment = new FillMissingWordFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_QUESTION, question);
    fragment.setArguments(args);
    return fragment;
  }

  public FillMissingWordFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      question = (FillMissingWordQuestion) getArguments().getSerializable(ARG_QUESTION);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentFillMissingWordBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    addEvents();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Runs from onViewCreated, so binding exists here. The question must already have been read in
   * onCreate, or the calls below throw.
   */
  private void addEvents() {

    utils = new Utils(context);

    playAudio = new PlayAudio(context, this);

    exp = Constants.MAX_QUESTION_EXP;

    listQuestionPart = question.getListSentencePart();
    // Normalised the same way as the row tags in fillData, so " Apple " here matches a row whose
    // word is "apple ".
    answer = question.getMissingWord().trim().toLowerCase();
    listWord = question.getListWord();

    fillData();

    binding.clAnswer1.setOnClickListener(this::onAnswerClick);
    binding.clAnswer2.setOnClickListener(this::onAnswerClick);
    binding.clAnswer3.setOnClickListener(this::onAnswerClick);
    binding.clAnswer4.setOnClickListener(this::onAnswerClick);
  }

  /**
   * Every tap refreshes isCorrect. For example, tapping row 2 and then row 3 resets row 2's style,
   * highlights row 3 and asks the host to enable checking again.
   */
  private void onAnswerClick(View view) {
    // R.id.tv_question is only the key under which fillData stored each row's normalised word.
    if (view.getTag(R.id.tv_question).equals(answer)) {
      isCorrect = true;
    } else {
      isCorrect = false;
    }
    if (selectedAnswer != view) {
      if (selectedAnswer != null) {
        updateAnswerToDefault(selectedAnswer);
      }
      selectedAnswer = view;
      final FragmentActivity activity = getActivity();
      if (activity instanceof TestActivity) {
        ((TestActivity) activity).enableCheckButton();
      }
      updateSelectedAnswer(view);
    }
  }

  /**
   * Relies on the row layout's child order: index 0 must be the TextView badge and index 2 the
   * ImageView. Reordering the XML makes these casts throw ClassCastException.
   */
  private void updateSelectedAnswer(View view) {
    view.setBackground(Utils.getDrawable(context, R.drawable.bg_answer_selected));
    final ConstraintLayout constraintLayout = (ConstraintLayout) view;
    final TextView textView = (TextView) constraintLayout.getChildAt(0);
    textView.setBackground(Utils.getDrawable(context, R.drawable.bg_round_selected));
    textView.setTextColor(getResources().getColor(R.color.colorWhite));
    final ImageView imageView = (ImageView) constraintLayout.getChildAt(2);
    imageView.setVisibility(View.INVISIBLE);
  }

  /**
   * Undoes updateSelectedAnswer, using the same child indices.
   */
  private void updateAnswerToDefault(View view) {
    view.setBackground(null);
    final ConstraintLayout constraintLayout = (ConstraintLayout) view;
    final TextView textView = (TextView) constraintLayout.getChildAt(0);
    textView.setBackground(Utils.getDrawable(context, R.drawable.bg_round_grey));
    textView.setTextColor(getResources().getColor(R.color.colorText));
    final ImageView imageView = (ImageView) constraintLayout.getChildAt(2);
    imageView.setVisibility(View.INVISIBLE);
  }

  /**
   * Sentence parts are added in list order, so flQuestion shows them as the sentence reads.
   */
  private void fillData() {
    binding.tvTitle.setText(question.getMeaning());
    for (SentencePart part : listQuestionPart) {

      if (!part.isMissingWord()) {
        binding.flQuestion.addView(textViewQuestionPart(part.getText()));
      } else {
        binding.flQuestion.addView(textViewMissingWord(part.getText()));
      }
    }

    // Shuffles in place, so the four rows get a fresh order each time the view is created. The
    // list must hold at least four words, or get(3) below throws IndexOutOfBoundsException.
    Collections.shuffle(listWord);

    binding.tvAnswerText1.setText(listWord.get(0).trim());
    // The row shows the word in its original case, but the tag keeps the lowercased form that
    // onAnswerClick compares against answer.
    binding.clAnswer1.setTag(R.id.tv_question, listWord.get(0).trim().toLowerCase());
    binding.tvAnswerText2.setText(listWord.get(1).trim());
    binding.clAnswer2.setTag(R.id.tv_question, listWord.get(1).trim().toLowerCase());
    binding.tvAnswerText3.setText(listWord.get(2).trim());
    binding.clAnswer3.setTag(R.id.tv_question, listWord.get(2).trim().toLowerCase());
    binding.tvAnswerText4.setText(listWord.get(3).trim());
    binding.clAnswer4.setTag(R.id.tv_question, listWord.get(3).trim().toLowerCase());
  }

  /**
   * The casts throw ClassCastException at attach time if the host does not implement both
   * IAnswerEvent and ISetTextBottomSheet.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    iAnswerEvent = (EventListeners.IAnswerEvent) context;
    iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
  }

  /**
   * Margins are raw pixels (8 px on each side), while the 21 text size is in dp through
   * COMPLEX_UNIT_DIP.
   */
  private TextView textViewQuestionPart(String questionPart) {
    TextView textView = new TextView(getContext());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(8, 0, 8, 0);
    textView.setLayoutParams(layoutParams);
    textView.setText(questionPart);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
    textView.setTextColor(getResources().getColor(R.color.colorText));

    return textView;
  }

  /**
   * Uses the same margins and size as textViewQuestionPart, so the blank lines up with the words
   * around it. The extra 10 px padding widens the background box beyond the hidden word.
   */
  private TextView textViewMissingWord(String missingWord) {
    TextView textView = new TextView(getContext());
    textView.setId(MISSING_WORD_ID);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(8, 0, 8, 0);
    textView.setLayoutParams(layoutParams);
    textView.setPadding(10, 0, 10, 0);
    textView.setBackground(Utils.getDrawable(context, R.drawable.bg_missing_word));

    // The missing word is kept in the layout for sizing but drawn transparent
    textView.setText(missingWord);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
    textView.setTextColor(getResources().getColor(android.R.color.transparent));

    return textView;
  }

  /**
   * Nothing needs to happen after an effect sound here.
   */
  @Override
  public void onFinishedPlayAudio(boolean isEffectAudio) {

  }

  /**
   * Called by the host's check button. The rows stop accepting clicks, so the answer cannot change
   * after checking. If binding is already null, the resulting exception is logged instead of
   * thrown.
   */
  @Override
  public void onClickCheck() {
    try {
      binding.clAnswer1.setClickable(false);
      binding.clAnswer2.setClickable(false);
      binding.clAnswer3.setClickable(false);
      binding.clAnswer4.setClickable(false);
    } catch (Exception e) {
      LogUtil.d("exceptionnn", e.getMessage());
    }

    if (isCorrect) {
      playAudio.playEffectAudio(true, false);

      iAnswerEvent.onCorrectAnswer(exp);
    } else {
      playAudio.playEffectAudio(false, false);

      iAnswerEvent.onWrongAnswer(false);
    }
    // The bottom sheet receives the question's meaning as its answer text, along with the
    // sentence, type, id and the final isCorrect.
    String correctAnswer = question.getMeaning();
    iSetTextBottomSheet.setTextBottomSheet(question.getSentence(), correctAnswer, "", false, false,
        question.getQuestionType(), question.getId(), isCorrect);

  }

  public int getQuestionId() {
    return question.getId();
  }

  public int getQuestionType() {
    return question.getQuestionType();
  }

  /**
   * playAudio is created in addEvents, so this must only be called after the view has been
   * created.
   */
  public void stopPlayAudio() {
    playAudio.stopPlay();
  }

  /**
   * Lets the host obtain this fragment as the ITestListener whose onClickCheck it invokes.
   */
  public EventListeners.ITestListener getTestListener() {
    return this;
  }
}
