/*
 * Stand-in for the protobuf-lite parser of Play services measurement: parses the flags message
 * zzqv from its wire format.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.InputStream;

public class zzadq implements zzafj {

    @Override
    public zzadu zza(InputStream in, zzadf registry) throws IOException {
        zzqv message = new zzqv();
        message.zzn(in);
        return message;
    }
}
