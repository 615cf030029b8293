/*
 * Describes one vocabulary word as a serializable value: word and meaning, spelling variants, word
 * type, an example sentence split into SentencePart pieces with its meaning, and a topic flag. It
 * can be built complete through the full constructor, or empty and then filled through setters.
 */
package com.evrovo.models;

import java.io.Serializable;
import java.util.List;

public class Vocab implements Serializable {
    private int id;
    private String word, meaning;
    private List<String> listSpelling;
    private String wordType;
    /**
     * Uses the same SentencePart type as fill-in questions, so a piece of the example can carry
     * the isMissingWord flag.
     */
    private List<SentencePart> listExamplePart;
    private String exampleMeaning;
    private boolean isInTopic;

    public Vocab(int id, String word, String meaning, List<String> listSpelling, String wordType, List<SentencePart> listExamplePart, String exampleMeaning, boolean isInTopic) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
        this.listSpelling = listSpelling;
        this.wordType = wordType;
        this.listExamplePart = listExamplePart;
        this.exampleMeaning = exampleMeaning;
        this.isInTopic = isInTopic;
    }

    /**
     * Leaves id at 0, isInTopic false and every reference field null until setters run, so readers
     * must handle null lists.
     */
    public Vocab() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public List<String> getListSpelling() {
        return listSpelling;
    }

    public void setListSpelling(List<String> listSpelling) {
        this.listSpelling = listSpelling;
    }

    public String getWordType() {
        return wordType;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public List<SentencePart> getListExamplePart() {
        return listExamplePart;
    }

    public void setListExamplePart(List<SentencePart> listExamplePart) {
        this.listExamplePart = listExamplePart;
    }

    public String getExampleMeaning() {
        return exampleMeaning;
    }

    public void setExampleMeaning(String exampleMeaning) {
        this.exampleMeaning = exampleMeaning;
    }

    /**
     * The accessors keep the field's is-prefix, giving getIsInTopic and setIsInTopic rather than
     * isInTopic and setInTopic.
     */
    public boolean getIsInTopic() {
        return isInTopic;
    }

    public void setIsInTopic(boolean inTopic) {
        isInTopic = inTopic;
    }
}
