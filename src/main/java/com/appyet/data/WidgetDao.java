/*
 * Stores which module each home-screen widget shows, in the Widget table of the app.db SQLite
 * database at schema version 1. insert writes a row and getModuleId reads it back.
 */
package com.appyet.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WidgetDao extends SQLiteOpenHelper {

    public WidgetDao(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // WidgetId is INTEGER PRIMARY KEY, so it is the rowid and is unique. That uniqueness is
        // what lets insert replace a row by widget id.
        db.execSQL("CREATE TABLE Widget (WidgetId INTEGER PRIMARY KEY, ModuleId INTEGER, Position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Binds the widget to its module, replacing an earlier row of the same widget. */
    public void insert(Widget widget) {
        ContentValues values = new ContentValues();
        values.put("WidgetId", widget.getWidgetId());
        values.put("ModuleId", widget.getModuleId());
        values.put("Position", widget.getPosition());
        // CONFLICT_REPLACE deletes the earlier row with the same WidgetId and then inserts this
        // one.
        getWritableDatabase().insertWithOnConflict("Widget", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The module bound to the widget, or null while the widget has no row. */
    public Long getModuleId(int widgetId) {
        // try-with-resources closes the cursor on every path, including the return from inside the
        // block.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ModuleId FROM Widget WHERE WidgetId = ?",
                new String[]{String.valueOf(widgetId)})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        }
    }
}
