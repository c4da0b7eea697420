/*
 * Stand-in for the Play services measurement failure listener of a telemetry send: it records
 * the time of the failure in the logger's lastFailure (owner.scope, an AtomicLong).
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.tasks.OnFailureListener;

import io.sentry.CombinedScopeView;

import java.util.concurrent.atomic.AtomicLong;

public class zzgp implements OnFailureListener {

    private final Object owner;
    private final long elapsedRealtime;

    public zzgp(Object owner, long elapsedRealtime) {
        this.owner = owner;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public void onFailure(Exception e) {
        ((AtomicLong) ((CombinedScopeView) owner).scope).set(elapsedRealtime);
    }
}
