/*
 * Holds one vocabulary question: an id, a question type number, the meaning shown and its answer
 * choices. The answer list is kept as passed, not copied.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

public class VocabQuestion implements Serializable {
    private int id, questionType;
    private String meaning;
    private List<VocabAnswer> listAnswer;

    public VocabQuestion(int id, int questionType, String meaning, List<VocabAnswer> listAnswer) {
        this.id = id;
        this.questionType = questionType;
        this.meaning = meaning;
        this.listAnswer = listAnswer;
    }

    public int getId() {
        return id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getMeaning() {
        return meaning;
    }

    public List<VocabAnswer> getListAnswer() {
        return listAnswer;
    }
}
