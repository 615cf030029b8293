/*
 * Robolectric tests of Google sign-in from the profile tab and from the start screen's "already
 * have an account". signIn confirms the sign-in dialog and answers request 1005 with a result
 * intent built by hand. dialogTitle and dialogText read text from the most recent dialog. In both
 * tests the Drive check after sign-in fails into the sync error dialog, and the loading views are
 * hidden after it. The first test also checks the profile counts and shows that log out clears the
 * account and returns to a start screen that starts nothing.
 */
package com.evrovo.profile;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.StartActivity;
import com.evrovo.base.SharedPref;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile: progress counts, Google sign-in with the Drive backup that follows, log out; and
 * the start screen's "already have an account".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobTest {

    @Test
    public void profileSignInBackupFailsThenLogOut() throws Exception {
        MainActivity main = StartApp.firstStart();
        // Seeds 120 exp and topic ids 0 to 6, so the profile should show seven of thirty topics.
        SharedPref.getInstance(main).setTotalExp(120);
        for (int topicId = 0; topicId < 7; topicId++) {
            SharedPref.getInstance(main).saveCompleteTopicId(topicId);
        }
        main.findViewById(R.id.nav_profile).performClick();
        AppRunner.idle();
        assertEquals("120 exp", text(main, R.id.tv_total_exp));
        assertEquals("7/30", text(main, R.id.tv_complete_topic));
        // 7 / 30 = 0.2333, shown with one decimal as 23.3%.
        assertEquals("23.3%", text(main, R.id.tv_percent));

        main.findViewById(R.id.tv_name).performClick();
        signIn(main, "anna@example.com", "Anna Smith");
        assertEquals("Anna Smith", text(main, R.id.tv_name));
        assertEquals("anna@example.com", text(main, R.id.tv_email));
        // The Drive backup check that follows the sign-in fails (no token) into its error dialog.
        AppRunner.waitFor("the sync error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && main.getString(R.string.data_synchronization_error).equals(dialogTitle()));
        // Once the error shows, the loading view in the fragment container must be hidden, and the
        // upload flag stays set.
        assertEquals(View.GONE, main.findViewById(R.id.frame_container).findViewById(R.id.layout_loading).getVisibility());
        assertTrue(SharedPref.getInstance(main).needUploadProgress());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        main.findViewById(R.id.tv_logout).performClick();
        AppRunner.idle();
        // Log out clears the last signed-in account and starts the start screen with isLoggedOut
        // set to true.
        assertNull(GoogleSignIn.getLastSignedInAccount(main));
        Intent logout = shadowOf(main).peekNextStartedActivity();
        assertTrue(logout.getBooleanExtra("isLoggedOut", false));
        StartActivity start = AppRunner.next(main);
        // A course language is stored, yet the start screen stays.
        assertEquals(View.VISIBLE, start.findViewById(R.id.bt_start).getVisibility());
        assertFalse(start.isFinishing());
        // No further activity is started, so the start screen does not move on to home.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void alreadyHaveAnAccountSignsInAndWithDriveUnreadableStays() throws Exception {
        HostSetup.apply();
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());

        start.findViewById(R.id.tv_already_have_account).performClick();
        // A null email answers RESULT_CANCELED, which should end in the login-failed message with
        // the full-screen loading hidden.
        signIn(start, null, null);
        assertEquals(View.GONE, start.findViewById(R.id.rl_fullscreen_loading).getVisibility());
        assertEquals(start.getString(R.string.login_failed_error_message), dialogText(R.id.tv_message));

        start.findViewById(R.id.tv_already_have_account).performClick();
        signIn(start, "anna@example.com", "Anna Smith");
        // Drive cannot be read (no token), which does not show that no backup exists: the start
        // screen stays with the sync error rather than starting over as a new user.
        AppRunner.waitFor("the sync error dialog",
                () -> start.getString(R.string.data_synchronization_error).equals(dialogTitle()));
        // Nothing is started: the user is neither sent on nor started over as new.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(View.GONE, start.findViewById(R.id.rl_fullscreen_loading).getVisibility());
    }

    /**
     * Confirms the sign-in dialog and answers the sign-in screen the activity starts for result
     * 1005: with the account, or cancelled when email is null.
     */
    private static void signIn(Activity activity, String email, String name) {
        // Idling first lets the sign-in confirm dialog show before its OK is tapped.
        AppRunner.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.idle();
        // The for-result queue and the plain started queue are separate lists. Taking from both
        // consumes the same start, so later checks see only new ones.
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1005, signInScreen.requestCode);
        shadowOf(activity).getNextStartedActivity();
        Intent result = new Intent();
        // Account extras are added only when signing in; a cancelled result still passes the empty
        // intent.
        if (email != null) {
            result.putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name);
        }
        shadowOf(activity).receiveResult(signInScreen.intent, email != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        AppRunner.idle();
    }


    private static String dialogTitle() {
        return dialogText(R.id.tv_title);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks the id up in the dialog's decor view, so it finds views inside the dialog and not
        // in the activity.
        return text(dialog.getWindow().getDecorView(), id);
    }
}
