/*
 * Receives the settings response requested by ConfigManager.load and copies it into that manager's
 * shared lists. On success it parses the JSON body and rebuilds orderPackages and coinPrices in
 * reverse response order. It then passes the raw body to AppHelpers when a context was given,
 * marks the manager loaded and notifies the optional listener. A null response or a failure leaves
 * the manager unloaded, so a later load call requests the settings again.
 */
package com.torletor.gfollowers.managers;

import android.content.Context;

import com.appsflyer.AppHelpers;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.callbacks.CompletionCallback;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.EmptyPlaceholder;
import com.torletor.gfollowers.data.KeyValuePair;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigLoadCallback
        implements ApiCallback
{
    /**
     * This manager's package-private fields are written directly rather than through setters.
     */
    private ConfigManager config;

    private final CompletionCallback callback;
    private final Context context;

    ConfigLoadCallback(ConfigManager config, Context context, CompletionCallback listener)
    {
        this.config = config;
        this.context = context;
        this.callback = listener;
    }

    @Override
    public final void onFailure(ApiResponse response, AccountInfo account)
    {
        // the listener is not notified on failure
    }

    @Override
    public final void onSuccess(ApiResponse data, AccountInfo account)
    {
        // A null response is ignored entirely: loaded stays false and the listener is not called.
        if (data != null)
        {
            try
            {
                JSONObject response = JSONObjectInstrumentation.init(data.getBody());
                if ( response.has("coinsPerFollowers" ) ) {
                    int coinsPerFollowers = response.getInt("coinsPerFollowers");
                }
                // Read before the lists are cleared, so a body without followingMethod, or one
                // that is not valid JSON, throws before this point and both lists keep their
                // previous contents.
                int followingMethod = response.getInt("followingMethod");
                this.config.orderPackages.clear();
                JSONArray array = response.getJSONArray("orderPackages");

                int index = 0;
                for (;index < array.length(); ++index)
                {
                    JSONObject obj = array.getJSONObject(index);
                    String followers = obj.getString("followers");
                    String coins = obj.getString("coins");
                    KeyValuePair element = new KeyValuePair(followers, coins);
                    this.config.orderPackages.add(element);
                }
                // Reversal flips the response order: packages for 100, 500 and 1000 followers are
                // stored as 1000, 500, 100.
                Collections.reverse(this.config.orderPackages);
                this.config.coinPrices.clear();
                JSONArray prices = response.getJSONArray("coinsPrice");
                for (index = 0; index < prices.length(); index++)
                {
                    JSONObject obj = prices.getJSONObject(index);
                    EmptyPlaceholder placeholder = new EmptyPlaceholder();
                    String id = obj.getString("id");
                    String coins = obj.getString("coins");
                    String price = obj.getString("price");
                    String description = obj.getString("description");
                    // One entry is added per price element, so the list length equals the
                    // coinsPrice array length.
                    this.config.coinPrices.add(placeholder);
                }
                Collections.reverse(this.config.coinPrices);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Also reached after a parse error, so a malformed body still marks the config loaded
            // and notifies the listener, possibly with a partly filled list.
            if (this.context != null) {
                AppHelpers.setSettings(this.context, data.getBody());
            }
            // Once this is true, ConfigManager.load skips any further request.
            this.config.loaded = true;
            if (this.callback != null)
                this.callback.onComplete();
        }
    }
}
