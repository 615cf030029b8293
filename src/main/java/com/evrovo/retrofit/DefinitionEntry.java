/*
 * Gson model of one definition item that maps the JSON keys gloss and example to strings; a
 * missing key leaves its field null.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefinitionEntry {
    @SerializedName("gloss")
    @Expose
    private String gloss;
    @SerializedName("example")
    @Expose
    private String example;

    public String getGloss() {
        return gloss;
    }

    public String getExample() {
        return example;
    }
}
