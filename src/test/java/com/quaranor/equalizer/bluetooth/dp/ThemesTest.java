/*
 * Robolectric tests check that ThemesActivity, reached from the start screen, steps through ten
 * themes with a toast at each end, and that a saved theme is the one the equalizer opens in.
 * openFromStart grants Bluetooth, turns the shadow adapter on and clicks the themes entry, then
 * builds ThemesActivity from the intent that click started, so the screen receives what
 * StartActivity sent. shown joins the displayed name and the thumbnail's resource entry name, so
 * each step checks text and image together.
 */
package com.quaranor.equalizer.bluetooth.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    static ThemesActivity openFromStart() {
        StartScreenTest.grantBluetooth();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StartActivity start = StartScreenTest.start();
        start.findViewById(R.id.start_lin_themes).performClick();
        // The adapter is on and permissions are granted before start(), so the click navigates
        // directly and an intent is queued.
        return Robolectric.buildActivity(ThemesActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static String shown(ThemesActivity themes) {
        int image = shadowOf(((ImageView) themes.findViewById(R.id.themes_img_thumb)).getDrawable()).getCreatedFromResId();
        // getResourceEntryName turns the drawable id into its name, e.g. R.drawable.theme3 gives
        // "theme3", so the result reads "Theme 3/theme3".
        return ((TextView) themes.findViewById(R.id.themes_txt_name)).getText() + "/" + themes.getResources().getResourceEntryName(image);
    }

    @Test
    public void previousAndNextStepThroughTenThemesWithToastsAtBothEnds() {
        ThemesActivity themes = openFromStart();

        // At the first theme, previous must not move and only shows a toast.
        themes.findViewById(R.id.themes_rel_previous).performClick();
        assertEquals("This is first theme!", ShadowToast.getTextOfLatestToast());
        assertEquals("Default/theme0", shown(themes));
        // Nine clicks reach index 9; with Default at index 0 that makes ten themes.
        for (int i = 1; i <= 9; i++) {
            themes.findViewById(R.id.themes_rel_next).performClick();
            assertEquals("Theme " + i + "/theme" + i, shown(themes));
        }
        // A tenth click at index 9 must toast and stay put rather than wrap round.
        themes.findViewById(R.id.themes_rel_next).performClick();
        assertEquals("This is Last theme!", ShadowToast.getTextOfLatestToast());
        assertEquals("Theme 9/theme9", shown(themes));
        themes.findViewById(R.id.themes_rel_previous).performClick();
        assertEquals("Theme 8/theme8", shown(themes));
    }

    @Test
    public void doneSavesTheThemeAndTheEqualizerOpensInIt() {
        ThemesActivity themes = openFromStart();
        // Six clicks select index 6, the theme the later checks expect.
        for (int i = 0; i < 6; i++) themes.findViewById(R.id.themes_rel_next).performClick();

        themes.findViewById(R.id.theme_rel_set_theme).performClick();
        // Done both saves the choice and closes the screen.
        assertTrue(themes.isFinishing());

        // The equalizer is opened afresh from the start screen, so the theme must have been
        // stored, not just held by ThemesActivity; toggle_on_6 matches index 6.
        EqualizerActivity equalizer = EqualizerTest.openFromStart().get();
        assertEquals(R.drawable.toggle_on_6, EqualizerTest.drawable(equalizer.findViewById(R.id.toggle_image)));
        assertEquals(0xFF9FA8DA, ((TextView) EqualizerActivity.spinner.getSelectedView()).getCurrentTextColor());
    }
}
