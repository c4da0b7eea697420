// Stands in for the FlatBuffers Table that emoji2 repackages: a table in a flatbuffer, whose
// vtable tells where each field lies (0 when the field is absent).
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Table {

    public ByteBuffer bb;
    public int bb_pos;
    private final int vtableStart;
    private final int vtableSize;

    /** A table with no fields. */
    public Table() {
        this(ByteBuffer.wrap(new byte[] {4, 0, 4, 0, 4, 0, 0, 0}).order(ByteOrder.LITTLE_ENDIAN), 4);
    }

    /** The table at bbPos of a little-endian buffer. */
    public Table(ByteBuffer bb, int bbPos) {
        this.bb = bb;
        bb_pos = bbPos;
        vtableStart = bbPos - bb.getInt(bbPos);
        vtableSize = bb.getShort(vtableStart);
    }

    public int __offset(int vtableOffset) {
        return vtableOffset < vtableSize ? bb.getShort(vtableStart + vtableOffset) : 0;
    }
}
