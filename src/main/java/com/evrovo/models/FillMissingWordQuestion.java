/*
 * Holds one fill-in-the-blank question as a serializable value: the sentence as plain text and as
 * SentencePart pieces, the expected word, a word list and grammar tips. The constructor and
 * setters store whatever they are given, with no checks and no copies, so nothing here keeps
 * missingWord, listWord and the pieces consistent with each other.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field stops instances saved earlier from being read back. The
 * lists must also be serializable implementations when the object is written.
 */
public class FillMissingWordQuestion implements Serializable {
    private int id, questionType;
    private String meaning, sentence;
    private List<SentencePart> listSentencePart;
    private String missingWord;
    private List<String> listWord;
    private String grammarTips;

    public FillMissingWordQuestion(int id, int questionType, String meaning, String sentence, List<SentencePart> listSentencePart, String missingWord, List<String> listWord, String grammarTips) {
        this.id = id;
        this.questionType = questionType;
        this.meaning = meaning;
        this.sentence = sentence;
        this.listSentencePart = listSentencePart;
        this.missingWord = missingWord;
        this.listWord = listWord;
        this.grammarTips = grammarTips;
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

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    /**
     * Returns the stored list itself, so changes made through it change this question too.
     */
    public List<SentencePart> getListSentencePart() {
        return listSentencePart;
    }

    public void setListSentencePart(List<SentencePart> listSentencePart) {
        this.listSentencePart = listSentencePart;
    }

    public String getMissingWord() {
        return missingWord;
    }

    public void setMissingWord(String missingWord) {
        this.missingWord = missingWord;
    }

    public List<String> getListWord() {
        return listWord;
    }

    public void setListWord(List<String> listWord) {
        this.listWord = listWord;
    }

    public String getGrammarTips() {
        return grammarTips;
    }

    public void setGrammarTips(String grammarTips) {
        this.grammarTips = grammarTips;
    }
}
