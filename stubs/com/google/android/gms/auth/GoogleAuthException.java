// Stand-in for Google Sign-In's GoogleAuthException, which GoogleAuthUtil.getToken throws and the
// real GoogleAccountCredential turns into an IOException.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
