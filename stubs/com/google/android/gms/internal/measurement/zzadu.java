/*
 * Stand-in for the protobuf-lite MessageLite interface of Play services measurement: what a
 * parser returns.
 */
package com.google.android.gms.internal.measurement;

public interface zzadu {

    /** Serialised bytes of the message. */
    byte[] zzm();
}
