/*
 * Stand-in for Play services' RemoteCall: one call made on a connected API client, completing a
 * TaskCompletionSource with its outcome.
 */
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object completionSource);
}
