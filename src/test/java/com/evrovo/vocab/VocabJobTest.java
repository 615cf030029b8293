/*
 * Checks a topic's word list and card pager with the Vietnamese course. The test unpacks the
 * bundled asset the way the first start does, then launches VocabActivity with the greetings topic
 * in its extras. The second word is tapped, which opens VocabDetailActivity on that word's card;
 * the next arrow then moves one card on. The report menu on that card sends a feedback mail.
 * currentCard and cardWord read the view of the pager's current fragment.
 */
package com.evrovo.vocab;

import static com.evrovo.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.activities.VocabActivity;
import com.evrovo.activities.VocabDetailActivity;
import com.evrovo.adapters.MyPagerAdapter;
import com.evrovo.base.FileUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.models.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11, J12: a topic's word list, its cards, and reporting an error on a card. */
@RunWith(RobolectricTestRunner.class)
public class VocabJobTest {

    @Test
    public void wordListOpensTheCardsOfTheTappedWord() throws Exception {
        HostSetup.apply();
        Application app = RuntimeEnvironment.getApplication();
        // The course code "vi" is why the meanings below are shown in Vietnamese.
        SharedPref.getInstance(app).putCourseLanguageCode("vi");
        // The data as the first start unpacks it.
        new FileUtil(app).unzip(app.getAssets().open("index.android.buldne"), FileUtil.getUnzipTargetDirectory(app));

        // As LessonActivity's menu opens the list.
        Topic topic = new Topic(0, "greetings", "Chào hỏi", "", 11, 0);
        VocabActivity list = AppRunner.launch(VocabActivity.class,
                new Intent().putExtra("topicName", topic.getName()).putExtra("topic", topic));
        RecyclerView words = list.findViewById(R.id.rv_vocab);
        // The greetings topic has six words.
        assertEquals(6, words.getAdapter().getItemCount());
        // Adapter position 1 is "goodbye", so its card is page "2" of "/6", because the page label
        // is one-based.
        RecyclerView.ViewHolder goodbye = words.findViewHolderForAdapterPosition(1);
        assertEquals("goodbye", ((TextView) goodbye.itemView.findViewById(R.id.tv_vocab)).getText().toString());
        assertEquals("tạm biệt", ((TextView) goodbye.itemView.findViewById(R.id.tv_meaning)).getText().toString());
        // Only the cl_vocab part of the row is tapped, since that is the view that opens the
        // cards.
        goodbye.itemView.findViewById(R.id.cl_vocab).performClick();

        VocabDetailActivity cards = AppRunner.next(list);
        assertEquals("Chào hỏi", text(cards, R.id.tv_topic_name));
        assertEquals("2", text(cards, R.id.tv_current_page));
        assertEquals("/6", text(cards, R.id.tv_total_page));
        assertEquals("goodbye", cardWord(cards));
        assertEquals("tạm biệt", ((TextView) currentCard(cards).findViewById(R.id.tv_meaning)).getText().toString());

        // The next arrow moves from position 1 to 2, which shows as page "3" and the word "name".
        cards.findViewById(R.id.iv_next).performClick();
        AppRunner.idle();
        assertEquals("3", text(cards, R.id.tv_current_page));
        assertEquals("name", cardWord(cards));

        // Report an error on this card: the feedback mail names the topic, the card and the error.
        cards.findViewById(R.id.iv_menu).performClick();
        CheckBox audioError = ShadowDialog.getLatestDialog().findViewById(R.id.cb_audio_error);
        audioError.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent mail = shadowOf(cards).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The report must hold "3/6", the one-based page of the current card, together with the
        // word and the checked box's label.
        assertTrue(report, report.contains("Chào hỏi") && report.contains("3/6") && report.contains("name")
                && report.contains(audioError.getText()));
    }


    private static android.view.View currentCard(VocabDetailActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_vocab);
        // The view is read from the fragment the adapter gives for the current item.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String cardWord(VocabDetailActivity activity) {
        return text(currentCard(activity), R.id.tv_vocab);
    }
}
