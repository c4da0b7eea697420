/*
 * Stand-in for the Play services measurement callback binder handed to the measurement service:
 * the service answers by transacting a Bundle to it, which is kept in the zzkk.
 */
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zzjy extends Binder implements IInterface {

    public final zzkk zza;
    /** The object the answer is for. */
    public final Object zzb;

    public zzjy(zzkk owner, Object target) {
        zza = owner;
        zzb = target;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        zza.zza.add(data.readBundle(getClass().getClassLoader()));
        return true;
    }
}
