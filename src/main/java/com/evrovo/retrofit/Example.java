/*
 * Gson model that holds the text of one example from the JSON key text.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Example {
    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
