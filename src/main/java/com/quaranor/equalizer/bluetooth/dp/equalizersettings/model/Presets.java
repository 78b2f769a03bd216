/*
 * A plain holder for one saved preset. It is filled field by field through the empty constructor,
 * or all at once by DbHandler from a cursor row. Its fields map one to one onto the presets table
 * columns, and Ids is what lookups compare against a device's ids.
 */
package com.quaranor.equalizer.bluetooth.dp.equalizersettings.model;

/**
 * One saved user preset: its switches, effect strengths and the five band positions (0 to 100),
 * under the ids of the device it was saved for.
 */
public class Presets {
    public int pos;
    public String nama;
    public int bbswitch, virswitch, loudswitch;
    public int bbslider, virslider;
    /**
     * A float, unlike the other strengths, because its column is REAL.
     */
    public float loudslider;
    public int slider0, slider1, slider2, slider3, slider4;
    public String Ids;

    public Presets() {
    }

    public Presets(int pos, String nama, int bbswitch, int virswitch, int loudswitch, int bbslider, int virslider,
                   float loudslider, int slider0, int slider1, int slider2, int slider3, int slider4, String ids) {
        this.pos = pos;
        this.nama = nama;
        this.bbswitch = bbswitch;
        this.virswitch = virswitch;
        this.loudswitch = loudswitch;
        this.bbslider = bbslider;
        this.virslider = virslider;
        this.loudslider = loudslider;
        this.slider0 = slider0;
        this.slider1 = slider1;
        this.slider2 = slider2;
        this.slider3 = slider3;
        this.slider4 = slider4;
        this.Ids = ids;
    }

    public String getIds() {
        return Ids;
    }
}
