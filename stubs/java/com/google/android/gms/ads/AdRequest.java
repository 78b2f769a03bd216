/*
 * Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which no registry serves and
 * no ad network answers here: every load reports that no ad is available.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
