/*
 * Stand-in for the rb.exit native exit-screen library, which no registry serves: it shows no ad,
 * only the exit confirmation, whose Exit finishes the app.
 */
package rb.exit.nativelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyExitView {
    static Activity activity;

    public static void init(Activity activity) {
        MyExitView.activity = activity;
    }

    /**
     * All three arguments are ignored, and the dialog is built on the activity last passed to
     * init.
     */
    public static void OpenExitScreen(boolean is_purchase, boolean is_google_play_user, String ad_unit_id) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
