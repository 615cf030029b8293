// Stand-in for Google Sign-In's GoogleAuthUtil, the token call that the real google-api-client
// GoogleAccountCredential makes. There is no Google account service here, so it refuses: every
// Drive request then fails with an IOException into the app's own error path.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No Google account service to grant a token");
    }
}
