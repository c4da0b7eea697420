/*
 * Stand-in for the Play services measurement client: it talks to the measurement service whose
 * binder it was connected to.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class zzku {

    private final zzkt service;

    public zzku(IBinder remote) {
        service = new zzkt(remote);
    }

    public Object getService() {
        return service;
    }
}
