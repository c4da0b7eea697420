/*
 * Stand-in for the protobuf-lite InvalidProtocolBufferException of Play services measurement:
 * thrown when bytes are not a valid message.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzaeh extends IOException {

    public zzaeh(String message) {
        super(message);
    }
}
