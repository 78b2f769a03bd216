/*
 * Static helpers for the screens: a connectivity check, a two-button exit dialog and a short
 * toast. They keep no state; the dialog's buttons act only on the dialog and on the start activity
 * passed in.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

/**
 * General helpers: connectivity, the exit dialog and info toasts.
 */
public class EUGeneralClass {

    public static boolean isOnline(Context context) {
        // Online only when an active network exists and is connected; with no active network the
        // answer is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    //Exit dialog: continue finishes the app, cancel closes the dialog
    public static void ExitDialog(Activity activity, final StartActivity start_activity) {
        // The dialog is shown over activity, while continue finishes start_activity and the
        // activities below it in its task through finishAffinity.
        final Dialog exit_dialog = new Dialog(activity, R.style.TransparentBackground);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit_dialog.setContentView(R.layout.dialog_exit);
        exit_dialog.findViewById(R.id.dialog_exit_rel_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialog.dismiss();
                start_activity.finishAffinity();
            }
        });
        exit_dialog.findViewById(R.id.dialog_exit_rel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialog.dismiss();
            }
        });
        exit_dialog.show();
    }

    public static void ShowInfoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
