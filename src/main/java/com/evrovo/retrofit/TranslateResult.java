/*
 * Top-level Gson model of a translation response: sentences, dict and definitions come from JSON
 * arrays, and examples comes from a nested object. A key missing from the JSON leaves its field
 * null, so callers must check each getter before iterating.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslateResult {
    @SerializedName("sentences")
    @Expose
    private List<Sentence> sentences = null;
    @SerializedName("dict")
    @Expose
    private List<Dict> dict = null;
    @SerializedName("definitions")
    @Expose
    private List<Definition> definitions = null;
    @SerializedName("examples")
    @Expose
    private Examples examples;

    public List<Sentence> getSentences() {
        return sentences;
    }

    public List<Dict> getDict() {
        return dict;
    }

    public List<Definition> getDefinitions() {
        return definitions;
    }

    public Examples getExamples() {
        return examples;
    }
}
