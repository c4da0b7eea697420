/*
 * Stand-in for the storage backend kinds of Play services measurement flags.
 */
package com.google.android.gms.internal.measurement;

public enum zzabz {
    FILE,
    MEMORY
}
