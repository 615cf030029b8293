// Stand-in for the Google Play Billing Library's AcknowledgePurchaseParams.
package com.android.billingclient.api;

/**
 * The token is dropped here; the real params keep it.
 */
public class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
