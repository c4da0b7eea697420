/*
 * Stand-in for Play services' BaseGmsClient: a client of a Play services service. The host that
 * binds the service hands its binder to connect(); getService() gives the service interface.
 */
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseGmsClient {
    private IInterface service;

    protected abstract IInterface createServiceInterface(IBinder binder);

    public synchronized void connect(IBinder binder) {
        service = createServiceInterface(binder);
    }

    public synchronized IInterface getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException("Not connected");
        }
        return service;
    }
}
