// Stands in for emoji2's MetadataRepo: the trie of emoji code point sequences. R8 merged a
// datatransport provider into the same class: get() hands back the repo itself as the transport's
// work initializer.
package androidx.emoji2.text;

import android.util.SparseArray;

public final class MetadataRepo {

    public final MetadataRepo$Node mRootNode = new MetadataRepo$Node();

    /** Adds the emoji whose code point sequence is codepoints. */
    public void put(int[] codepoints, TypefaceEmojiRasterizer data) {
        MetadataRepo$Node node = mRootNode;
        for (int codepoint : codepoints) {
            if (node.mChildren == null) {
                node.mChildren = new SparseArray<MetadataRepo$Node>(1);
            }
            MetadataRepo$Node child = (MetadataRepo$Node) node.mChildren.get(codepoint);
            if (child == null) {
                child = new MetadataRepo$Node();
                node.mChildren.put(codepoint, child);
            }
            node = child;
        }
        node.mData = data;
    }

    public Object get() {
        return this;
    }
}
