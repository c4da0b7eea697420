/*
 * Stand-in for the Play services measurement service proxy.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class zzkt extends zaa {

    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    public zzkt(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
