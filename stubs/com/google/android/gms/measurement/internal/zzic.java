/*
 * Stand-in for the Play services measurement component graph: logger, worker and service client.
 */
package com.google.android.gms.measurement.internal;

public class zzic {

    public zzgu zzi;
    public final zzhx zzh;
    private final zznl serviceClient;

    public zzic(zzgu logger, zzhx worker, zznl serviceClient) {
        zzi = logger;
        zzh = worker;
        this.serviceClient = serviceClient;
    }

    /** Throws when the component is missing. */
    public static void zzP(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public zznl zzt() {
        return serviceClient;
    }
}
