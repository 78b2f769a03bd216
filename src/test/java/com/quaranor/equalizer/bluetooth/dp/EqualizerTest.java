/*
 * Robolectric tests of the equalizer screen. They cover theme and labels on open, band, bass and
 * virtualizer changes that survive a relaunch, the master switch with its notification and
 * foreground service, user presets, and a device with six bands. Helpers open the screen the way
 * the start screen does, drive sliders through the activity's seek-bar callbacks and fill the save
 * dialog. Assertions read static fields of EqualizerActivity such as eq, bb, sliders and spinner.
 */
package com.quaranor.equalizer.bluetooth.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.quaranor.equalizer.bluetooth.dp.equalizersettings.ForegroundService;

import effectengine.ShadowEqualizerEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    /** Opens the equalizer as the start screen's Equalizer button does. */
    static ActivityController<EqualizerActivity> openFromStart() {
        // Permission and an enabled adapter let the button open the equalizer directly, without
        // first asking to turn Bluetooth on.
        StartScreenTest.grantBluetooth();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StartActivity start = StartScreenTest.start();
        start.findViewById(R.id.start_lin_equalizer).performClick();
        return open(shadowOf(start).getNextStartedActivity());
    }

    static ActivityController<EqualizerActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window. Idling then runs posted work, so the effects are applied before the caller
        // asserts.
        ActivityController<EqualizerActivity> controller =
                Robolectric.buildActivity(EqualizerActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A phone whose equalizer has a sixth band, at 16 kHz. */
    @Implements(Equalizer.class)
    public static class SixBandEqualizer extends ShadowEqualizerEngine {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The parameter buffer holds the parameter id as an int at offset 0 and, for per-band
            // queries, the band index at offset 4. duplicate() gives this buffer its own position
            // and byte order, so the caller's buffer is left as it was.
            ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
            ByteBuffer level = ByteBuffer.allocate(2).order(ByteOrder.nativeOrder());
            // Every band-count query answers 6.
            if (p.getInt(0) == Equalizer.PARAM_NUM_BANDS) return Optional.of(level.putShort(0, (short) 6));
            // Buffers too short to hold a band index, and bands other than 5, fall back to the
            // engine's usual five-band answers.
            if (p.limit() < 8 || p.getInt(4) != 5) return super.getDefaultParameter(parameter);
            // Band 5 reports a centre of 16000000 milliHertz, which is 16 kHz, and a zero short
            // for anything else asked about it.
            return Optional.of(p.getInt(0) == Equalizer.PARAM_CENTER_FREQ
                    ? ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 16000000) : level);
        }
    }

    @Test
    @Config(shadows = SixBandEqualizer.class)
    public void aSixthBandLeavesTheFiveSlidersWorking() {
        EqualizerActivity activity = openFromStart().get();
        // The extra band must not break the switch or the sliders: band 4 at progress 80 still
        // reads 900 millibels.
        assertEquals(6, EqualizerActivity.eq.getNumberOfBands());
        assertTrue(EqualizerActivity.switch_equalizer.isChecked() && EqualizerActivity.eq.getEnabled());
        moveBand(activity, 4, 80);
        assertEquals(900, EqualizerActivity.eq.getBandLevel((short) 4));
    }

    static Intent lastStartedService() {
        Intent last = null;
        // Drains the queue of started services and keeps the last one, so a later call sees only
        // services started after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) last = next;
        return last;
    }

    static int drawable(View view) {
        // The drawable resource the image view was last set from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void equalizerOpensInTheSavedThemeWithBandsAndPresets() {
        // Theme 3 is saved before the start screen is built, so the equalizer opens in it.
        new SavedPreferences(RuntimeEnvironment.getApplication()).setThemeNumber(3);
        StartScreenTest.grantBluetooth();
        StartActivity start = StartScreenTest.start();
        start.findViewById(R.id.start_lin_equalizer).performClick();
        // Bluetooth is off: it is switched on first.
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Returning RESULT_OK once the adapter is on lets the start screen go on to open the
        // equalizer.
        shadowOf(start).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        EqualizerActivity activity = open(shadowOf(start).getNextStartedActivity()).get();

        String texts = StartScreenTest.texts(activity.getWindow().getDecorView());
        // The five band labels appear in order.
        assertTrue(texts, texts.contains("60Hz\n230Hz\n910Hz\n3kHz\n14kHz\n"));
        Spinner spinner = activity.findViewById(R.id.spinner);
        String presets = "";
        for (int i = 0; i < spinner.getCount(); i++) presets += spinner.getItemAtPosition(i) + ",";
        assertEquals("Normal,Classical,Dance,Pop,Rock,Customs,", presets);
        // Theme 3 shows in both the toggle drawable and the spinner's text colour.
        assertEquals(R.drawable.toggle_on_3, drawable(activity.findViewById(R.id.toggle_image)));
        assertEquals(0xFFFFAB91, ((android.widget.TextView) spinner.getSelectedView()).getCurrentTextColor());
    }

    @Test
    public void movedBandKnobAndSwitchApplyAndSurviveARelaunch() {
        ActivityController<EqualizerActivity> controller = openFromStart();
        EqualizerActivity activity = controller.get();
        // Band 1 at progress 80 reads 900 millibels, one bass click gives strength 50, and
        // clicking the virtualizer switch turns the virtualizer off.
        moveBand(activity, 1, 80);
        activity.findViewById(R.id.bassSeekBar).performClick();
        EqualizerActivity.enableVirtual.performClick();
        assertEquals(900, EqualizerActivity.eq.getBandLevel((short) 1));
        assertEquals(50, EqualizerActivity.bb.getRoundedStrength());
        assertFalse(EqualizerActivity.virtualizer.getEnabled());
        // Destroying the screen and opening it again checks that all of these come back on the
        // next open.
        controller.pause().stop().destroy();

        openFromStart();
        // Changed values leave the spinner on Customs rather than a named preset.
        assertEquals("Customs", EqualizerActivity.spinner.getSelectedItem());
        assertEquals(900, EqualizerActivity.eq.getBandLevel((short) 1));
        assertEquals(80, EqualizerActivity.sliders[1].getProgress());
        assertEquals(50, EqualizerActivity.bb.getRoundedStrength());
        assertFalse(EqualizerActivity.enableVirtual.isChecked());
        assertFalse(EqualizerActivity.virtualizer.getEnabled());
    }

    static String text(android.app.Notification notification) {
        return shadowOf(notification).getContentText().toString();
    }

    @Test
    public void masterSwitchPostsTheNotificationAndStartsOrStopsTheForegroundService() {
        EqualizerActivity activity = openFromStart().get();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start intent the screen sent is replayed on a service built by hand, because
        // Robolectric only records started services and does not run them.
        ServiceController<ForegroundService> service =
                Robolectric.buildService(ForegroundService.class, lastStartedService()).create().startCommand(0, 1);
        assertEquals("Equalizer is ON", text(shadowOf(service.get()).getLastForegroundNotification()));

        // Switching off posts OFF under id 1, disables the effects and shows toggle_off.
        EqualizerActivity.switch_equalizer.performClick();
        assertEquals("Equalizer is OFF", text(shadowOf(notifications).getNotification(1)));
        assertEquals(R.drawable.toggle_off, drawable(EqualizerActivity.toggle_image));
        assertFalse(EqualizerActivity.eq.getEnabled() || EqualizerActivity.bb.getEnabled());
        // The stop intent the switch sent makes the service leave the foreground and stop itself.
        service.withIntent(lastStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped() && shadowOf(service.get()).isStoppedBySelf());

        // Switching back on posts ON again and sends the start action again.
        EqualizerActivity.switch_equalizer.performClick();
        assertEquals("Equalizer is ON", text(shadowOf(notifications).getNotification(1)));
        assertEquals("com.example.foregroundservice.action.startforeground", lastStartedService().getAction());
        assertTrue(EqualizerActivity.eq.getEnabled() && EqualizerActivity.bb.getEnabled());
    }

    /** A drag of band's slider to progress, as the seek bar reports it. */
    static void moveBand(EqualizerActivity activity, int band, int progress) {
        // Calls the activity's seek-bar callbacks directly around setProgress, so the activity's
        // touch start and stop handling runs as it would in a real drag.
        activity.onStartTrackingTouch(EqualizerActivity.sliders[band]);
        EqualizerActivity.sliders[band].setProgress(progress);
        activity.onStopTrackingTouch(EqualizerActivity.sliders[band]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void savePreset(EqualizerActivity activity, String name) {
        activity.findViewById(R.id.add_new_preset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_conform_txt_message)).setText(name);
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
    }

    @Test
    public void userPresetIsSavedListedAppliedAndDeleted() {
        EqualizerActivity activity = openFromStart().get();
        activity.findViewById(R.id.history_preset).performClick();
        // With no saved presets, the list button only shows a toast.
        assertEquals("Preset Empty ", ShadowToast.getTextOfLatestToast());
        savePreset(activity, "");
        // An empty name is refused with a toast, and the dialog stays open.
        assertEquals("Please input preset name to save..", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Two bass clicks bring bass strength to 100, the value the preset is later checked
        // against.
        activity.findViewById(R.id.bassSeekBar).performClick();
        activity.findViewById(R.id.bassSeekBar).performClick();
        moveBand(activity, 1, 80);
        savePreset(activity, "Party");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Saving Party a second time adds no row, since the list below still holds a single
        // preset.
        savePreset(activity, "Party");

        // Change them, then apply the saved preset from the list.
        moveBand(activity, 1, 20);
        activity.findViewById(R.id.bassSeekBar).performClick();
        assertEquals(-900, EqualizerActivity.eq.getBandLevel((short) 1));
        activity.findViewById(R.id.history_preset).performClick();
        assertEquals(View.VISIBLE, EqualizerActivity.user_preset_dialog.getVisibility());
        ListView list = EqualizerActivity.favouritelist;
        // populateItems makes the ListView create its item views, which performItemClick needs.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        // Choosing the preset closes the panel and restores bass 100 and band 1 at 900.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, EqualizerActivity.user_preset_dialog.getVisibility());
        assertEquals(100, EqualizerActivity.bb.getRoundedStrength());
        assertEquals(900, EqualizerActivity.eq.getBandLevel((short) 1));

        // The delete control sits on the row view, so a row is built from the adapter to reach it.
        // Confirming removes the preset and empties the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteItemrel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("Party deleted..!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }
}
