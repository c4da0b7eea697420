/*
 * Stand-in for Play services' TaskCompletionSource: the side that completes a Task (zza).
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final zzw zza = new zzw();

    public void setResult(Object result) {
        zza.setResult(result);
    }

    public void setException(Exception e) {
        zza.setException(e);
    }
}
