/*
 * Runs the end-of-lesson screen: it loads the topic image and animates it, fills a progress bar up
 * to the topic's question count, shows earned EXP and can offer the Play in-app review. addEvents,
 * called from onViewCreated, loads the image and chains scaleDown into scaleUp into the progress
 * animation. It also requests review info in the background. The public methods rely on that
 * setup, so they must be called after the view exists. playAnimation starts the chain after 500 ms
 * and logs an analytics event, and showRateDialog launches the review only after the request has
 * succeeded.
 */
package com.evrovo.fragments.lesson;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovo.R;
import com.evrovo.animations.ProgressBarAnimation;
import com.evrovo.base.EventListeners;
import com.evrovo.base.FileUtil;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentFinishLessonBinding;
import com.evrovo.models.Topic;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FinishLessonFragment extends Fragment implements EventListeners.IPlayAudioListener {
    private static final String ARG_TOPIC = "topic";
    private static final String ARG_START_PROCESS = "startProcess";
    private Topic topic;
    /**
     * Number of questions already done when the screen opens, used as the progress bar's starting
     * point.
     */
    private int startProcess;
    private Context context;
    private Activity rootActivity;
    private FragmentFinishLessonBinding binding;
    private Animation scaleUp;
    private Animation scaleDown;
    private PlayAudio playAudio;
    private ProgressBarAnimation anim;
    private ReviewManager reviewManager;
    /**
     * Stays null until requestReviewFlow succeeds.
     */
    private ReviewInfo reviewInfo;
    private FileUtil fileUtil;

    public FinishLessonFragment() {
        // Required empty public constructor
    }

    public static FinishLessonFragment newInstance(Topic topic, int startProcess) {
        FinishLessonFragment fragment = new FinishLessonFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOPIC, topic);
        args.putInt(ARG_START_PROCESS, startProcess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Kept as an Activity because launchReviewFlow needs one; the host must be an Activity.
        this.rootActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
            startProcess = getArguments().getInt(ARG_START_PROCESS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFinishLessonBinding.inflate(inflater, container, false);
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

    private void addEvents() {
        playAudio = new PlayAudio(context, this);
        fileUtil = new FileUtil(context);
        fileUtil.loadTopicImage(binding.ivTopic, topic.getName());
        // animation
        scaleDown = AnimationUtils.loadAnimation(context, R.anim.scale_down);
        // This listener refers to scaleUp, which is loaded just below; that works because the
        // listener runs only when the animation ends.
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden at the end of the shrink and shown again when scaleUp
                // starts, so it does not flash at full size between the two animations.
                binding.ivTopic.setVisibility(View.GONE);
                binding.ivTopic.startAnimation(scaleUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up);
        scaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.ivTopic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears any colour filter on the image as it reaches full size, then starts the
                // progress bar, the last step of the chain.
                binding.ivTopic.setColorFilter(null);
                binding.pbLesson.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        int topicSize = topic.getNumberOfQuestion();
        int multiplier = 10;
        // Values are scaled by 10 so the bar moves in ten steps per question. For 20 questions
        // with 15 done, max is 200 and the bar animates from 150 to 200.
        binding.pbLesson.setMax(topicSize * multiplier);
        anim = new ProgressBarAnimation(binding.pbLesson, startProcess * multiplier, topicSize * multiplier);
        // 50 ms for each remaining question, so the example above runs 250 ms; if startProcess
        // exceeds the question count, the negative result is clamped to 0.
        long duration = 50 * (topicSize - startProcess);
        duration = (duration < 0) ? 0 : duration;
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.reviewManager = ReviewManagerFactory.create(context);
        // The review info is fetched up front so the dialog can open later without waiting.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                } else {
                    // There was some problem, log or handle the error code.
                    LogUtil.d("rateeee", "request review flow unsucessful " + task.getException());
                }
            }
        });
    }

    public void showRateDialog() {
        // Does nothing if the review request has not finished yet or has failed.
        if (reviewInfo == null) return;

        Task<Void> flow = reviewManager.launchReviewFlow(rootActivity, reviewInfo);
        flow.addOnCompleteListener(task -> {
            // The flow has finished.
            if (task.isSuccessful()) {
                LogUtil.d("rateeee", "launchReviewFlow sucessful ");
            } else {
                LogUtil.d("rateeee", "launchReviewFlow unsucessful " + task.getException());
            }
        });
    }

    public void showExp(int totalExp) {
        // For totalExp 35 the label reads "EXP + 35"; binding must exist, so call this only while
        // the view is alive.
        binding.tvExperience.setText("EXP + " + totalExp);
    }

    public void playAnimation() {
        // animate topic image
        new Handler().postDelayed(() -> {
            // The view or activity may be gone by the time the delay ends. Otherwise the finish
            // sound starts together with the shrink animation.
            if (!Utils.isActivityValid(getActivity()) || binding == null) return;

            // play animation
            binding.ivTopic.startAnimation(scaleDown);

            // play audio
            playAudio.playFinishLessonAudio(true, false);
        }, 500);

        // logEvent finish lesson
        Bundle bundle = new Bundle();
        // The analytics event is logged right away rather than after the delay, with the topic
        // name as its parameter.
        bundle.putString("DINO_TOPIC_NAME", topic.getName());
        FirebaseAnalytics.getInstance(context).logEvent("DINO_FINISH_LESSON", bundle);
    }

    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
