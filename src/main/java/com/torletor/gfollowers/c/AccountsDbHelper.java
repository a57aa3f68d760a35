/*
 * Opens accounts.db at schema version 1 and creates the accounts table on first use. Every column
 * is TEXT, and user_id is the primary key, so each user has at most one row.
 */
package com.torletor.gfollowers.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "accounts" table that AccountManager reads and writes, one row per signed-in user.
 */
public final class AccountsDbHelper extends SQLiteOpenHelper
{
    public AccountsDbHelper(Context context)
    {
        super(context, "accounts.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE accounts (user_id TEXT PRIMARY KEY, token TEXT, username TEXT, "
                + "user_full_name TEXT, user_pic TEXT, followers TEXT, followed_by TEXT, media TEXT, "
                + "balance TEXT, short_link TEXT, igca_cookie TEXT, igca_csrftoken TEXT)");
    }

    /**
     * The constructor only ever passes version 1, so this upgrade hook never runs.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
