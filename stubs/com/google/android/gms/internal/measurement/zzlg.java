/*
 * Stand-in for the Play services measurement holder of per-package data.
 */
package com.google.android.gms.internal.measurement;

import androidx.collection.ArrayMap;

public class zzlg {

    public static ArrayMap zzb = new ArrayMap();
}
