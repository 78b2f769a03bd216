/*
 * Holds process-wide flags for the screens plus two Bluetooth helpers: getIcon turns a device's
 * major class into the drawable shown in the device lists, and unpairDevice drops an existing
 * bond.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/**
 * Flags shared between screens, and the device helpers of the paired and found lists.
 */
public class AppConstants {
    /**
     * Static and mutable, so every screen reads and writes the same values for the life of the
     * process; nothing in this class resets them.
     */
    public static boolean Device_connect = false;
    public static boolean active_theme_btn = false;
    public static boolean theme_from_Equalizer = false;

    //Icon of the device's major class
    public static int getIcon(int majorDeviceClass) {
        // Any value without a case, including the 0 the device list passes for a device with no
        // class, gets the unknown icon.
        switch (majorDeviceClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return R.drawable.device_type_tv_icn;
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.ic_computer_icn;
            case BluetoothClass.Device.Major.HEALTH:
                return R.drawable.ic_health_device_icn;
            case BluetoothClass.Device.Major.IMAGING:
                return R.drawable.ic_imagine_device_icn;
            case BluetoothClass.Device.Major.NETWORKING:
                return R.drawable.ic_networking_device_icn;
            case BluetoothClass.Device.Major.PERIPHERAL:
                return R.drawable.ic_peripheral_device_icn;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.ic_phone;
            case BluetoothClass.Device.Major.TOY:
                return R.drawable.ic_toy_device_icn;
            case BluetoothClass.Device.Major.WEARABLE:
                return R.drawable.device_type_wear;
            default:
                return R.drawable.device_type_unknown;
        }
    }

    //Remove the bond of a device, the position is the caller's row
    public static void unpairDevice(BluetoothDevice device, int position) throws Exception {
        // removeBond is a hidden API, so it is called through reflection
        device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
    }
}
