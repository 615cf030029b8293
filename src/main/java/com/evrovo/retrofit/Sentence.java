/*
 * Gson model of one sentence in a translation result; the trans and src_translit keys map to
 * strings that are null when absent.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sentence {
    @SerializedName("trans")
    @Expose
    private String trans;
    @SerializedName("src_translit")
    @Expose
    private String srcTranslit;

    public String getTrans() {
        return trans;
    }

    public String getSrcTranslit() {
        return srcTranslit;
    }
}
