// Stand-in for the Google Play Billing Library's BillingClient (Play Billing is not served here).
// It answers unpaid: setup succeeds, the subscription "dk1" has details and a price, no purchase
// exists and a purchase flow ends cancelled. Only a test's own call to purchaseForTest makes a
// purchase exist.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final String SUBSCRIPTION_ID = "dk1";
    private static final String SUBSCRIPTION_PRICE = "$1.99";
    // The store's record of the user's purchase, kept apart from the app's own preferences.
    private static final String STORE = "billing_stand_in_store";
    private static final String KEY_PURCHASE_TIME = "dk1_purchase_time";
    private static final String KEY_ACKNOWLEDGED = "dk1_acknowledged";

    private final SharedPreferences store;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * TEST ONLY - no app code calls this. Makes the user own a "dk1" subscription, as if paid for
     * in the store: afterwards queries find it, and a purchase flow ends OK delivering it to the
     * PurchasesUpdatedListener. It lasts as long as the application's preferences do.
     */
    public static void purchaseForTest(Context context) {
        context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putLong(KEY_PURCHASE_TIME, System.currentTimeMillis())
                .putBoolean(KEY_ACKNOWLEDGED, false)
                .apply();
    }

    /**
     * Setup always succeeds; like every answer here it comes later on the main thread.
     */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        Purchase purchase = ownedPurchase();
        if (SkuType.SUBS.equals(skuType) && purchase != null) {
            purchases.add(purchase);
        }
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        if (SkuType.SUBS.equals(params.type) && params.skusList.contains(SUBSCRIPTION_ID)) {
            skuDetailsList.add(new SkuDetails(SUBSCRIPTION_PRICE));
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), skuDetailsList));
    }

    /**
     * The flow is launched; its outcome reaches the PurchasesUpdatedListener: USER_CANCELED, or
     * OK with the purchase a test has made.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = ownedPurchase();
        // No purchase screen opens. The outcome is fixed by the stored record at launch, and the
        // returned result is always OK.
        handler.post(() -> {
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (ownedPurchase() != null) {
            // Later queries then report the purchase as acknowledged. With no purchase, nothing is
            // stored, yet the answer is still OK.
            store.edit().putBoolean(KEY_ACKNOWLEDGED, true).apply();
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    private Purchase ownedPurchase() {
        if (!store.contains(KEY_PURCHASE_TIME)) {
            return null;
        }
        return new Purchase(store.getLong(KEY_PURCHASE_TIME, 0), store.getBoolean(KEY_ACKNOWLEDGED, false));
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, purchasesUpdatedListener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }
}
