/*
 * Keeps user presets in one SQLite table and reads them back as Presets. getAllData turns each row
 * from getDataItem into a Presets by column index, so the CREATE TABLE column order and the
 * constructor's argument order must stay in step. The CheckFavourite methods count rows by device
 * ids, and by name too, while the two delete methods remove rows by ids or by name.
 */
package com.quaranor.equalizer.bluetooth.dp.equalizersettings.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * User presets in SQLite. The columns stand in the order the cursor readers use: 0 pos, 1 name,
 * 2 to 4 switches, 5 to 7 strengths, 8 to 12 band positions, 13 ids.
 */
public class DbHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "presets.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PRESETS = "presets";

    public DbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither ids nor nama is unique, so one name can be stored more than once for the same
        // device unless callers check first with CheckFavourite_both.
        db.execSQL("CREATE TABLE " + TABLE_PRESETS + " (pos INTEGER, nama TEXT, bbswitch INTEGER, virswitch INTEGER,"
                + " loudswitch INTEGER, bbslider INTEGER, virslider INTEGER, loudslider REAL, slider0 INTEGER,"
                + " slider1 INTEGER, slider2 INTEGER, slider3 INTEGER, slider4 INTEGER, ids TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getDataItem() {
        // Rows come back in insertion order. The caller owns the cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_PRESETS + " ORDER BY rowid", null);
    }

    public List<Presets> getAllData() {
        List<Presets> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws. An empty table gives an
        // empty list.
        try (Cursor c = getDataItem()) {
            while (c.moveToNext()) {
                // Index 7 is read as a float to match the REAL loudslider column; every other
                // number is read as an int.
                list.add(new Presets(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5),
                        c.getInt(6), c.getFloat(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getInt(11),
                        c.getInt(12), c.getString(13)));
            }
        }
        return list;
    }

    public void AddPresets(Presets presets) {
        // Columns are set by name, so their order here does not matter, but each key must match a
        // column created in onCreate.
        ContentValues values = new ContentValues();
        values.put("pos", presets.pos);
        values.put("nama", presets.nama);
        values.put("bbswitch", presets.bbswitch);
        values.put("virswitch", presets.virswitch);
        values.put("loudswitch", presets.loudswitch);
        values.put("bbslider", presets.bbslider);
        values.put("virslider", presets.virslider);
        values.put("loudslider", presets.loudslider);
        values.put("slider0", presets.slider0);
        values.put("slider1", presets.slider1);
        values.put("slider2", presets.slider2);
        values.put("slider3", presets.slider3);
        values.put("slider4", presets.slider4);
        values.put("ids", presets.Ids);
        getWritableDatabase().insert(TABLE_PRESETS, null, values);
    }

    //True when a preset is saved for these ids
    public boolean CheckFavourite(String ids) {
        // queryNumEntries runs a COUNT with ids bound as an argument, so the value needs no
        // quoting.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PRESETS, "ids = ?", new String[]{ids}) > 0;
    }

    /**
     * Both must match, so the same name saved for another device does not count.
     */
    public boolean CheckFavourite_both(String ids, String name) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PRESETS, "ids = ? AND nama = ?",
                new String[]{ids, name}) > 0;
    }

    public void DeleteDataItem(String ids) {
        // Removes every preset saved for these ids, whatever their names.
        getWritableDatabase().delete(TABLE_PRESETS, "ids = ?", new String[]{ids});
    }

    //True when a row went
    public boolean deleteTitle(String name) {
        // Matches by name only, so presets with that name under other ids go too. For example, two
        // rows named Party for different devices are both deleted, and the method returns true.
        return getWritableDatabase().delete(TABLE_PRESETS, "nama = ?", new String[]{name}) > 0;
    }
}
