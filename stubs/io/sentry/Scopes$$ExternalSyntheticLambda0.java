// Stands in for R8's merged lambda io.sentry.Scopes$$ExternalSyntheticLambda0; the id picks the
// body: 2 hands a loaded Typeface to a font callback, 11 runs a blocking image download and
// completes the task source with the bitmap or the failure.
package io.sentry;

import android.graphics.Typeface;

import com.abovevacant.epitaph.core.Signal;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class Scopes$$ExternalSyntheticLambda0 implements Runnable {

    private final Object f0;
    private final int id;
    private final Object f1;

    public Scopes$$ExternalSyntheticLambda0(Object f0, int id, Object f1) {
        this.f0 = f0;
        this.id = id;
        this.f1 = f1;
    }

    @Override
    public void run() {
        if (id == 2) {
            ((Signal) f0).onFontRetrieved((Typeface) f1);
            return;
        }
        TaskCompletionSource source = (TaskCompletionSource) f1;
        try {
            source.setResult(((ImageDownload) f0).blockingDownload());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
