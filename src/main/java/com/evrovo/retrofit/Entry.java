/*
 * Gson model of one dictionary entry: the word, plus the reverse_translation array mapped to a
 * camel-case list that stays null when the key is missing.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entry {
    @SerializedName("word")
    @Expose
    private String word;
    @SerializedName("reverse_translation")
    @Expose
    private List<String> reverseTranslation = null;

    public String getWord() {
        return word;
    }

    public List<String> getReverseTranslation() {
        return reverseTranslation;
    }
}
