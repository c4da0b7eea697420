// Stands in for emoji2's EmojiProcessor.ProcessorSm: where a walk over the emoji trie stands.
package androidx.emoji2.text;

public final class EmojiProcessor$ProcessorSm {

    /** 1 outside a match, 2 walking a match. */
    public int mState = 1;
    public final MetadataRepo$Node mRootNode;
    public MetadataRepo$Node mCurrentNode;
    public MetadataRepo$Node mFlushNode;
    public int mCurrentDepth;
    public int mLastCodepoint;

    public EmojiProcessor$ProcessorSm(MetadataRepo$Node rootNode) {
        mRootNode = rootNode;
        mCurrentNode = rootNode;
    }

    /** Back to the root, outside a match. */
    public int reset() {
        mState = 1;
        mCurrentNode = mRootNode;
        mCurrentDepth = 0;
        return 1;
    }

    /** A lone code point counts as emoji when it is emoji-style by default or followed by U+FE0F. */
    public boolean shouldUseEmojiPresentationStyleForSingleCodepoint() {
        return mCurrentNode.mData.isDefaultEmoji() || mLastCodepoint == 0xFE0F;
    }
}
