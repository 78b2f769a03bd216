/*
 * Robolectric tests drive StartActivity and the screens it opens, covering the Bluetooth on/off
 * label and image, the system enable and disable requests, the lifecycle of the adapter-state
 * receiver, the permission prompt that guards navigation, the info screen and the exit dialog. The
 * static helpers build a resumed activity, grant the two Bluetooth permissions, and read back the
 * label, the drawable resource id and the class of the next started screen. ThemesTest reuses
 * them. Robolectric rebuilds the application for every test, so granted permissions, the shadow
 * adapter's state and the latest dialog never carry over from one test to the next.
 */
package com.quaranor.equalizer.bluetooth.dp;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The default adapter, whose shadow the tests switch on or off to stand in for the system;
     * this only affects the screen because the activity reads the same default adapter.
     */
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    static StartActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so clicks and findViewById
        // work on the result at once.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    static void grantBluetooth() {
        // Grants on the application shadow, which the activity's permission checks read. Call it
        // before start() or before delivering a permission result, because a check made earlier
        // sees the permissions as missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
    }

    static String label(StartActivity activity) {
        return ((TextView) activity.findViewById(R.id.start_txt_bluetooth_on_off)).getText().toString();
    }

    static int image(StartActivity activity) {
        // getCreatedFromResId gives the id the drawable was inflated from, so it can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(R.id.start_img_bluetooth_on_off)).getDrawable())
                .getCreatedFromResId();
    }

    static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next screen started, and it throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts of the shown views under root, one per line. */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        // isShown needs the view and all its ancestors visible and attached to a window, which is
        // why the info test calls visible(); buttons count too, being TextViews.
        if (root.isShown() && root instanceof TextView) texts.append(((TextView) root).getText()).append('\n');
        // The instanceof test sits in the loop condition, so leaf views run zero iterations.
        // Children of hidden groups are still visited but add nothing, since isShown is false for
        // them.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void startScreenShowsBluetoothOffWhileTheAdapterIsOff() {
        StartActivity activity = start();

        // With no permission granted and the shadow adapter off, the label reads OFF, split over
        // two lines.
        assertEquals("Bluetooth\nOFF", label(activity));
        assertEquals(R.drawable.turn_off_service, image(activity));
    }

    @Test
    public void switchTurnsBluetoothOnAndOffThroughTheSystemRequests() {
        grantBluetooth();
        StartActivity activity = start();

        // With permissions granted, the click asks the system to enable Bluetooth via
        // startActivityForResult instead of switching the adapter itself.
        activity.findViewById(R.id.start_rel_bluetooth_on_off).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The shadow does not act on the request, so the test turns the adapter on before handing
        // back RESULT_OK, as the system would.
        shadowOf(adapter).setEnabled(true);
        // receiveResult matches the intent to its recorded request code and calls
        // onActivityResult, which is where label and image must refresh.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("Bluetooth\nON", label(activity));
        assertEquals(R.drawable.turn_on_service, image(activity));

        // The same switch now sees the adapter on, so it must send the disable request instead.
        activity.findViewById(R.id.start_rel_bluetooth_on_off).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISABLE, request.intent.getAction());
        shadowOf(adapter).setEnabled(false);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("Bluetooth\nOFF", label(activity));
        assertEquals(R.drawable.turn_off_service, image(activity));
    }

    @Test
    public void adapterStateBroadcastChangesTheImageWhileTheScreenIsInFront() {
        // The controller is kept so the test can drive pause, resume and destroy itself.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        // A pause and resume cycle first, so a receiver registered in onResume but not removed in
        // onPause would show up as two at the count below.
        controller.pause().resume();

        Intent change = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A copy carries the extra, leaving change bare for the receiver lookup, which matches on
        // the action only.
        activity.sendBroadcast(new Intent(change).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Broadcasts reach receivers through the main looper, so nothing changes until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.turn_on_service, image(activity));
        // Exactly one receiver proves registration is not doubled by the earlier pause and resume.
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(change).size());
        controller.pause().stop().destroy();
        // After destroy the receiver must be gone, or it would leak the activity.
        assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(change).size());
    }

    @Test
    public void clickWithoutPermissionAsksAndTheGrantCarriesOnToThatScreen() {
        // The adapter is on but no permission is granted, so the click must ask rather than
        // navigate.
        shadowOf(adapter).setEnabled(true);
        StartActivity activity = start();

        activity.findViewById(R.id.start_lin_themes).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(BLUETOOTH_CONNECT, request.requestedPermissions[0]);
        // The queue is emptied so the next assertion can only see a screen started because of the
        // grant.
        shadowOf(activity).clearNextStartedActivities();

        // Granting first keeps the permission state consistent with the GRANTED results delivered
        // next.
        grantBluetooth();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The grant resumes the click that was interrupted, opening ThemesActivity without a
        // second click.
        assertEquals(ThemesActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void permanentDenialOpensTheSettingsDialog() {
        StartActivity activity = start();
        activity.findViewById(R.id.start_lin_paired_devices).performClick();
        // The shadow reports no rationale by default, so the denial below reads as permanent.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // "Don't ask again": Android shows no rationale any more.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // getLatestDialog returns the last dialog created in this test, here the prompt to open
        // settings.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package: URI, so its scheme-specific part is the bare package name, e.g.
        // "package:com.x" gives "com.x".
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void deniedWithRationaleLeftShowsNoSettingsDialog() {
        StartActivity activity = start();
        activity.findViewById(R.id.start_lin_paired_devices).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Set after the click but before the result, so only the handling of the denial sees the
        // rationale as still available.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(BLUETOOTH_CONNECT, true);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // Null because no dialog at all was created during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoIconOpensTheInfoScreenWithTheVersion() {
        StartActivity activity = start();
        activity.findViewById(R.id.img_info).performClick();
        // peek leaves the intent queued, so nextScreen can still consume it, and the same intent
        // then builds InfoActivity with the extras it was sent.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), nextScreen(activity));

        // visible() attaches the window, without which isShown is false and texts returns nothing.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().visible().get();
        assertTrue(texts(info.getWindow().getDecorView()).contains("Version 1.0"));
        info.findViewById(R.id.back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void backOffersToExitAndContinueFinishes() {
        StartActivity activity = start();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must dismiss the dialog and keep the activity running.
        dialog.findViewById(R.id.dialog_exit_rel_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second back press builds a new dialog, so it is fetched again before clicking
        // continue.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_rel_continue).performClick();
        assertTrue(activity.isFinishing());
    }
}
