/*
 * Gson model for one definition group in a translation response: a pos string, a list of
 * DefinitionEntry items and a base form.
 */
package com.evrovo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Definition {
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("entry")
    @Expose
    private List<DefinitionEntry> entry = null;

    /**
     * The JSON key base_form is mapped onto the camel-case field name.
     */
    @SerializedName("base_form")
    @Expose
    private String baseForm;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public List<DefinitionEntry> getEntry() {
        return entry;
    }

    public void setEntry(List<DefinitionEntry> entry) {
        this.entry = entry;
    }

    public String getBaseForm() {
        return baseForm;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }
}
