/*
 * Stand-in for a Play services measurement class whose static initialisation registers the
 * flag messages' proto extensions; there are none here, so it only has the field read to run
 * that initialisation (not a constant, so the read does initialise the class).
 */
package com.google.android.gms.internal.measurement;

public class zzacf {

    public static int $r8$clinit = 0;
}
