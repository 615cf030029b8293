/*
 * Robolectric tests that drive the settings tab, the help menu on a lesson question and the rate
 * invitation through real clicks, each starting from home(). Most steps click a view and then take
 * what the activity started from the shadow's started-activity queue. That queue is consumed in
 * order, so each assertion takes exactly one intent. Dialog steps go through click(), which always
 * targets the dialog shown last and asserts it is still showing, so each dialog must be reopened
 * before its next button is used. lessonIntent captures a lesson intent once, and startLesson or
 * playsOnLessonStart can then launch it several times.
 */
package com.evrovo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.LessonActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings tab, the help on a question and the rate prompts, each run from the start state.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsTabOpensRateFeedbackShareAndPrivacy() throws Exception {
        // A fresh start state with media volume at 7, which keeps the volume-dependent lesson
        // alerts out of this test.
        MainActivity main = home();
        // The rate and share assertions below need the store view intent to resolve and the
        // messenger package to be installed before the tab is used.
        installPlayStoreAndMessenger(main);
        View settings = openSettings(main);
        // The start state has no Pro purchase, so online support is hidden here;
        // onlineSupportIsOfferedToProOnly covers the visible case.
        assertEquals(View.GONE, settings.findViewById(R.id.cl_online_support).getVisibility());

        // The settings row opens the rate dialog; the dialog's own tv_rate button then starts a
        // view of the app Uri.
        settings.findViewById(R.id.tv_rate).performClick();
        click(R.id.tv_rate);
        assertEquals(Utils.getAppUri(), shadowOf(main).getNextStartedActivity().getData());
        // The rate dialog is reopened because click() needs a showing dialog; its feedback button
        // leads to a mail with empty details, so the body only has to end in a newline.
        settings.findViewById(R.id.tv_rate).performClick();
        click(R.id.tv_feedback);
        assertMail(main, "");
        settings.findViewById(R.id.tv_feedback).performClick();
        assertMail(main, "");
        // The privacy row starts a view of the link string resource directly, with no dialog in
        // between.
        settings.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(main.getString(R.string.link_privacy_policy), shadowOf(main).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.tv_share).performClick();
        // The app-link icon copies the store link to the clipboard and confirms it with a toast.
        click(R.id.tv_app_link);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("market://details?id=com.evrovo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied_text_message), ShadowToast.getTextOfLatestToast());
        // The share text is the share string resource, then a space, then the store link.
        String content = main.getString(R.string.share_app_content) + " market://details?id=com.evrovo";
        click(R.id.iv_share_facebook);
        // Only the start of the text is checked for this icon, while the loop below checks the
        // whole text for its icons.
        assertTrue(shared(main).getStringExtra(Intent.EXTRA_TEXT).startsWith(content));
        // The share dialog is reopened before each icon. Only the messenger icon targets a
        // package, and only "more" uses the https store address instead of the market link.
        int[] icons = {R.id.iv_share_sms, R.id.iv_share_messenger, R.id.iv_share_more};
        for (int icon : icons) {
            settings.findViewById(R.id.tv_share).performClick();
            click(icon);
            Intent intent = shared(main);
            assertEquals(icon == R.id.iv_share_messenger ? "com.facebook.orca" : null, intent.getPackage());
            assertEquals(icon == R.id.iv_share_more ? main.getString(R.string.share_app_content)
                    + " https://play.google.com/store/apps/details?id=com.evrovo" : content, intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void languagePickerSwitchesTheHomeListToTheOtherLanguage() throws Exception {
        MainActivity main = home();
        View settings = openSettings(main);
        // In the picker, value 1 selects the second language, which is then stored as the code
        // "es".
        settings.findViewById(R.id.rl_language).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.nb_day)).setValue(1);
        click(R.id.tv_ok);
        assertEquals("es", SharedPref.getInstance(main).getCourseLanguageCode());
        // The home list is shown again through StartApp.topics before its rows are read.
        StartApp.topics(main);
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // Adapter position 1 holds the greetings topic, as in the other job tests.
        View greetings = topics.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Saludos", ((TextView) greetings.findViewById(R.id.tv_topic_name)).getText().toString());
    }

    @Test
    public void soundSwitchesAreStoredAndObeyed() throws Exception {
        MainActivity main = home();
        // Playback is recorded from here on, so the lesson starts below can be checked.
        List<DataSource> played = recordPlayedAudio();
        // The learner left the greetings lesson at its speaking question, which auto-plays.
        SharedPref.getInstance(main).setLessonProcess("greetings", 9);
        // The captured intent is reused for both lesson starts below, before and after the
        // switches change.
        Intent lesson = lessonIntent(main);
        DataSource sentence = DataSource.toDataSource(new File(main.getExternalFilesDir(null),
                "media/greetings/audio/goodbye_see_you_tomorrow.mp3").getAbsolutePath());
        // The result reads [auto-played source, effect played]. With both switches on, the
        // greetings sentence file plays and an effect plays.
        assertEquals(Arrays.asList(sentence, true), playsOnLessonStart(lesson, played));

        View settings = openSettings(main);
        // Tapping each row flips its switch from on to off.
        settings.findViewById(R.id.rl_sound_effects).performClick();
        settings.findViewById(R.id.rl_auto_play_audio).performClick();
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_sound_effects)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_auto_play_audio)).isChecked());
        // With both switches off, nothing auto-plays (null) and playEffectAudio plays nothing
        // (false).
        assertEquals(Arrays.asList(null, false), playsOnLessonStart(lesson, played));
        // Stored: the settings tab of the reopened app shows them off.
        settings = openSettings(StartApp.reopen());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_sound_effects)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_auto_play_audio)).isChecked());
    }

    @Test
    public void onlineSupportIsOfferedToProOnly() throws Exception {
        MainActivity main = home();
        // A purchase is recorded for main before the billing screen opened next checks it.
        BillingClient.purchaseForTest(main);
        // The billing screen (home crown) checks the subscription status.
        main.findViewById(R.id.iv_upgrade).performClick();
        // AppRunner.next launches the billing activity that the crown tap started.
        AppRunner.next(main);
        // The Pro flag is polled until the billing screen stores it.
        AppRunner.waitFor("the Pro status", () -> SharedPref.getInstance(main).isProVersion());
        View support = openSettings(main).findViewById(R.id.cl_online_support);
        assertEquals(View.VISIBLE, support.getVisibility());
        // The support row starts a view whose host is asserted below.
        support.performClick();
        assertEquals("m.me", shadowOf(main).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void helpOnASpeakingQuestion() throws Exception {
        MainActivity main = home();
        // The volume is dropped to 0 after home() raised it, which brings up the silent-mode alert
        // when the lesson starts.
        setMediaVolume(0);
        // Process 9 puts the learner on the greetings question shown as place 10 of 11 in the
        // report below.
        SharedPref.getInstance(main).setLessonProcess("greetings", 9);
        Intent intent = lessonIntent(main);
        // The lesson is launched directly from the captured intent.
        LessonActivity lesson = startLesson(intent);
        // The silent-mode alert, and never again.
        Dialog silentAlert = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.label_silent_mode_message),
                ((TextView) silentAlert.findViewById(R.id.tv_message)).getText().toString());
        // The alert's never-again button closes it; the second lesson start at the end checks that
        // it stays away.
        click(R.id.tv_never_show_again);
        assertFalse(silentAlert.isShowing());

        // Can't record audio: the page switches to the system recogniser, which hears the sentence.
        clickMenuItem(lesson, R.id.item_can_not_record_audio_error);
        click(R.id.tv_ok);
        lesson.findViewById(R.id.view_record).performClick();
        // The recogniser is started for a result, so the test answers it with receiveResult rather
        // than launching it.
        Intent recogniser = shadowOf(lesson).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());
        // The heard text is the question's sentence, so the answer counts as right and the next
        // button becomes enabled.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("goodbye see you tomorrow")));
        shadowOf(lesson).receiveResult(recogniser, Activity.RESULT_OK, heard);
        AppRunner.idle();
        assertTrue(lesson.findViewById(R.id.bt_next).isEnabled());

        // Report an error: the mail carries the topic, the question's place and id.
        clickMenuItem(lesson, R.id.item_report_error);
        // Only the speaking-error box is checked here, and it must be visible on a speaking
        // question.
        CheckBox speakingError = ShadowDialog.getLatestDialog().findViewById(R.id.cb_speaking_error);
        assertEquals(View.VISIBLE, speakingError.getVisibility());
        speakingError.setChecked(true);
        click(R.id.tv_ok);
        // The mail body ends with the topic name, the place 10/11 from process 9, and "(10)",
        // followed by the checked box's label.
        assertMail(lesson, "Chào hỏi - 10/11 (10): \n- " + speakingError.getText() + "\n");

        // The report dialog is kept, so the test can see whether another start of the lesson shows
        // a new dialog.
        Dialog reportDialog = ShadowDialog.getLatestDialog();
        startLesson(intent);
        // The latest dialog is still the report dialog, so the silent alert did not come back
        // after "never show again".
        assertEquals(reportDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void invitesToRateFromTheSecondOpeningUntilRated() throws Exception {
        MainActivity first = home();
        // On the first opening, returning from billing shows no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        returnFromBilling(first);
        assertEquals(before, ShadowDialog.getLatestDialog());

        // reopen counts as the second opening, from which the invitation appears on returning from
        // billing.
        MainActivity main = StartApp.reopen();
        returnFromBilling(main);
        // Cancel only postpones it, since the next return shows it again.
        click(R.id.tv_cancel);
        returnFromBilling(main);
        // "Rated" ends it, so the following return shows no new dialog.
        click(R.id.tv_rated);
        before = ShadowDialog.getLatestDialog();
        returnFromBilling(main);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateInvitationOpensThePlayStore() throws Exception {
        // The store resolver and the messenger package are installed on the first opening, before
        // reopening.
        installPlayStoreAndMessenger(home());
        MainActivity main = StartApp.reopen();
        returnFromBilling(main);
        // OK on the invitation starts a view of the app Uri, and the invitation does not show on
        // the next return.
        click(R.id.tv_ok);
        assertEquals(Utils.getAppUri(), shadowOf(main).getNextStartedActivity().getData());
        Dialog before = ShadowDialog.getLatestDialog();
        returnFromBilling(main);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** The start state, on a device whose media volume is up (Robolectric starts it at 0). */
    private static MainActivity home() throws Exception {
        // HostSetup.apply runs before anything else here, and the volume is set before
        // StartApp.home.
        HostSetup.apply();
        setMediaVolume(7);
        return StartApp.home();
    }

    /** Starts the lesson and lets its pages load and its loading screen close. */
    private static LessonActivity startLesson(Intent intent) throws Exception {
        LessonActivity lesson = AppRunner.launch(LessonActivity.class, intent);
        AppRunner.waitFor("the lesson pages", () -> ((ViewPager) lesson.findViewById(R.id.vp_question)).getAdapter().getCount() > 0);
        // After the pages exist, one more second on the main looper lets the loading screen close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return lesson;
    }

    /**
     * This helper opens the popup from iv_menu, asserts the item is visible, and calls the popup's
     * click listener with it, as a tap on the item would.
     */
    public static void clickMenuItem(Activity activity, int id) {
        activity.findViewById(R.id.iv_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = menu.getMenu().findItem(id);
        assertTrue(item.isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        AppRunner.idle();
    }

    /** Opens the billing screen from the home crown and comes back unpaid. */
    private static void returnFromBilling(MainActivity main) {
        main.findViewById(R.id.iv_upgrade).performClick();
        // Billing is started for a result, and a cancelled result with no data is delivered back
        // to main.
        Intent billing = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(billing, Activity.RESULT_CANCELED, null);
        // Idling runs the main screen's handling of the returned result, which is where any rate
        // invitation would appear.
        AppRunner.idle();
    }

    /** Records each sound the app hands to a MediaPlayer. */
    private static List<DataSource> recordPlayedAudio() {
        // A copy-on-write list is used because the lesson page starts its audio on a thread of its
        // own while the test reads the list.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every source gets a 300 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        return played;
    }

    /** Opens the first topic's lesson from the home list, through its bottom sheet and the ad. */
    private static Intent lessonIntent(MainActivity main) throws Exception {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // Row 1 is greetings; tapping it opens its bottom sheet.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle();
        click(R.id.cl_open_lesson);
        // The lesson is started for a result only after the ad, so the test polls for it.
        AppRunner.waitFor("the lesson", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Only the intent is returned and nothing is launched, so callers can start the same
        // lesson several times.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /**
     * Starts the lesson and returns the sound its opening page auto-played (or null), and whether
     * a sound effect plays there.
     */
    private static List<Object> playsOnLessonStart(Intent intent, List<DataSource> played) throws Exception {
        played.clear();
        LessonActivity lesson = startLesson(intent);
        // The page's own audio is started on a thread of its own.
        for (int i = 0; i < 50 && played.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Only the first recorded source is reported; a later one, if any, is dropped by the clear
        // below.
        DataSource autoPlayed = played.isEmpty() ? null : played.get(0);
        played.clear();
        // The effect is played on purpose, so that its result reflects only the stored
        // sound-effects switch.
        new PlayAudio(lesson, null).playEffectAudio(true, false);
        return Arrays.asList(autoPlayed, !played.isEmpty());
    }

    private static View openSettings(MainActivity main) {
        main.findViewById(R.id.nav_setting).performClick();
        AppRunner.idle();
        // The root view of the window holding the switch is returned, so callers can find every
        // settings row in it.
        return main.findViewById(R.id.sw_sound_effects).getRootView();
    }

    private static void setMediaVolume(int volume) {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 sets the media volume without showing any volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Clicks a view of the dialog shown last. */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An unknown id makes findViewById return null and throws here.
        dialog.findViewById(id).performClick();
        AppRunner.idle();
    }

    private static void installPlayStoreAndMessenger(Activity activity) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Only this exact view intent for the app Uri resolves to the store activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Utils.getAppUri()), store);
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        shadowOf(activity.getPackageManager()).installPackage(messenger);
    }

    /** The intent the chooser (or a direct share) was started with. */
    private static Intent shared(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // A chooser is unwrapped to the intent it carries, so direct shares and chooser shares are
        // checked alike.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    private static void assertMail(Activity activity, String details) {
        // The feedback mail arrives wrapped in the started intent's EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.feedback_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The check uses the end of the body: a newline, then the details. An empty details string
        // only requires the trailing newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + details));
    }
}
