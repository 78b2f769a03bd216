/*
 * Abstract helper a screen subclasses to run one interstitial before moving on. The constructor
 * starts an asynchronous load only when AdNetworkClass.AdsAllowed passes. ShowInterstitialAd then
 * either shows the loaded ad and calls onSuccessInterstitialAd once the user closes it, or calls
 * onFailedInterstitialAd at once when nothing is loaded.
 */
package com.quaranor.equalizer.bluetooth.dp.appads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quaranor.equalizer.bluetooth.dp.EUGeneralHelper;

/**
 * Loads an interstitial when ads are allowed. ShowInterstitialAd shows a loaded one and calls
 * onSuccessInterstitialAd once it closes, else onFailedInterstitialAd.
 */
public abstract class MyInterstitialAdsManager {
    /**
     * Null until a load succeeds, and again after a failure or a show; a call before loading
     * finishes takes the failed path.
     */
    InterstitialAd interstitial_ad;

    public MyInterstitialAdsManager(Activity activity) {
        if (AdNetworkClass.AdsAllowed(activity)) {
            InterstitialAd.load(activity, EUGeneralHelper.ad_mob_interstitial_ad_id, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitial_ad = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            interstitial_ad = null;
                        }
                    });
        }
    }

    public void ShowInterstitialAd(Activity activity) {
        if (interstitial_ad == null) {
            onFailedInterstitialAd();
            return;
        }
        interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onSuccessInterstitialAd();
            }
        });
        interstitial_ad.show(activity);
        // Cleared right after showing, since an interstitial object is shown only once; showing
        // another needs a new manager.
        interstitial_ad = null;
    }

    public abstract void onSuccessInterstitialAd();

    public abstract void onFailedInterstitialAd();
}
