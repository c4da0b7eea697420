/*
 * Stand-in for the Play services measurement upload queue store. It keeps its batches in order
 * of arrival until they are deleted.
 */
package com.google.android.gms.measurement.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class zzaw {

    public final Map<Long, zzpj> batches = new LinkedHashMap<>();
    private long nextId = 1;

    /** Queues a batch for the app and returns it. */
    public synchronized zzpj add(String appId, byte[] data) {
        zzpj batch = new zzpj(nextId++, appId, data);
        batches.put(batch.zza, batch);
        return batch;
    }

    /** Deletes an uploaded batch. */
    public synchronized void zzE(long batchId) {
        batches.remove(batchId);
    }

    /** Whether batches are queued for the app. */
    public synchronized boolean zzD(String appId) {
        for (zzpj batch : batches.values()) {
            if (batch.appId.equals(appId)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the batch for a retry and counts the attempt. */
    public synchronized void zzK(long batchId) {
        zzpj batch = batches.get(batchId);
        if (batch != null) {
            batch.retries++;
        }
    }
}
