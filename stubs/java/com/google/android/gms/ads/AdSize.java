/*
 * Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which no registry serves and
 * no ad network answers here: every load reports that no ad is available.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
