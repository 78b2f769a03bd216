/*
 * Wraps one BluetoothDevice so it can travel in an intent's parcelable list. writeToParcel writes
 * the device, and CREATOR rebuilds it through the Parcel constructor, so the two must keep the
 * same single-field order.
 */
package com.quaranor.equalizer.bluetooth.dp.modal;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One paired device, passed to PairDeviceListActivity in the intent's list.
 */
public class Pair_device implements Parcelable {
    BluetoothDevice device;

    public Pair_device() {
    }

    protected Pair_device(Parcel in) {
        // Uses BluetoothDevice's class loader so the nested parcelable can be rebuilt.
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public static final Creator<Pair_device> CREATOR = new Creator<Pair_device>() {
        @Override
        public Pair_device createFromParcel(Parcel in) {
            return new Pair_device(in);
        }

        @Override
        public Pair_device[] newArray(int size) {
            return new Pair_device[size];
        }
    };

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
    }
}
