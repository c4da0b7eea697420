// Stands in for emoji2's DefaultGlyphChecker: the paint that tells whether the system font
// already draws an emoji.
package androidx.emoji2.text;

import android.text.TextPaint;

public final class DefaultGlyphChecker {

    public static ThreadLocal sStringBuilder = new ThreadLocal();

    public TextPaint mTextPaint = new TextPaint();

    public DefaultGlyphChecker() {
        mTextPaint.setTextSize(10);
    }
}
