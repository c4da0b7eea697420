// Stands in for emoji2's MetadataRepo.Node: a node of the emoji trie, keyed by code point.
package androidx.emoji2.text;

import android.util.SparseArray;

public final class MetadataRepo$Node {

    /** Children by code point; null for a leaf. */
    public SparseArray mChildren;
    /** The emoji that ends at this node, or null. */
    public TypefaceEmojiRasterizer mData;
}
