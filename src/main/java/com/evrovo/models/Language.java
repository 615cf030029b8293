/*
 * Holds a language as a code paired with a display name, both set once by the constructor and then
 * only read.
 */
package com.evrovo.models;

public class Language {
    private String code;
    private String displayName;

    public Language(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
