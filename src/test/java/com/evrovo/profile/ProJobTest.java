package com.evrovo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.evrovo.AppRunner;
import com.evrovo.R;
import com.evrovo.StartApp;
import com.evrovo.activities.BillingActivity;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.TestActivity;
import com.evrovo.base.SharedPref;
import com.evrovo.leveltest.LevelTestJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Upgrading to Pro: the billing screen from its entry points, the purchase flow, and what Pro
 * changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProJobTest {

    // Adapter positions on the home list: the first ad slot and the first intermediate topic.
    private static final int AD_ROW = 2;
    private static final int LOCKED_TOPIC_ROW = 14;
    /**
     * The level-test row, opened below with its "1000 EXP" label; all three positions shift if the
     * home list changes order.
     */
    private static final int TEST_ROW = 12;

    @Test
    public void purchaseFromLockedTopicMakesUserPro() throws Exception {
        MainActivity main = StartApp.firstStart();
        // For a user who is not Pro, this topic opens the upgrade dialog, not the lesson.
        row(main, LOCKED_TOPIC_ROW).performClick();
        AppRunner.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        // Billing starts for request code 1002 from every entry point checked in these tests.
        assertEquals(1002, opened.requestCode);
        BillingActivity billing = AppRunner.next(main);

        // The store has no purchase yet, so this first press must change nothing.
        billing.findViewById(R.id.bt_upgrade).performClick();
        AppRunner.idle();
        // The store answers the purchase flow as cancelled: nothing changes.
        assertFalse(SharedPref.getInstance(billing).isProVersion());
        assertEquals(View.GONE, billing.findViewById(R.id.cl_upgrade_successful).getVisibility());

        // From here the store answers the purchase flow with a purchase.
        BillingClient.purchaseForTest(billing);
        billing.findViewById(R.id.bt_upgrade).performClick();
        AppRunner.idle();
        assertTrue(SharedPref.getInstance(billing).isProVersion());
        assertEquals(View.VISIBLE, billing.findViewById(R.id.cl_upgrade_successful).getVisibility());
        billing.findViewById(R.id.bt_finish).performClick();
        // 102 is the result the billing screen finishes with after a purchase.
        assertEquals(102, shadowOf(billing).getResultCode());

        // Robolectric does not pass results between activities by itself, so the home screen is
        // handed the result here.
        shadowOf(main).receiveResult(opened.intent, 102, null);
        AppRunner.idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_upgrade).getVisibility());
        // For Pro the ad slot collapses to no height.
        assertEquals(0, row(main, AD_ROW).findViewById(R.id.fl_ad_placeholder).getHeight());
        // Kept so the next click can be shown not to open this dialog again.
        Dialog upgradeDialog = ShadowDialog.getLatestDialog();
        row(main, LOCKED_TOPIC_ROW).performClick();
        AppRunner.idle();
        // The topic opens: its lesson sheet, no upgrade dialog.
        assertNotSame(upgradeDialog, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cl_open_lesson));

        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.nav_profile).performClick();
        AppRunner.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_pro_version).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_upgrade_to_pro_version).getVisibility());
        // Back from the store's subscription page, the store still has the purchase.
        main.findViewById(R.id.tv_restore_standard_version).performClick();
        // The store page gives RESULT_CANCELED, yet the status check must still run on return.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AppRunner.idle();
        assertTrue(SharedPref.getInstance(main).isProVersion());
    }

    @Test
    public void otherEntryPointsOpenBilling() throws Exception {
        MainActivity main = StartApp.firstStart();
        main.findViewById(R.id.iv_upgrade).performClick();
        // Taking the intent empties the queue, so the next check sees only the profile button's
        // start.
        assertBillingStarted(main);
        main.findViewById(R.id.nav_profile).performClick();
        AppRunner.idle();
        main.findViewById(R.id.cl_upgrade_to_pro_version).performClick();
        assertBillingStarted(main);

        main.findViewById(R.id.nav_topic).performClick();
        AppRunner.idle();
        // The new home tab fills its list on a worker thread; wait for it before a row is read.
        StartApp.topics(main);
        // Opened as the test job does, which waits for the test's questions.
        TestActivity test = LevelTestJobTest.openTest(main, TEST_ROW, "1000 EXP");
        // "Remove ads" of the test's full-page ad panel (it shows after every tenth question;
        // answering ten is the test job's part, so the button is pressed here at once).
        test.findViewById(R.id.tv_upgrade).performClick();
        // Peek first: assertBillingStarted takes the intent off the queue.
        assertEquals(1002, shadowOf(test).peekNextStartedActivityForResult().requestCode);
        assertBillingStarted(test);
    }

    /**
     * A Pro state restored from a backup made elsewhere does not outlive the store's answer: the
     * profile's manage-subscription page, on return, asks the store, which has no purchase.
     */
    @Test
    public void statusCheckWithNoPurchaseClearsPro() throws Exception {
        MainActivity main = StartApp.firstStart();
        // Pro is set locally only; the store has no purchase for this test.
        Backup.restore(main, "<boolean name=\"is_pro_version\" value=\"true\" />",
                "<boolean name=\"is_auto_renewing_pro_version\" value=\"true\" />");
        main.findViewById(R.id.nav_profile).performClick();
        AppRunner.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_pro_version).getVisibility());

        main.findViewById(R.id.tv_restore_standard_version).performClick();
        Intent subscriptions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, subscriptions.getAction());
        // The link names the subscription and the app's package for the store page.
        assertTrue(subscriptions.getDataString().endsWith("?sku=dk1&package=com.evrovo"));
        shadowOf(main).receiveResult(subscriptions, Activity.RESULT_CANCELED, null);
        AppRunner.idle();
        assertFalse(SharedPref.getInstance(main).isProVersion());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_upgrade_to_pro_version).getVisibility());
        // Once not Pro, the manage-subscription entry hides again.
        assertEquals(View.GONE, main.findViewById(R.id.tv_restore_standard_version).getVisibility());
    }

    /**
     * Settings opened from a lesson's menu (a Pro item) hold no home tab; the profile's
     * manage-subscription page, on return, still finds the purchase.
     */
    @Test
    public void statusCheckOnHomeOpenedOnSettingsKeepsPro() throws Exception {
        MainActivity main = StartApp.firstStart();
        buyPro(main);

        // The "isOpenSetting" extra opens MainActivity as settings.
        MainActivity settings = AppRunner.launch(MainActivity.class, new Intent(main, MainActivity.class).putExtra("isOpenSetting", true));
        settings.findViewById(R.id.nav_profile).performClick();
        AppRunner.idle();
        settings.findViewById(R.id.tv_restore_standard_version).performClick();
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AppRunner.idle();
        assertTrue(SharedPref.getInstance(settings).isProVersion());
        assertEquals(View.GONE, settings.findViewById(R.id.cl_upgrade_to_pro_version).getVisibility());
    }

    /** Bought in the store: the billing screen, opened from the home crown, asks the store and finds it. */
    public static void buyPro(MainActivity main) throws Exception {
        // The store must hold the purchase before the billing screen opens, because it asks the
        // store when it opens.
        BillingClient.purchaseForTest(main);
        main.findViewById(R.id.iv_upgrade).performClick();
        // Starting the billing screen is what sets Pro; nothing more is pressed.
        AppRunner.next(main);
        assertTrue(SharedPref.getInstance(main).isProVersion());
    }

    private static void assertBillingStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static View row(Activity main, int position) {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // Rows off screen have no view holder; scroll and idle so the row is laid out.
        topics.scrollToPosition(position);
        AppRunner.idle();
        return topics.findViewHolderForAdapterPosition(position).itemView;
    }
}
