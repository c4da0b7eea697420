/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions: the version sources of a
 * module.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public interface DynamiteModule$VersionPolicy$IVersions {
    /** Version the app ships, 0 if none. */
    int zzb(Context context, String moduleId);

    /** Version Play services offers, 0 if none. */
    int zza(Context context, String moduleId, boolean noLocalCopy);
}
