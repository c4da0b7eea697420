/*
 * Stand-in for the Play services telemetry client. Play services is a host, not served here: a
 * send succeeds when the com.google.android.gms package is installed, and the client keeps what
 * it sent; otherwise the send's task fails.
 */
package com.google.android.gms.common.internal.service;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi$Settings;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzw;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zao {

    public static Api zae = new Api(0);

    public final Context context;
    public final TelemetryLoggingOptions options;
    /** Batches sent to Play services. */
    public final List<TelemetryData> sent = new CopyOnWriteArrayList<>();

    public zao(Context context, Object activity, Api api, TelemetryLoggingOptions options,
            GoogleApi$Settings settings) {
        this.context = context;
        this.options = options;
    }

    public zzw log(TelemetryData data) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            sent.add(data);
            source.setResult(null);
        } catch (PackageManager.NameNotFoundException e) {
            source.setException(new IllegalStateException("Google Play services is not installed", e));
        }
        return source.zza;
    }
}
