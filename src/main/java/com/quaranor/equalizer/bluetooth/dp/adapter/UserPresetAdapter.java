/*
 * Lists user-saved equalizer presets by their nama, with a delete control on each row. Tapping
 * delete opens a non-cancelable confirmation dialog. Its OK button deletes the preset by name
 * through DbHandler, toasts on success, empties the list and calls loadPresetDialog on the hosting
 * EqualizerActivity. The context passed in must therefore be an EqualizerActivity for OK to work.
 */
package com.quaranor.equalizer.bluetooth.dp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaranor.equalizer.bluetooth.dp.EqualizerActivity;
import com.quaranor.equalizer.bluetooth.dp.R;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.model.DbHandler;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.model.Presets;

import java.util.List;

public class UserPresetAdapter extends BaseAdapter {

    /**
     * The inflater is static and is replaced by each new adapter instance.
     */
    static LayoutInflater mLayoutInflater;
    Animation objAnimation;
    int selectedPosition;
    Activity context;
    List<Presets> mEntries;
    DbHandler databaseHandler;
    SQLiteDatabase db;

    public UserPresetAdapter(Activity context, List<Presets> mEntries) {
        this.context = context;
        this.mEntries = mEntries;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Presets getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.fav_list_item, parent, false);
            viewHolder = new ViewHolder();
            // The animation is loaded only when a new row is inflated, into a field shared by all
            // rows.
            objAnimation = AnimationUtils.loadAnimation(context, R.anim.view_push);
            viewHolder.wifi_name = convertView.findViewById(R.id.wifi_name);
            viewHolder.deleteItemrel = convertView.findViewById(R.id.deleteItemrel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.wifi_name.setText(mEntries.get(position).nama);

        // Recycled rows change position, so the tag is rewritten on every getView before any click
        // reads it.
        viewHolder.deleteItemrel.setTag(position);

        // A new listener replaces the old one on each getView; it reads the position from the tag,
        // not from the captured parameter.
        viewHolder.deleteItemrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(objAnimation);
                selectedPosition = (int) view.getTag();
                Dailogcall(selectedPosition);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView wifi_name;
        RelativeLayout deleteItemrel;
    }

    public void Dailogcall(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the OK or Cancel buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
        Button dialogOk = dialog.findViewById(R.id.dialog_ok);

        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseHandler = new DbHandler(context);
                databaseHandler.getAllData();
                // Deletes by the preset's display name rather than by an id.
                boolean isDeleted = databaseHandler.deleteTitle
                        (mEntries.get(position).nama);
                if (isDeleted) {
                    // The name is read before the list is cleared, since clearing would leave
                    // position pointing at nothing.
                    String mytitle = mEntries.get(position).nama;

                    Toast.makeText(context, mytitle + " deleted..!", Toast.LENGTH_SHORT).show();
                }
                // The list is emptied whether or not the delete succeeded, and then the host
                // reloads the presets. The cast throws ClassCastException if the context is not an
                // EqualizerActivity.
                mEntries.clear();
                ((EqualizerActivity) context).loadPresetDialog();

                dialog.dismiss();
            }
        });
        Button dialogCancel = dialog.findViewById(R.id.dialog_cancel);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

}
