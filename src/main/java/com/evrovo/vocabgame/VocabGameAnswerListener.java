/*
 * Callbacks that report a wrong or a correct answer.
 */
package com.evrovo.vocabgame;

public interface VocabGameAnswerListener {
    void onWrongAnswer();
    void onCorrectAnswer();
}
