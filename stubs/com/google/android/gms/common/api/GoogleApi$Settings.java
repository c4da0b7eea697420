/*
 * Stand-in for the Play services GoogleApi settings: results are delivered on the main looper.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

public class GoogleApi$Settings {

    public static GoogleApi$Settings DEFAULT_SETTINGS = new GoogleApi$Settings(Looper.getMainLooper());

    public final Looper zab;

    public GoogleApi$Settings(Looper looper) {
        zab = looper;
    }
}
