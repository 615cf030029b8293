/*
 * Shows one vocabulary quiz question: the word and its first spelling, plus four meanings, one of
 * which belongs to the word, and reports the tapped result to the hosting VocabGameActivity. After
 * the view is created, getQuestionData picks three distractors from listVocab on a background
 * thread. It shuffles them with the question into listAnswerVocab and posts loadQuestion to the
 * main thread, which fills the four answer cards. A tap goes to onAnswerClick, which locks all
 * cards, styles the tapped one and calls the activity's correct or wrong callback.
 * showCorrectAnswer and playVocabAudio are public so the activity can reveal the answer or replay
 * the word.
 */
package com.evrovo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrovo.activities.VocabGameActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.FileUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;
import com.evrovo.databinding.FragmentVocabGameQuestionBinding;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VocabGameQuestionFragment extends Fragment {

    private static final String ARG_QUESTION_VOCAB = "questionVocab";
    private static final String ARG_LIST_VOCAB = "listVocab";
    private static final String ARG_TOPIC = "topic";
    private FragmentVocabGameQuestionBinding binding;
    private Vocab questionVocab;
    private List<Vocab> listVocab;
    private List<Vocab> listAnswerVocab;
    private PlayAudio playAudio;
    private Context context;
    private Topic topic;
    private FileUtil fileUtil;
    private Utils utils;
    /**
     * Set in onAttach by casting the context, so the host must be a VocabGameActivity or attaching
     * throws ClassCastException.
     */
    private VocabGameActivity rootActivity;

    public static VocabGameQuestionFragment newInstance(Vocab questionVocab, List<Vocab> listVocab, Topic topic) {
        VocabGameQuestionFragment fragment = new VocabGameQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION_VOCAB, questionVocab);
        // The list is stored as a Serializable, so the list passed in must implement Serializable
        // (an ArrayList does) or this cast throws.
        args.putSerializable(ARG_LIST_VOCAB, (Serializable) listVocab);
        args.putSerializable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        rootActivity = (VocabGameActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionVocab = (Vocab) getArguments().getSerializable(ARG_QUESTION_VOCAB);
            listVocab = (List<Vocab>) getArguments().getSerializable(ARG_LIST_VOCAB);
            topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVocabGameQuestionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playAudio = new PlayAudio(context, finishedPlayAudio -> {
        });
        fileUtil = new FileUtil(context);
        utils = new Utils(context);
        listAnswerVocab = new ArrayList<>();
        // Must come after the helpers above, because the posted loadQuestion uses fileUtil and
        // utils.
        getQuestionData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void getQuestionData() {
        // A new single-thread executor is made for each question; the shutdown below lets the task
        // already submitted finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            listAnswerVocab.clear();
            // The question is the first member, so the later duplicate check also rejects any
            // candidate that overlaps the question's word or meaning.
            listAnswerVocab.add(questionVocab);
            Random random = new Random();

            // Draws random entries until three distractors pass the duplicate check. A second draw
            // of an entry already taken is rejected because an entry contains itself. listVocab
            // must hold at least three entries that overlap neither the question nor each other
            // for this loop to end.
            while (listAnswerVocab.size() < 4) {
                int nextIndex = random.nextInt(listVocab.size());
                Vocab nextVocab = listVocab.get(nextIndex);

                boolean isDuplicated = false;
                for (Vocab vocab : listAnswerVocab) {
                    if (checkDuplicateVocab(vocab, nextVocab)) {
                        isDuplicated = true;
                        break;
                    }
                }

                if (!isDuplicated) listAnswerVocab.add(nextVocab);
            }

            // Shuffling moves the question out of slot 0, so its card position varies.
            Collections.shuffle(listAnswerVocab);

            // The list is built off the main thread, and views are touched only in loadQuestion,
            // which runs on the main looper.
            handler.post(this::loadQuestion);
        });
        executor.shutdown();
    }

    private void loadQuestion() {
        // The background task may finish after the view is destroyed or the activity is gone, and
        // then nothing is drawn.
        if (!Utils.isActivityValid(getActivity()) || binding == null) return;

        //<editor-fold desc="QUESTION PART">
        // change layout params base on the existence of flashcard image
        ConstraintLayout.LayoutParams clQuestionParams = (ConstraintLayout.LayoutParams) binding.clQuestion.getLayoutParams();
        // When a flashcard image exists for this word in the topic, the question block gets a top
        // margin of half the image size in pixels; otherwise it gets no margin.
        if (fileUtil.checkImageExist(topic.getName(), questionVocab.getWord())) {
            clQuestionParams.setMargins(0, Utils.dpToPx(context, Constants.VOCAB_IMAGE_SIZE_DP) / 2, 0, 0);
        } else {
            clQuestionParams.setMargins(0, 0, 0, 0);
        }
        binding.clQuestion.setLayoutParams(clQuestionParams);

        binding.tvVocab.setText(questionVocab.getWord());
        // Only the first spelling is shown, so getListSpelling must not be empty.
        binding.tvSpelling.setText(questionVocab.getListSpelling().get(0));
        //</editor-fold>

        //<editor-fold desc="ANSWER PART">
        // answer 1
        utils.updateAnswerToDefault(binding.clAnswer1);
        Vocab answerVocab1 = listAnswerVocab.get(0);
        binding.tvAnswerText1.setText(answerVocab1.getMeaning());
        // Each listener captures its own Vocab, so whether a card is correct is fixed when the
        // card is bound.
        binding.clAnswer1.setOnClickListener(v -> onAnswerClick(v, isCorrectAnswer(questionVocab, answerVocab1)));

        // ** answer  2
        utils.updateAnswerToDefault(binding.clAnswer2);
        Vocab answerVocab2 = listAnswerVocab.get(1);
        binding.tvAnswerText2.setText(answerVocab2.getMeaning());
        binding.clAnswer2.setOnClickListener(v -> onAnswerClick(v, isCorrectAnswer(questionVocab, answerVocab2)));

        // ** answer  3
        utils.updateAnswerToDefault(binding.clAnswer3);
        Vocab answerVocab3 = listAnswerVocab.get(2);
        binding.tvAnswerText3.setText(answerVocab3.getMeaning());
        binding.clAnswer3.setOnClickListener(v -> onAnswerClick(v, isCorrectAnswer(questionVocab, answerVocab3)));

        // ** answer  4
        utils.updateAnswerToDefault(binding.clAnswer4);
        Vocab answerVocab4 = listAnswerVocab.get(3);
        binding.tvAnswerText4.setText(answerVocab4.getMeaning());
        binding.clAnswer4.setOnClickListener(v -> onAnswerClick(v, isCorrectAnswer(questionVocab, answerVocab4)));

        // Re-enables the cards that onAnswerClick or showCorrectAnswer disabled.
        binding.clAnswer1.setClickable(true);
        binding.clAnswer2.setClickable(true);
        binding.clAnswer3.setClickable(true);
        binding.clAnswer4.setClickable(true);
        //</editor-fold>
    }

    public void playVocabAudio() {
        playAudio.playOfflineAudio(questionVocab.getWord(), topic.getName(), false);
    }

    /**
     * Two entries count as duplicates when, after trimming and lowercasing, either word contains
     * the other or either meaning contains the other. For example, "Cat" and "cats " match through
     * their words. An empty word or meaning matches every entry.
     */
    private boolean checkDuplicateVocab(Vocab v1, Vocab v2) {
        String word1 = v1.getWord().trim().toLowerCase();
        String word2 = v2.getWord().trim().toLowerCase();
        String meaning1 = v1.getMeaning().trim().toLowerCase();
        String meaning2 = v2.getMeaning().trim().toLowerCase();

        return word1.contains(word2) || word2.contains(word1) || meaning1.contains(meaning2) || meaning2.contains(meaning1);
    }

    private boolean isCorrectAnswer(Vocab question, Vocab answer) {
        // An answer is correct only when it has the question's id and exactly the same word.
        return (answer.getId() == question.getId() && answer.getWord().equals(question.getWord()));
    }

    private void onAnswerClick(View v, boolean isCorrect) {
        if (!Utils.isActivityValid(getActivity()) || binding == null) return;

        // All cards are locked first, so a second tap cannot report a second result.
        binding.clAnswer1.setClickable(false);
        binding.clAnswer2.setClickable(false);
        binding.clAnswer3.setClickable(false);
        binding.clAnswer4.setClickable(false);

        try {
            if (isCorrect) {
                // correct answer
                utils.updateCorrectAnswer(v);
                rootActivity.onCorrectAnswer();
            } else {
                // wrong answer
                utils.updateWrongAnswer(v);
                // On a wrong tap the right card is also highlighted before the activity is told.
                showCorrectAnswer();
                rootActivity.onWrongAnswer();
            }
        } catch (Exception e) {
        }
    }

    public Vocab getQuestionVocab() {
        return questionVocab;
    }

    /**
     * The duplicate filter keeps other entries with the question's word out of listAnswerVocab, so
     * only the slot holding questionVocab passes isCorrectAnswer and is highlighted.
     * listAnswerVocab is filled asynchronously and must already hold four entries when this runs.
     */
    public void showCorrectAnswer() {
        if (!Utils.isActivityValid(getActivity()) || binding == null) return;

        if (isCorrectAnswer(questionVocab, listAnswerVocab.get(0))) {
            utils.updateCorrectAnswer(binding.clAnswer1);
        }

        if (isCorrectAnswer(questionVocab, listAnswerVocab.get(1))) {
            utils.updateCorrectAnswer(binding.clAnswer2);
        }

        if (isCorrectAnswer(questionVocab, listAnswerVocab.get(2))) {
            utils.updateCorrectAnswer(binding.clAnswer3);
        }

        if (isCorrectAnswer(questionVocab, listAnswerVocab.get(3))) {
            utils.updateCorrectAnswer(binding.clAnswer4);
        }

        binding.clAnswer1.setClickable(false);
        binding.clAnswer2.setClickable(false);
        binding.clAnswer3.setClickable(false);
        binding.clAnswer4.setClickable(false);
    }
}
