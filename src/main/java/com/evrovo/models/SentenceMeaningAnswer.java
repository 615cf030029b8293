package com.evrovo.models;

/**
 * An answer of a sentence-meaning question: the same text and correct flag as a vocab answer.
 */
public class SentenceMeaningAnswer extends VocabAnswer {

    /**
     * Passes text and correct unchanged to VocabAnswer.
     */
    public SentenceMeaningAnswer(String text, boolean correct) {
        super(text, correct);
    }
}
