/*
 * Stand-in for a Play services measurement event: name, timestamp and parameters. clone() is a
 * deep copy that shares no parameter map with the original.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzaa {

    public String zza;
    public long zzb;
    public Map<String, Object> zzc;

    public zzaa(String name, long timestamp, Map<String, Object> params) {
        zza = name;
        zzb = timestamp;
        zzc = params == null ? new HashMap<>() : params;
    }

    @Override
    public zzaa clone() {
        return new zzaa(zza, zzb, new HashMap<>(zzc));
    }
}
