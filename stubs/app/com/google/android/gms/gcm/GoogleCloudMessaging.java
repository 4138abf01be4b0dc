package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the push-registration client of Google Play services, which can't be had here. It
 * answers each registration with an id made from the sender id and the app, as the push service
 * would give one, so that the device registration with the app's server runs.
 */
public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0 || senderIds[0] == null) {
            throw new IOException("no sender id");
        }
        // Built locally, while the library's id comes from the push service.
        return "push-" + senderIds[0] + "-" + context.getPackageName();
    }
}
