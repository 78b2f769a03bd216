/*
 * Robolectric tests of the Bluetooth device screens: the paired list opened from the start screen,
 * unpairing from it, opening a device's equalizer, and the search screen fed with discovery
 * broadcasts. The shadowed adapter and devices supply bonded sets, names and class codes. Helpers
 * open each screen from the intent the previous one started, following the path a user takes, and
 * idle the main looper after each broadcast so receivers run before the assertions.
 */
package com.quaranor.equalizer.bluetooth.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * The shadowed default adapter shared by every helper. It reports Bluetooth off until a test
     * enables it, as discoveryWaitsUntilTheAdapterReportsBluetoothOn relies on.
     */
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Builds a shadowed device with a name and a Bluetooth class. BluetoothClass is rebuilt from a
     * parcel that holds only the class int, and rewinding to position 0 lets CREATOR read the
     * value just written.
     */
    static BluetoothDevice device(String address, String name, int deviceClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(deviceClass);
        parcel.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        return device;
    }

    /**
     * The class codes decide each row's icon. The tests assert that the phone's code gives
     * ic_phone and the speaker's gives device_type_tv_icn.
     */
    final BluetoothDevice headset = device("00:11:22:33:44:55", "Headset", 0x0404);
    final BluetoothDevice phone = device("66:77:88:99:AA:BB", "Phone", 0x020C);

    /** The paired list, opened from the start screen's Paired Devices button. */
    PairDeviceListActivity openPairedList() {
        // A LinkedHashSet keeps headset before phone, so they land in rows 0 and 1.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(headset);
        bonded.add(phone);
        shadowOf(adapter).setBondedDevices(bonded);
        // Permission and an enabled adapter are set before the start screen is built, so the
        // button goes straight to the list.
        StartScreenTest.grantBluetooth();
        shadowOf(adapter).setEnabled(true);
        StartActivity start = StartScreenTest.start();
        start.findViewById(R.id.start_lin_paired_devices).performClick();
        // visible() attaches the window so the RecyclerView lays out its rows. Without it, row()
        // would find no view holders.
        PairDeviceListActivity list = Robolectric.buildActivity(PairDeviceListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Null when no view holder is laid out at that position.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pairedDevicesButtonListsTheBondedDevicesWithIcons() {
        RecyclerView list = openPairedList().findViewById(R.id.paired_list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Headset", ((TextView) row(list, 0).itemView.findViewById(R.id.device_name)).getText());
        assertEquals("66:77:88:99:AA:BB", ((TextView) row(list, 1).itemView.findViewById(R.id.device_address)).getText());
        ImageView icon = row(list, 1).itemView.findViewById(R.id.device_type);
        // Row 1's icon comes from the phone's class code.
        assertEquals(R.drawable.ic_phone, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noBondedDeviceGivesTheToast() {
        StartScreenTest.grantBluetooth();
        shadowOf(adapter).setEnabled(true);
        StartActivity start = StartScreenTest.start();
        start.findViewById(R.id.start_lin_paired_devices).performClick();

        // With no bonded devices, the button only shows a toast and starts no screen.
        assertEquals("No paired devices", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void rowClickConfirmedUnpairsAndRemovesTheRow() {
        PairDeviceListActivity activity = openPairedList();
        RecyclerView list = activity.findViewById(R.id.paired_list);

        row(list, 0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to unpair this device?",
                ((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).getText());
        // Confirming unpairs the headset. Idling lets the removal and the toast run, which leaves
        // the phone alone in row 0.
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Phone", ((TextView) row(list, 0).itemView.findViewById(R.id.device_name)).getText());
        assertEquals("Device unpaired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowButtonOpensTheDevicesEqualizerWithItsSavedPreset() {
        PairDeviceListActivity activity = openPairedList();
        RecyclerView list = activity.findViewById(R.id.paired_list);
        // The btn_un_pair button in the headset's row starts the equalizer screen for that device.
        row(list, 0).itemView.findViewById(R.id.btn_un_pair).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<EqualizerActivity> controller = EqualizerTest.open(intent);
        assertEquals("Headset", ((TextView) controller.get().findViewById(R.id.equalizer_fragment_title)).getText());

        // A preset saved on this device's screen is applied the next time it opens.
        controller.get().findViewById(R.id.bassSeekBar).performClick();
        EqualizerTest.moveBand(controller.get(), 2, 70);
        EqualizerTest.savePreset(controller.get(), "Car");
        // These later changes are never saved. After reopening, the values come from Car: bass 50,
        // and band 2 at progress 70, which reads back as 600 millibels.
        EqualizerTest.moveBand(controller.get(), 2, 20);
        EqualizerActivity.spinner.setSelection(1);
        controller.get().findViewById(R.id.bassSeekBar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen is fully torn down before the second open, so nothing carries over from
        // its lifecycle.
        controller.pause().stop().destroy();

        EqualizerTest.open(intent);
        assertEquals(50, EqualizerActivity.bb.getRoundedStrength());
        assertEquals(600, EqualizerActivity.eq.getBandLevel((short) 2));
    }

    /** Find on the paired list: the search screen, with discovery started. */
    ListDeviceActivity openFind() {
        PairDeviceListActivity paired = openPairedList();
        // Find on the paired list starts the search screen. With Bluetooth already on, it begins
        // discovery as soon as it is set up.
        paired.findViewById(R.id.Find_new_btn).performClick();
        ListDeviceActivity find = Robolectric.buildActivity(ListDeviceActivity.class,
                shadowOf(paired).getNextStartedActivity()).setup().visible().get();
        assertTrue(adapter.isDiscovering());
        return find;
    }

    void broadcast(String action, BluetoothDevice device) {
        // Every broadcast carries the device and a bonded state. The bond-state test relies on
        // that bonded value to end pairing, and idling delivers the broadcast to registered
        // receivers before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findListsDiscoveredDevicesWithProgressAndCount() {
        ListDeviceActivity find = openFind();
        BluetoothDevice speaker = device("CC:DD:EE:FF:00:11", "Speaker", 0x0414);

        broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        // The discovery-start broadcast shows the progress bar, and the finish broadcast hides it.
        assertEquals(View.VISIBLE, find.progressBar.getVisibility());
        broadcast(BluetoothDevice.ACTION_FOUND, speaker);
        broadcast(BluetoothDevice.ACTION_FOUND, headset);
        // The speaker is reported twice but counted once. With the headset the total is 2, and the
        // speaker keeps row 0 because it was found first.
        broadcast(BluetoothDevice.ACTION_FOUND, speaker);
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);

        assertEquals(View.GONE, find.progressBar.getVisibility());
        assertEquals("2", find.total_device.getText().toString());
        RecyclerView list = find.findViewById(R.id.list_item);
        assertEquals("Speaker", ((TextView) row(list, 0).itemView.findViewById(R.id.device_name)).getText());
        ImageView icon = row(list, 0).itemView.findViewById(R.id.device_type);
        assertEquals(R.drawable.device_type_tv_icn, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAnUnpairedDeviceShowsPairingProgressUntilItIsBonded() {
        ListDeviceActivity find = openFind();
        BluetoothDevice speaker = device("CC:DD:EE:FF:00:11", "Speaker", 0x0414);
        // Makes createBond on this device succeed, so the tap starts pairing.
        shadowOf(speaker).setCreatedBond(true);
        broadcast(BluetoothDevice.ACTION_FOUND, speaker);

        row(find.findViewById(R.id.list_item), 0).itemView.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Pairing cancels discovery first.
        assertFalse(adapter.isDiscovering());

        // The bonded state in this broadcast is what closes the progress dialog.
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, speaker);
        assertFalse(progress.isShowing());
    }

    @Test
    public void tappingAPairedDeviceOffersToUnpairIt() {
        ListDeviceActivity find = openFind();
        // The phone is in the bonded set, so tapping its row offers to unpair it rather than pair
        // it.
        broadcast(BluetoothDevice.ACTION_FOUND, phone);

        row(find.findViewById(R.id.list_item), 0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unpair Device", ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).getText());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheSearchCancelsDiscovery() {
        ListDeviceActivity find = openFind();

        // Back cancels discovery and finishes, so no search keeps running after the screen is
        // gone.
        find.findViewById(R.id.back).performClick();

        assertFalse(adapter.isDiscovering());
        assertTrue(find.isFinishing());
    }

    @Test
    public void discoveryWaitsUntilTheAdapterReportsBluetoothOn() {
        // Built with Bluetooth off and no intent, the screen asks for Bluetooth to be enabled and
        // holds off discovery.
        ListDeviceActivity find = Robolectric.buildActivity(ListDeviceActivity.class).setup().get();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(find).getNextStartedActivity().getAction());
        assertFalse(adapter.isDiscovering());

        shadowOf(adapter).setEnabled(true);
        // Discovery starts once the state-changed broadcast reports STATE_ON.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(adapter.isDiscovering());
    }
}
