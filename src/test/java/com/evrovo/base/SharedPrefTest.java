/*
 * Tests SharedPref on a plain Application, with its singleton cleared before each test. The id
 * lists are checked to keep one copy of each id, in the order first saved. The recent-topic list
 * is checked to store only what was saved, so changing a list after saving it, or a list read
 * back, leaves the store as it was. Lesson progress is checked to be stored under lower-case keys,
 * and getListProcessKey is checked to list only those keys.
 */
package com.evrovo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.evrovo.HostSetup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The plain Application stands in for the manifest's application class, so its onCreate does not
 * run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Clears SharedPref's instance so that getInstance builds one for this test's application.
        HostSetup.freshProcess();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void idListsAddOnceAndRecentListRoundTrips() {
        SharedPref pref = SharedPref.getInstance(context);
        pref.saveCompleteTopicId(3);
        pref.saveCompleteTopicId(12);
        // A second save of 3 adds nothing, so the list stays [3, 12].
        pref.saveCompleteTopicId(3);
        pref.saveCompleteTestId(0);
        pref.saveCompleteTestId(0);
        pref.saveWinVocabGameId(7);
        assertEquals(Arrays.asList(3, 12), pref.getListCompleteTopicId());
        assertEquals(Collections.singletonList(0), pref.getListCompleteTestId());
        assertEquals(Collections.singletonList(7), pref.getListWinVocabGameId());

        // TopicFragment reorders the list it gets, then saves it.
        List<Integer> recent = pref.getListRecentTopicId();
        assertTrue(recent.isEmpty());
        // Trace: [4], then [9, 4], then [4, 9, 4]; remove(Integer) drops the first 4, giving [9,
        // 4]; a plain int 4 would remove by index instead.
        recent.add(0, 4);
        recent.add(0, 9);
        recent.add(0, 4);
        recent.remove(Integer.valueOf(4));
        pref.saveListRecentTopicId(recent);
        // Adding after the save must not reach the stored list, which is still [9, 4].
        recent.add(0, 1);
        assertEquals(Arrays.asList(9, 4), pref.getListRecentTopicId());
        // A list that is read back and then changed must not change the store either.
        pref.getListRecentTopicId().add(0, 2);
        assertEquals(Arrays.asList(9, 4), pref.getListRecentTopicId());
    }

    @Test
    public void lessonProgressKeysIgnoreCaseAndAreListedForRestore() throws Exception {
        SharedPref pref = SharedPref.getInstance(context);
        // Saved as "family members" and read as "Family Members", and saved as "Food" and read as
        // "food": both reads must find the value.
        pref.setLessonProcess("Family Members".toLowerCase(), 7);
        pref.setLessonProcess("Food", 3);
        // Entries that are not progress, so the key count of 2 shows that they are left out and
        // that total exp survives the removals.
        pref.setTotalExp(40);
        pref.setLastTimeShowBackInterstitialAd();
        assertEquals(7, pref.getLessonProcess("Family Members"));
        assertEquals(3, pref.getLessonProcess("food"));

        // The Drive backup uploads the default preferences file.
        File file = new File(context.getApplicationInfo().dataDir, "shared_prefs/" + context.getPackageName() + "_preferences.xml");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("family members"));

        List<String> keys = pref.getListProcessKey();
        assertEquals(2, keys.size());
        for (String key : keys) {
            pref.remove(key);
        }
        assertEquals(0, pref.getLessonProcess("Family Members"));
        assertEquals(0, pref.getLessonProcess("Food"));
        assertEquals(40, pref.getTotalExp());

        // The restore parser reads back only string, int, boolean and float entries.
        for (Object value : PreferenceManager.getDefaultSharedPreferences(context).getAll().values()) {
            assertTrue(value instanceof String || value instanceof Integer || value instanceof Boolean || value instanceof Float);
        }
    }
}
