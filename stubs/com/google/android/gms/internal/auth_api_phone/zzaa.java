/*
 * Stand-in for Play services' SMS retriever result callback: a binder the service calls with
 * transaction 1 carrying the interface token DESCRIPTOR and an int status code (0 = started). It
 * completes the TaskCompletionSource with null, or fails it with the code.
 */
package com.google.android.gms.internal.auth_api_phone;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zzaa extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.phone.internal.IStatusCallback";
    private final TaskCompletionSource source;

    public zzaa(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status == 0) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException("SMS retriever failed with status " + status));
        }
        return true;
    }
}
