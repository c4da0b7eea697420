/*
 * Stands in for Firebase encoders' ObjectEncoder: writes the fields of one object, registered
 * for the object's class, into a protobuf context.
 */
package com.google.firebase.encoders;

import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

public interface ObjectEncoder<T> extends Encoder<T, ProtobufDataEncoderContext> {
}
