/*
 * Keeps an in-memory list of saved accounts mirrored from the accounts table of an SQLite
 * database, and tracks which account is current. init must run before the other methods, because
 * it creates the list and the database helper and loads the first snapshot. Every add, delete or
 * update opens the database, runs the statement, then calls reloadAccounts. reloadAccounts
 * rebuilds the list from all rows and points the current account at its newly built AccountInfo by
 * user id. Callers reach the shared object through getInstance.
 */
package com.torletor.gfollowers.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.torletor.gfollowers.c.AccountsDbHelper;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountManager
{
    /**
     * Created lazily by getInstance; the same object then serves the whole process.
     */
    private static AccountManager instance;
    /**
     * Null before init. reloadAccounts refills this list in place, so a reference obtained from
     * getAccounts sees later reloads instead of a snapshot.
     */
    private ArrayList<AccountInfo> accounts;
    private Context context;
    /**
     * Stays null until setCurrentAccount matches an id. Each reload re-selects it by user id so it
     * refers to the freshly built object.
     */
    private AccountInfo currentAccount;
    private AccountsDbHelper database;

    private AccountManager() {}

    /**
     * Calling init again replaces the list object, so lists handed out earlier by getAccounts stop
     * receiving updates.
     */
    public final void init(Context context)
    {
        this.context = context;
        this.accounts = new ArrayList<AccountInfo>();
        database = new AccountsDbHelper(this.context);
        reloadAccounts();
    }

    public static synchronized AccountManager getInstance()
    {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Adds a user_id entry to the caller's ContentValues. insert returns the new row id, or -1
     * when the row could not be inserted; the list is reloaded either way.
     */
    public final long addAccount(String userID, ContentValues account)
    {
        SQLiteDatabase database = this.database.getWritableDatabase();
        account.put("user_id", userID);
        Logger.info("AccountManager", "create data: " + account.keySet());
        long result;
        if( !( database instanceof SQLiteDatabase ) )
            result = database.insert("accounts", null, account);
        else
            result = SQLiteInstrumentation.insert( database, "accounts", null, account);
        Logger.info("AccountManager", "create result: " + result);
        // reloadAccounts opens the database again through the helper after this close.
        database.close();
        reloadAccounts();
        return result;
    }

    /**
     * Returns how many rows had this user_id, zero when none did. If the current account is
     * removed, currentAccount keeps the old object while every remaining account is disabled.
     */
    public final int deleteAccount(String userID)
    {
        SQLiteDatabase database = this.database.getWritableDatabase();
        Logger.info("AccountManager", "delete data: userID=" + userID);
        int result;
        if( !( database instanceof SQLiteDatabase ) )
            result = database.delete("accounts", "user_id = ?", new String[] { userID });
        else
            result = SQLiteInstrumentation.delete( database, "accounts", "user_id = ?", new String[] { userID });
        Logger.info("AccountManager", "delete result: " + result);
        database.close();
        reloadAccounts();
        return result;
    }

    public final ArrayList<AccountInfo> getAccounts()
    {
        return accounts;
    }

    /**
     * Linear scan of the cached list that returns the first match, or null when no account has
     * that id. The database is not queried.
     */
    public final AccountInfo findAccount( String userID )
    {
        AccountInfo result = null;
        Iterator<AccountInfo> iterator = accounts.iterator();

        while ( iterator.hasNext() )
        {
            AccountInfo tempAccount = iterator.next();

            if (tempAccount.getUserId().equals(userID))
            {
                result = tempAccount;
                break;
            }
        }
        return result;
    }

    public final synchronized AccountInfo getCurrentAccount()
    {
        return currentAccount;
    }

    /**
     * Rows come back sorted by username. Only the id, token, username, picture, balance and short
     * link reach the AccountInfo; the other columns are read and left unused.
     */
    private synchronized void reloadAccounts()
    {
        // Rows are collected into a temporary list first, so the shared list is cleared only after
        // the whole query has been read without an exception.
        ArrayList<AccountInfo> tempAccounts = new ArrayList<AccountInfo>();
        SQLiteDatabase database = this.database.getWritableDatabase();
        Cursor cursor;
        if( !( database instanceof SQLiteDatabase ) )
            cursor = database.query("accounts", null, null, null, null, null, "username ASC");
        else
            cursor = SQLiteInstrumentation.query( database, "accounts", null, null, null, null, null, "username ASC");
        Logger.info("AccountManager", "reloadList count: " + cursor.getCount());
        // An empty table makes moveToFirst return false, so the loop is skipped and the shared
        // list ends up empty.
        if (cursor.moveToFirst())
            do
            {
                String userID = cursor.getString(cursor.getColumnIndex("user_id"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String fullName = cursor.getString(cursor.getColumnIndex("user_full_name"));
                String userPic = cursor.getString(cursor.getColumnIndex("user_pic"));
                String followers = cursor.getString(cursor.getColumnIndex("followers"));
                String followedBy = cursor.getString(cursor.getColumnIndex("followed_by"));
                String media = cursor.getString(cursor.getColumnIndex("media"));
                String balance = cursor.getString(cursor.getColumnIndex("balance"));
                String shortLink = cursor.getString(cursor.getColumnIndex("short_link"));
                String cookie = cursor.getString(cursor.getColumnIndex("igca_cookie"));
                String csrfToken = cursor.getString(cursor.getColumnIndex("igca_csrftoken"));
                AccountInfo acc = new AccountInfo(userID);
                acc.setToken(token);
                acc.setUsername(username);
                acc.setProfilePicUrl(userPic);
                acc.setBalance(balance);
                acc.setShortLink(shortLink);
                Logger.info("AccountManager", "acc.name: " + acc.getUsername());
                Logger.info("AccountManager", "acc.balance: " + acc.getBalance());
                tempAccounts.add(acc);
            }
            while (cursor.moveToNext());
        cursor.close();
        accounts.clear();
        accounts.addAll(tempAccounts);
        // Re-selecting by id swaps the stale current object for its reloaded copy and resets every
        // account's enabled flag.
        if (currentAccount != null)
            setCurrentAccount(currentAccount.getUserId());
    }

    /**
     * A null account writes nothing and returns 0 without reloading. Otherwise the method returns
     * the number of rows whose user_id matched.
     */
    public final synchronized int updateAccount(String userID, ContentValues account)
    {
        SQLiteDatabase database = this.database.getWritableDatabase();
        int result = 0;
        if (account != null)
        {
            Logger.info("AccountManager", "update data: " + account.keySet());
            int alteredRows;
            if( !( database instanceof SQLiteDatabase ) )
                alteredRows = database.update("accounts", account, "user_id = ?", new String[] { userID });
            else
                alteredRows = SQLiteInstrumentation.update( database, "accounts", account, "user_id = ?", new String[] { userID });
            result = alteredRows;
            Logger.info("AccountManager", "update result: " + result);
            reloadAccounts();
        }
        return result;
    }

    /**
     * Stores the balance string as given in the balance column and returns updateAccount's row
     * count, for example 1 when one account has this id.
     */
    public final synchronized int updateBalance(String userID, String balance)
    {
        ContentValues account = new ContentValues();
        account.put("balance", balance);
        int result = updateAccount(userID, account);
        reloadAccounts();
        return result;
    }

    /**
     * Enables the matching account and disables all others. An unknown id disables every account
     * and leaves currentAccount unchanged. With duplicate ids, each match is enabled and the last
     * one becomes current.
     */
    public final void setCurrentAccount(String userID)
    {
        Iterator<AccountInfo> iterator = accounts.iterator();

        while (iterator.hasNext())
        {
            AccountInfo account = iterator.next();
            if (account.getUserId().equals(userID))
            {
                currentAccount = account;
                currentAccount.setEnabled(true);
                Logger.info("AccountManager", "current account: " + this.currentAccount.getUsername() + " | ID: " + this.currentAccount.getUserId());
            }
            else
                account.setEnabled(false);
        }
    }
}
