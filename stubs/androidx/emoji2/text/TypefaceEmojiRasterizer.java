// Stands in for emoji2's TypefaceEmojiRasterizer: one emoji's metadata row and its glyph cache.
package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.Table;

public final class TypefaceEmojiRasterizer {

    /** Low two bits: 0 unchecked, 1 no glyph, 2 has glyph; bit 4 marks an excluded emoji. */
    public int mCache;
    private final Table metadataItem;

    public TypefaceEmojiRasterizer(Table metadataItem) {
        this.metadataItem = metadataItem;
    }

    /** The metadata row: field 6 is the emoji-style flag, field 8 the SDK version that added it. */
    public Table getMetadataItem() {
        return metadataItem;
    }

    /** Whether the emoji shows as emoji even without U+FE0F. */
    public boolean isDefaultEmoji() {
        int offset = metadataItem.__offset(6);
        return offset != 0 && metadataItem.bb.get(offset + metadataItem.bb_pos) != 0;
    }
}
