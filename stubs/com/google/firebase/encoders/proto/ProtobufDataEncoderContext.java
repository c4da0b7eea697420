/*
 * Stands in for Firebase encoders' ProtobufDataEncoderContext: writes fields in protobuf wire
 * format (varints, length-delimited strings and nested messages) to a stream. Default values
 * (0, empty, null) are not written, as in proto3.
 */
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ProtobufDataEncoderContext {

    private final OutputStream out;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final ObjectEncoder fallback;

    public ProtobufDataEncoderContext(OutputStream out, Map objectEncoders, Map valueEncoders,
            ObjectEncoder fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    /** Writes an integer field as a varint (wire type 0). */
    public ProtobufDataEncoderContext add(int field, long value) throws IOException {
        if (value != 0) {
            writeVarint((long) field << 3);
            writeVarint(value);
        }
        return this;
    }

    /** Writes a string field as UTF-8 bytes (wire type 2). */
    public ProtobufDataEncoderContext add(int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) {
            writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    /** Writes a nested message (wire type 2) through the encoder registered for its class. */
    public ProtobufDataEncoderContext add(int field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        Encoder encoder = (Encoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            encoder = (Encoder) valueEncoders.get(value.getClass());
        }
        if (encoder == null) {
            encoder = fallback;
        }
        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        encoder.encode(value, new ProtobufDataEncoderContext(nested, objectEncoders, valueEncoders, fallback));
        writeBytes(field, nested.toByteArray());
        return this;
    }

    private void writeBytes(int field, byte[] bytes) throws IOException {
        writeVarint(((long) field << 3) | 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
