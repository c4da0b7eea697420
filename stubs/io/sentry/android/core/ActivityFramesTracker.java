// Stands in for R8's merged io.sentry.android.core.ActivityFramesTracker, which in this app is a
// dagger instance factory: get() hands back the instance (the transport Uploader) it was built with.
package io.sentry.android.core;

public final class ActivityFramesTracker {

    private final Object instance;

    public ActivityFramesTracker(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
