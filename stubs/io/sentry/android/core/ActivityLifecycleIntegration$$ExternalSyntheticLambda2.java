// Stands in for R8's merged io.sentry.android.core.ActivityLifecycleIntegration$$ExternalSyntheticLambda2,
// which in this app holds outlined throw helpers: each one throws.
package io.sentry.android.core;

public final class ActivityLifecycleIntegration$$ExternalSyntheticLambda2 {

    /** A path the compiler proved unreachable was reached. */
    public static void m() {
        throw new IllegalStateException();
    }

    /** An AutoValue builder misses required properties. */
    public static void m(String message) {
        throw new IllegalStateException(message);
    }

    /** An argument is invalid. */
    public static void m$1(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A required value is null. */
    public static void m$2(String message) {
        throw new NullPointerException(message);
    }
}
