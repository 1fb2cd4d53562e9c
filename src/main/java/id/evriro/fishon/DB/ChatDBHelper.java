/*
 * Stores a chat friend list and its messages in a local SQLite file, Chat.db, in two tables whose
 * names and columns come from the nested FriendList and Message classes. SQLiteOpenHelper calls
 * onCreate the first time the file is opened, and calls onUpgrade or onDowngrade when
 * DATABASE_VERSION differs from the stored version; both of those drop and recreate both tables,
 * so stored rows are lost on any version change. Read methods open the readable database and copy
 * a Cursor into Chat or MessageEnity lists, closing the cursor before they return. Write methods
 * bind string values as query arguments and put int values straight into the SQL text.
 */
package id.evriro.fishon.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import id.evriro.fishon.entity.Chat;
import id.evriro.fishon.entity.MessageEnity;

import java.util.ArrayList;

public class ChatDBHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    /**
     * SQLiteOpenHelper uses this as the database file name, so a different value opens a
     * different, empty database instead of the existing one.
     */
    public static final String DATABASE_NAME = "Chat.db";

    public ChatDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The Message table has no foreign key to friendList, so the list queries link a message
        // to a friend only by matching the username text.
        db.execSQL(SQL_CREATE_FRIEND);
        db.execSQL(SQL_CREATE_MESSAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DROP TABLE IF EXISTS lets this run even when a table is already missing, and onCreate
        // then rebuilds the schema with no rows.
        db.execSQL(SQL_DELETE_FRIENDLIST);
        db.execSQL(SQL_DELETE_MESSAGE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A lower version goes through the same drop and recreate path, so it also wipes both
        // tables.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Uses the database the caller passes in. friend_username is UNIQUE, so a second call makes
     * the first execSQL throw, and the demo message is not inserted again.
     */
    public void dbSeed(SQLiteDatabase db) {
        db.execSQL("INSERT INTO friendList (friend_username, friend_name, is_display, room  ) VALUES ('demo', 'Demo User', 1, 'room1')");
        db.execSQL("INSERT INTO Message (username, text  ) VALUES ('demo', 'Yooo di coba text nya') ");
    }

    /**
     * The LEFT JOIN keeps friends that have no messages, and GROUP BY friend_username reduces the
     * result to one row per friend. For a bare column in a grouped row, SQLite takes the text from
     * one row of the group, so the code does not choose which message is shown. isDisplay is put
     * into the SQL as a number; for example, 1 gives "WHERE is_display = 1".
     */
    public ArrayList<Chat> getFriendList(int isDisplay) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select friendList.*, Message.text from friendList LEFT JOIN Message ON Message.username = friendList.friend_username WHERE is_display = "+isDisplay+" GROUP BY friend_username ORDER BY Message._id ASC ";
        Cursor c = db.rawQuery(sql, null);
        return readChats(c);
    }

    /**
     * Returns the text of the newest message for this username by create_at, or "" when the friend
     * has no messages.
     */
    public String getLastChat(String username) {
        String res = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from " + ChatDBHelper.Message.TABLE_NAME + " where username = ? ORDER BY create_at DESC LIMIT 1 ", new String[]{String.valueOf(username)});
        // LIMIT 1 means this loop runs once at most, so res holds either that single text or the
        // starting "".
        while(c.moveToNext()) {
            res = c.getString(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_TEXT));
        }
        c.close();
        return res;
    }

    /**
     * Same join and grouping as the filtered overload, with no is_display filter, and rows ordered
     * by create_at, newest first.
     */
    public ArrayList<Chat> getFriendList() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select friendList.*, Message.text from friendList LEFT JOIN Message ON username = friendList.friend_username GROUP BY friend_username ORDER BY Message.create_at DESC ",null);
        return readChats(c);
    }

    /**
     * One Chat per friend row, its Message the text the join brought.
     */
    private ArrayList<Chat> readChats(Cursor c) {
        ArrayList<Chat> data = new ArrayList<>();
        while (c.moveToNext()) {
            Chat chat = new Chat();
            // For a friend with no message, the joined text is SQL NULL, and getString returns
            // null here.
            chat.Message = c.getString(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_TEXT));
            data.add(chat);
        }
        c.close();
        return data;
    }

    /**
     * Returns every message stored under this username. The query has no ORDER BY, so the list
     * order is whatever order SQLite returns.
     */
    public ArrayList<MessageEnity> getMessage(String username) {
        ArrayList<MessageEnity> data = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from " + ChatDBHelper.Message.TABLE_NAME + " where username = ?  ", new String[]{String.valueOf(username)});
        // When no row matches, moveToFirst returns false and the method returns an empty list.
        if (c.moveToFirst()) {
            do {
                MessageEnity mm = new MessageEnity();
                mm.setId(c.getInt(c.getColumnIndex(BaseColumns._ID)));
                mm.setMessage(c.getString(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_TEXT)));
                mm.setUsername(c.getString(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_FRIEND_USERNAME)));
                // create_at is filled by SQLite's CURRENT_TIMESTAMP default, so it reads as text
                // in the form "YYYY-MM-DD HH:MM:SS" in UTC.
                mm.setDate_string(c.getString(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_DATE)));
                mm.setType(c.getInt(c.getColumnIndex(ChatDBHelper.Message.COLUMN_NAME_TYPE)));
                data.add(mm);
            } while (c.moveToNext());
        }
        c.close();
        return data;
    }

    /**
     * Sets is_display for the friend with this username. When no row matches, nothing changes and
     * no error is raised.
     */
    public void updateStatus(int status, String username){
        SQLiteDatabase db = getWritableDatabase();
        String updateQuery = "UPDATE "+ChatDBHelper.FriendList.TABLE_NAME+" SET "+ChatDBHelper.FriendList.COLUMN_NAME_STATUS+" = "+status+" where "+ChatDBHelper.FriendList.COLUMN_NAME_USERNAME+" = ? ";
        db.execSQL(updateQuery, new Object[]{username});
    }

    /**
     * _id and create_at are not listed, so SQLite assigns the row id and stamps the current time.
     */
    public void insertChatMessage(String username, String message, int type){
        SQLiteDatabase db = getWritableDatabase();
        String input = "INSERT INTO "+ChatDBHelper.Message.TABLE_NAME+" ("+ChatDBHelper.Message.COLUMN_NAME_FRIEND_USERNAME+", "+ChatDBHelper.Message.COLUMN_NAME_TEXT+", "+ChatDBHelper.Message.COLUMN_NAME_TYPE+" ) VALUES " +
                "(?, ?, "+type+") ";
        db.execSQL(input, new Object[]{username, message});
    }

    /**
     * Returns null when the username is not stored. Otherwise it returns a new Chat with no fields
     * read from the row, so the result only tells whether the friend exists.
     */
    public Chat getFriendByUsername(String username) {
        Chat friend = null;
        SQLiteDatabase db = getWritableDatabase();
        String sql = "select * from " + ChatDBHelper.FriendList.TABLE_NAME + " where "+ChatDBHelper.FriendList.COLUMN_NAME_USERNAME+" = ? ";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            friend = new Chat();
        }
        c.close();
        return friend;
    }

    /**
     * Because friend_username is UNIQUE, inserting a username that already exists makes execSQL
     * throw an SQLException.
     */
    public void insertFriendNew(String username, String username_name, int status, String room){
        SQLiteDatabase db = getWritableDatabase();
        String input = "INSERT INTO "+ChatDBHelper.FriendList.TABLE_NAME+" ("+ ChatDBHelper.FriendList.COLUMN_NAME_USERNAME +", "+ChatDBHelper.FriendList.COLUMN_NAME_FRIENDNAME+", "+ChatDBHelper.FriendList.COLUMN_NAME_STATUS+", "+ ChatDBHelper.FriendList.COLUMN_NAME_ROOM +"  ) VALUES " +
                "(?, ?, "+status+", ?)";
        db.execSQL(input, new Object[]{username, username_name, room});
    }

    /* Inner class that defines the table contents */
    public static class FriendList implements BaseColumns {
        public static final String TABLE_NAME = "friendList";
        public static final String COLUMN_NAME_USERNAME = "friend_username";
        public static final String COLUMN_NAME_FRIENDNAME = "friend_name";
        /**
         * Holds the is_display flag that getFriendList(int) filters on and updateStatus writes.
         */
        public static final String COLUMN_NAME_STATUS = "is_display";
        public static final String COLUMN_NAME_ROOM = "room";
    }

    public static class Message implements BaseColumns {
        public static final String TABLE_NAME = "Message";
        public static final String COLUMN_NAME_TEXT = "text";
        public static final String COLUMN_NAME_DATE = "create_at";
        /**
         * Stores the friend's username, which the list queries match against
         * friendList.friend_username.
         */
        public static final String COLUMN_NAME_FRIEND_USERNAME = "username";
        public static final String COLUMN_NAME_TYPE = "type";
    }

    /**
     * _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserts that leave it out get the next
     * id automatically.
     */
    private static final String SQL_CREATE_FRIEND =
            "CREATE TABLE " + ChatDBHelper.FriendList.TABLE_NAME + " (" +
                    ChatDBHelper.FriendList._ID + " INTEGER PRIMARY KEY," +
                    ChatDBHelper.FriendList.COLUMN_NAME_USERNAME + " TEXT UNIQUE," +
                    ChatDBHelper.FriendList.COLUMN_NAME_FRIENDNAME + " TEXT, " +
                    ChatDBHelper.FriendList.COLUMN_NAME_ROOM + " TEXT, " +
                    ChatDBHelper.FriendList.COLUMN_NAME_STATUS + " INTEGER )";

    /**
     * create_at has a default value, so inserts can leave it out and still be ordered by time in
     * getLastChat and getFriendList().
     */
    private static final String SQL_CREATE_MESSAGE =
            "CREATE TABLE " + ChatDBHelper.Message.TABLE_NAME + " (" +
                    ChatDBHelper.Message._ID + " INTEGER PRIMARY KEY," +
                    ChatDBHelper.Message.COLUMN_NAME_TEXT + " TEXT," +
                    ChatDBHelper.Message.COLUMN_NAME_FRIEND_USERNAME + " TEXT, " +
                    ChatDBHelper.Message.COLUMN_NAME_TYPE + " INTEGER, " +
                    ChatDBHelper.Message.COLUMN_NAME_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP)";

    private static final String SQL_DELETE_FRIENDLIST =
            "DROP TABLE IF EXISTS " + ChatDBHelper.FriendList.TABLE_NAME;

    private static final String SQL_DELETE_MESSAGE = "DROP TABLE IF EXISTS " + ChatDBHelper.Message.TABLE_NAME;
}
