/*
 * Stand-in for the context of the Play services measurement flag loader: the app context, the
 * file storage, the configuration and the GMS application info.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.common.base.Supplier;

public class zzlk {

    public final Context zzh_2;
    /** Gives the zzru file storage. */
    public final Supplier zzl;
    public final zzqo zzm;
    /** Gives an Optional of the GMS ApplicationInfo. */
    public final Supplier zzn;

    public zzlk(Context context, Supplier storage, zzqo config, Supplier gmsInfo) {
        zzh_2 = context;
        zzl = storage;
        zzm = config;
        zzn = gmsInfo;
    }

    /** Name of the logger the loader writes to. */
    public Object zzg() {
        return "FlagSnapshot";
    }
}
