/*
 * One answer choice: its text and whether it is the right one. SentenceMeaningAnswer extends it
 * without adding fields.
 */
package com.evrovo.models;

import java.io.Serializable;

public class VocabAnswer implements Serializable {
    private String text;
    private boolean isCorrect;

    public VocabAnswer(String text, boolean isCorrect) {
        this.text = text;
        this.isCorrect = isCorrect;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return isCorrect;
    }
}
