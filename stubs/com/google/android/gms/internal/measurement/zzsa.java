/*
 * Stand-in for the Play services measurement holder of the snapshot file-name pattern.
 */
package com.google.android.gms.internal.measurement;

import java.util.regex.Pattern;

public class zzsa {

    public static Pattern zzc = Pattern.compile("[\\w.@#-]+\\.pb");
}
