/*
 * Stand-in for the generated flags message of Play services measurement. Its default instance
 * (no overridden flag) is what a caller falls back to; method 7 of the dynamic method gives its
 * parser.
 */
package com.google.android.gms.internal.measurement;

public class zzqv extends zzacr implements zzadu {

    private static final zzqv DEFAULT = new zzqv();

    public static zzqv zzi() {
        return DEFAULT;
    }

    public Object zzg(int method) {
        if (method == 7) {
            return new zzadq();
        }
        throw new UnsupportedOperationException("method " + method);
    }
}
