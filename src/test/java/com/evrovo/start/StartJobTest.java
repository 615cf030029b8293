package com.evrovo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.SelectLanguageActivity;
import com.evrovo.activities.StartActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.SharedPref;
import com.evrovo.fragments.TopicFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J1, J2: the launcher, the language choice and the way back after a logout. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartChoosesLanguageAndSecondStartGoesHome() throws Exception {
        HostSetup.apply();
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        start.findViewById(R.id.bt_start).performClick();
        SelectLanguageActivity select = AppRunner.next(start);

        LinearLayout languages = select.findViewById(R.id.ll_list_language);
        assertEquals("Español", ((TextView) languages.getChildAt(1)).getText().toString());
        languages.getChildAt(1).performClick();
        assertTrue(languages.getChildAt(1).isSelected() && !languages.getChildAt(0).isSelected());
        select.findViewById(R.id.bt_next).performClick();
        assertTrue(select.isFinishing());
        assertEquals("es", SharedPref.getInstance(select).getCourseLanguageCode());
        assertEquals("Español", SharedPref.getInstance(select).getCourseLanguageDisplayName());

        MainActivity main = AppRunner.next(select);
        assertTrue(main.getIntent().getBooleanExtra(Constants.EXTRA_CHANGE_LANGUAGE, false));
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.nav_topic, navigation.getMenu().getItem(0).getItemId());
        assertEquals(R.id.nav_topic, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TopicFragment);
        // The home list is in the chosen language.
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null);
        TextView firstTopic = topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_topic_name);
        assertEquals("Saludos", firstTopic.getText().toString());

        StartActivity again = AppRunner.launch(StartActivity.class, new Intent());
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLogoutTheStartScreenShowsAgain() throws Exception {
        HostSetup.apply();
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putCourseLanguageCode("vi");
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent().putExtra(Constants.IS_LOGGED_OUT, true));
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(View.VISIBLE, start.findViewById(R.id.bt_start).getVisibility());
    }

    @Test
    public void restoringProgressSignsInAndGoesOnWithoutABackup() throws Exception {
        HostSetup.apply();
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());

        // Sign-in cancelled: the error dialog, and the start screen stays.
        Intent signIn = signIn(start);
        shadowOf(start).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        AppRunner.idle();
        assertEquals(View.GONE, start.findViewById(R.id.rl_fullscreen_loading).getVisibility());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.login_failed_error_message),
                ((TextView) error.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(start.isFinishing());

        // Signed in, and Drive has no backup for the account: continue as a new user.
        signIn = signIn(start);
        shadowOf(start).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "learner@example.com").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Learner"));
        ShadowActivity shadow = shadowOf(start);
        AppRunner.waitFor("the language choice", start::isFinishing);
        assertEquals(SelectLanguageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps "already have an account", confirms, and returns the sign-in request the app made. */
    private static Intent signIn(StartActivity start) {
        start.findViewById(R.id.tv_already_have_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(1005, request.requestCode);
        return request.intent;
    }
}
