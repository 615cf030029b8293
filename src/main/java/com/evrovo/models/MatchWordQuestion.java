/*
 * Holds one word-matching question as a serializable value: a sentence, its translation, a list of
 * correct words, a wider word list and an answer language string. Every field is stored by
 * reference exactly as passed in.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

public class MatchWordQuestion implements Serializable {
    private int id, questionType;
    private String sentence;
    private String sentenceTranslated;
    /**
     * Kept separate from listWord and never compared with it here, so any relation between the two
     * lists, such as containment or order, has to be kept by whoever builds the question.
     */
    private List<String> listCorrectWord;
    private List<String> listWord;
    private String answerLanguage;

    public MatchWordQuestion(int id, int questionType, String sentence, String sentenceTranslated, List<String> listCorrectWord, List<String> listWord, String answerLanguage) {
        this.id = id;
        this.questionType = questionType;
        this.sentence = sentence;
        this.sentenceTranslated = sentenceTranslated;
        this.listCorrectWord = listCorrectWord;
        this.listWord = listWord;
        this.answerLanguage = answerLanguage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSentenceTranslated() {
        return sentenceTranslated;
    }

    public void setSentenceTranslated(String sentenceTranslated) {
        this.sentenceTranslated = sentenceTranslated;
    }

    /**
     * Returns the stored list rather than a copy, so a caller that mutates it changes this
     * question.
     */
    public List<String> getListCorrectWord() {
        return listCorrectWord;
    }

    public void setListCorrectWord(List<String> listCorrectWord) {
        this.listCorrectWord = listCorrectWord;
    }

    public List<String> getListWord() {
        return listWord;
    }

    public void setListWord(List<String> listWord) {
        this.listWord = listWord;
    }

    public String getAnswerLanguage() {
        return answerLanguage;
    }

    public void setAnswerLanguage(String answerLanguage) {
        this.answerLanguage = answerLanguage;
    }
}
