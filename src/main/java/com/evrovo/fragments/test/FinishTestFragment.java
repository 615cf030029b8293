/*
 * Shows the end-of-test result screen: a greyscale level badge, a pass or fail message, earned
 * experience and a result bar animated in a correct and a wrong segment. The host must call
 * setUpAnimations before onFinishTest, because showResult starts the animations that method
 * builds. A pass adds experience to the stored total, saves the test id and notifies a
 * TestActivity host. After 500 ms the badge then scales down and back up before the bar fills,
 * while a fail starts the bar directly. Either way a Firebase Analytics event records the topic
 * name and whether the test was passed.
 */
package com.evrovo.fragments.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrovo.R;
import com.evrovo.activities.TestActivity;
import com.evrovo.animations.TestProgressBarAnimation;
import com.evrovo.animations.TestProgressBarAnimationWrong;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentFinishTestBinding;
import com.evrovo.models.Topic;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.extra.Scale;

public class FinishTestFragment extends Fragment implements EventListeners.IPlayAudioListener {

  private static final String ARG_TEST_INFO = "testInfo";

  private Context context;
  private Topic testInfo;
  /**
   * This and wrongAnimation stay null until setUpAnimations runs.
   */
  private TestProgressBarAnimation correctAnimation;
  private TestProgressBarAnimationWrong wrongAnimation;
  private PlayAudio playAudio;
  private FragmentFinishTestBinding binding;
  /**
   * An absolute count of correct answers, applied whatever the test's question count is.
   */
  private static final int CORRECT_ANSWERS_TO_PASS = 20;

  private Animation scaleDown;
  private Animation scaleUp;
  private FileUtil fileUtil;

  public static FinishTestFragment newInstance(Topic testInfo) {
    FinishTestFragment fragment = new FinishTestFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_TEST_INFO, testInfo);
    fragment.setArguments(args);
    return fragment;
  }

  public FinishTestFragment() {
    // Required empty public constructor
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      testInfo = (Topic) getArguments().getSerializable(ARG_TEST_INFO);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentFinishTestBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // fileUtil and playAudio exist only from here on, so onFinishTest works only after the view is
    // created.
    fileUtil = new FileUtil(context);
    playAudio = new PlayAudio(context, this);
    setDefaultData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Any level other than intermediate or advanced falls back to the beginner badge. Glide loads it
   * at original size without disk caching.
   */
  private void setDefaultData() {
    int level = testInfo.getLevel();

    int levelImage;
    switch (level) {
      case Constants.LEVEL_INTERMEDIATE:
        levelImage = R.drawable.ic_intermediate;
        break;
      case Constants.LEVEL_ADVANCED:
        levelImage = R.drawable.ic_advanced;
        break;
      default:
        levelImage = R.drawable.ic_beginner;

    }

    Glide.with(context)
        .load(levelImage)
        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(binding.ivLevel);

    // The badge starts grey, and scaleUp's end handler clears its colour filter once a pass has
    // been animated.
    Utils.setGrayscaleImage(binding.ivLevel);
  }

  /**
   * Builds a chain in which each animation starts the next. scaleDown's end hides the badge and
   * starts scaleUp. scaleUp's start shows it and its end starts correctAnimation.
   * correctAnimation's end reveals the correct count and starts wrongAnimation, whose end reveals
   * the wrong count.
   */
  public void setUpAnimations(int correctAnswer) {

    final int wrongAnswer = testInfo.getNumberOfQuestion() - correctAnswer;

    // The float cast avoids integer division: with 30 questions and 24 correct this gives 80.0
    // rather than 0. A question count of zero gives an infinite or NaN value.
    float correctPercentage = (float) correctAnswer / testInfo.getNumberOfQuestion() * 100;

    correctAnimation = new TestProgressBarAnimation(binding.pbTestResult, 0, correctPercentage);
    // 80 ms per answer, so 24 correct takes 1920 ms and the 6 wrong take 480 ms. Zero correct
    // answers gives a zero-length animation.
    correctAnimation.setDuration(80 * correctAnswer);
    correctAnimation.setRepeatMode(Animation.RESTART);
    correctAnimation.setInterpolator(new LinearInterpolator());

    // set up animation listener
    correctAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        TransitionManager.beginDelayedTransition(binding.clRoot, new Scale());
        binding.tvCorrect.setText(correctAnswer + "/" + testInfo.getNumberOfQuestion());
        binding.clCorrectAnswer.setVisibility(View.VISIBLE);
        // The wrongAnimation field is read only when this fires, after the assignment below, so
        // building correctAnimation first is fine.
        binding.pbTestResult.startAnimation(wrongAnimation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    wrongAnimation = new TestProgressBarAnimationWrong(binding.pbTestResult, correctAnswer, 100);
    wrongAnimation.setDuration(80 * wrongAnswer);
    wrongAnimation.setRepeatMode(Animation.RESTART);
    wrongAnimation.setInterpolator(new LinearInterpolator());
    wrongAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        TransitionManager.beginDelayedTransition(binding.clRoot, new Scale());
        binding.tvWrong.setText(wrongAnswer + "/" + testInfo.getNumberOfQuestion());
        binding.clWrongAnswer.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    scaleDown = AnimationUtils.loadAnimation(context, R.anim.scale_down);
    // after scale-down effect appear
    scaleDown.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        binding.ivLevel.setVisibility(View.GONE);
        // scaleUp is likewise assigned later in this method, before scaleDown can ever end.
        binding.ivLevel.startAnimation(scaleUp);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up);
    // after scale-up effect appear
    scaleUp.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        binding.ivLevel.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        binding.ivLevel.setColorFilter(null);
        binding.pbTestResult.startAnimation(correctAnimation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * Set in showResult and read both by the delayed runnable and by the analytics event.
   */
  boolean passExam = false;

  public void onFinishTest(int correctAnswer) {
    showResult(correctAnswer);
  }

  private void showResult(int correctAnswer) {
    // For example, 19 correct fails and 20 passes, whether the test has 25 or 40 questions.
    if (correctAnswer >= CORRECT_ANSWERS_TO_PASS) {
      passExam = true;
      binding.tvFinishLesson.setText(R.string.pass_test_message);
      int level = testInfo.getLevel();
      int exp;
      switch (level) {
        case Constants.LEVEL_BEGINNER:
          exp = Constants.TEST_BEGINNER_EXP;
          break;
        case Constants.LEVEL_INTERMEDIATE:
          exp = Constants.TEST_INTERMEDIATE_EXP;
          break;
        default:
          exp = Constants.TEST_ADVANCED_EXP;

      }

      // A repeat pass earns a tenth of the reward, truncated by integer division, so 95 would
      // become 9.
      if (fileUtil.isTestFinished(level)) {
        // If test is repeated, only give 10% experience
        exp /= 10;
      }
      binding.tvFinishLesson.setVisibility(View.VISIBLE);
      binding.tvExperience.setText("EXP + " + exp);
      binding.tvExperience.setVisibility(View.VISIBLE);

      // Read-modify-write of the stored total. It runs once per showResult call, so calling
      // onFinishTest twice adds the reward twice.
      int newTotalExp = SharedPref.getInstance(getContext()).getTotalExp() + exp;

      SharedPref.getInstance(getContext()).setTotalExp(newTotalExp);
      // Save id of the completed test
      SharedPref.getInstance(context).saveCompleteTestId(testInfo.getId());
      final FragmentActivity activity = getActivity();
      if (activity instanceof TestActivity) {
        ((TestActivity) activity).setPassTest(true);
      }

    } else {
      passExam = false;
      binding.tvFinishLesson.setText(R.string.fail_test_message);
      binding.tvExperience.setVisibility(View.INVISIBLE);
      binding.tvFinishLesson.setVisibility(View.VISIBLE);
    }

    // The no-argument Handler posts to the calling thread's looper. If the view is gone or
    // setUpAnimations was skipped when this runs, the exception is logged rather than crashing.
    new Handler().postDelayed(() -> {
      try {
        if (passExam) {
          binding.ivLevel.startAnimation(scaleDown);
          playAudio.playFinishLessonAudio(true, false);
        } else {
          binding.pbTestResult.startAnimation(correctAnimation);
          playAudio.playFinishLessonAudio(false, false);
        }
      } catch (Exception e) {
        LogUtil.d("exceptionnn", e.getMessage());
      }

    }, 500);

    // Firebase Analytics
    Bundle params = new Bundle();
    // passExam is already final for this call here, because it was assigned in the branch above.
    params.putString("DINO_TOPIC_NAME", testInfo.getName());
    params.putBoolean("DINO_PASS_TEST", passExam);
    FirebaseAnalytics.getInstance(context).logEvent("DINO_FINISH_TEST", params);
  }

  /**
   * Nothing needs to happen when the finish sound ends.
   */
  @Override
  public void onFinishedPlayAudio(boolean isEffectAudio) {
  }
}
