/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy: picks the local or the remote version
 * of a module.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzwo;

public interface DynamiteModule$VersionPolicy {
    zzwo selectModule(Context context, String moduleId, DynamiteModule$VersionPolicy$IVersions versions);
}
