/*
 * Stand-in for the Play services telemetry options: the API whose calls are logged.
 */
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {

    public final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }
}
