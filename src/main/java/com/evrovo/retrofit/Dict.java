/*
 * Gson model of one dictionary group: a part-of-speech string under pos and its entries under
 * entry, which stays null when the key is absent.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dict {
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("entry")
    @Expose
    private List<Entry> entry = null;

    public String getPos() {
        return pos;
    }

    public List<Entry> getEntry() {
        return entry;
    }
}
