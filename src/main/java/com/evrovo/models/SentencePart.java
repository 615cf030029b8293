/*
 * One piece of a split sentence: its text plus a flag that marks whether this piece is the blank
 * to fill.
 */
package com.evrovo.models;

import java.io.Serializable;

public class SentencePart implements Serializable {
    private String text;
    private boolean isMissingWord;

    public SentencePart(String text, boolean isMissingWord) {
        this.text = text;
        this.isMissingWord = isMissingWord;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isMissingWord() {
        return isMissingWord;
    }

    /**
     * Pairs with the boolean getter isMissingWord; both use the same field despite the different
     * prefixes.
     */
    public void setMissingWord(boolean missingWord) {
        isMissingWord = missingWord;
    }
}
