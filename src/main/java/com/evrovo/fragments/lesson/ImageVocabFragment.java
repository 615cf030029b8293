/*
 * Runs one picture-vocabulary question: it shuffles the question's answers into four tiles, each
 * tagged with whether it is correct, and scores taps on them. The ids of tiles already tapped are
 * kept, so only the first tap on a tile can score and later taps just replay its word. Each wrong
 * tile costs one exp point. The correct tile locks all tiles, then reports exp to the host
 * activity and fills its bottom sheet, either after a short delay or when audio playback finishes.
 * Arguments arrive through newInstance, the context comes from onAttach, and views are bound in
 * onActivityCreated before any data is filled in.
 */
package com.evrovo.fragments.lesson;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.models.Topic;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageVocabFragment extends Fragment implements EventListeners.IPlayAudioListener {

 private EventListeners.IAnswerEvent iAnswerEvent;
 private Context context;
 private VocabQuestion question;
 private View view;
 private ConstraintLayout clAnswer1,clAnswer2,clAnswer3,clAnswer4;
 private ImageView ivAnswerImage1,ivAnswerImage2,ivAnswerImage3,ivAnswerImage4;
 private TextView tvQuestion,tvAnswerText1,tvAnswerText2,tvAnswerText3,tvAnswerText4;
 /**
  * Ids of the tiles tapped so far; a tile is scored only when its id is not yet in this list.
  */
 private List<Integer> listCheckedAnswerId;
 private FileUtil fileUtil;
 private List<VocabAnswer> listAnswer;
 /**
  * Starts at Constants.MAX_QUESTION_EXP and drops by one for each distinct wrong tile, so two
  * wrong tiles before the right one report MAX_QUESTION_EXP minus 2.
  */
 private int exp;
 /**
  * Set only when the correct tile is tapped; the audio callback and onCorrectAnswer both read it.
  */
 private String correctAnswer;
 //this is used to check if correct answer was clicked.
 private boolean isCorrect = false;
 private EventListeners.ISetTextBottomSheet iSetTextBottomSheet;
 private Topic topic;
 private static final String ARG_QUESTION = "question";
 private static final String ARG_TOPIC = "topic";
 private PlayAudio playAudio;

 public ImageVocabFragment() {
  // Required empty public constructor
 }

 /**
  * Both objects go into the argument Bundle as Serializable, so onCreate reads them back even
  * after the fragment is recreated.
  */
 public static ImageVocabFragment newInstance(VocabQuestion question, Topic topic) {
  ImageVocabFragment fragment = new ImageVocabFragment();
  Bundle args = new Bundle();
  args.putSerializable(ARG_QUESTION, question);
  args.putSerializable(ARG_TOPIC, topic);
  fragment.setArguments(args);
  return fragment;
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Without arguments, question and topic stay null and addEvents fails at
  // question.getListAnswer().
  if (getArguments() != null) {
   question = (VocabQuestion) getArguments().getSerializable(ARG_QUESTION);
   topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
  }
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
  // Inflate the layout for this fragment
  view = inflater.inflate(R.layout.fragment_image_vocab, container, false);
  return view;
 }

 @Override
 public void onActivityCreated(Bundle savedInstanceState) {
  super.onActivityCreated(savedInstanceState);
  // initViews must run first because fillData writes into the bound views; context was already set
  // in onAttach.
  initViews();
  addEvents();
 }

 private void initViews(){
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

 private void addEvents(){
  fileUtil = new FileUtil(context);
  playAudio = new PlayAudio(context,this);
  listCheckedAnswerId = new ArrayList<>();
  listAnswer = question.getListAnswer();
  exp = Constants.MAX_QUESTION_EXP;
  fillData();
  clAnswer1.setOnClickListener(this::onAnswerClick);
  clAnswer2.setOnClickListener(this::onAnswerClick);
  clAnswer3.setOnClickListener(this::onAnswerClick);
  clAnswer4.setOnClickListener(this::onAnswerClick);
 }

 private void fillData(){
  // The string resource holds an @@@ placeholder that is replaced with the word's meaning.
  String questionText = getString(R.string.title_image_vocab).replace("@@@",question.getMeaning());
  tvQuestion.setText(questionText);
  //shuffle the answer objects
  Collections.shuffle(listAnswer);

  // The Boolean correctness is stored as a view tag keyed by R.id.tv_question, and onAnswerClick
  // unboxes it. This needs at least four answers, and each image is looked up by the answer text
  // and the topic name.
  clAnswer1.setTag(R.id.tv_question,listAnswer.get(0).isCorrect());
  String s1 = listAnswer.get(0).getText();
  tvAnswerText1.setText(s1);
  fileUtil.loadVocabImage(ivAnswerImage1,s1,topic.getName());

  clAnswer2.setTag(R.id.tv_question,listAnswer.get(1).isCorrect());
  String s2 = listAnswer.get(1).getText();
  tvAnswerText2.setText(s2);
  fileUtil.loadVocabImage(ivAnswerImage2,s2,topic.getName());

  clAnswer3.setTag(R.id.tv_question,listAnswer.get(2).isCorrect());
  String s3 = listAnswer.get(2).getText();
  tvAnswerText3.setText(s3);
  fileUtil.loadVocabImage(ivAnswerImage3,s3,topic.getName());

  clAnswer4.setTag(R.id.tv_question,listAnswer.get(3).isCorrect());
  String s4 = listAnswer.get(3).getText();
  tvAnswerText4.setText(s4);
  fileUtil.loadVocabImage(ivAnswerImage4,s4,topic.getName());

 }

 @Override
 public void onAttach(Context context) {
  super.onAttach(context);
  this.context = context;
  // The host activity must implement both listener interfaces, or these casts throw
  // ClassCastException.
  iAnswerEvent = (EventListeners.IAnswerEvent) context;
  iSetTextBottomSheet = (EventListeners.ISetTextBottomSheet) context;
 }

 private void onAnswerClick(View view1){
  int id = view1.getId();
  ConstraintLayout answerLayout = (ConstraintLayout) view1;
  // The layout is expected to have the answer TextView as child index 2; the update methods rely
  // on the same index.
  TextView tvAnswerText = (TextView) answerLayout.getChildAt(2);
  String s = tvAnswerText.getText().toString();
  //check if this answer was tapped for the first time

  if (!listCheckedAnswerId.contains(id)) {
   listCheckedAnswerId.add(id);
   // The word is spoken on the first tap only when sound is not muted and auto-play is on.
   boolean isSoundOn = !Utils.checkSoundMute(context);
   if (isSoundOn && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
    playAudio.playOfflineAudio(s, topic.getName(), true);
   }
   if ((Boolean) view1.getTag(R.id.tv_question)) { //this is the correct answer
    isCorrect = true;
    correctAnswer = tvAnswerText.getText().toString();
    updateCorrectAnswer(view1);
    //set all the cl answer unclickable to prevent user checking another answer
    clAnswer1.setClickable(false);
    clAnswer2.setClickable(false);
    clAnswer3.setClickable(false);
    clAnswer4.setClickable(false);
    // When no word is played, no playback callback will arrive, so the report is posted after
    // shortDelayMillis instead; otherwise onFinishedPlayAudio triggers it.
    if (!(isSoundOn && SharedPref.getInstance(context).isAutoPlayAudioOn())) {
     new Handler().postDelayed(this::onCorrectAnswer, getResources().getInteger(R.integer.shortDelayMillis));
    }

   } else { //wrong answer
    isCorrect = false;
    exp--;
    updateWrongAnswer(view1);
    // With auto-play off, a wrong tile gets only the effect sound, not the spoken word.
    if (!SharedPref.getInstance(context).isAutoPlayAudioOn()) {
     playAudio.playEffectAudio(false,false);
    }
   }
  } else {
   // A repeat tap on an already scored tile only replays its word; exp and isCorrect are left
   // unchanged.
   if (!Utils.checkSoundMute(context) && SharedPref.getInstance(context).isAutoPlayAudioOn()) {
    playAudio.playOfflineAudio(s, topic.getName(), false);
   }
  }
 }

 @Override
 public void onFinishedPlayAudio(boolean isEffectAudio) {
  // For a correct answer, the end of an effect sound plays the word again, and the end of the
  // spoken word (false) is the one that reports the correct answer.
  if (isEffectAudio && isCorrect){
   if (SharedPref.getInstance(context).isAutoPlayAudioOn())
    playAudio.playOfflineAudio(correctAnswer,topic.getName(),false);
  }else if (isCorrect)
   onCorrectAnswer();

 }


 /**
  * Passes the word and its meaning to the bottom sheet, reports the remaining exp, and then plays
  * the effect sound with true as its first argument.
  */
 private void onCorrectAnswer(){
  iSetTextBottomSheet.setTextBottomSheet(correctAnswer,question.getMeaning(),"",false,false,
   question.getQuestionType(),question.getId(),isCorrect);
  iAnswerEvent.onCorrectAnswer(exp);
  playAudio.playEffectAudio(true,false);
 }

 /**
  * Colours the tile and its caption to mark the chosen answer as correct; the caption is reached
  * through child index 2.
  */
 private void updateCorrectAnswer(View view1){
  view1.setBackground(Utils.getDrawable(context,R.drawable.bg_image_answer_correct));
  // get the text view inside the answer view
  TextView textView = (TextView) ((ConstraintLayout) view1).getChildAt(2);
  textView.setBackground(Utils.getDrawable(context,R.drawable.bg_bottom_corners_correct));
  textView.setTextColor(getResources().getColor(R.color.colorWhite));
 }

 private void updateWrongAnswer(View view1){
  view1.setBackground(Utils.getDrawable(context,R.drawable.bg_image_answer_wrong));
  // get the text view inside the answer view
  TextView textView = (TextView) ((ConstraintLayout) view1).getChildAt(2);
  textView.setBackground(Utils.getDrawable(context,R.drawable.bg_bottom_corners_wrong));
  textView.setTextColor(getResources().getColor(R.color.colorWhite));
 }

 /**
  * Restores the neutral tile background, clears the caption background, and resets the caption to
  * the normal text colour.
  */
 private void updateAnswerToDefault(View view1){
  view1.setBackground(Utils.getDrawable(context,R.drawable.bg_image_answer));
  // get the text view inside the answer view
  TextView textView = (TextView) ((ConstraintLayout) view1).getChildAt(2);
  textView.setBackground(null);
  textView.setTextColor(getResources().getColor(R.color.colorText));
 }

 /**
  * Lets the host identify which question this page shows.
  */
 public int getQuestionId(){
  return question.getId();
 }

 public int getQuestionType(){
  return question.getQuestionType();
 }

 /**
  * Needs addEvents to have run first, since playAudio is created there.
  */
 public void stopPlayAudio(){
  playAudio.stopPlay();
 }
}
