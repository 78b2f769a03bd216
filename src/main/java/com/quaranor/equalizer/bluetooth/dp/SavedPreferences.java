/*
 * Keeps small app settings in two preference stores. Instance methods read and write the theme
 * number and the settings-button value in a private file named "bluetooth_equalizer". Static
 * methods store the rewarded theme number in the default shared preferences, so those values never
 * mix. Every write uses commit, which saves synchronously before returning.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavedPreferences {

    private String PREF_MANAGER_NAME = "bluetooth_equalizer";
    SharedPreferences pref;
    /**
     * One editor is created in the constructor and reused by every instance setter.
     */
    SharedPreferences.Editor editor;
    int APP_STA = 0;
    private String isSingle = "isSingle";
    public String theme_number = "theme_number";
    private String btn_setting_visible = "settingbtn_visibale";
    public static final String REWARDED_THEME_NO_KEY = "rewarded_theme_no";
    private String change_theme = "changetheme";


    public SavedPreferences(final Context context) {
        pref = context.getSharedPreferences(PREF_MANAGER_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public int getThemeNumber() {
        // Returns 1 until a theme number has been saved.
        return pref.getInt(theme_number, 1);
    }

    public void setThemeNumber(int themeNo) {
        editor.putInt(theme_number, themeNo);
        editor.commit();
    }

    public int getIsSettingsButtonVisible() {
        // Returns -1 until a value has been saved.
        return pref.getInt(btn_setting_visible, -1);
    }

    public void setIsSettingsButtonVisible(int visible) {
        editor.putInt(btn_setting_visible, visible);
        editor.commit();
    }

    /**
     * Writes to the default shared preferences, not to the named file, so the instance getters
     * never see this value.
     */
    public static void SetRewardedThemeNo(int value, Context mContext) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(REWARDED_THEME_NO_KEY, value);
        editor.commit();
    }

    public static int GetRewardedThemeNo(Context mContext) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns 0 when no rewarded theme number has been stored.
        return preferences.getInt(REWARDED_THEME_NO_KEY, 0);
    }
}
