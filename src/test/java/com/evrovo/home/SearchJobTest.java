/*
 * Drives MainActivity's home search under Robolectric. search() prepares the host and course
 * language, launches home, waits for the topic list and opens the search panel. type() sets the
 * query and idles, and results() reads back the first text of every result row. The first test
 * compares the rows with the prefix-filtered word file, then follows a tapped row into
 * TranslateActivity and back. The second covers a query with no match, the clear button and two
 * back presses.
 */
package com.evrovo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.TranslateActivity;
import com.evrovo.base.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** J5: the home search over index.db, and a result handed to the translator. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void prefixListsMatchingWordsAndAResultOpensTheTranslator() throws Exception {
        MainActivity main = search();
        type(main, "sh");
        // The expected list keeps the file's line order, and assertEquals on lists compares order
        // and size, so the results must also come in that order.
        List<String> expected = Files.readAllLines(Paths.get("data/index_words.txt")).stream()
                .filter(word -> word.startsWith("sh")).collect(Collectors.toList());
        assertEquals(expected, results(main));

        ViewGroup rows = main.findViewById(R.id.ll_search_result);
        // The row index comes from the expected list, which is valid only because the assertion
        // above proved rows and words match one to one; for "sh" it is the position of "shoes"
        // among the matches.
        rows.getChildAt(expected.indexOf("shoes")).performClick();
        ShadowActivity.IntentForResult translate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1006, translate.requestCode);
        assertEquals(TranslateActivity.class.getName(), translate.intent.getComponent().getClassName());
        assertEquals("shoes", translate.intent.getStringExtra("result"));

        // The translator's "done" brings the topic list back.
        shadowOf(main).receiveResult(translate.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_topic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_search).getVisibility());
    }

    @Test
    public void noMatchListsTheTypedTextAndBackLeavesTheSearch() throws Exception {
        MainActivity main = search();
        type(main, "qzx");
        // With no match the typed text itself becomes the single row, so the list has one element
        // rather than none.
        assertEquals(List.of("qzx"), results(main));

        main.findViewById(R.id.iv_clear_text).performClick();
        assertEquals("", ((EditText) main.findViewById(R.id.et_search)).getText().toString());
        // results() returns an empty list when the result container has no children, which is what
        // clearing leaves.
        assertTrue(results(main).isEmpty());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_clear_text).getVisibility());

        // The first back press only swaps the panels and keeps the activity alive; the second one,
        // from the topic list, finishes it.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_topic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_search).getVisibility());
        assertFalse(main.isFinishing());
        // Back on the list leaves the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Home after the first start, with the search bar tapped. */
    private static MainActivity search() throws Exception {
        HostSetup.apply();
        // Stored before the launch, so the value is in place when MainActivity starts.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putCourseLanguageCode("vi");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_topic);
        // The search bar is tapped only once the list has an adapter, so the panel switch is
        // checked against a fully built home screen.
        AppRunner.waitFor("the topic list", () -> list.getAdapter() != null);
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.cl_topic).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_search).getVisibility());
        return main;
    }

    private static void type(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.et_search)).setText(text);
        // Callers read the rows only after AppRunner.idle returns, so they see the rows produced
        // for the new text.
        AppRunner.idle();
    }

    private static List<String> results(MainActivity main) {
        ViewGroup rows = main.findViewById(R.id.ll_search_result);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is expected to be a ViewGroup whose first child is a TextView; a row of
            // another shape fails with a ClassCastException.
            texts.add(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }
}
