/*
 * Holds one topic with an id, a name, its meaning, a grammar text, a question count and a level,
 * all fixed at construction and read through getters.
 */
package com.evrovo.models;

import java.io.Serializable;

public class Topic implements Serializable {
    private int id;
    private String name, meaning, grammar;
    /**
     * This is a stored count only; nothing in this class checks it against any list of questions.
     */
    private int numberOfQuestion;
    private int level;

    public Topic(int id, String name, String meaning, String grammar, int numberOfQuestion, int level) {
        this.id = id;
        this.name = name;
        this.meaning = meaning;
        this.grammar = grammar;
        this.numberOfQuestion = numberOfQuestion;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getGrammar() {
        return grammar;
    }

    public int getNumberOfQuestion() {
        return numberOfQuestion;
    }

    public int getLevel() {
        return level;
    }
}
