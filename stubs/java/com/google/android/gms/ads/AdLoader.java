/*
 * Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which no registry serves and
 * no ad network answers here: every load reports that no ad is available.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and every load fails with no fill, unlike the SDK, which requests an
     * ad.
     */
    public void loadAd(AdRequest request) {
        LoadAdError.reportNoFill(adListener);
    }

    public static class Builder {
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
