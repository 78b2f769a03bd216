/*
 * Wraps a BluetoothAdapter for one device-list screen. The constructor registers a receiver for
 * found devices, discovery start and end, adapter state and bond changes. Found devices go to the
 * DeviceRecyclerViewAdapter, and progress goes to that adapter's listener. Turning Bluetooth on
 * sets a flag, so discovery starts when the state change reports on; pair records the device, so
 * only its bond result ends the pairing wait.
 */
package com.quaranor.equalizer.bluetooth.dp.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.quaranor.equalizer.bluetooth.dp.R;
import com.quaranor.equalizer.bluetooth.dp.adapter.DeviceRecyclerViewAdapter;
import com.quaranor.equalizer.bluetooth.dp.interfaces.ListInteractionListener;

/**
 * Runs discovery and pairing for a device list. Its receiver hands found devices to the adapter
 * and tells the adapter's listener when discovery starts and ends and when a pairing ends.
 */
public class BluetoothController {
    /**
     * Static text for nameless devices, loaded by the constructor; until a controller has been
     * built, getDeviceName returns null for them.
     */
    static String unknown_device;
    Activity context;
    BluetoothAdapter bluetoothAdapter;
    DeviceRecyclerViewAdapter adapter;
    ListInteractionListener<BluetoothDevice> listener;
    /**
     * Set when discovery waits for the adapter to report that Bluetooth is on.
     */
    boolean discoveryScheduled = false;
    /**
     * The device whose pairing is in progress.
     */
    BluetoothDevice boundingDevice;

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only found and bond broadcasts carry a device; for the other actions this is null
            // and is not read.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                adapter.onDeviceDiscovered(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                listener.startLoading();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Tells the listener whether the finished search found nothing; with no device
                // added the flag is true.
                listener.endLoading(adapter.getItemCount() == 0);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The adapter passes through other states while turning on. Only STATE_ON with a
                // pending request starts discovery, and the flag is cleared first so a later
                // switch-on does not start another.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
                        && discoveryScheduled) {
                    discoveryScheduled = false;
                    startDiscovery();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                // Bond changes of other devices and the intermediate bonding state are ignored;
                // bonded and none both end this pairing with the same listener call.
                if (device != null && device.equals(boundingDevice)
                        && (state == BluetoothDevice.BOND_BONDED || state == BluetoothDevice.BOND_NONE)) {
                    boundingDevice = null;
                    adapter.notifyDataSetChanged();
                    listener.endLoadingWithDialog(false, device);
                }
            }
        }
    };

    public BluetoothController(Activity context, BluetoothAdapter bluetoothAdapter, DeviceRecyclerViewAdapter adapter) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.adapter = adapter;
        this.listener = adapter.getListener();
        unknown_device = context.getString(R.string.unknown_device);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver stays registered until close; a second close throws, since unregistering a
        // receiver that is not registered fails.
        context.registerReceiver(receiver, filter);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    //Discovery starts when the adapter reports that Bluetooth is on
    public void turnOnBluetoothAndScheduleDiscovery() {
        discoveryScheduled = true;
        // From API 33 the user is asked through the system enable screen; below it the adapter is
        // switched on directly. Either way, discovery waits for the state broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else {
            bluetoothAdapter.enable();
        }
    }

    public boolean isDiscovering() {
        return bluetoothAdapter.isDiscovering();
    }

    public void startDiscovery() {
        bluetoothAdapter.startDiscovery();
    }

    public void cancelDiscovery() {
        bluetoothAdapter.cancelDiscovery();
    }

    public boolean isAlreadyPaired(BluetoothDevice device) {
        // Reads a fresh bonded set on each call.
        return bluetoothAdapter.getBondedDevices().contains(device);
    }

    public boolean pair(BluetoothDevice device) {
        // Discovery is cancelled before bonding starts; its finished broadcast still reaches the
        // listener through the receiver.
        cancelDiscovery();
        boolean started = device.createBond();
        // When createBond returns false nothing is tracked, so no bond result is reported for this
        // device.
        if (started) {
            boundingDevice = device;
        }
        return started;
    }

    public static String getDeviceName(BluetoothDevice device) {
        String name = device.getName();
        return name == null ? unknown_device : name;
    }

    public void close() {
        context.unregisterReceiver(receiver);
    }
}
