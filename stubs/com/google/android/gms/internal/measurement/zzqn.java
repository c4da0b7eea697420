/*
 * Stand-in for the shared flag-storage configuration of Play services measurement.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class zzqn {

    /** Storage configuration message; empty means not configured. */
    public zzacr zzc = new zzacr();
    /** Shared storage feature on. */
    public boolean zzh;
    /** Backend enabled, and the backends. */
    public boolean zza;
    public Collection<zzabz> zzb = new HashSet<>();
    /** Packages allowed (empty: all) and denied. */
    public List<String> zzf = new ArrayList<>();
    public Collection<String> zzg = new HashSet<>();
    /** Data directory (empty: the GMS application's) and the sub-directory under it. */
    public String zze = "";
    public String zzd = "";
    /** Whether a read locks the file. */
    public zzqp zzk = () -> false;
}
