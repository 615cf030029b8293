// Stand-in for the Google Play Billing Library's Purchase. Only BillingClient.purchaseForTest,
// called by a test, makes one exist.
package com.android.billingclient.api;

public class Purchase {

    private final long purchaseTime;
    private final boolean acknowledged;

    Purchase(long purchaseTime, boolean acknowledged) {
        this.purchaseTime = purchaseTime;
        this.acknowledged = acknowledged;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Always true here, whatever the real subscription's renewal state.
     */
    public boolean isAutoRenewing() {
        return true;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return "test-purchase-token";
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
