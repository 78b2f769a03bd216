/*
 * Application subclass that keeps itself in a static field and initialises FastSave at startup, so
 * the static checks work from any screen afterwards. IsAdPurchased reads a stored flag, and
 * IsGooglePlayUser compares the installer package name.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The application class: readies FastSave and answers the purchase and installer questions.
 */
public class FireBaseInitializeApp extends Application {
    static FireBaseInitializeApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity starts, since IsGooglePlayUser reads it.
        application = this;
        FastSave.init(getApplicationContext());
    }

    //Set by StartActivity once the remove-ads purchase is confirmed
    public static boolean IsAdPurchased() {
        // Relies on FastSave having been initialised in onCreate; with no stored value the answer
        // is false.
        return FastSave.getInstance().getBoolean("REMOVE_ADS", false);
    }

    //True when Google Play installed the app
    public static boolean IsGooglePlayUser() {
        String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
        // Comparing on the literal makes a null installer give false instead of throwing.
        return "com.android.vending".equals(installer);
    }
}
