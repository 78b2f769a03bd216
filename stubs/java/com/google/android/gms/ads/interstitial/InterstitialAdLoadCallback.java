/*
 * Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which no registry serves and
 * no ad network answers here: every load reports that no ad is available.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
