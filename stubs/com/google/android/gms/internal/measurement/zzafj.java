/*
 * Stand-in for the protobuf-lite Parser interface of Play services measurement.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.InputStream;

public interface zzafj {

    /** Parses one message from the whole stream. */
    zzadu zza(InputStream in, zzadf registry) throws IOException;
}
