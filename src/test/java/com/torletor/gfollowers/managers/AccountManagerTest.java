/*
 * Exercises the account manager singleton on Robolectric's application: rows go in as
 * ContentValues keyed by user id and come back as AccountInfo objects. The first test writes two
 * accounts out of order, updates one, calls init and then checks order, fields and lookups. The
 * second checks that choosing a current account enables only that account, and that deleting it
 * leaves the other one disabled.
 */
package com.torletor.gfollowers.managers;

import android.content.ContentValues;

import com.torletor.gfollowers.data.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /**
     * Builds the smallest row used here: a token and a username.
     */
    private static ContentValues row(String token, String username) {
        ContentValues values = new ContentValues();
        values.put("token", token);
        values.put("username", username);
        return values;
    }

    @Test
    public void storesAccountsInTheTableAndReadsThemBackSorted() {
        AccountManager manager = AccountManager.getInstance();
        manager.addAccount("2", row("t2", "zoe"));
        manager.addAccount("1", row("t1", "ann"));
        manager.updateBalance("1", "40");
        ContentValues link = new ContentValues();
        link.put("short_link", "http://s/1");
        manager.updateAccount("1", link);

        // After init, the checks expect the written values back, sorted with user 1 first although
        // it was added second.
        manager.init(RuntimeEnvironment.getApplication());
        AccountInfo ann = manager.getAccounts().get(0);
        assertEquals("1", ann.getUserId());
        assertEquals("t1", ann.getToken());
        assertEquals("40", ann.getBalance());
        assertEquals("http://s/1", ann.getShortLink());
        assertEquals("zoe", manager.getAccounts().get(1).getUsername());
        // The lookup gives the same instance as the list, so a change made through one is seen
        // through the other.
        assertSame(ann, manager.findAccount("1"));
        assertNull(manager.findAccount("3"));
        // An unknown user id updates no rows and reports 0.
        assertEquals(0, manager.updateAccount("3", link));
    }

    @Test
    public void theCurrentAccountFollowsReloadsAndDeletes() {
        AccountManager manager = AccountManager.getInstance();
        manager.addAccount("1", row("t1", "ann"));
        manager.addAccount("2", row("t2", "bob"));
        manager.setCurrentAccount("2");
        assertTrue(manager.findAccount("2").isEnabled());
        assertFalse(manager.findAccount("1").isEnabled());

        manager.updateBalance("2", "9");
        assertEquals("9", manager.getCurrentAccount().getBalance());
        assertSame(manager.findAccount("2"), manager.getCurrentAccount());

        assertEquals(1, manager.deleteAccount("2"));
        assertEquals(1, manager.getAccounts().size());
        // Deleting the current account does not enable the remaining one.
        assertFalse(manager.findAccount("1").isEnabled());
    }
}
