// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served here). There is no
// account until the sign-in intent comes back with one in its extras; it is then remembered as the
// last signed-in account until GoogleSignInClient.signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Extra of the sign-in result Intent: the account's e-mail address (required). */
    public static final String EXTRA_EMAIL = "email";
    /** Extra of the sign-in result Intent: the account's display name (optional). */
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    // Status code the real API gives when the sign-in screen returns no account.
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final String STORE = "google_sign_in_stand_in";

    private GoogleSignIn() {
    }

    /**
     * The options are ignored, unlike the real API: the account carries no granted scopes.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        String email = store.getString(EXTRA_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email, store.getString(EXTRA_DISPLAY_NAME, null));
    }

    /**
     * Reads the account from the result Intent's extras. The real API takes no Context here, so
     * the application is asked of the framework (ActivityThread.currentApplication) to remember
     * the account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            store(application).edit().putString(EXTRA_EMAIL, email).putString(EXTRA_DISPLAY_NAME, displayName).apply();
        } catch (ReflectiveOperationException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new GoogleSignInAccount(email, displayName));
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
