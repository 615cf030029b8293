/*
 * Walks the launcher on a first and a second start. The start button leads to language selection,
 * where picking the second entry stores "es" and its display name. The main screen then opens with
 * the change-language extra, on the topic tab, with a Spanish topic list. AppRunner.next launches
 * whatever the previous activity started, which chains StartActivity, SelectLanguageActivity and
 * MainActivity. A second launch of StartActivity finishes at once and starts MainActivity
 * directly.
 */
package com.evrovo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1, J2: the launcher and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartChoosesLanguageAndSecondStartGoesHome() throws Exception {
        HostSetup.apply();
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        start.findViewById(R.id.bt_start).performClick();
        // The start button starts the language screen, which AppRunner.next then launches.
        SelectLanguageActivity select = AppRunner.next(start);

        LinearLayout languages = select.findViewById(R.id.ll_list_language);
        // Child 1 of the language list is Español.
        assertEquals("Español", ((TextView) languages.getChildAt(1)).getText().toString());
        languages.getChildAt(1).performClick();
        // Selection is exclusive: child 1 is selected and child 0, which was selected before, is
        // not.
        assertTrue(languages.getChildAt(1).isSelected() && !languages.getChildAt(0).isSelected());
        select.findViewById(R.id.bt_next).performClick();
        // Next finishes the selection screen after storing the choice.
        assertTrue(select.isFinishing());
        assertEquals("es", SharedPref.getInstance(select).getCourseLanguageCode());
        assertEquals("Español", SharedPref.getInstance(select).getCourseLanguageDisplayName());

        MainActivity main = AppRunner.next(select);
        // The main screen is told through the change-language extra that it follows a language
        // choice.
        assertTrue(main.getIntent().getBooleanExtra(Constants.EXTRA_CHANGE_LANGUAGE, false));
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The topic tab is both the first item of the bottom bar and the selected one.
        assertEquals(R.id.nav_topic, navigation.getMenu().getItem(0).getItemId());
        assertEquals(R.id.nav_topic, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TopicFragment);
        // The home list is in the chosen language.
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // The adapter is set asynchronously, so the test polls for it before reading rows.
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null);
        // Position 1 is the first topic, greetings, shown with its Spanish name.
        TextView firstTopic = topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_topic_name);
        assertEquals("Saludos", firstTopic.getText().toString());

        StartActivity again = AppRunner.launch(StartActivity.class, new Intent());
        // With a language already stored, the launcher finishes at once and starts MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
