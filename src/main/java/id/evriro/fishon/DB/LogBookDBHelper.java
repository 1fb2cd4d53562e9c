/*
 * Keeps a local fishing log in the Log table of LogBook.db, one row per catch with position, fish
 * name and id, count, owning username and an upload flag. insertLogBook writes rows with the flag
 * at 0, getNotUploaded reads back the current user's rows still at 0, and updateStatus sets one
 * row's flag to 1 by _id, so pending rows can be read and then marked one by one. Both readers
 * limit the rows to the username stored in Global's user preferences, or "" when none is stored,
 * and list the newest rows first by _id.
 */
package id.evriro.fishon.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import id.evriro.fishon.Global;
import id.evriro.fishon.entity.LogBookEntity;
import id.evriro.fishon.entity.Profile;

import java.util.ArrayList;

public class LogBookDBHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    /**
     * SQLiteOpenHelper opens this file name inside the app's database directory.
     */
    public static final String DATABASE_NAME = "LogBook.db";

    public LogBookDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_LOG);
    }

    /**
     * The body is empty, so raising DATABASE_VERSION runs no migration and the existing Log table
     * and rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * Returns every log row for the current user, whether uploaded or not, newest first. An empty
     * result gives an empty list.
     */
    public ArrayList<LogBookEntity> getLog() {
        ArrayList<LogBookEntity> data = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // When no username is stored in the preferences, the value is "", and only rows saved with
        // an empty username match.
        Cursor c = db.rawQuery("select Log.* from Log WHERE username = ? ORDER BY Log._id DESC ", new String[]{String.valueOf(Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, ""))});
        if (c.moveToFirst()) {
            do {
                // lat and lon are stored as TEXT and parsed here, so "-6.2" becomes -6.2. A stored
                // value that is not a decimal number makes Double.valueOf throw, which ends the
                // whole read. The integer _id is passed on as a String, for example 7 becomes "7".
                LogBookEntity mm = new LogBookEntity(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JENIS_IKAN_NAME)) ,
                        c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JUMLAH_IKAN)),
                        Double.valueOf(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_LAT))),
                        Double.valueOf(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_LON))),
                        String.valueOf(c.getInt(c.getColumnIndex(BaseColumns._ID)))
                        );
                // is_upload is read as an int: 0 means not yet uploaded, and 1 means updateStatus
                // has marked the row.
                mm.setIsUpload(c.getInt(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_ISUPLOAD)));
                mm.setJenisIkan_ID(c.getInt(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JENIS_IKAN_ID)));
                data.add(mm);
            } while (c.moveToNext());
        }
        c.close();
        return data;
    }

    /**
     * Uses the same row mapping as getLog, limited to rows whose is_upload is still 0.
     */
    public ArrayList<LogBookEntity> getNotUploaded() {
        ArrayList<LogBookEntity> data = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select Log.* from Log WHERE username = ? AND is_upload = 0 ORDER BY Log._id DESC ", new String[]{String.valueOf(Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, ""))});
        if (c.moveToFirst()) {
            do {
                LogBookEntity mm = new LogBookEntity(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JENIS_IKAN_NAME)) ,
                        c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JUMLAH_IKAN)),
                        Double.valueOf(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_LAT))),
                        Double.valueOf(c.getString(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_LON))),
                        String.valueOf(c.getInt(c.getColumnIndex(BaseColumns._ID)))
                );
                mm.setIsUpload(c.getInt(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_ISUPLOAD)));
                mm.setJenisIkan_ID(c.getInt(c.getColumnIndex(LogBookDBHelper.LogBookTable.COLUMN_NAME_JENIS_IKAN_ID)));
                data.add(mm);
            } while (c.moveToNext());
        }
        c.close();
        return data;
    }

    /**
     * The fish id is put into the SQL as a number, and the other values are bound. is_upload
     * starts at 0, so the new row appears in getNotUploaded until updateStatus marks it.
     */
    public void insertLogBook(String user, String lat, String lon, String ikanName, int id, String jmlh){
        SQLiteDatabase db = getWritableDatabase();
        String input = "INSERT INTO "+LogBookDBHelper.LogBookTable.TABLE_NAME+" ("+LogBookTable.COLUMN_NAME_USERNAME+", "+LogBookTable.COLUMN_NAME_LAT+", "+LogBookTable.COLUMN_NAME_LON+", "+LogBookTable.COLUMN_NAME_JENIS_IKAN_NAME+", "+LogBookTable.COLUMN_NAME_JENIS_IKAN_ID+", "+ LogBookDBHelper.LogBookTable.COLUMN_NAME_JUMLAH_IKAN+", "+LogBookTable.COLUMN_NAME_ISUPLOAD+"  ) VALUES " +
                "(?, ?, ?, ?, "+id+", ?, 0 ) ";
        db.execSQL(input, new Object[]{user, lat, lon, ikanName, jmlh});
    }

    /**
     * id is bound against _id. An id with no matching row changes nothing, and calling it again on
     * a marked row leaves is_upload at 1.
     */
    public void updateStatus(String id){
        SQLiteDatabase db = getWritableDatabase();
        String updateQuery = "UPDATE "+LogBookTable.TABLE_NAME+" SET "+ LogBookTable.COLUMN_NAME_ISUPLOAD +" = 1 where "+LogBookTable._ID+" = ? ";
        db.execSQL(updateQuery, new Object[]{id});
    }

    /* Inner class that defines the table contents */
    public static class LogBookTable implements BaseColumns {
        /**
         * Coordinates and fish count are kept as TEXT, which is why the readers parse lat and lon
         * back into Double.
         */
        public static final String TABLE_NAME = "Log";
        public static final String COLUMN_NAME_USERNAME = "username";
        public static final String COLUMN_NAME_LAT = "lat";
        public static final String COLUMN_NAME_LON = "lon";
        public static final String COLUMN_NAME_JENIS_IKAN_NAME = "jenis_ikan_name";
        public static final String COLUMN_NAME_JENIS_IKAN_ID = "jenis_ikan_id";
        public static final String COLUMN_NAME_JUMLAH_IKAN = "jumlah_ikan";
        public static final String COLUMN_NAME_ISUPLOAD = "is_upload";
    }

    private static final String SQL_CREATE_LOG =
            "CREATE TABLE " + LogBookDBHelper.LogBookTable.TABLE_NAME + " (" +
                    LogBookDBHelper.LogBookTable._ID + " INTEGER PRIMARY KEY," +
                    LogBookDBHelper.LogBookTable.COLUMN_NAME_USERNAME + " TEXT," +
                    LogBookDBHelper.LogBookTable.COLUMN_NAME_LAT + " TEXT, " +
                    LogBookDBHelper.LogBookTable.COLUMN_NAME_LON + " TEXT, " +
                    LogBookTable.COLUMN_NAME_JENIS_IKAN_NAME + " TEXT, " +
                    LogBookTable.COLUMN_NAME_JENIS_IKAN_ID + " INTEGER, " +
                    LogBookDBHelper.LogBookTable.COLUMN_NAME_JUMLAH_IKAN + " TEXT, " +
                    LogBookDBHelper.LogBookTable.COLUMN_NAME_ISUPLOAD + " TEXT )";
}
