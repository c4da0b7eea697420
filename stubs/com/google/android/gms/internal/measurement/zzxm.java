/*
 * Stand-in for the Play services measurement stream helper: wraps a read stream.
 */
package com.google.android.gms.internal.measurement;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class zzxm {

    public static InputStream zzc(InputStream in) {
        return new BufferedInputStream(in);
    }
}
