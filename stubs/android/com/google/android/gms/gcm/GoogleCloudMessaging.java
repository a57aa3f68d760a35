/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which no registry here serves. It hands
 * out a registration id made on the device; no push message ever arrives through it.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging
{
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context)
    {
        if (instance == null)
            instance = new GoogleCloudMessaging();
        return instance;
    }

    public String register(String... senderIds)
    {
        return "gcm-" + senderIds[0] + "-" + UUID.randomUUID();
    }
}
