// Stand-in for the Google Play Billing Library's BillingFlowParams.
package com.android.billingclient.api;

public class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The stub drops the SkuDetails that the real params keep.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
