/*
 * Stand-in for the protobuf-lite message base of Play services measurement (flag snapshots and
 * their storage configuration). A message is a set of named values (String, Boolean or Long),
 * written in protobuf wire format: each value is a field-1 entry holding its name (field 1) and
 * a Long (field 2, varint), a Boolean (field 3, varint) or a String (field 4, bytes).
 */
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class zzacr {

    /** The values of this message by name. */
    public final Map<String, Object> zza = new TreeMap<>();

    /** Serialised bytes of this message. */
    public byte[] zzm() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : zza.entrySet()) {
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            bytes(entry, 1, e.getKey().getBytes(StandardCharsets.UTF_8));
            Object value = e.getValue();
            if (value instanceof String) {
                bytes(entry, 4, ((String) value).getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof Boolean) {
                varint(entry, 3 << 3);
                varint(entry, (Boolean) value ? 1 : 0);
            } else {
                varint(entry, 2 << 3);
                varint(entry, (Long) value);
            }
            bytes(out, 1, entry.toByteArray());
        }
        return out.toByteArray();
    }

    /** Serialised size: 0 for an empty message. */
    public int zzb() {
        return zzm().length;
    }

    /** Reads the whole stream as this message's values; zzaeh when it is not a valid message. */
    public void zzn(InputStream in) throws IOException {
        byte[] data = in.readAllBytes();
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            if (tag == (1 << 3 | 2)) {
                int end = readLength(data, pos);
                String name = null;
                Object value = null;
                while (pos[0] < end) {
                    int field = (int) readVarint(data, pos);
                    if (field == (1 << 3 | 2) || field == (4 << 3 | 2)) {
                        int to = readLength(data, pos);
                        String s = new String(data, pos[0], to - pos[0], StandardCharsets.UTF_8);
                        pos[0] = to;
                        if (field >> 3 == 1) {
                            name = s;
                        } else {
                            value = s;
                        }
                    } else if (field == (2 << 3)) {
                        value = readVarint(data, pos);
                    } else if (field == (3 << 3)) {
                        value = readVarint(data, pos) != 0;
                    } else {
                        skip(data, pos, field);
                    }
                }
                if (pos[0] != end || name == null || value == null) {
                    throw new zzaeh("Malformed flag entry");
                }
                zza.put(name, value);
            } else {
                skip(data, pos, tag);
            }
        }
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void bytes(ByteArrayOutputStream out, int field, byte[] b) {
        varint(out, field << 3 | 2);
        varint(out, b.length);
        out.write(b, 0, b.length);
    }

    private static long readVarint(byte[] data, int[] pos) throws zzaeh {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new zzaeh("Truncated message");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new zzaeh("Malformed varint");
    }

    /** Reads a length and returns the end position of the bytes it announces. */
    private static int readLength(byte[] data, int[] pos) throws zzaeh {
        long length = readVarint(data, pos);
        if (length < 0 || length > data.length - pos[0]) {
            throw new zzaeh("Truncated message");
        }
        return pos[0] + (int) length;
    }

    private static void skip(byte[] data, int[] pos, long tag) throws zzaeh {
        switch ((int) (tag & 7)) {
            case 0:
                readVarint(data, pos);
                return;
            case 1:
                pos[0] += 8;
                break;
            case 2:
                pos[0] = readLength(data, pos);
                return;
            case 5:
                pos[0] += 4;
                break;
            default:
                throw new zzaeh("Invalid wire type");
        }
        if (pos[0] > data.length) {
            throw new zzaeh("Truncated message");
        }
    }
}
