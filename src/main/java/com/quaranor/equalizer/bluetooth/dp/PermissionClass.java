/*
 * Runs the runtime Bluetooth permission flow for one activity. Permissions() picks the set by
 * Android version. HasPermission checks every one of them, and RequestPermissions asks for them
 * with request code 100, whose answer reaches the activity's permission-result callback. After a
 * refusal, checkRequestPermissionRationale separates one that may be asked again from one the
 * system no longer prompts for; in that case openSettingDialog offers the app's settings page.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for the Bluetooth runtime permissions this Android version needs, and opens
 * the settings dialog once they are denied for good.
 */
public class PermissionClass {
    /**
     * Results of RequestPermissions come back to the activity under this code.
     */
    static final int PERMISSION_REQUEST_CODE = 100;
    Activity activity;

    public PermissionClass(Activity activity) {
        this.activity = activity;
    }

    //Android 12 and above ask for connect and scan, below it discovery needs location
    private String[] Permissions() {
        // The list is rebuilt on every call, so checks, requests and rationale queries always use
        // the same set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public boolean HasPermission() {
        for (String permission : Permissions()) {
            // Every permission must be granted; the first missing one makes the answer false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void RequestPermissions() {
        ActivityCompat.requestPermissions(activity, Permissions(), PERMISSION_REQUEST_CODE);
    }

    //False once the user chose "don't ask again" for a missing permission
    public boolean checkRequestPermissionRationale() {
        for (String permission : Permissions()) {
            // True if any one permission still allows a rationale. The platform also answers false
            // before the first request, so this is only meaningful after a denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public void openSettingDialog() {
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permissions);
        dialog.findViewById(R.id.dialog_conform_btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens this app's details page, from a package: uri built with its own package
                // name, where permissions can be granted by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.dialog_conform_btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
