/*
 * Stand-in for the result of the Play services measurement shared-file read: the snapshot (null
 * when none was read) and the status of the attempt.
 */
package com.google.android.gms.internal.measurement;

import androidx.core.view.NestedScrollingParentStatus;

public class zznv {

    public final zznd zza;
    public final NestedScrollingParentStatus zzb;

    public zznv(zznd snapshot, NestedScrollingParentStatus status) {
        zza = snapshot;
        zzb = status;
    }
}
