/*
 * Stands in for Firebase encoders' Encoder: writes one value into an encoding context.
 */
package com.google.firebase.encoders;

import java.io.IOException;

public interface Encoder<V, C> {

    void encode(V value, C context) throws IOException;
}
