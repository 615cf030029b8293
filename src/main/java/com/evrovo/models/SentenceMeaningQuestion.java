/*
 * Holds one sentence-meaning question: an id, a question type number, the sentence and its answer
 * choices. The getter returns the same list the constructor received, and serialization works only
 * if that list implementation is serializable.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

public class SentenceMeaningQuestion implements Serializable {
    private int id, questionType;
    private String sentence;
    private List<SentenceMeaningAnswer> listAnswer;

    public SentenceMeaningQuestion(int id, int questionType, String sentence, List<SentenceMeaningAnswer> listAnswer) {
        this.id = id;
        this.questionType = questionType;
        this.sentence = sentence;
        this.listAnswer = listAnswer;
    }

    public int getId() {
        return id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getSentence() {
        return sentence;
    }

    public List<SentenceMeaningAnswer> getListAnswer() {
        return listAnswer;
    }
}
