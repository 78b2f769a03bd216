/*
 * Drives a system-wide Equalizer, BassBoost, Virtualizer and LoudnessEnhancer from themed sliders,
 * knobs, switches and a preset spinner. onCreate reads the theme number, title key and ids from
 * the intent and hands off to the static UpdateLayout. UpdateLayout inflates the theme layout,
 * binds every view into static fields, recreates the effects and attaches all listeners. Current
 * state lives in default SharedPreferences: saveChanges writes it after each change, applyChanges
 * reads it back into switches and effects, and the update methods copy effect values back onto the
 * controls. Named presets are stored through DbHandler, listed in a ListView and applied to the
 * same controls and effects, while a foreground service is started or stopped to match the
 * switches.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.quaranor.equalizer.bluetooth.dp.adapter.UserPresetAdapter;
import com.quaranor.equalizer.bluetooth.dp.appads.MyInterstitialAdsManager;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.ForegroundService;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.Notification;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.model.DbHandler;
import com.quaranor.equalizer.bluetooth.dp.equalizersettings.model.Presets;

import it.beppi.knoblibrary.Knob;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the listener for the five band sliders; onStartTrackingTouch and
 * onProgressChanged below handle them.
 */
public class EqualizerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Loaded once in onCreate and started on each button press before that button's action runs.
     */
    public static Animation push_animation;
    @SuppressLint("StaticFieldLeak")
    public static EqualizerActivity equalizerActivity;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public static Switch enableBass, enableVirtual, enableLoud;
    @SuppressLint("StaticFieldLeak")
    public static BassBoost bb;
    public static Equalizer eq;
    public static Virtualizer virtualizer;
    /**
     * Band sliders in band order, slots 0 to 4 filled by UpdateLayout; their progress is treated
     * as a percentage of the band level range.
     */
    public static VerticalSeekBar[] sliders = new VerticalSeekBar[5];
    /**
     * Names of the device's built-in presets followed by "Customs", so an index below the last is
     * a preset index and the last index stands for custom levels.
     */
    public static ArrayList<String> eqPreset;
    @SuppressLint("StaticFieldLeak")
    public static Knob bassSlider, virtualSlider, loudSlider;
    @SuppressLint("StaticFieldLeak")
    public static ArrayAdapter<String> arrayAdapter;
    /**
     * min_level and max_level hold the band level range in millibels read from the equalizer,
     * replacing the starting 100. spinnerPos is the chosen index in eqPreset, thenum the theme
     * number, and jumlahPreset the counter stored as pos in each new saved preset.
     */
    public static int max_level = 100, min_level, num_sliders, spinnerPos, bassValue, virtualValue, thenum, jumlahPreset;
    @SuppressLint("StaticFieldLeak")
    public static LoudnessEnhancer loudnessEnhancer;
    @SuppressLint("StaticFieldLeak")
    public static SwitchCompat switch_equalizer;
    @SuppressLint("StaticFieldLeak")
    public static TextView equalizer_fragment_title;
    @SuppressLint("StaticFieldLeak")
    public static ImageView equalizer_back_btn, toggle_image, dialog_conform_btn_no;
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout presetView;
    @SuppressLint("StaticFieldLeak")
    public static Spinner spinner;
    /**
     * Loudness gain in millibels taken from a tapped saved preset.
     */
    public static int loudValue;
    /**
     * dontcall stops saveChanges from writing band levels while custom levels are restored;
     * canPreset records whether built-in presets work; canEnable gates every effect change and is
     * set only after updateUI succeeds; Saved_pre holds the last DbHandler check.
     */
    public static boolean dontcall, canPreset, canEnable, Saved_pre;
    /**
     * Frequency labels under the matching sliders, filled from each band's center frequency.
     */
    TextView[] slider_labels = new TextView[5];
    public static DbHandler databaseHandler;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout history_preset, user_preset_dialog, add_new_preset, mainrel;
    Notification notification;
    /**
     * Intent extras with these defaults; keyData becomes the title, and ids tags saved presets and
     * picks which one is applied when the screen opens.
     */
    public static String ids = "000", keyData = "Equalizer";
    /**
     * Rows shown in favouritelist, rebuilt from the database by loadPresetDialog in cursor order.
     */
    public static List<Presets> preset;
    public static ListView favouritelist;
    Date currentDate;
    /**
     * Created in LoadInterstitialAd at the start of onCreate and used by onBackPressed.
     */
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Container of the loudness controls, hidden in UpdateLayout below KitKat.
     */
    LinearLayout loudnessView;
    /**
     * Set by set_saved_preset so the next updateSliders call leaves the slider positions alone
     * once.
     */
    public static boolean from_saved_preset;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        // Must be set before UpdateLayout, which reaches every view and instance method through
        // this field.
        equalizerActivity = this;
        // The ad manager is created before the setup below, so onBackPressed can use it even if
        // that setup fails.
        LoadInterstitialAd();

        try {
            push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

            // UpdateLayout clears and fills this container, so it has to be found before that
            // call.
            mainrel = findViewById(R.id.mainrel);

            // A missing or non-numeric number makes parseInt throw NumberFormatException, and a
            // missing extras bundle gives NullPointerException; both are RuntimeExceptions caught
            // below, UpdateLayout is then skipped and the container stays empty.
            String number = getIntent().getStringExtra("number");
            keyData = getIntent().getExtras().getString("key", "Equalizer");
            ids = getIntent().getExtras().getString("ids", "000");

            // The theme number picks the layout here and the matching drawables in
            // set_switch_image and set_drop_down_list_bg.
            thenum = Integer.parseInt(number);
            UpdateLayout(thenum);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the whole screen for theme number. Old views are removed first, so every view
     * reference below is looked up again. New effect instances replace the old ones on every call.
     */
    @SuppressLint({"SetTextI18n", "UnspecifiedImmutableFlag"})
    public static void UpdateLayout(int number) {
        thenum = number;
        mainrel.removeAllViews();

        // Numbers 0 to 9 each have their own layout and any other number falls back to the theme 0
        // layout; every layout has to provide each view id looked up below.
        if (thenum == 0) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme0_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 1) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme1_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 2) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme2_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 3) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme3_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 4) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme4_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 5) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme5_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 6) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme6_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 7) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme7_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 8) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme8_equalizer, mainrel, false);
            mainrel.addView(view);
        } else if (thenum == 9) {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme9_equalizer, mainrel, false);
            mainrel.addView(view);
        } else {
            View view = equalizerActivity.getLayoutInflater().inflate(R.layout.theme0_equalizer, mainrel, false);
            mainrel.addView(view);
        }

        // Goes through onBackPressed so the ad check there also covers this button.
        equalizer_back_btn = equalizerActivity.findViewById(R.id.equalizer_back_btn);
        equalizer_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                equalizerActivity.onBackPressed();
            }
        });

        // Panel holding the saved-preset list; it is opened and closed by changing its visibility,
        // not as a dialog.
        user_preset_dialog = equalizerActivity.findViewById(R.id.user_preset_dialog);

        add_new_preset = equalizerActivity.findViewById(R.id.add_new_preset);
        history_preset = equalizerActivity.findViewById(R.id.history_preset);
        dialog_conform_btn_no = equalizerActivity.findViewById(R.id.dialog_conform_btn_no);
        dialog_conform_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                user_preset_dialog.setVisibility(View.GONE);
            }
        });
        add_new_preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                equalizerActivity.showDialogSave();
            }
        });
        // loadPreset opens the list panel only when at least one saved preset has been loaded.
        history_preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                equalizerActivity.loadPreset();
            }
        });
        {
            // The braces keep audioManager and seek_bar local to this block; the listener keeps
            // its own reference to audioManager.
            final AudioManager audioManager = (AudioManager) equalizerActivity.getSystemService(AUDIO_SERVICE);
            int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            SeekBar seek_bar = equalizerActivity.findViewById(R.id.volbar);
            // Max and progress are set before the listener is attached, so setting them does not
            // change the volume.
            seek_bar.setMax(max_volume);
            seek_bar.setProgress(current_volume);
            seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress maps one to one onto volume steps of the music stream; flags 0
                    // requests no volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // A new list on each build; loadPresetDialog fills it from the database and sets it into
        // favouritelist.
        preset = new ArrayList<>();
        favouritelist = equalizerActivity.findViewById(R.id.favouritelist);
        preset.clear();
        equalizerActivity.loadPresetDialog();
        // Applies the saved preset at the tapped row. The row position is used as a cursor
        // position on a fresh query, so the order loadPresetDialog listed and the order of
        // getDataItem must match.
        favouritelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    databaseHandler = new DbHandler(equalizerActivity);

                    Cursor data = databaseHandler.getDataItem();
                    data.moveToPosition(position);
                    // Row layout: columns 2 to 4 are the on flags (1 for on), 5 to 7 the bass
                    // strength, virtualizer strength and loudness gain, 8 to 12 the five slider
                    // percentages.
                    int bbswitch = data.getInt(2);
                    int virswitch = data.getInt(3);
                    int loudwitch = data.getInt(4);
                    bassValue = data.getInt(5);
                    virtualValue = data.getInt(6);
                    loudValue = data.getInt(7);
                    int slider0 = data.getInt(8);
                    int slider1 = data.getInt(9);
                    int slider2 = data.getInt(10);
                    int slider3 = data.getInt(11);
                    int slider4 = data.getInt(12);
                    data.close();
                    databaseHandler.close();

                    // Checking the equalizer switch fires its listener, which first checks all
                    // three effect switches; the row's flags below then set each one.
                    if (!switch_equalizer.isChecked()) {
                        switch_equalizer.setChecked(true);
                        equalizerActivity.set_switch_image(true);

                    }

                    // Each change fires that switch's listener, which enables or disables the
                    // effect and its knob, saves and updates the service.
                    if (bbswitch == 1) {
                        enableBass.setChecked(true);
                    } else {
                        enableBass.setChecked(false);
                    }
                    if (virswitch == 1) {
                        enableVirtual.setChecked(true);
                    } else {
                        enableVirtual.setChecked(false);
                    }

                    if (loudwitch == 1) {
                        enableLoud.setChecked(true);
                    } else {
                        enableLoud.setChecked(false);
                    }

                    // Knob states are strengths in steps of 50 for bass and virtualizer and 500
                    // millibels for loudness, with remainders dropped: a bass strength of 300
                    // gives state 6, a gain of 1000 gives state 2.
                    bassSlider.setState(bassValue / 50);
                    virtualSlider.setState(virtualValue / 50);
                    loudSlider.setState(loudValue / 500);
                    // When the progress changes, setProgress also reaches onProgressChanged, which
                    // sets that band and saves while canEnable is true.
                    sliders[0].setProgress(slider0);
                    sliders[1].setProgress(slider1);
                    sliders[2].setProgress(slider2);
                    sliders[3].setProgress(slider3);
                    sliders[4].setProgress(slider4);

                    // Strengths are also written to the effects directly, creating a missing
                    // effect on session 0 first; LoudnessEnhancer exists only from KitKat, so
                    // below it no gain is applied.
                    try {
                        if (bb != null) {
                            bb.setStrength((short) bassValue);
                        } else {
                            bb = new BassBoost(100, 0);
                            bb.setStrength((short) bassValue);
                        }
                        if (virtualizer != null) {
                            virtualizer.setStrength((short) virtualValue);
                        } else {
                            virtualizer = new Virtualizer(100, 0);
                            virtualizer.setStrength((short) virtualValue);
                        }
                        if (loudnessEnhancer != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                loudnessEnhancer.setTargetGain(loudValue);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                loudnessEnhancer = new LoudnessEnhancer(0);
                                loudnessEnhancer.setTargetGain(loudValue);
                            }

                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // While the spinner is on a built-in preset, that preset is applied again
                    // instead of the saved band levels; the saved levels are used only in custom
                    // mode.
                    if (spinnerPos != eqPreset.size() - 1) {
                        try {
                            eq.usePreset((short) spinnerPos);
                        } catch (Throwable t) {
                            equalizerActivity.disablePreset();
                            t.printStackTrace();
                        }
                    } else {
                        // Percentages go back to millibels: with a range of -1500 to 1500 and
                        // slider0 at 75, -1500 + 3000 * 75 / 100 = 750.
                        eq.setBandLevel((short) 0, (short) (min_level + (max_level - min_level) * slider0 / 100));
                        eq.setBandLevel((short) 1, (short) (min_level + (max_level - min_level) * slider1 / 100));
                        eq.setBandLevel((short) 2, (short) (min_level + (max_level - min_level) * slider2 / 100));
                        eq.setBandLevel((short) 3, (short) (min_level + (max_level - min_level) * slider3 / 100));
                        eq.setBandLevel((short) 4, (short) (min_level + (max_level - min_level) * slider4 / 100));
                    }
                    // The panel closes only when nothing above threw.
                    user_preset_dialog.setVisibility(View.GONE);
                } catch (IllegalArgumentException e) {

                    e.printStackTrace();
                } catch (IllegalStateException e) {

                    e.printStackTrace();
                } catch (UnsupportedOperationException e) {

                    e.printStackTrace();
                }
            }
        });

        // Kept on the activity and also captured by the equalizer switch listener below.
        Notification notification = new Notification(equalizerActivity);
        equalizerActivity.notification = notification;
        notification.openNotification();
        // Starts checked; applyChanges inside updateUI later sets it from preferences.
        switch_equalizer = equalizerActivity.findViewById(R.id.switchEnable);
        toggle_image = equalizerActivity.findViewById(R.id.toggle_image);
        switch_equalizer.setChecked(true);
        equalizerActivity.set_switch_image(true);
        spinner = equalizerActivity.findViewById(R.id.spinner);
        sliders[0] = equalizerActivity.findViewById(R.id.mySeekBar0);
        equalizerActivity.slider_labels[0] = equalizerActivity.findViewById(R.id.centerFreq0);
        sliders[1] = equalizerActivity.findViewById(R.id.mySeekBar1);
        equalizerActivity.slider_labels[1] = equalizerActivity.findViewById(R.id.centerFreq1);
        sliders[2] = equalizerActivity.findViewById(R.id.mySeekBar2);
        equalizerActivity.slider_labels[2] = equalizerActivity.findViewById(R.id.centerFreq2);
        sliders[3] = equalizerActivity.findViewById(R.id.mySeekBar3);
        equalizerActivity.slider_labels[3] = equalizerActivity.findViewById(R.id.centerFreq3);
        sliders[4] = equalizerActivity.findViewById(R.id.mySeekBar4);
        equalizerActivity.slider_labels[4] = equalizerActivity.findViewById(R.id.centerFreq4);
        bassSlider = equalizerActivity.findViewById(R.id.bassSeekBar);
        virtualSlider = equalizerActivity.findViewById(R.id.virtualSeekBar);
        enableBass = equalizerActivity.findViewById(R.id.bassSwitch);
        enableVirtual = equalizerActivity.findViewById(R.id.virtualSwitch);
        enableLoud = equalizerActivity.findViewById(R.id.volSwitch);
        loudSlider = equalizerActivity.findViewById(R.id.volSeekBar);
        presetView = equalizerActivity.findViewById(R.id.presetView);
        equalizerActivity.loudnessView = equalizerActivity.findViewById(R.id.loudnessView);
        // All three effect switches start off before any listener is attached, so these calls do
        // not touch the effects.
        enableLoud.setChecked(false);
        enableBass.setChecked(false);
        enableVirtual.setChecked(false);
        // A fresh list is needed before set_drop_down_list_bg, which builds the spinner adapter
        // over this same list object, so the names added below show in the spinner.
        eqPreset = new ArrayList<>();
        equalizerActivity.set_drop_down_list_bg();
        // Priority 100 on audio session 0, so the effects apply to the output mix rather than one
        // player. The effects of an earlier build of the screen are released first.
        if (eq != null) {
            eq.release();
        }
        if (bb != null) {
            bb.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        eq = new Equalizer(100, 0);
        bb = new BassBoost(100, 0);
        virtualizer = new Virtualizer(100, 0);
        // Below KitKat no LoudnessEnhancer is made and the loudness controls are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loudnessEnhancer = new LoudnessEnhancer(0);
        } else {
            enableLoud.setChecked(false);
            equalizerActivity.loudnessView.setVisibility(View.GONE);

        }
        if (eq != null) {
            // The range is in millibels, for example -1500 to 1500; only up to five bands get a
            // listener and label because there are five sliders.
            num_sliders = eq.getNumberOfBands();
            short[] bandLevelRange = eq.getBandLevelRange();
            min_level = bandLevelRange[0];
            max_level = bandLevelRange[1];
            for (int i = 0; i < num_sliders && i < 5; i++) {
                int centerFreq = eq.getCenterFreq((short) i);
                sliders[i].setOnSeekBarChangeListener(equalizerActivity);
                // Labels come from the band's center frequency in milliHertz, so 60000 is shown as
                // 60Hz.
                equalizerActivity.slider_labels[i].setText(equalizerActivity.milliHzToString(centerFreq));
            }
            // Names are added in preset index order, so a spinner index below the last equals the
            // index passed to usePreset.
            for (short i = 0; i < eq.getNumberOfPresets(); i++) {
                eqPreset.add(eq.getPresetName(i));
            }
            eqPreset.add("Customs");
            spinner.setAdapter(arrayAdapter);
        }
        equalizer_fragment_title = equalizerActivity.findViewById(R.id.equalizer_fragment_title);

        // initialize runs before updateUI, so on the first run applyChanges already finds stored
        // values.
        equalizerActivity.initialize();

        // If restoring the stored state throws, disableEvery turns every control off and clears
        // canEnable.
        try {

            equalizerActivity.updateUI();
            canEnable = true;
        } catch (Throwable t) {
            equalizerActivity.disableEvery();
            t.printStackTrace();
        }
        // Picking a built-in preset applies it, copies its band levels onto the sliders and saves.
        // Picking Customs restores the stored custom levels; dontcall keeps saveChanges from
        // overwriting the stored slider values with the current band levels before applyChanges
        // reads them back.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                try {
                    if (position < eqPreset.size() - 1) {
                        try {
                            eq.usePreset((short) position);
                            canPreset = true;
                            spinnerPos = position;
                            equalizerActivity.updateSliders();
                            equalizerActivity.saveChanges();
                        } catch (Throwable t) {
                            equalizerActivity.disablePreset();
                            t.printStackTrace();
                        }

                    } else {
                        dontcall = true;
                        spinnerPos = position;
                        equalizerActivity.saveChanges();
                        equalizerActivity.applyChanges();
                        equalizerActivity.updateSliders();
                        dontcall = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The knob state is scaled to a strength, 50 per step, so state 4 gives 200. Without
        // canEnable or control of the effect the strength is left alone and the knob re-enabled;
        // the state is saved either way.
        virtualSlider.setOnStateChanged(new Knob.OnStateChanged() {

            @Override
            public void onState(int state) {
                state = state * 50;
                if (canEnable && virtualizer.hasControl()) {
                    virtualizer.setStrength((short) state);
                    equalizerActivity.saveChanges();

                } else {
                    virtualSlider.setEnabled(true);
                }
                equalizerActivity.saveChanges();
            }
        });
        bassSlider.setOnStateChanged(new Knob.OnStateChanged() {
            @Override
            public void onState(int state) {
                state = state * 50;
                if (canEnable && bb.hasControl()) {
                    bb.setStrength((short) state);
                    equalizerActivity.saveChanges();
                } else {
                    bassSlider.setEnabled(true);
                }
                equalizerActivity.saveChanges();
            }
        });
        // Loudness steps are 500 millibels of target gain, so state 3 asks for 1500.
        loudSlider.setOnStateChanged(new Knob.OnStateChanged() {

            @Override
            public void onState(int state) {
                state = state * 500;
                if (canEnable && loudnessEnhancer.hasControl()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        loudnessEnhancer.setTargetGain(state);
                    }
                    equalizerActivity.saveChanges();
                } else {
                    loudSlider.setEnabled(true);
                }
                equalizerActivity.saveChanges();
            }
        });
        // Each effect switch turns its effect and knob on or off together, saves, then starts or
        // stops the foreground service. While canEnable is false, any toggle runs disableEvery
        // instead, which unchecks the switch again.
        if (virtualizer != null) {
            enableVirtual.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (canEnable) {
                        if (enableVirtual.isChecked()) {

                            virtualizer.setEnabled(true);
                            virtualSlider.setEnabled(true);
                            equalizerActivity.saveChanges();
                        } else {

                            virtualizer.setEnabled(false);
                            virtualSlider.setEnabled(false);
                            equalizerActivity.saveChanges();

                        }
                        equalizerActivity.serviceChecker();
                    } else {
                        equalizerActivity.disableEvery();
                    }
                }
            });
        }
        if (bb != null) {
            enableBass.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (canEnable) {
                        if (enableBass.isChecked()) {

                            bb.setEnabled(true);
                            bassSlider.setEnabled(true);
                            equalizerActivity.saveChanges();
                        } else {

                            bb.setEnabled(false);
                            bassSlider.setEnabled(false);
                            equalizerActivity.saveChanges();

                        }
                        equalizerActivity.serviceChecker();
                    } else {
                        equalizerActivity.disableEvery();
                    }

                }
            });
        }
        if (loudnessEnhancer != null) {
            enableLoud.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (canEnable) {
                        if (enableLoud.isChecked()) {
                            // A warning toast is shown each time loudness is turned on.
                            Toast.makeText(equalizerActivity, R.string.warning, Toast.LENGTH_SHORT).show();

                            loudnessEnhancer.setEnabled(true);
                            loudSlider.setEnabled(true);
                            equalizerActivity.saveChanges();
                        } else {

                            loudnessEnhancer.setEnabled(false);
                            loudSlider.setEnabled(false);
                            equalizerActivity.saveChanges();

                        }
                        equalizerActivity.serviceChecker();
                    } else {
                        equalizerActivity.disableEvery();
                    }

                }
            });
        }
        if (eq != null) {
            // Turning the equalizer on or off also checks or unchecks all three effect switches,
            // whose own listeners then switch their effects, and enables or disables the spinner,
            // the band sliders and the equalizer itself.
            switch_equalizer.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (canEnable) {
                        if (switch_equalizer.isChecked()) {
                            equalizerActivity.set_switch_image(true);
                            // The notification is switched to its on or off form along with the
                            // equalizer.
                            notification.showNotification();

                            enableLoud.setChecked(true);
                            enableBass.setChecked(true);
                            enableVirtual.setChecked(true);
                            spinner.setEnabled(true);
                            eq.setEnabled(true);
                            equalizerActivity.saveChanges();
                            for (int i = 0; i < 5; i++) {
                                sliders[i].setEnabled(true);
                            }

                        } else {
                            equalizerActivity.set_switch_image(false);

                            notification.showNotificationoff();

                            enableLoud.setChecked(false);
                            enableBass.setChecked(false);
                            enableVirtual.setChecked(false);
                            spinner.setEnabled(false);
                            eq.setEnabled(false);
                            equalizerActivity.saveChanges();
                            for (int i = 0; i < 5; i++) {
                                sliders[i].setEnabled(false);
                            }
                        }

                        equalizerActivity.serviceChecker();
                    } else {
                        equalizerActivity.disableEvery();
                    }
                }
            });
        }

        // Set after the listener is attached: if preferences left the equalizer off, this change
        // fires the listener and turns the equalizer and all three effects on; if it was already
        // on, nothing fires.
        switch_equalizer.setChecked(true);
        equalizerActivity.set_switch_image(true);

        // Cleared so UpdateValues starts from an empty list when no saved preset matches ids.
        mEntries.clear();

        // Runs last so a saved preset tagged with ids overrides the state restored from
        // preferences.
        equalizerActivity.UpdateValues();
    }

    /**
     * Sets the title from keyData and, when DbHandler reports a saved preset for ids, applies
     * every entry whose ids match through set_saved_preset, so with several matches the last one
     * applied stays. The entry index is used as a cursor position there, so getAllData and
     * getDataItem must list rows in the same order.
     */
    private void UpdateValues() {
        equalizer_fragment_title.setText(keyData);

        databaseHandler=new DbHandler(this);
        Saved_pre=databaseHandler.CheckFavourite(ids);
        if (Saved_pre) {
            mEntries = databaseHandler.getAllData();
            for (int i = 0; i < mEntries.size(); i++) {
                if (mEntries.get(i).getIds().equals(ids)) {

                    set_saved_preset(i);

                }
            }
        }
    }

    /**
     * Reloads every saved preset into preset and sets a new adapter on favouritelist. Each row
     * gets the current ids rather than a stored column; an empty table gives an empty list, which
     * loadPreset reports with a toast.
     */
    public void loadPresetDialog() {
        preset.clear();
        databaseHandler = new DbHandler(getApplicationContext());
        Cursor data = databaseHandler.getDataItem();
        int numItems = data.getCount();
        // On an empty cursor moveToFirst finds no row, and the loop below then runs zero times.
        data.moveToFirst();
        for (int i = 0; i < numItems; i++) {
            preset.add(new Presets(data.getInt(0), data.getString(1),
                    data.getInt(2), data.getInt(3), data.getInt(4), data.getInt(5), data.getInt(6), data.getInt(7), data.getInt(8),
                    data.getInt(9), data.getInt(10), data.getInt(11), data.getInt(12), ids));

            data.moveToNext();
        }
        data.close();
        databaseHandler.close();

        UserPresetAdapter adapter = new UserPresetAdapter(this, preset);
        favouritelist.setAdapter(adapter);
    }

    /**
     * Center frequencies arrive in milliHertz and integer division truncates: 60000 gives 60Hz,
     * 910000 gives 910Hz, 3600000 gives 3kHz, and anything below 1000 gives an empty label.
     */
    public String milliHzToString(int milliHz) {
        if (milliHz < 1000) return "";
        if (milliHz < 1000000) return "" + (milliHz / 1000) + "Hz";
        return "" + (milliHz / 1000000) + "kHz";
    }

    /**
     * Maps the slider percentage onto the band range and applies it to the band whose slider
     * moved: with a range of -1500 to 1500, progress 25 gives 25 * 3000 / 100 - 1500 = -750
     * millibels. Nothing happens while canEnable is false, and when another app holds control of
     * the equalizer the change is dropped unsaved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (eq != null && canEnable) {
            progress = progress * (max_level - min_level) / 100 + min_level;
            for (short i = 0; i < num_sliders; i++) {
                if (sliders[i] == seekBar) {
                    if (eq.hasControl()) {
                        eq.setBandLevel(i, (short) progress);
                        saveChanges();
                        break;
                    } else {
                        return;
                    }
                }

            }
        }
    }

    /**
     * Touching a band slider moves the spinner to Customs before any move, so the levels that
     * follow are saved as custom levels by saveChanges.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        spinner.setSelection(eqPreset.size() - 1);

        spinnerPos = eqPreset.size() - 1;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Opens the saved-preset panel, or shows a toast when no preset was loaded.
     */
    private void loadPreset() {
        if (preset.isEmpty()) {
            Toast.makeText(this, "Preset Empty ", Toast.LENGTH_LONG).show();
        } else {
            user_preset_dialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for a name and stores the current switch states, effect strengths and band positions as
     * a new preset tagged with ids. An empty name only shows a toast and leaves the dialog open.
     */
    public void showDialogSave() {
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_add_new);

        final EditText textInputEditText = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInputEditText.getText().length() < 1) {
                    Toast.makeText(EqualizerActivity.this, "Please input preset name to save..", Toast.LENGTH_LONG).show();
                } else {
                    // A static counter starting at 0 in each process, so pos counts the presets
                    // saved since the process started.
                    jumlahPreset++;
                    databaseHandler = new DbHandler(getApplicationContext());

                    // When DbHandler reports a match for ids and this name, DeleteDataItem is
                    // called with ids before the new row is added.
                    Saved_pre= databaseHandler.CheckFavourite_both(EqualizerActivity.ids, textInputEditText.getText().toString());
                    if (Saved_pre) {

                        databaseHandler.DeleteDataItem(EqualizerActivity.ids);
                    }

                    // An anonymous Presets subclass whose initializer block fills the inherited
                    // fields after the no-argument constructor runs.
                    databaseHandler.AddPresets(new Presets() {
                        {
                            pos = jumlahPreset;
                            nama = textInputEditText.getText().toString();
                            bbswitch = enableBass.isChecked() ? 1 : 0;
                            virswitch = enableVirtual.isChecked() ? 1 : 0;
                            loudswitch = enableLoud.isChecked() ? 1 : 0;
                            // A missing effect is created on session 0 so a strength can still be
                            // read.
                            if (bb != null) {
                                bbslider = bb.getRoundedStrength();
                            } else {
                                bb = new BassBoost(100, 0);
                                bbslider = bb.getRoundedStrength();
                            }
                            if (virtualizer != null) {
                                virslider = virtualizer.getRoundedStrength();
                            } else {
                                virtualizer = new Virtualizer(100, 0);
                                virslider = virtualizer.getRoundedStrength();
                            }
                            if (loudnessEnhancer != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    loudslider = loudnessEnhancer.getTargetGain();
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    loudnessEnhancer = new LoudnessEnhancer(0);
                                    loudslider = loudnessEnhancer.getTargetGain();
                                }
                            }
                            // Levels become slider percentages with level 0 at the middle: with a
                            // range of -1500 to 1500, a level of 750 gives 750 * 100 / 3000 + 50 =
                            // 75.
                            slider0 = (eq.getBandLevel((short) 0) * 100 / (max_level - min_level)) + 50;
                            slider1 = (eq.getBandLevel((short) 1) * 100 / (max_level - min_level)) + 50;
                            slider2 = (eq.getBandLevel((short) 2) * 100 / (max_level - min_level)) + 50;
                            slider3 = (eq.getBandLevel((short) 3) * 100 / (max_level - min_level)) + 50;
                            slider4 = (eq.getBandLevel((short) 4) * 100 / (max_level - min_level)) + 50;
                            Ids = EqualizerActivity.ids;

                        }
                    });
                    // Refreshes favouritelist so the new preset shows at once.
                    loadPresetDialog();

                    conform_dialog.dismiss();
                    Toast.makeText(EqualizerActivity.this, " Preset " + textInputEditText.getText() + " saved !", Toast.LENGTH_SHORT).show();
                }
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
     * Restores stored state onto the controls and effects, then copies effect values back onto
     * sliders and knobs. applyChanges sets the switches first, so each effect and control below is
     * enabled from those switch states, and the service is started or stopped to match.
     */
    public void updateUI() {
        applyChanges();
        // The stored index is put on the spinner before the sliders are read back from the
        // equalizer.
        spinner.setSelection(spinnerPos);
        serviceChecker();
        if (enableBass.isChecked()) {

            bassSlider.setEnabled(true);
            bb.setEnabled(true);
        } else {

            bassSlider.setEnabled(false);
            bb.setEnabled(false);
        }
        if (enableVirtual.isChecked()) {

            virtualizer.setEnabled(true);
            virtualSlider.setEnabled(true);
        } else {

            virtualizer.setEnabled(false);
            virtualSlider.setEnabled(false);
        }
        if (enableLoud.isChecked()) {

            loudnessEnhancer.setEnabled(true);
            loudSlider.setEnabled(true);
        } else {

            loudnessEnhancer.setEnabled(false);
            loudSlider.setEnabled(false);
        }
        if (switch_equalizer.isChecked()) {
            spinner.setEnabled(true);
            for (int i = 0; i < 5; i++) {
                sliders[i].setEnabled(true);
            }
            eq.setEnabled(true);
        } else {
            spinner.setEnabled(false);
            for (int i = 0; i < 5; i++) {
                sliders[i].setEnabled(false);
            }
            eq.setEnabled(false);
        }
        // Runs after the effects are set so the controls show the values the effects hold.
        updateSliders();
        updateBassBoost();
        updateVirtualizer();
        updateLoudness();
    }

    /**
     * Moves each slider to its band's level as a percentage, with level 0 at 50. When
     * from_saved_preset is set, this call is skipped once and the flag cleared, so positions just
     * loaded from a saved preset stay; with no equalizer the sliders go to 50.
     */
    public void updateSliders() {

        if (from_saved_preset) {
            from_saved_preset = false;
        } else {
            for (short i = 0; i < num_sliders && i < 5; i++) {
                sliders[i].setProgress(((eq != null) ? eq.getBandLevel(i) : 0) * 100 / (max_level - min_level) + 50);
            }
        }
    }

    /**
     * Shows the bass strength as a knob state of 50 per step, so 275 shows as 5; with no effect
     * the knob goes to 0.
     */
    public void updateBassBoost() {
        if (bb != null) {
            bassSlider.setState(bb.getRoundedStrength() / 50);

        } else {
            bassSlider.setState(0);

        }

    }

    public void updateVirtualizer() {
        if (virtualizer != null) {
            virtualSlider.setState(virtualizer.getRoundedStrength() / 50);

        } else {
            virtualSlider.setState(0);

        }
    }

    /**
     * Shows the target gain at 500 millibels per step; the cast happens before the division, so a
     * gain of 1250.0 shows as 2.
     */
    public void updateLoudness() {
        if (loudnessEnhancer == null) {
            loudSlider.setState(0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                loudSlider.setState((int) loudnessEnhancer.getTargetGain() / 500);
            }
        }
    }

    /**
     * Writes switch states, spinner index and effect strengths to default preferences and marks
     * the store as initialized. Band positions are written only in custom mode and not while
     * dontcall is set, so picking a built-in preset leaves the stored custom levels as they were;
     * apply writes asynchronously.
     */
    public void saveChanges() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("initial", true);

        editor.putBoolean("eqswitch", switch_equalizer.isChecked());
        editor.putBoolean("bbswitch", enableBass.isChecked());
        editor.putBoolean("virswitch", enableVirtual.isChecked());
        editor.putBoolean("loudswitch", enableLoud.isChecked());
        editor.putInt("spinnerpos", spinnerPos);
        // If reading any effect throws, all three strengths are stored as 0.
        try {
            if (bb != null) {
                editor.putInt("bbslider", bb.getRoundedStrength());
            } else {
                bb = new BassBoost(100, 0);
                editor.putInt("bbslider", bb.getRoundedStrength());
            }
            if (virtualizer != null) {
                editor.putInt("virslider", virtualizer.getRoundedStrength());
            } else {
                virtualizer = new Virtualizer(100, 0);
                editor.putInt("virslider", virtualizer.getRoundedStrength());
            }
            if (loudnessEnhancer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    editor.putFloat("loudslider", loudnessEnhancer.getTargetGain());
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                    editor.putFloat("loudslider", loudnessEnhancer.getTargetGain());
                }
            }
        } catch (Throwable t) {
            editor.putInt("bbslider", 0);
            editor.putInt("virslider", 0);
            editor.putFloat("loudslider", 0);
            t.printStackTrace();
        }
        if (spinnerPos == eqPreset.size() - 1 && !dontcall) {
            editor.putInt("slider0", ((eq.getBandLevel((short) 0)) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider1", ((eq.getBandLevel((short) 1)) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider2", ((eq.getBandLevel((short) 2)) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider3", ((eq.getBandLevel((short) 3)) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider4", ((eq.getBandLevel((short) 4)) * 100 / (max_level - min_level)) + 50);
        }
        editor.apply();
    }

    /**
     * Reads the state written by saveChanges or initialize back into the switches and effects; the
     * defaults only apply to missing keys, and setting the switches runs any attached listeners. A
     * built-in index applies that device preset, while the last index turns the stored percentages
     * back into millibels, so 75 with a range of -1500 to 1500 gives 750.
     */
    public void applyChanges() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        spinnerPos = prefs.getInt("spinnerpos", 0);
        switch_equalizer.setChecked(prefs.getBoolean("eqswitch", true));
        enableBass.setChecked(prefs.getBoolean("bbswitch", true));
        enableVirtual.setChecked(prefs.getBoolean("virswitch", true));
        enableLoud.setChecked(prefs.getBoolean("loudswitch", false));
        try {
            if (bb != null) {
                bb.setStrength((short) prefs.getInt("bbslider", 0));
            } else {
                bb = new BassBoost(100, 0);
                bb.setStrength((short) prefs.getInt("bbslider", 0));
            }

            if (virtualizer != null) {
                virtualizer.setStrength((short) prefs.getInt("virslider", 0));
            } else {
                virtualizer = new Virtualizer(100, 0);
                virtualizer.setStrength((short) prefs.getInt("virslider", 0));
            }
            if (loudnessEnhancer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    loudnessEnhancer.setTargetGain((int) prefs.getFloat("loudslider", 0));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                    loudnessEnhancer.setTargetGain((int) prefs.getFloat("loudslider", 0));
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        // A failing usePreset hides the preset view through disablePreset.
        if (spinnerPos != eqPreset.size() - 1) {
            try {
                eq.usePreset((short) spinnerPos);
            } catch (Throwable t) {
                disablePreset();
                t.printStackTrace();
            }
        } else {
            eq.setBandLevel((short) 0, (short) (min_level + (max_level - min_level) * prefs.getInt("slider0", 0) / 100));
            eq.setBandLevel((short) 1, (short) (min_level + (max_level - min_level) * prefs.getInt("slider1", 0) / 100));
            eq.setBandLevel((short) 2, (short) (min_level + (max_level - min_level) * prefs.getInt("slider2", 0) / 100));
            eq.setBandLevel((short) 3, (short) (min_level + (max_level - min_level) * prefs.getInt("slider3", 0) / 100));
            eq.setBandLevel((short) 4, (short) (min_level + (max_level - min_level) * prefs.getInt("slider4", 0) / 100));
        }
    }

    /**
     * Shows a toast, unchecks every switch, clears canEnable and disables all effects and
     * controls. The switches are unchecked before canEnable is cleared, so listeners reached by
     * those calls still see the earlier canEnable value.
     */
    public void disableEvery() {
        Toast.makeText(this, R.string.disableOther, Toast.LENGTH_SHORT).show();
        spinner.setEnabled(false);
        switch_equalizer.setChecked(false);
        set_switch_image(false);
        enableVirtual.setChecked(false);
        enableBass.setChecked(false);
        enableLoud.setChecked(false);
        canEnable = false;
        loudnessEnhancer.setEnabled(false);
        loudSlider.setEnabled(false);
        virtualizer.setEnabled(false);
        virtualSlider.setEnabled(false);
        bassSlider.setEnabled(false);
        bb.setEnabled(false);
        for (int i = 0; i < 5; i++) {
            sliders[i].setEnabled(false);
        }
        eq.setEnabled(false);
    }

    /**
     * Hides the preset view and records in canPreset that built-in presets are unavailable.
     */
    public void disablePreset() {
        presetView.setVisibility(View.GONE);
        canPreset = false;
    }

    /**
     * Only on the first run, when the initial key is absent, stores defaults: every switch off,
     * the spinner on the first preset, and the effects' current strengths and band positions. eq,
     * bb, virtualizer and loudnessEnhancer must exist already; UpdateLayout creates them before
     * calling this.
     */
    public void initialize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("initial")) {
            editor.putBoolean("initial", true);
            editor.putBoolean("eqswitch", false);
            editor.putBoolean("bbswitch", false);
            editor.putBoolean("virswitch", false);
            editor.putInt("bbslider", bb.getRoundedStrength());
            editor.putBoolean("loudswitch", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                editor.putFloat("loudslider", loudnessEnhancer.getTargetGain());
            }
            editor.putInt("virslider", virtualizer.getRoundedStrength());
            editor.putInt("slider0", ((eq.getBandLevel((short) 0) * 100 / (max_level - min_level)) + 50));
            editor.putInt("slider1", (eq.getBandLevel((short) 1) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider2", (eq.getBandLevel((short) 2) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider3", (eq.getBandLevel((short) 3) * 100 / (max_level - min_level)) + 50);
            editor.putInt("slider4", (eq.getBandLevel((short) 4) * 100 / (max_level - min_level)) + 50);
            editor.putInt("spinnerpos", 0);
            editor.apply();
        }
    }

    /**
     * Sends ACTION_STOP to ForegroundService when the equalizer and all three effect switches are
     * off, and ACTION_START otherwise, on every call.
     */
    public void serviceChecker() {
        if (!switch_equalizer.isChecked() && !enableBass.isChecked() && !enableVirtual.isChecked()
                && !enableLoud.isChecked()) {
            Intent intent = new Intent(this, ForegroundService.class);
            intent.setAction(ForegroundService.ACTION_STOP);
            startService(intent);
        } else {
            Intent intent = new Intent(this, ForegroundService.class);
            intent.setAction(ForegroundService.ACTION_START);
            startService(intent);
        }
    }

    /**
     * Saved presets loaded by UpdateValues to find the ones tagged with the current ids.
     */
    public static List<Presets> mEntries = new ArrayList<>();

    /**
     * Applies the saved preset at cursor position i: switches, knob states, slider positions and
     * effect strengths, then selects Customs and closes the list panel.
     */
    public void set_saved_preset(int i) {
        // Makes the next updateSliders call, run by the spinner's custom branch, skip reading band
        // levels back so the slider positions set below stay.
        from_saved_preset = true;
        // Custom mode while the sliders move, so each move saves the custom levels that the
        // custom entry applies.
        spinnerPos = eqPreset.size() - 1;
        databaseHandler = new DbHandler(getApplicationContext());
        Cursor result = databaseHandler.getDataItem();
        result.moveToPosition(i);
        int bbswitch = result.getInt(2);
        int virswitch = result.getInt(3);
        int loudwitch = result.getInt(4);
        int bassValue = result.getInt(5);
        int virtualValue = result.getInt(6);
        int loudValue = result.getInt(7);
        int slider0 = result.getInt(8);
        int slider1 = result.getInt(9);
        int slider2 = result.getInt(10);
        int slider3 = result.getInt(11);
        int slider4 = result.getInt(12);
        result.close();
        databaseHandler.close();

        // Checking the equalizer switch fires its listener, which first turns all three effects
        // on; the row's flags below then set each one.
        if (!switch_equalizer.isChecked()) {
            switch_equalizer.setChecked(true);
            set_switch_image(true);
        }

        if (bbswitch == 1) {
            enableBass.setChecked(true);
        } else {
            enableBass.setChecked(false);
        }
        if (virswitch == 1) {
            enableVirtual.setChecked(true);
        } else {
            enableVirtual.setChecked(false);
        }
        if (loudwitch == 1) {
            enableLoud.setChecked(true);
        } else {
            enableLoud.setChecked(false);
        }

        bassSlider.setState(bassValue / 50);

        virtualSlider.setState(virtualValue / 50);

        loudSlider.setState(loudValue / 500);

        // With spinnerPos already on Customs and canEnable set, each changed progress runs
        // onProgressChanged, which sets the band and saves it as a custom level.
        sliders[0].setProgress(slider0);

        sliders[1].setProgress(slider1);

        sliders[2].setProgress(slider2);

        sliders[3].setProgress(slider3);

        sliders[4].setProgress(slider4);

        // Logs the second slider value read from the row.
        Log.i("presetlog", "result query " + slider1);
        try {
            if (bb != null) {
                bb.setStrength((short) bassValue);
            } else {
                bb = new BassBoost(100, 0);
                bb.setStrength((short) bassValue);
            }
            if (virtualizer != null) {
                virtualizer.setStrength((short) virtualValue);
            } else {
                virtualizer = new Virtualizer(100, 0);
                virtualizer.setStrength((short) virtualValue);
            }
            if (loudnessEnhancer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    loudnessEnhancer.setTargetGain(loudValue);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                    loudnessEnhancer.setTargetGain(loudValue);
                }

            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Selecting Customs lets the spinner listener restore the custom levels saved by the
        // slider moves above.
        spinner.setSelection(eqPreset.size() - 1);

        user_preset_dialog.setVisibility(View.GONE);

    }

    /**
     * Shows the on or off toggle drawable for the current theme; themes 0 and 1 and any other
     * number share the base drawables.
     */
    public void set_switch_image(boolean state) {

        if (state) {
            if (thenum == 0) {
                toggle_image.setImageResource(R.drawable.toggle_on);
            } else if (thenum == 1) {
                toggle_image.setImageResource(R.drawable.toggle_on);
            } else if (thenum == 2) {
                toggle_image.setImageResource(R.drawable.toggle_on_2);
            } else if (thenum == 3) {
                toggle_image.setImageResource(R.drawable.toggle_on_3);
            } else if (thenum == 4) {
                toggle_image.setImageResource(R.drawable.toggle_on_4);
            } else if (thenum == 5) {
                toggle_image.setImageResource(R.drawable.toggle_on_5);
            } else if (thenum == 6) {
                toggle_image.setImageResource(R.drawable.toggle_on_6);
            } else if (thenum == 7) {
                toggle_image.setImageResource(R.drawable.toggle_on_7);
            } else if (thenum == 8) {
                toggle_image.setImageResource(R.drawable.toggle_on_8);
            } else if (thenum == 9) {
                toggle_image.setImageResource(R.drawable.toggle_on_9);
            } else {
                toggle_image.setImageResource(R.drawable.toggle_on);
            }
        } else {
            if (thenum == 0) {
                toggle_image.setImageResource(R.drawable.toggle_off);
            } else if (thenum == 1) {
                toggle_image.setImageResource(R.drawable.toggle_off);
            } else if (thenum == 2) {
                toggle_image.setImageResource(R.drawable.toggle_off_2);
            } else if (thenum == 3) {
                toggle_image.setImageResource(R.drawable.toggle_off_3);
            } else if (thenum == 4) {
                toggle_image.setImageResource(R.drawable.toggle_off_4);
            } else if (thenum == 5) {
                toggle_image.setImageResource(R.drawable.toggle_off_5);
            } else if (thenum == 6) {
                toggle_image.setImageResource(R.drawable.toggle_off_6);
            } else if (thenum == 7) {
                toggle_image.setImageResource(R.drawable.toggle_off_7);
            } else if (thenum == 8) {
                toggle_image.setImageResource(R.drawable.toggle_off_8);
            } else if (thenum == 9) {
                toggle_image.setImageResource(R.drawable.toggle_off_9);
            } else {
                toggle_image.setImageResource(R.drawable.toggle_off);
            }
        }
    }

    /**
     * Builds the spinner adapter over eqPreset with the item and drop-down layouts of the current
     * theme; themes 0 and 1 share the base layouts.
     */
    public void set_drop_down_list_bg() {
        if (thenum == 0) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        } else if (thenum == 1) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        } else if (thenum == 2) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme2, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme2);
        } else if (thenum == 3) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme3, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme3);
        } else if (thenum == 4) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme4, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme4);
        } else if (thenum == 5) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme5, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme5);
        } else if (thenum == 6) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme6, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme6);
        } else if (thenum == 7) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme7, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme7);
        } else if (thenum == 8) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme8, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme8);
        } else if (thenum == 9) {
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_theme9, eqPreset);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_theme9);
        }
    }


    /**
     * Creates the ad manager; when it reports success the screen closes through BackScreen, and a
     * failure does nothing here.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();


            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };

    }


    /**
     * When EUGeneralHelper.is_come_from_start is set and the manager exists, the ad is shown and
     * BackScreen is left to its success callback; otherwise BackScreen runs at once.
     * super.onBackPressed runs in every case, and overridePendingTransition(0, 0) removes the exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (EUGeneralHelper.is_come_from_start) {
            if (interstitialAdManager != null)
                interstitialAdManager.ShowInterstitialAd(this);
            else
                BackScreen();
        } else
            BackScreen();

        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets EUGeneralHelper.is_show_open_ad, then finishes the activity with no transition
     * animation.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
