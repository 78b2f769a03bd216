/*
 * Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which no registry serves and
 * no ad network answers here: every load reports that no ad is available.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * The ad is ignored; the SDK registers it with this view.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
