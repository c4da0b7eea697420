/*
 * Stand-in for Play services' SMS retriever client: its service is ISmsRetrieverApiService.
 */
package com.google.android.gms.internal.auth_api_phone;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public class zzw extends BaseGmsClient {
    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new zzh(binder);
    }
}
