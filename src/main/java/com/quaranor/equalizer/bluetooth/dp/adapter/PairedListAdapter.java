/*
 * Shows paired Bluetooth devices in a RecyclerView, one row per Pair_device, with the wrapped
 * device's name, address, major class number and an icon chosen by AppConstants.getIcon. Rows have
 * three click paths. btn_un_pair opens EqualizerActivity for that device, passing the saved theme
 * number, device name and address. A row click forwards the adapter position to itemClickListner.
 * find_device forwards the row's tagged position to onitemClickListner. The button paths read the
 * position from view tags written in onBindViewHolder, while the row path asks the holder for its
 * current position.
 */
package com.quaranor.equalizer.bluetooth.dp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranor.equalizer.bluetooth.dp.AppConstants;
import com.quaranor.equalizer.bluetooth.dp.EUGeneralHelper;
import com.quaranor.equalizer.bluetooth.dp.EqualizerActivity;
import com.quaranor.equalizer.bluetooth.dp.PairDeviceListActivity;
import com.quaranor.equalizer.bluetooth.dp.R;
import com.quaranor.equalizer.bluetooth.dp.SavedPreferences;
import com.quaranor.equalizer.bluetooth.dp.interfaces.ItemClickListner;
import com.quaranor.equalizer.bluetooth.dp.modal.Pair_device;

import java.util.ArrayList;

public class PairedListAdapter extends RecyclerView.Adapter<PairedListAdapter.DataHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<Pair_device> pair_device_list;
    ItemClickListner itemClickListner;
    ItemClickListner onitemClickListner;
    Animation push_animation;

    /**
     * Requires a PairDeviceListActivity as context. The list is held by reference, so changes the
     * caller makes to it show up after a notify.
     */
    public PairedListAdapter(PairDeviceListActivity context, ArrayList<Pair_device> pair_device_list, ItemClickListner itemClickListner, ItemClickListner onitemClickListner) {
        this.context = context;
        this.pair_device_list = pair_device_list;
        inflater = LayoutInflater.from(context);
        this.itemClickListner = itemClickListner;
        this.onitemClickListner = onitemClickListner;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.paired_device_list, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHolder holder, final int position) {
        // Any exception while reading device details is only printed, and filling the row stops at
        // the failing line.
        try {
            // Re-tagged on every bind, before any getter can throw, because the click listeners are
            // created once per holder, and recycled holders move between positions.
            holder.btn_un_pair.setTag(position);
            holder.find_device.setTag(position);
            holder.device_name.setText(pair_device_list.get(position).getDevice().getName());
            holder.device_address.setText(pair_device_list.get(position).getDevice().getAddress());
            // The int is turned into a String because TextView.setText(int) would treat it as a
            // string resource id.
            holder.major.setText(pair_device_list.get(position).getDevice().getBluetoothClass().getMajorDeviceClass() + "");
            holder.device_type.setImageResource(AppConstants.getIcon(pair_device_list.get(position).getDevice().getBluetoothClass().getMajorDeviceClass()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return pair_device_list.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView device_name, device_address, major;
        LinearLayout btn_un_pair, find_device;
        ImageView device_type;

        public DataHolder(@NonNull View view) {
            super(view);
            device_name = view.findViewById(R.id.device_name);
            device_address = view.findViewById(R.id.device_address);
            major = view.findViewById(R.id.major);
            device_type = view.findViewById(R.id.device_type);
            btn_un_pair = view.findViewById(R.id.btn_un_pair);
            find_device = view.findViewById(R.id.find_device);

            btn_un_pair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation is reloaded on every tap into the adapter-wide field.
                    push_animation = AnimationUtils.loadAnimation(context, R.anim.button_push);
                    v.startAnimation(push_animation);
                    // The tag holds the position from the last bind of this holder.
                    int position = (int) v.getTag();
                    SavedPreferences preferences = new SavedPreferences(context);
                    // Stores 1 as the settings-button visibility flag before launching the
                    // equalizer, so the next screen reads the updated value.
                    preferences.setIsSettingsButtonVisible(1);
                    int theme_number = preferences.getThemeNumber();
                    EUGeneralHelper.is_come_from_start = false;
                    Intent intent = new Intent(context, EqualizerActivity.class);
                    // The theme number is sent as a String extra, made by concatenating it with an
                    // empty string.
                    intent.putExtra("number", "" + theme_number);
                    intent.putExtra("key", pair_device_list.get(position).getDevice().getName());
                    intent.putExtra("ids", pair_device_list.get(position).getDevice().getAddress());
                    context.startActivity(intent);

                }
            });

            // A click on the row offers to unpair its device.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder
                    // has no current position, and that value is passed on as is.
                    itemClickListner.onClick(getAdapterPosition());
                }
            });

            find_device.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the tag written at bind time rather than getAdapterPosition.
                    int position = (int) v.getTag();
                    onitemClickListner.onClick(position);
                }
            });


        }
    }

}
