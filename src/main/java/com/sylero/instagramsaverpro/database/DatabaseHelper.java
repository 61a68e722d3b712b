/*
 * Keeps at most one account row in table_account of account.db. open must be called before
 * saveUser, since the db field is assigned only there. saveUser then deletes every row and inserts
 * the new one.
 */
package com.sylero.instagramsaverpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the signed-in account as the one row of table_account, in the column order AppUtils.loadAccount reads.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    private SQLiteDatabase db;

    public DatabaseHelper(Context context)
    {
        // Version 1 of account.db; onCreate runs only when the database file does not exist yet.
        super(context, "account.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE table_account (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, user_email TEXT, user_profile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void open()
    {
        db = getWritableDatabase();
    }

    public boolean saveUser(String user_id, String user_name, String user_email, String user_profile)
    {
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("user_name", user_name);
        values.put("user_email", user_email);
        values.put("user_profile", user_profile);

        // Clearing first keeps the table at one row; the result is false when insert returns -1.
        db.delete("table_account", null, null);
        return db.insert("table_account", null, values) != -1;
    }
}
