/*
 * Stand-in for the Play services measurement upload controller. Its network and scheduling are
 * a host's work: it records the uploads it starts, the responses it is handed, its reschedules
 * and its releases.
 */
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzpg {

    public zzaw zze;
    public zzgz zzd;
    /** Upload in progress. */
    public boolean zzv;
    private final zzhx worker;
    private final zzgu logger;
    /** App ids of the uploads started by zzP. */
    public final List<String> started = new CopyOnWriteArrayList<>();
    /** Responses handed to zzW: {status, appId, response}. */
    public final List<Object[]> responses = new CopyOnWriteArrayList<>();
    public int reschedules;
    public int releases;

    public zzpg(zzaw store, zzgz network, zzhx worker, zzgu logger) {
        zze = store;
        zzd = network;
        this.worker = worker;
        this.logger = logger;
    }

    /** Throws when the component is missing. */
    public static void zzaT(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    public zzhx zzaX() {
        return worker;
    }

    public zzgu zzaW() {
        return logger;
    }

    /** Throws unless the controller has its store. */
    public void zzu$3() {
        zzaT(zze);
    }

    /** Handles a network response. */
    public void zzW(boolean ok, int status, Throwable error, byte[] response, String appId,
            ArrayList rows, Map headers) {
        responses.add(new Object[]{status, appId, response});
    }

    /** Starts the upload of the app's next batch. */
    public void zzP(String appId) {
        zzv = true;
        started.add(appId);
    }

    /** Schedules the next upload. */
    public void zzaM() {
        reschedules++;
    }

    /** Releases the uploader. */
    public void zzaN() {
        releases++;
    }
}
