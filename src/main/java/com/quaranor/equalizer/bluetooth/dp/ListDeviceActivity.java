/*
 * Shows nearby Bluetooth devices found by discovery and lets the user pair with a new one or
 * unpair one that is already bonded. onCreate builds the DeviceRecyclerViewAdapter first and then
 * the BluetoothController, which receives that adapter, and then starts a scan. The controller
 * reports progress back through the ListInteractionListener callbacks, which drive the list's
 * progress view and the pairing progress dialog. Discovery is cancelled when the screen stops or
 * the user leaves, the controller is closed in onDestroy, and a banner ad is loaded on each
 * resume.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaranor.equalizer.bluetooth.dp.adapter.DeviceRecyclerViewAdapter;
import com.quaranor.equalizer.bluetooth.dp.appads.AdNetworkClass;
import com.quaranor.equalizer.bluetooth.dp.bluetooth.BluetoothController;
import com.quaranor.equalizer.bluetooth.dp.bluetooth.RecyclerViewProgressEmptySupport;
import com.quaranor.equalizer.bluetooth.dp.interfaces.ListInteractionListener;

public class ListDeviceActivity extends AppCompatActivity implements ListInteractionListener<BluetoothDevice> {

    RecyclerViewProgressEmptySupport list_item;
    public ProgressBar progressBar;
    BluetoothAdapter bluetoothAdapter;
    BluetoothController bluetoothController;
    DeviceRecyclerViewAdapter recyclerViewAdapter;
    public TextView total_device;
    ProgressDialog progressDialog;
    Animation push_animation;
    ImageView back;
    /**
     * Static reference to the most recently created instance, assigned in onCreate; nothing in
     * this class clears it.
     */
    public static ListDeviceActivity list_device_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_device);
        // Only Resources.NotFoundException is caught here, so a missing resource skips the rest of
        // setup without crashing; any other exception still propagates.
        try {
            list_device_activity = this;
            push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
            list_item = findViewById(R.id.list_item);
            total_device = findViewById(R.id.total_device);
            progressBar = findViewById(R.id.progressBar);
            back = findViewById(R.id.back);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // This must run before the controller is built, because the controller's constructor
            // receives recyclerViewAdapter; with the order reversed it would be handed null.
            setRecyclerview();
            bluetoothController = new BluetoothController(this, bluetoothAdapter, recyclerViewAdapter);
            list_item.setProgressView(progressBar);
            // The scan needs bluetoothController, so it can only start after the controller
            // exists.
            scan_devices();
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(push_animation);
                    // Discovery is stopped before the screen finishes so the adapter does not keep
                    // scanning after the user leaves.
                    CancelBluetoothDiscovery();
                    BackScreen();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setRecyclerview() {
        recyclerViewAdapter = new DeviceRecyclerViewAdapter(ListDeviceActivity.this, this);
        list_item.setLayoutManager(new LinearLayoutManager(this));
        list_item.setProgressView(progressBar);
        list_item.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Works as a three-way toggle. If Bluetooth is off, the controller turns it on and schedules
     * discovery. If it is on and idle, discovery starts. If a scan is already running, the list is
     * cleared and the scan is cancelled, so a second call stops the first.
     */
    public void scan_devices() {
        try {
            if (!bluetoothController.isBluetoothEnabled()) {
                bluetoothController.turnOnBluetoothAndScheduleDiscovery();
            } else if (!bluetoothController.isDiscovering()) {
                bluetoothController.startDiscovery();
                // The count is read right after discovery starts, so it shows the items already in
                // the adapter rather than devices found by this scan; on a fresh list it shows 0.
                total_device.setText(recyclerViewAdapter.getItemCount() + "");
                recyclerViewAdapter.notifyDataSetChanged();
            } else {
                recyclerViewAdapter.cleanView();
                bluetoothController.cancelDiscovery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BluetoothDevice item, int position) {
        // A bonded device opens the unpair confirmation. Any other device gets a pairing attempt,
        // and the result of pair() chooses between a progress dialog and a toast.
        if (bluetoothController.isAlreadyPaired(item)) {
            ConformUnPairDialog(item, position);
        } else {
            boolean pairing = bluetoothController.pair(item);
            String deviceName = BluetoothController.getDeviceName(item);
            if (pairing) {
                // The dialog is indeterminate and not cancelable, and it is kept in the field so
                // endLoadingWithDialog can dismiss it when pairing ends.
                progressDialog = ProgressDialog.show(this, "", "2131820740" + deviceName + "...", true, false);
            } else {
                Toast.makeText(this, "2131820544" + deviceName + "!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ConformUnPairDialog(BluetoothDevice bluetoothDevice, int pos) {
        // Reuses the dialog_rate layout and overwrites its header, message and button texts for
        // the unpair question.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        txt_header.setText("Unpair Device");
        txt_message.setText("Are you sure you want to unpair this device?");
        btn_yes.setText("Unpair");
        btn_no.setText("Cancel");
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions are caught so the dialog is still dismissed when unpairing fails.
                try {
                    AppConstants.unpairDevice(bluetoothDevice, pos);
                    // Only the row at pos is redrawn, so its paired state updates without
                    // rebinding the whole list.
                    recyclerViewAdapter.notifyItemChanged(pos);
                    Toast.makeText(ListDeviceActivity.this, R.string.device_already_paired, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    @Override
    public void onFindButtonClicked(BluetoothDevice item) {

    }

    @Override
    public void onConnectItemCLick(BluetoothDevice item) {

    }

    @Override
    public void startLoading() {
        // Loading callbacks from the controller are forwarded to the list view's progress display.
        list_item.startLoading();
    }

    @Override
    public void endLoading(boolean isEmpty) {
        list_item.endLoading();
    }

    @Override
    public void endLoadingWithDialog(boolean isEmpty, BluetoothDevice item) {
        // This callback can arrive when no pairing dialog is showing. Clearing the field after
        // dismiss makes a repeated call do nothing.
        if (progressDialog != null) {
            BluetoothController.getDeviceName(item);
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The controller is closed before the superclass teardown so its resources are released
        // while the activity is still valid.
        bluetoothController.close();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping discovery here means a scan does not continue while the screen is hidden.
        CancelBluetoothDiscovery();
    }

    private void CancelBluetoothDiscovery() {
        // The null check covers the case where onCreate ended early before the controller was
        // created.
        if (bluetoothController != null) {
            bluetoothController.cancelDiscovery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CancelBluetoothDiscovery();
        BackScreen();
    }

    private void BackScreen() {
        // Sets the shared static flag to true before the activity finishes.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
