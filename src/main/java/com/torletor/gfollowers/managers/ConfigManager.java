/*
 * Process-wide holder of server settings: the order packages and coin price entries that
 * ConfigLoadCallback fills from the settings endpoint. load requests the settings only while
 * loaded is false. The callback sets loaded when a response body arrives, and later load calls
 * then do nothing.
 */
package com.torletor.gfollowers.managers;

import android.content.Context;

import com.torletor.gfollowers.callbacks.CompletionCallback;
import com.torletor.gfollowers.data.EmptyPlaceholder;
import com.torletor.gfollowers.data.KeyValuePair;

import java.util.ArrayList;

public final class ConfigManager
{
    private static ConfigManager instance = new ConfigManager();
    private ApiClient apiClient = ApiClient.getInstance();
    /**
     * Package-private so ConfigLoadCallback can clear and refill it in place.
     */
    ArrayList<EmptyPlaceholder> coinPrices;
    boolean loaded;
    ArrayList<KeyValuePair> orderPackages;

    private ConfigManager()
    {
        this.orderPackages = new ArrayList<KeyValuePair>();
        this.coinPrices = new ArrayList<EmptyPlaceholder>();
        this.loaded = false;
    }

    public static ConfigManager getInstance()
    {
        return instance;
    }

    /**
     * Returns the live list rather than a copy. It stays empty until a settings response has been
     * parsed.
     */
    public final ArrayList<KeyValuePair> getOrderPackages()
    {
        return this.orderPackages;
    }

    public final boolean isLoaded()
    {
        return this.loaded;
    }

    public final synchronized void load(Context context)
    {
        load(context, null);
    }

    /**
     * loaded changes only when a response arrives, so two calls made before then both send a
     * request. The current account is null if none has been selected.
     */
    public final synchronized void load(Context context, CompletionCallback listener)
    {
        if (!loaded)
            this.apiClient.fetchSettings(AccountManager.getInstance().getCurrentAccount(), new ConfigLoadCallback(this, context, listener));
    }
}
