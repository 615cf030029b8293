/*
 * Gson wrapper for the object whose example key holds the list of examples; the list is null when
 * that key is absent.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Examples {
    @SerializedName("example")
    @Expose
    private List<Example> example = null;

    public List<Example> getExample() {
        return example;
    }
}
