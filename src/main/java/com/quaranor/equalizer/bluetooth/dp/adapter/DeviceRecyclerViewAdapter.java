/*
 * Backs ListDeviceActivity's list of found devices. BluetoothController passes each discovered
 * device to onDeviceDiscovered, which appends it once and updates the activity's total_device
 * counter; cleanView empties both. Binding fills in the name, the address and an icon from
 * AppConstants.getIcon. A row click passes the device and its current position to the listener,
 * which BluetoothController also reads through getListener.
 */
package com.quaranor.equalizer.bluetooth.dp.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranor.equalizer.bluetooth.dp.AppConstants;
import com.quaranor.equalizer.bluetooth.dp.ListDeviceActivity;
import com.quaranor.equalizer.bluetooth.dp.R;
import com.quaranor.equalizer.bluetooth.dp.bluetooth.BluetoothController;
import com.quaranor.equalizer.bluetooth.dp.interfaces.ListInteractionListener;

import java.util.ArrayList;

/**
 * The devices found so far. A row click goes to the listener with the device and its position,
 * and the screen's count follows the list.
 */
public class DeviceRecyclerViewAdapter extends RecyclerView.Adapter<DeviceRecyclerViewAdapter.DataHolder> {
    ListDeviceActivity context;
    ListInteractionListener<BluetoothDevice> listener;
    /**
     * Kept in discovery order and only appended to or cleared, so earlier rows never shift.
     */
    ArrayList<BluetoothDevice> devices = new ArrayList<>();

    public DeviceRecyclerViewAdapter(ListDeviceActivity context, ListInteractionListener<BluetoothDevice> listener) {
        this.context = context;
        this.listener = listener;
    }

    public ListInteractionListener<BluetoothDevice> getListener() {
        return listener;
    }

    public void onDeviceDiscovered(BluetoothDevice device) {
        // BluetoothDevice equality is by hardware address, so repeated found broadcasts for one
        // device add one row.
        if (!devices.contains(device)) {
            devices.add(device);
            // The new device is always at the last index, so only that row is inserted instead of
            // refreshing the whole list.
            notifyItemInserted(devices.size() - 1);
            // The counter shows the list size as text, for example "3" after three distinct
            // devices.
            context.total_device.setText(getItemCount() + "");
        }
    }

    public void cleanView() {
        devices.clear();
        // A full refresh is needed after clear, because every row was removed at once.
        notifyDataSetChanged();
        context.total_device.setText(getItemCount() + "");
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.list_of_devices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.device_name.setText(BluetoothController.getDeviceName(device));
        holder.device_address.setText(device.getAddress());
        // A device with no class gives 0, which getIcon has no case for, so it gets the unknown
        // icon.
        int major = device.getBluetoothClass() == null ? 0 : device.getBluetoothClass().getMajorDeviceClass();
        holder.device_type.setImageResource(AppConstants.getIcon(major));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView device_name, device_address;
        ImageView device_type;

        public DataHolder(@NonNull View view) {
            super(view);
            device_name = view.findViewById(R.id.device_name);
            device_address = view.findViewById(R.id.device_address);
            device_type = view.findViewById(R.id.device_type);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row's current place in
                    // devices.
                    int position = getAdapterPosition();
                    listener.onItemClick(devices.get(position), position);
                }
            });
        }
    }
}
