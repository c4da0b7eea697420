/*
 * Stand-in for Play services' ISmsRetrieverApiService proxy: holds the service's binder.
 */
package com.google.android.gms.internal.auth_api_phone;

import android.os.IBinder;
import android.os.IInterface;

public class zzh implements IInterface {
    public final IBinder zza;

    public zzh(IBinder binder) {
        zza = binder;
    }

    @Override
    public IBinder asBinder() {
        return zza;
    }
}
