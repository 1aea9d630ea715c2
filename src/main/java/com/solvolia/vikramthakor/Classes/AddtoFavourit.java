/*
 * Stores favourite videos in one local SQLite table and answers add, remove, count and membership
 * questions against it. Each public method opens the writable database through SQLiteOpenHelper,
 * keeps it in the database field and runs a single query, insert or delete. The methods that only
 * need a count or a yes/no close their cursor themselves. getAll instead hands its open cursor to
 * the caller, who must close it.
 */
package com.solvolia.vikramthakor.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddtoFavourit extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "tbl_favourite";
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String VID = "vid";
    public static final String THUMB = "thumb";
    public static final String DUR = "dur";
    public static final String DESC = "desc";

    SQLiteDatabase database;
    static final String DB_NAME = "DB_FAV.DB";

    static final int DB_VERSION = 1;

    /**
     * Every column except _id is TEXT, and vid has no UNIQUE constraint, so the table accepts more
     * than one row for the same video.
     */
    private static final String CREATE_TABLE = "create table "
            + TABLE_NAME + "(" + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TITLE + " TEXT, "
                + VID + " TEXT,"
                + THUMB + " TEXT,"
                + DUR + " TEXT,"
                + DESC + " TEXT );";

    public AddtoFavourit(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all stored favourites, because the table is recreated empty
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public int getRecordCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);
        // getCount on a cursor over every row gives the row count, so an empty table gives 0.
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    public Cursor getAll() {
        database = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        // The cursor is returned still open. ListAdapter reads it by column name, and
        // Tab3Favourite.onResume closes it before replacing its adapter.
        return database.rawQuery(selectQuery, null);
    }

    public boolean addToFav(String title, String vid, String dur, String desc) {
        database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TITLE, title);
        values.put(VID, vid);
        values.put(DUR, dur);
        values.put(DESC, desc);
        // insert returns the new row id, or -1 when it fails, so true means a row was written.
        return database.insert(TABLE_NAME, null, values) != -1;
    }

    public void removeToFav(String vid) {
        database = this.getWritableDatabase();
        // Deletes every row whose vid matches, so all duplicates for one video go at once. An
        // unknown vid deletes nothing.
        database.delete(TABLE_NAME, VID + "=?", new String[]{String.valueOf(vid)});
    }

    public boolean isFavourite(String yid) {
        database = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + VID + "=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(yid)});
        boolean hasObject = false;
        // Any matching row counts, including duplicates. An unknown id gives false.
        if (cursor.getCount() > 0) {
            hasObject = true;
        }
        cursor.close();
        return hasObject;
    }
}
