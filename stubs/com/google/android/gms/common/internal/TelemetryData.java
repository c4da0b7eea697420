/*
 * Stand-in for the Play services telemetry batch: method invocations under a config version.
 */
package com.google.android.gms.common.internal;

import java.util.List;

public class TelemetryData {

    public final int telemetryConfigVersion;
    public final List<MethodInvocation> methodInvocations;

    public TelemetryData(int telemetryConfigVersion, List<MethodInvocation> methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }
}
