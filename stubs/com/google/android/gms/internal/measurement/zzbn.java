/*
 * Stand-in for the Play services measurement Parcel helper.
 */
package com.google.android.gms.internal.measurement;

import android.os.IInterface;
import android.os.Parcel;

public class zzbn {

    /** Writes the callback's binder, or null, as a strong binder. */
    public static void zzd(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
