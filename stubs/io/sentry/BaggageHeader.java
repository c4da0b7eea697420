// Stands in for R8's merged io.sentry.BaggageHeader, which in this app (id 1) is the emoji
// processor callback that marks emoji excluded from replacement: an emoji matched over the whole
// text gets the rasterizer's exclusion bit (4) and stops the walk.
package io.sentry;

import androidx.emoji2.text.EmojiProcessor$EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class BaggageHeader implements EmojiProcessor$EmojiProcessCallback {

    public final String text;
    public final int id;

    public BaggageHeader(String text, int id) {
        this.text = text;
        this.id = id;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata) {
        if (start == 0 && end == text.length()) {
            metadata.mCache |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
