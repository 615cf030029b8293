// Stand-in for the Google Mobile Ads SDK's RequestConfiguration.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Builds an empty configuration: unlike the SDK, the test device IDs are dropped.
 */
public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
