/*
 * Checks that a Drive restore replaces local preferences rather than merging with them. The test
 * first writes local progress through SharedPref. It then restores a backup with string, int,
 * boolean, float and set entries and reads the results through both SharedPref and the default
 * preferences. Last, it deletes the cache file and runs the conversion again to show that a
 * missing download leaves the restored values in place.
 */
package com.evrovo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evrovo.HostSetup;
import com.evrovo.base.DriveServiceHelper;
import com.evrovo.base.SharedPref;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriveRestoreTest {

    @Test
    public void restoreReplacesLessonProgressAndWritesEachValueType() throws Exception {
        HostSetup.apply();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPref pref = SharedPref.getInstance(activity);
        // Local values to be overwritten or dropped: greetings 5 and total exp 10 are replaced,
        // and colors 3 has no counterpart in the backup.
        pref.setLessonProcess("greetings", 5);
        pref.setLessonProcess("colors", 3);
        pref.setTotalExp(10);

        // "&amp;" is XML escaping, so a correct parse yields "Spanish & English". The set is split
        // over three arguments because Backup writes each argument on its own line.
        Backup.restore(activity,
                "<string name=\"course_language_code\">es</string>",
                "<string name=\"list_complete_topic_id\">0,1,2</string>",
                "<string name=\"course_language_display_name\">Spanish &amp; English</string>",
                "<int name=\"lesson_process_greetings\" value=\"4\" />",
                "<int name=\"total_exp\" value=\"340\" />",
                "<boolean name=\"play_sound_effects\" value=\"false\" />",
                "<float name=\"text_size\" value=\"1.5\" />",
                "<set name=\"tags\">", "<string>a</string>", "</set>");

        SharedPreferences restored = PreferenceManager.getDefaultSharedPreferences(activity);
        // A topic the backup has no progress for starts again.
        assertFalse(restored.contains("lesson_process_colors"));
        // The backup's 4 replaces the local 5, and 340 replaces 10.
        assertEquals(4, pref.getLessonProcess("greetings"));
        assertEquals(340, pref.getTotalExp());
        assertEquals("es", pref.getCourseLanguageCode());
        // The stored string "0,1,2" gives three topic ids.
        assertEquals(3, pref.getListCompleteTopicId().size());
        assertFalse(pref.isPlaySoundEffectsOn());
        // A delta of 0 demands exactly 1.5, which a float holds exactly.
        assertEquals(1.5f, restored.getFloat("text_size", 0), 0);
        assertEquals("Spanish & English", pref.getCourseLanguageDisplayName());

        // With no downloaded backup to read, the local progress stays.
        new File(activity.getCacheDir(), DriveServiceHelper.DRIVE_SHARED_PREFERENCES_FILE_NAME).delete();
        // Runs the same conversion Backup uses, with no file now in the cache.
        new DriveServiceHelper(activity, activity, null).convertToSharedPreference();
        assertEquals(4, pref.getLessonProcess("greetings"));
    }
}
