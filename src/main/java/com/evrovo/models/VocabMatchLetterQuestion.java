/*
 * Holds one letter-matching question: the meaning shown, the expected answer string and the
 * letters offered as separate strings. Nothing here checks that the letters can spell the answer.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

public class VocabMatchLetterQuestion implements Serializable {
    private int id, questionType;
    private String meaning, answer;
    /**
     * This is the same list the constructor received, so a change made through the getter shows in
     * every holder of this object.
     */
    private List<String> listLetter;

    public VocabMatchLetterQuestion(int id, int questionType, String meaning, String answer, List<String> listLetter) {
        this.id = id;
        this.questionType = questionType;
        this.meaning = meaning;
        this.answer = answer;
        this.listLetter = listLetter;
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

    public String getAnswer() {
        return answer;
    }

    public List<String> getListLetter() {
        return listLetter;
    }
}
