/*
 * Holds one speaking question: an id, a question type number, the text to say, its meaning and a
 * level. The constructor sets every field once, and nothing here changes them afterwards.
 */
package com.evrovo.models;

import java.io.Serializable;

public class SpeakingQuestion implements Serializable {
    private int id, questionType;
    private String questionText, meaning;
    private int level;

    public SpeakingQuestion(int id, int questionType, String questionText, String meaning, int level) {
        this.id = id;
        this.questionType = questionType;
        this.questionText = questionText;
        this.meaning = meaning;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getMeaning() {
        return meaning;
    }
}
