/*
 * Stand-in for the Play services measurement service client. The measurement service is a host,
 * not served here: the client runs each task at once and keeps the upload statuses it was sent.
 */
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zznl {

    private final zzhx worker;
    private final String packageName;
    /** Upload statuses sent to the service. */
    public final List<zzaf> statuses = new CopyOnWriteArrayList<>();

    public zznl(zzhx worker, String packageName) {
        this.worker = worker;
        this.packageName = packageName;
    }

    /** Throws unless called on the worker thread. */
    public void zzg() {
        worker.zzg();
    }

    /** Throws unless the client has its app. */
    public void zzb$1() {
        if (packageName == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The app metadata for a service call. */
    public zzr zzah(boolean forCall) {
        return new zzr(packageName);
    }

    /** Runs the task against the service. */
    public void zzaf(Runnable task) {
        task.run();
    }

    /** Sends an upload status of the app to the service. */
    public void sendUploadStatus(zzr app, zzaf status) {
        statuses.add(status);
    }
}
