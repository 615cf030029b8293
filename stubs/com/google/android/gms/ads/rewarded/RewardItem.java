// Stand-in for the Google Mobile Ads SDK's RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
}
