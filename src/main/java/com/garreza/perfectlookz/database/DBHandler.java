/*
 * Stores push messages in one SQLite table, named by TABLE_MESSEAGES, inside the perfectlookz
 * database through Android's SQLiteOpenHelper. onCreate builds the table the first time the
 * database is opened, and onUpgrade drops and rebuilds it when DATABASE_VERSION rises. The add,
 * list, get and delete methods map PerfectzMesseage fields onto the seven columns. The read
 * methods depend on the column order fixed in onCreate: id, name, messeage_address, icon_url,
 * data_title, data_content, banner_url.
 */
package com.garreza.perfectlookz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper{

	//version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "perfectlookz";
 
    // Messages table name
    private static final String TABLE_MESSEAGES = "messeages";
 
    // Messages Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Despite its name this column holds the message content: addPerfectzMesseage writes
     * getMessageContent into it, and both read methods put index 2 back through setMessageContent.
     */
    private static final String KEY_SH_ADDR = "messeage_address";
    private static final String KEY_ICON_URL = "icon_url";
    private static final String KEY_DATA_TITLE = "data_title";
    private static final String KEY_DATA_CONTENT = "data_content";
    private static final String KEY_BANNER_URL = "banner_url";

    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
  //add message
    public void addPerfectzMesseage(PerfectzMesseage perfectzMesseage){
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	ContentValues values = new ContentValues();
    	
    	// The message key is not written. Because id is an INTEGER PRIMARY KEY, SQLite assigns the
    	// rowid itself, e.g. 1, 2, 3 for the first three inserts into an empty table.
    	values.put(KEY_NAME, perfectzMesseage.getMessageTile());
    	values.put(KEY_SH_ADDR, perfectzMesseage.getMessageContent());
    	values.put(KEY_ICON_URL, perfectzMesseage.getMessageImgUrl());
    	values.put(KEY_DATA_TITLE, perfectzMesseage.getMessageDataTile());
    	values.put(KEY_DATA_CONTENT, perfectzMesseage.getMessageDataContent());
    	values.put(KEY_BANNER_URL, perfectzMesseage.getMessageBannerUrl());
    	
    	
    	db.insert(TABLE_MESSEAGES, null, values);
        db.close(); //close the db connection
    	
    }
    
    //delete message
    public boolean deleteMessage(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns true only when a row matched. Since id is the primary key at most one row is
        // removed, and an unknown id yields false.
        return db.delete(TABLE_MESSEAGES, KEY_ID + "=" + id, null) > 0;
    }
    
    
    //message list
    public List<PerfectzMesseage> getAllPerfectzMesseage(){
        List<PerfectzMesseage> usersList = new ArrayList<>();
 
        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_MESSEAGES;
        // SELECT * returns columns in table order, so the indexes 0 to 6 below depend on the
        // column sequence in onCreate; adding or reordering a column there shifts every index.
        Cursor cursor = db.rawQuery(selectQuery, null);
        //looping through all rows and adding to list
        if(cursor.moveToFirst()) {
            do {
            	PerfectzMesseage user = new PerfectzMesseage();
                user.setKey(cursor.getInt(0));
                user.setMessageTile(cursor.getString(1));
                user.setMessageContent(cursor.getString(2));
                user.setMessageImgUrl(cursor.getString(3));
                user.setMessageDataTile(cursor.getString(4));
                user.setMessageDataContent(cursor.getString(5));
                user.setMessageBannerUrl(cursor.getString(6));
                //adding to list
                usersList.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return usersList;
    }
    
    //single message
    public PerfectzMesseage getMessage(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        // Here the projection names the columns, so indexes 0 to 6 below follow this array rather
        // than the table layout.
        Cursor cursor = db.query(TABLE_MESSEAGES, new String[]{
        		KEY_ID,
        		KEY_NAME,
        		KEY_SH_ADDR,
        		KEY_ICON_URL,
        		KEY_DATA_TITLE,
        		KEY_DATA_CONTENT,
        		KEY_BANNER_URL
        		}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // When no row has this id there is no message: null is returned.
        if(cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        PerfectzMesseage perfectMessage = new PerfectzMesseage();
        perfectMessage.setKey(cursor.getInt(0));
        perfectMessage.setMessageTile(cursor.getString(1));
        perfectMessage.setMessageContent(cursor.getString(2));
        perfectMessage.setMessageImgUrl(cursor.getString(3));
        perfectMessage.setMessageDataTile(cursor.getString(4));
        perfectMessage.setMessageDataContent(cursor.getString(5));
        perfectMessage.setMessageBannerUrl(cursor.getString(6));
        cursor.close();
        return perfectMessage;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		 // Declaring id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, which is what
		 // lets inserts leave it out. The other six columns are text and may be null.
		 String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_MESSEAGES + "("
	                + KEY_ID + " INTEGER PRIMARY KEY,"
	                + KEY_NAME + " TEXT,"
	                + KEY_SH_ADDR + " TEXT,"
	                + KEY_ICON_URL + " TEXT,"
	                + KEY_DATA_TITLE + " TEXT,"
	                + KEY_DATA_CONTENT + " TEXT,"
	                + KEY_BANNER_URL + " TEXT" + ")";
	        db.execSQL(CREATE_CONTACTS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//drop
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSEAGES);
        //create again
        onCreate(db);
	}

	
}
