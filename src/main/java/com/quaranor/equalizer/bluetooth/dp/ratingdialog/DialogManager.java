/*
 * Shows a MaterialFeedback dialog fragment, built with the given email and rating, through the
 * support fragment manager of the activity passed in as context.
 */
package com.quaranor.equalizer.bluetooth.dp.ratingdialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class DialogManager {

    public static void showMaterialFeedback(Context context, float rating, String email) {
        FragmentManager fm = getFragManager(context);
        MaterialFeedback dialog = new MaterialFeedback(email);
        dialog.setRating(rating);
        dialog.show(fm, "fragment_rate");
    }

    private static FragmentManager getFragManager(Context context) {
        // The cast throws ClassCastException unless the context is an AppCompatActivity, so
        // callers must pass such an activity rather than an application or service context.
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }
}
