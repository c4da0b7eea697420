/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult: the local version
 * (zza), the remote version (zzb) and the choice (zzc: 0 none, -1 local, 1 remote).
 */
package com.google.android.gms.internal.measurement;

public class zzwo {
    public int zza;
    public int zzb;
    public int zzc;
}
