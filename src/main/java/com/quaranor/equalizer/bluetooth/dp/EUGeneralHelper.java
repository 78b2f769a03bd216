/*
 * Static values read by the billing and ad code: the product id for removing ads, the ad unit ids
 * and three flags.
 */
package com.quaranor.equalizer.bluetooth.dp;

/**
 * Ids of the in-app product and the ad units, and the ad flags shared by the screens.
 */
public class EUGeneralHelper {
    public static final String REMOVE_ADS_PRODUCT_ID = "remove_ads";
    // The ad network's published test units: no real ad is requested with them.
    public static String ad_mob_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_banner_rectangle_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
    public static String ad_mob_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Mutable statics shared by every screen for the life of the process.
     */
    public static boolean is_ad_closed = false;
    public static boolean is_come_from_start = false;
    public static boolean is_show_open_ad = false;
}
