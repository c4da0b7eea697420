/*
 * Stand-in for emoji2's EmojiInputConnection (package-private in emoji2): the input connection of
 * an emoji-aware text field, wrapping the field's own connection.
 */
package androidx.emoji2.viewsintegration;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class EmojiInputConnection extends InputConnectionWrapper {
    public EmojiInputConnection(InputConnection target) {
        super(target, false);
    }
}
