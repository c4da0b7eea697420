// Stands in for R8's merged androidx.emoji2.text.EmojiCompat$CompatInternal19, which in this app
// receives the measurement service's answer to a remote call.
package androidx.emoji2.text;

import android.os.Bundle;

public final class EmojiCompat$CompatInternal19 {

    public volatile Bundle answer;

    public void zza(Bundle answer) {
        this.answer = answer;
    }
}
