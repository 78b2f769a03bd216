package com.quaranor.equalizer.bluetooth.dp;

import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.espresso.core.internal.deps.guava.collect.ImmutableList;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.quaranor.equalizer.bluetooth.dp.appads.AdNetworkClass;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.Notification;
import com.quaranor.equalizer.bluetooth.dp.modal.Pair_device;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rb.exit.nativelibrary.MyExitView;

/**
 * Implements PurchasesUpdatedListener so the billing client built in InAppBillingSetup delivers
 * purchase results to this activity.
 */
public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    LinearLayout lin_equalizer, lin_paired_devices, lin_themes;
    RelativeLayout rel_bluetooth_on_off;
    TextView txt_bluetooth_on_off;
    ImageView img_bluetooth_on_off, img_ad_free, img_info;
    boolean isChecked = false;
    BluetoothAdapter mBluetoothAdapter;
    Pair_device pair_device;
    ArrayList<Parcelable> arrayList = new ArrayList<Parcelable>();
    private BillingClient mBillingClient;
    PermissionClass permissionClass;
    /**
     * Pending destination after Bluetooth turns on: 0 none, 1 equalizer, 2 paired devices, 3
     * themes. Read only by set_on_lay.
     */
    int act_num = 0;
    /**
     * Remembers which button asked for permissions so EnablePermissionProcess can carry on after
     * the grant. While it is still empty, no branch matches and nothing runs.
     */
    String action_name = "";
    String select_app_click = "select_app_click";
    String settings_app_click = "settings_app_click";
    String switch_service_click = "switch_service_click";
    String theme_btn_click = "theme_btn_click";
    Animation push_animation;
    /**
     * Holds the most recently created instance. It is set in onCreate and passed to the exit
     * dialog.
     */
    public static StartActivity start_activity;
    //This is create method for all interface element that
    //use in this activity or all task that perform on this activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        start_activity = this;
        //Start exit screen load process
        MyExitView.init(this);
        //This is use to check/ask android permissions
        permissionClass = new PermissionClass(this);

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        img_info = findViewById(R.id.img_info);
        img_ad_free = findViewById(R.id.img_ad_free);//Ad Free button
        InAppBillingSetup();//Billing process setup

        rel_bluetooth_on_off = findViewById(R.id.start_rel_bluetooth_on_off);
        txt_bluetooth_on_off = findViewById(R.id.start_txt_bluetooth_on_off);
        img_bluetooth_on_off = findViewById(R.id.start_img_bluetooth_on_off);
        lin_equalizer = findViewById(R.id.start_lin_equalizer);
        lin_paired_devices = findViewById(R.id.start_lin_paired_devices);
        lin_themes = findViewById(R.id.start_lin_themes);

        //Bluetooth adapter is use for controll of bluetooth service
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
//Call when user click on this button
        rel_bluetooth_on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            // this method called when user click on this button
            public void onClick(View view) {
                // Only the switch resets act_num. The other buttons set it only on their
                // Bluetooth-off path, so a value set there stays until the next such click or a
                // switch click.
                act_num = 0;
                action_name = select_app_click;
                //It will check permission is granted or not
                if (permissionClass.HasPermission()) {
                    //If is granted then this function execute
                    //Execution step 1
                    //Call select app button screen
                    SelectAppScreen();
                } else {
                    //It will ask for permissions
                    permissionClass.RequestPermissions();
                }
            }
        });

        lin_equalizer.setOnClickListener(new View.OnClickListener() {
            //Call when user click on this button
            @Override
            public void onClick(View view) {
                action_name = settings_app_click;
                // this method called when user click on this button
                //It will check permission is granted or not
                if (permissionClass.HasPermission()) {
                    //If is granted then this function execute
                    //Execution step 1
                    //Call settings app button screen
                    SettingsAppScreen();
                } else {
                    //It will ask for permissions
                    permissionClass.RequestPermissions();
                }
            }
        });

        lin_paired_devices.setOnClickListener(new View.OnClickListener() {
            //Call when user click on this button
            @Override
            // this method called when user click on this button
            public void onClick(View view) {
                action_name = switch_service_click;
                //It will check permission is granted or not
                if (permissionClass.HasPermission()) {
                    //If is granted then this function execute
                    //Execution step 1
                    //Call switch service button screen
                    SwitchServiceScreen();
                } else {
                    //It will ask for permissions
                    permissionClass.RequestPermissions();
                }
            }
        });

        lin_themes.setOnClickListener(new View.OnClickListener() {
            //Call when user click on this button
            @Override
            // this method called when user click on this button
            public void onClick(View view) {
                action_name = theme_btn_click;
                //It will check permission is granted or not
                if (permissionClass.HasPermission()) {
                    //If is granted then this function execute
                    //Execution step 1
                    //Call theme button screen
                    ThemeScreen();
                } else {
                    //It will ask for permissions
                    permissionClass.RequestPermissions();
                }
            }
        });

        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                Intent i = new Intent(StartActivity.this, InfoActivity.class);
                startActivity(i);
            }
        });

        img_ad_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                ConformPurchaseDialog();
            }
        });

    }

    /**
     * Resumes the action whose click triggered the permission request. Exactly one screen opens,
     * chosen by action_name.
     */
    public void EnablePermissionProcess() {
        if (action_name.equals(select_app_click)) {
            //Execution step 1
            //Call select app button screen
            SelectAppScreen();
        } else if (action_name.equals(settings_app_click)) {
            //Execution step 1
            //Call settings app button screen
            SettingsAppScreen();
        } else if (action_name.equals(switch_service_click)) {
            //Execution step 1
            //Call switch service button screen
            SwitchServiceScreen();
        } else if (action_name.equals(theme_btn_click)) {
            //Execution step 1
            //Call theme button screen
            ThemeScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //It will check permission is granted or not
        if (permissionClass.HasPermission()) {
            //if is granted
            //call respective method call base on action name
            EnablePermissionProcess();
        } else {
            // if is decline
            //if he click on "never ask again check box
            if (!permissionClass.checkRequestPermissionRationale()) {
                //show permission dialog
                permissionClass.openSettingDialog();
            }
        }
    }

    //Step 2
    //this method called when user click on select app button
    public void SelectAppScreen() {
        bluetooth_on_off();
    }

    //Step 2
    //Call SettingsAppScreen when user click on settings button
    public void SettingsAppScreen() {
        //If bluetooth is off
        if (!mBluetoothAdapter.isEnabled()) {
            // A Bluetooth-off state means no device is connected, so the connect flag is cleared
            // and the status-bar notification is removed. Any failure is swallowed so the toggle
            // still runs.
            AppConstants.Device_connect = false;
            try {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Notification.NOTIFICATION_ID);//Statusbar notification ID is 1
            } catch (Exception e) {
            }
            //Calling act_num is use to indicate which activity call
            act_num = 1;
            //Call this method for On/OFF the bluetooth switch
            bluetooth_on_off();
        } else {
            //Call this method for go at equalizer activity
            equalizer_fun();
        }
    }

    //Step 2
    //Call SwitchServiceScreen when user click on Switch Service button
    public void SwitchServiceScreen() {
        //If bluetooth is off
        if (!mBluetoothAdapter.isEnabled()) {
            //Calling act_num is use to indicate which activity call
            act_num = 2;
            //Call this method for On/OFF the bluetooth switch
            bluetooth_on_off();
        } else {
            //Call this method for show paired devices
            Paired_Device_List();
        }
    }

    //Step 2
    //Call ThemeScreen when user click on theme button
    public void ThemeScreen() {
        //If bluetooth is off
        if (!mBluetoothAdapter.isEnabled()) {
            AppConstants.Device_connect = false;
            try {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Notification.NOTIFICATION_ID);//Statusbar notification ID is 1
            } catch (Exception e) {
            }
            //Calling act_num is use to indicate which activity call
            act_num = 3;
            //Call this method for On/OFF the bluetooth switch
            bluetooth_on_off();
        } else {
            //Call this method for go at theme activity
            Themes_fun();
        }
    }

    //Step 3
    //Call this method for On/OFF the bluetooth switch
    public void bluetoothOn() {
        //If Bluetooth is off
        if (!mBluetoothAdapter.isEnabled()) {
            //If Android version is Tiramisu(TIRAMISU SDK is 33)
            //If Android version is TIRAMISU or above then execute IF block
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //Enable Bluetooth
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 101 (enable) and 102 (disable) must match the checks in
                // onActivityResult, or the switch layout is never refreshed after the prompt.
                startActivityForResult(intent, 101);
            } else { //If user Android version is below Tiramisu
                //Enable bluetooth programmatically
                mBluetoothAdapter.enable();
                set_on_lay();
            }
        } else { //Else condition execute if bluetooth is ON
            // Cleared before turning Bluetooth off. The receiver sets it again from the reported
            // adapter state.
            isChecked = false;
            if (mBluetoothAdapter.isEnabled()) {
                //If Android version is Tiramisu(TIRAMISU SDK is 33)
                //If Android version is TIRAMISU or above then execute IF block
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //Disable Bluetooth
                    Intent turnBTon = new Intent(BluetoothAdapter.ACTION_REQUEST_DISABLE);
                    startActivityForResult(turnBTon, 102);
                } else { //If user Android version is below Tiramisu
                    //Disable bluetooth programmatically
                    mBluetoothAdapter.disable();
                    set_off_lay();
                }
            }
        }
    }

    //Step 4
    public void set_on_lay() {
        //Set text Bluetooth on
        txt_bluetooth_on_off.setText("Bluetooth\nON");
        //Set image of turn on button
        img_bluetooth_on_off.setImageResource(R.drawable.turn_on_service);

        //Check if application open from settings app button
        //Then show equalizer screen
        if (act_num == 1) {
            //Call this method for go at equalizer activity
            equalizer_fun();
            //Check if application open from switch service button
            //Then show paired device list screen
        } else if (act_num == 2) {
            //Call this method for show paired devices
            Paired_Device_List();
        } else if (act_num == 3) {
            //Call this method for go at theme activity
            Themes_fun();
        }
    }

    //Step 4
    public void set_off_lay() {
        //Set text Bluetooth off
        txt_bluetooth_on_off.setText("Bluetooth\nOFF");
        //Set image of turn off button
        img_bluetooth_on_off.setImageResource(R.drawable.turn_off_service);
    }

    //Step 5
    //If user Android version is Tiramisu or above
    //Then Check bluetooth is enable or not
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes re-read the adapter instead of trusting resultCode, so a refused or
        // cancelled system prompt still leaves the switch showing the real Bluetooth state.
        super.onActivityResult(requestCode, resultCode, data);
        //Check bluetooth is ON or OFF
        if (requestCode == 101) {
            CheckBlueToothState();
        }
        if (requestCode == 102) {
            CheckBlueToothState();
        }
    }

    //Step 5
    private void CheckBlueToothState() {
        //Check if Bluetooth is not available
        if (mBluetoothAdapter == null) { //Show message bluetooth not support
            Toast.makeText(this, "Bluetooth not Supported", Toast.LENGTH_SHORT).show();
        } //Check if Bluetooth is not enable
        else if (!mBluetoothAdapter.isEnabled()) {
            //Call set off layout
            set_off_lay();
        } //Check if Bluetooth is enable
        else if (mBluetoothAdapter.isEnabled()) {
            //Call set on layout
            set_on_lay();
        } //Check if Bluetooth process is running
        else {
            if (mBluetoothAdapter.isDiscovering()) {
                //Show device is in discovery process
                isChecked = true;
                Toast.makeText(this, "Bluetooth is currently in device discovery process.", Toast.LENGTH_SHORT).show();
            } else {
                //Show message bluetooth is enable
                isChecked = false;
                Toast.makeText(this, "Bluetooth is Enabled.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks the themes screen as opened from the start screen rather than from the equalizer. The
     * "key" and "ids" extras carry the same values that equalizer_fun sends.
     */
    public void Themes_fun() {
        AppConstants.active_theme_btn = true;
        AppConstants.theme_from_Equalizer = false;
        //Intent to go from this activity to go at themes activity
        Intent intent = new Intent(StartActivity.this, ThemesActivity.class);
        intent.putExtra("key", "Equalizer");
        intent.putExtra("ids", "000");
        startActivity(intent);
    }

    /**
     * Records that the equalizer was opened from the start screen and that the settings button
     * should be visible there, then passes the saved theme number.
     */
    public void equalizer_fun() {
        AppConstants.active_theme_btn = false;
        SavedPreferences pref = new SavedPreferences(StartActivity.this);
        pref.setIsSettingsButtonVisible(1);
        int themeNumber = pref.getThemeNumber();
        EUGeneralHelper.is_come_from_start = true;
        //Intent to go from this activity to go at equalizer activity
        Intent intent = new Intent(StartActivity.this, EqualizerActivity.class);
        // The theme number is sent as a String, for example 3 becomes "3", so the receiving screen
        // has to parse it.
        intent.putExtra("number", "" + themeNumber);
        intent.putExtra("key", "Equalizer");
        intent.putExtra("ids", "000");
        startActivity(intent);
    }

    //Step 1
    public void bluetooth_on_off() {
        //Call this method for turn on the bluetooth
        bluetoothOn();
    }

    //Step 1
    //Call this method for display paired devices list
    public void Paired_Device_List() {
        // Each bonded device is wrapped in a Pair_device and added to the Parcelable list handed
        // to PairDeviceListActivity. With no bonded devices, a toast is shown and no screen opens.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        final Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                pair_device = new Pair_device();
                pair_device.setDevice(device);
                arrayList.add(pair_device);
            }
            AppConstants.active_theme_btn = false;
            final Intent intent = new Intent(StartActivity.this, PairDeviceListActivity.class);
            intent.putParcelableArrayListExtra("deviceName", arrayList);
            //Intent to go from this activity to go at paired device list activity
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.empty_list_pair_device, Toast.LENGTH_SHORT).show();
        }
    }

    //When start app this method called
    @Override
    protected void onStart() {
        super.onStart();
        //If Bluetooth is on then set turn on image button
        if (mBluetoothAdapter.isEnabled()) {
            txt_bluetooth_on_off.setText("Bluetooth\nON");
            img_bluetooth_on_off.setImageResource(R.drawable.turn_on_service);
        } else {
            //If Bluetooth is off then set turn off image button
            txt_bluetooth_on_off.setText("Bluetooth\nOFF");
            img_bluetooth_on_off.setImageResource(R.drawable.turn_off_service);
        }
    }

    //Call this method for in-app purchase
    private void InAppBillingSetup() {
        PendingPurchasesParams pendingPurchasesParams
                = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // setListener(this) routes every purchase result to onPurchasesUpdated. Pending one-time
        // purchases must be enabled for the client to accept one-time products that are paid
        // later.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build();
        //start the connection after initializing the billing client
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });
        queryPurchases();//Get user purchases details from google play store
    }

    /**
     * Reuses the dialog_rate layout and replaces its header, message and button texts with
     * purchase wording. The dialog closes after Purchase even if starting the purchase throws.
     */
    private void ConformPurchaseDialog() {
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);//Specifying the style of dialog
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Removing the Title bar of the Dialog
        conform_dialog.setContentView(R.layout.dialog_rate);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        txt_header.setText("In-App Purchase");
        txt_message.setText("With purchasing this item all ads from application will be removed.");
        btn_yes.setText("Purchase");
        btn_no.setText("Cancel");
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InAppPurchase();//Call this method to purchase in-app item from google play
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
     * Asks Play for the details of the single remove-ads product and launches the purchase flow
     * only for a returned entry with that exact ID. An empty details list means no flow and no
     * message. The purchase result arrives later in onPurchasesUpdated.
     */
    private void InAppPurchase() {
        // Initialize a list of your in-app product IDs for the query
        List<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        // process returned productDetailsList
                        ImmutableList productDetailsParamsList;
                        for (ProductDetails list : productDetailsList) {
                            String productId = list.getProductId();
                            if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(productId)) {
                                productDetailsParamsList = ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(list)
                                                .build());
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Launch the billing flow
                                mBillingClient.launchBillingFlow(StartActivity.this, billingFlowParams);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Restores the remove-ads flag from purchases Play already holds for this account. A null or
     * empty list leaves the flag as it is, and this method never sets it to false.
     */
    private void queryPurchases() {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult,
                                                         List<Purchase> purchases) {
                        if (purchases == null) {
                            return;
                        }
                        if (!purchases.isEmpty()) {
                            for (Purchase purchase : purchases) {
                                List<String> productIds = purchase.getProducts();
                                for (String productId : productIds) {
                                    if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(productId)) {
                                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK with a non-null list grants anything. ITEM_ALREADY_OWNED also grants, since Play
        // is reporting an earlier purchase. Every other response code is dropped without a
        // message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();
        }
    }

    /**
     * Only PURCHASED is handled. A pending purchase is ignored until Play reports it again. An
     * unacknowledged purchase is acknowledged first, because Play refunds purchases left
     * unacknowledged, and ads are removed only once that call returns OK. An already acknowledged
     * one is granted straight away when it holds the remove-ads product.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // Every acknowledge result is logged with its response code and debug message,
                    // including successful ones.
                    Log.e("result",billingResult.getResponseCode()+"::"+billingResult.getDebugMessage());
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        HideViews();
                    }
                }
            };
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                List<String> productIds = purchase.getProducts();
                for (String productId : productIds) {
                    if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(productId)) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        HideViews();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The paired-device list is appended to in Paired_Device_List, so it is emptied on every
        // resume to stop devices from repeating after the user returns.
        arrayList.clear();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on every resume and unregistered on pause, so the switch image follows state
        // changes while this screen is in front.
        registerReceiver(mBroadcastReceiver1, filter);
        AdMobConsent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mBroadcastReceiver1);
    }

    private void AdMobConsent() {
        // The closed-ad flag is set before the banner loads on every resume.
        EUGeneralHelper.is_ad_closed = true;
        //Set Admob Banner  Rectangle ad
        LoadBannerRectangleAd();
        ShowHideAdFreeIcon();
    }

    /**
     * The ad-free icon is visible only when the device is online, the user is a Google Play user
     * and ads are not yet bought. Otherwise it is hidden.
     */
    private void ShowHideAdFreeIcon() {
        if (EUGeneralClass.isOnline(StartActivity.this))
        {
            if (FireBaseInitializeApp.IsGooglePlayUser())
            {
                if (!FireBaseInitializeApp.IsAdPurchased()) {
                    img_ad_free.setVisibility(View.VISIBLE);//ad free button visible
                } else {
                    img_ad_free.setVisibility(View.GONE);//ad free button gone
                }
            } else {
                img_ad_free.setVisibility(View.GONE);//ad free button gone
            }
        } else {
            img_ad_free.setVisibility(View.GONE);//ad free button gone
        }
    }

    private void LoadBannerRectangleAd() {
        //Load banner rectangle ad
        AdNetworkClass.ShowBannerRectangleAd(StartActivity.this, findViewById(R.id.ad_layout));
    }

    //Hide ad layout and ad free button after purchase
    private void HideViews() {
        AdNetworkClass.HideAdLayout(findViewById(R.id.ad_layout));
        // The view is looked up again because HideViews is reached from billing callbacks as well
        // as from the screen.
        img_ad_free = findViewById(R.id.img_ad_free);
        img_ad_free.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {//When press back button
        // Purchased users get the plain exit dialog. Unpurchased users get the exit screen with
        // its ad only when online and reported as Google Play users. In every other case the plain
        // dialog is shown.
        boolean is_purchase = FireBaseInitializeApp.IsAdPurchased();//Get Ad Purchase status from firebase
        if (is_purchase)
        {
            EUGeneralClass.ExitDialog(this,start_activity);
        }
        else
        {
            //Check internet is available or not of user's device
            if (EUGeneralClass.isOnline(StartActivity.this))
            {
                boolean is_google_play_user = FireBaseInitializeApp.IsGooglePlayUser();//Get google play user status from firebase
                if (is_google_play_user)
                {
                    //Open exit screen
                    MyExitView.OpenExitScreen(is_purchase,is_google_play_user, EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                }
                else {
                    EUGeneralClass.ExitDialog(this,start_activity);
                }
            }
            else
            {
                EUGeneralClass.ExitDialog(this,start_activity);
            }
        }
    }

    /**
     * Listens for Bluetooth changes made outside the app, such as from quick settings. It changes
     * only the image, not the label, and keeps isChecked true only while the adapter is ON.
     */
    public final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() //when bluetooth status change reseved broadcast to app
    {
        @Override
        public void onReceive(Context context, Intent intent) // check for bluetooth if on or off
        {
            final String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                // BluetoothAdapter.ERROR is the fallback when the extra is missing. It, and the
                // TURNING_ON and TURNING_OFF states, match no case and leave the image as it is.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state)
                {
                    case BluetoothAdapter.STATE_OFF:
                        isChecked = false;
                        img_bluetooth_on_off.setImageResource(R.drawable.turn_off_service);
                        break;

                    case BluetoothAdapter.STATE_ON:
                        isChecked = true;
                        img_bluetooth_on_off.setImageResource(R.drawable.turn_on_service);
                        break;
                }
            }
        }
    };
}
