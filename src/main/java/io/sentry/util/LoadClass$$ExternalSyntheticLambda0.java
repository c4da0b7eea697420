/*
 * Wraps a SentryAndroidOptions and a classId so that one LazyEvaluator$Evaluator type can put off
 * several different computations until evaluate is called. Depending on classId, evaluate checks
 * whether a view class can be loaded through LoadClass.isClassAvailable, returns the options'
 * executor service, or consumes the startup crash marker file in the outbox directory.
 */
package io.sentry.util;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;

import java.io.File;
import java.util.List;

public final class LoadClass$$ExternalSyntheticLambda0 implements LazyEvaluator$Evaluator {
    public final int classId;
    public final SentryAndroidOptions options;

    /**
     * Sets classId to 0, so evaluate runs the ScrollingView availability check; the LoadClass
     * argument is not stored.
     */
    public LoadClass$$ExternalSyntheticLambda0(LoadClass loadClass, SentryAndroidOptions options) {
        this.classId = 0;
        this.options = options;
    }

    @Override
    public final Object evaluate() {
        switch (this.classId) {
            case 0:
                return LoadClass.isClassAvailable(options, "androidx.core.view.ScrollingView");
            case 1:
                return options.getExecutorService();
            case 2:
                return options.getExecutorService();
            case 3:
                List list = AndroidEnvelopeCache.TIMESTAMP_MARKER_HANDLERS;
                String outboxPath = options.getOutboxPath();
                boolean markerExisted = false;
                // With no outbox path there is no marker to look for, so evaluate logs at debug
                // level and returns false.
                if (outboxPath == null) {
                    options
                            .getLogger()
                            .log(
                                    SentryLevel.DEBUG,
                                    "Outbox path is null, the startup crash marker file does not exist");
                } else {
                    File file = new File(outboxPath, "startup_crash");
                    try {
                        // A marker found here is deleted, so a later evaluation returns false
                        // unless this delete failed and was logged.
                        markerExisted = file.exists();
                        if (markerExisted && !file.delete()) {
                            options
                                    .getLogger()
                                    .log(
                                            SentryLevel.ERROR,
                                            "Failed to delete the startup crash marker file. %s.",
                                            file.getAbsolutePath());
                        }
                    } catch (Throwable e) {
                        // If exists throws, markerExisted stays false; if delete throws, it was
                        // already set to true, so true is still returned.
                        options
                                .getLogger()
                                .log(
                                        SentryLevel.ERROR,
                                        "Error reading/deleting the startup crash marker file on the disk",
                                        e);
                    }
                }
                // The result says whether the marker existed, not whether it was deleted.
                return markerExisted;
            default:
                return options.getExecutorService();
        }
    }

    public LoadClass$$ExternalSyntheticLambda0(
            SentryAndroidOptions options, int classId) {
        this.classId = classId;
        this.options = options;
    }
}
