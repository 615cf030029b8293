/*
 * Groups the app's callback interfaces as nested types of one holder, each a small contract that
 * one part of the code reports through. They cover taps on tests, topics and vocab items, the end
 * of audio playback, answer outcomes, bottom-sheet text, upgrade prompts, screen changes and three
 * unzip flows.
 */
package com.evrovo.base;

import android.view.View;

import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;

import java.util.List;

public interface EventListeners {
    public interface ITestOnClickListener {
        void onTestClick(View view, Topic testCell);
    }

    public interface IRecentTopicOnClickListener {
        void onRecentTopicClick(View view, Topic topic);
    }

    public interface IVocabOnClickListener {
        void onVocabClick(List<Vocab> vocabs, int position);
    }

    public interface ITopicOnClickListener {
        void onTopicClick(View view, Topic topic, int levelType);
    }

    public interface IPlayAudioListener {
        void onFinishedPlayAudio(boolean isEffectAudio);
    }

    /**
     * One outcome per question: correct, wrong or skipped, with the wrong case carrying a
     * removeOption flag.
     */
    public interface IAnswerEvent {
        void onCorrectAnswer(int correctAnswer);
        void onWrongAnswer(boolean removeOption);
        void onSkipQuestion();
    }

    public interface ITestListener {
        void onClickCheck();
    }

    public interface ISetTextBottomSheet {
        void setTextBottomSheet(
                String text,
                String title,
                String buttonText,
                boolean showButton,
                boolean isSuccess,
                int successId,
                int backgroundColorId,
                boolean postViewMotion
        );
    }

    public interface IUpgradeToProVersionDialogListener {
        void onClickDoTestToUnlockLevel(Topic topic);
    }

    public interface PassDataListener {
        void passDisplayScreen(boolean isChange);
    }

    /**
     * Of the three unzip contracts, only this one reports a lack of free space apart from other
     * failures, and only it has a start callback alongside the data one.
     */
    public interface IUnzipTopicTaskListener {
        void onStartUnzipping();
        void onCompleteUnzipping();
        void onUnzipFailed();
        void onUnzipFailedNotEnoughFreeSpace();
    }

    public interface IUnzipDataTaskListener {
        void onStartUnzippingData();
        void onUnzipDataSuccessful();
        void onUnzipDataFailed();
    }

    public interface IUnzipListTopicTaskListener {
        void onUnzipListTopicSuccessful();
        void onUnzipListTopicFailed();
    }
}
