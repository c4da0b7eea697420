/*
 * Stand-in for the Play services measurement network state helper.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class zzgz {

    private final Context context;

    public zzgz(Context context) {
        this.context = context;
    }

    /** Whether a network is connected. */
    public boolean zzb() {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
