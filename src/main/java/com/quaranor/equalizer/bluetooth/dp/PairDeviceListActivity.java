/*
 * Lists the bonded Bluetooth devices handed over by the starting Intent and lets the user unpair
 * them or open ListDeviceActivity to find new ones. The list arrives as a parcelable ArrayList of
 * Pair_device under the key "deviceName". PairedListAdapter shows the list and reports a tapped
 * position, which opens a confirmation dialog. Confirming removes the bond by reflection and drops
 * the row from both the list and the adapter. An interstitial ad manager is created in onCreate
 * and used on back press, and a banner loads on each resume.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranor.equalizer.bluetooth.dp.adapter.PairedListAdapter;
import com.quaranor.equalizer.bluetooth.dp.appads.AdNetworkClass;
import com.quaranor.equalizer.bluetooth.dp.appads.MyInterstitialAdsManager;
import com.quaranor.equalizer.bluetooth.dp.interfaces.ItemClickListner;
import com.quaranor.equalizer.bluetooth.dp.modal.Pair_device;

import java.util.ArrayList;

public class PairDeviceListActivity extends AppCompatActivity {
    ArrayList<Pair_device> pair_device_list = new ArrayList<>();
    RecyclerView paired_list;
    PairedListAdapter pairedListAdapter;
    CardView Find_new_btn;
    Animation push_animation;
    ImageView back;
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static PairDeviceListActivity pair_device_list_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_device_list);
        pair_device_list_activity = this;
        LoadInterstitialAd();
        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        // The cleared list is replaced on the next line by the Intent's list, so the adapter works
        // on that list object. The starting Intent must carry extras, because getExtras() returns
        // null without them.
        pair_device_list.clear();
        pair_device_list = getIntent().getExtras().getParcelableArrayList("deviceName");
        Find_new_btn = findViewById(R.id.Find_new_btn);
        paired_list = findViewById(R.id.paired_list);
        back = findViewById(R.id.back);
        setRecyclerview();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                BackScreen();
            }
        });

        Find_new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListScreen();
            }
        });
    }

    public void setRecyclerview() {
        paired_list.setLayoutManager(new LinearLayoutManager(PairDeviceListActivity.this, RecyclerView.VERTICAL, false));
        // The first listener opens the unpair confirmation for the tapped position; clicks
        // delivered to the second listener are ignored.
        pairedListAdapter = new PairedListAdapter(PairDeviceListActivity.this, pair_device_list, new ItemClickListner() {
            @Override
            public void onClick(int position) {
                ConformUnPairDialog(position);
            }
        }, new ItemClickListner() {
            @Override
            public void onClick(int position) {
            }
        });
        paired_list.setAdapter(pairedListAdapter);
        pairedListAdapter.notifyDataSetChanged();
    }

    private void ConformUnPairDialog(int position) {
        final Dialog conform_dialog = new Dialog(PairDeviceListActivity.this, R.style.TransparentBackground);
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
                try {
                    // The position is fixed when the dialog opens, and the device is read from the
                    // list at that index when the user confirms.
                    unpairDevice(pair_device_list.get(position).getDevice(), position);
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

    /**
     * Calls removeBond on the device. If the call throws, the failure toast is shown and the list
     * stays unchanged. Otherwise the row is removed and the success toast is shown. For example,
     * with three devices, removing position 1 moves the former index 2 to index 1, and
     * notifyItemRemoved(1) animates that shift.
     */
    public void unpairDevice(BluetoothDevice device, int position) {
        try {
            // removeBond is a hidden API, so it is called through reflection
            device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
            // The row is removed only after the reflective call returns, so a failed unpair leaves
            // the list and the adapter in sync.
            pair_device_list.remove(position);
            pairedListAdapter.notifyItemRemoved(position);
        } catch (Exception e) {
            Toast.makeText(PairDeviceListActivity.this, R.string.fail_unpair, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(PairDeviceListActivity.this, R.string.unpair_toast, Toast.LENGTH_SHORT).show();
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

    private void LoadInterstitialAd() {
        // A successfully shown interstitial finishes this screen; a failed one does nothing.
        interstitialAdManager = new MyInterstitialAdsManager(PairDeviceListActivity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial when the manager exists and otherwise finishes directly. The
        // superclass back handling then runs in both cases, and overridePendingTransition(0, 0)
        // turns off the exit animation.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(PairDeviceListActivity.this);
        } else {
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        // Sets the shared static flag to true, then finishes with no transition animation.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    private void DeviceListScreen() {
        // Opens the scanning screen on top; this screen stays in the back stack beneath it.
        startActivity(new Intent(PairDeviceListActivity.this, ListDeviceActivity.class));
    }
}
