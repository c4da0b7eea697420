// Stands in for emoji2's EmojiProcessor.EmojiProcessCallback: told of each emoji a walk finds.
package androidx.emoji2.text;

public interface EmojiProcessor$EmojiProcessCallback {

    /** Returns false to stop the walk. */
    boolean handleEmoji(CharSequence text, int start, int end, TypefaceEmojiRasterizer metadata);

    Object getResult();
}
