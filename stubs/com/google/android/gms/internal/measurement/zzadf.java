/*
 * Stand-in for the protobuf-lite extension registry of Play services measurement. The flag
 * messages have no extensions, so the registry is empty.
 */
package com.google.android.gms.internal.measurement;

public class zzadf {

    public static zzadf zza = new zzadf();
    public static zzadf zzd = zza;
}
