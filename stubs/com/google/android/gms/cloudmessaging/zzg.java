/*
 * Stands in for a merged Play services lambda class. Id 11: on the measurement service
 * thread, stores an sGTM upload status for the app through the measurement service client.
 */
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

public final class zzg implements Runnable {

    private final Object zza;
    private final Object zzb;
    private final Object zzc;
    private final int classId;

    public zzg(Object zza, Object zzb, Object zzc, int classId) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.classId = classId;
    }

    @Override
    public void run() {
        if (classId != 11) {
            throw new IllegalStateException("No task for id " + classId);
        }
        ((zznl) zza).sendUploadStatus((zzr) zzb, (zzaf) zzc);
    }
}
