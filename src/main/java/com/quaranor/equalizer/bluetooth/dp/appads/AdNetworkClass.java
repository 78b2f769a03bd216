/*
 * Puts banner, rectangle and native ads into layouts supplied by the screens. Every request first
 * passes AdsAllowed, and if that fails the given ad layout is hidden at once. A banner request
 * creates a new AdView, replaces the layout's children with it and shows the layout only after an
 * ad loads. The latest banner and native ad stay in static fields, so PauseNativeAd and
 * DestroyNativeAd can reach them from a screen's lifecycle.
 */
package com.quaranor.equalizer.bluetooth.dp.appads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quaranor.equalizer.bluetooth.dp.EUGeneralClass;
import com.quaranor.equalizer.bluetooth.dp.EUGeneralHelper;
import com.quaranor.equalizer.bluetooth.dp.FireBaseInitializeApp;
import com.quaranor.equalizer.bluetooth.dp.R;

/**
 * Fills the screens' ad places. A place is hidden when ads are bought, when offline, for an
 * install that is not Google Play's, or when no ad comes.
 */
public class AdNetworkClass {
    /**
     * Holds only the most recent banner; loading another replaces it.
     */
    static AdView banner_ad_view;
    static NativeAd native_ad;

    static boolean AdsAllowed(Activity activity) {
        // Ads need all three: no purchase flag, a connected network and a Google Play install; if
        // any of them is false, the ad place is hidden.
        return !FireBaseInitializeApp.IsAdPurchased() && EUGeneralClass.isOnline(activity)
                && FireBaseInitializeApp.IsGooglePlayUser();
    }

    public static void ShowBannerAd(Activity activity, RelativeLayout ad_layout) {
        LoadBanner(activity, ad_layout, AdSize.BANNER, EUGeneralHelper.ad_mob_banner_ad_id);
    }

    public static void ShowBannerRectangleAd(Activity activity, RelativeLayout ad_layout) {
        LoadBanner(activity, ad_layout, AdSize.MEDIUM_RECTANGLE, EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
    }

    private static void LoadBanner(Activity activity, final ViewGroup ad_layout, AdSize ad_size, String ad_unit_id) {
        if (!AdsAllowed(activity)) {
            HideAdLayout(ad_layout);
            return;
        }
        AdView ad_view = new AdView(activity);
        ad_view.setAdUnitId(ad_unit_id);
        ad_view.setAdSize(ad_size);
        ad_view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The layout is made visible only here, so an ad place keeps its declared
                // visibility until an ad actually arrives.
                ad_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                HideAdLayout(ad_layout);
            }
        });
        // Earlier views are cleared, so repeated calls on one layout leave a single banner.
        ad_layout.removeAllViews();
        ad_layout.addView(ad_view);
        banner_ad_view = ad_view;
        ad_view.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowNativeAd(Activity activity, final FrameLayout native_ad_layout, final RelativeLayout ad_layout,
                                    final NativeAdView ad_view) {
        if (!AdsAllowed(activity)) {
            HideAdLayout(ad_layout);
            return;
        }
        AdLoader ad_loader = new AdLoader.Builder(activity, EUGeneralHelper.ad_mob_native_ad_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The previous native ad is destroyed before the new one is stored, so at
                        // most one is held.
                        DestroyNativeAd();
                        native_ad = nativeAd;
                        // ad_view must contain a TextView with id ad_headline; registering it
                        // tells the ads library which view shows the headline.
                        TextView headline = ad_view.findViewById(R.id.ad_headline);
                        headline.setText(nativeAd.getHeadline());
                        ad_view.setHeadlineView(headline);
                        // The ad is bound after its asset views are set, then the filled view
                        // replaces whatever native_ad_layout held.
                        ad_view.setNativeAd(nativeAd);
                        native_ad_layout.removeAllViews();
                        native_ad_layout.addView(ad_view);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure ad_layout is hidden, not native_ad_layout; on success
                        // ad_layout's visibility is left as it was.
                        HideAdLayout(ad_layout);
                    }
                })
                .build();
        ad_loader.loadAd(new AdRequest.Builder().build());
    }

    public static void HideAdLayout(View ad_layout) {
        // GONE rather than INVISIBLE, so the empty ad place takes no room.
        ad_layout.setVisibility(View.GONE);
    }

    //The banner that shares the screen with the native ad stops while the screen is paused
    public static void PauseNativeAd() {
        if (banner_ad_view != null) {
            banner_ad_view.pause();
        }
    }

    public static void DestroyNativeAd() {
        // Clearing the field makes a repeated call do nothing.
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }
}
