// Stand-in for the Google Mobile Ads SDK's AdError. Loads and shows never fail in the stand-in,
// so no error is ever made.
package com.google.android.gms.ads;

public class AdError {

    public String getMessage() {
        return "";
    }
}
