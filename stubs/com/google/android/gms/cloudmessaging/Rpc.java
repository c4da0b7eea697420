/*
 * Stands in for Play services cloud messaging's Rpc, which sends requests to Google Play
 * services (a host not part of this app) and completes each one when its answer comes. What
 * the app's code reaches is its map of pending requests by request id, also their lock.
 */
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class Rpc {

    public final Map<String, TaskCompletionSource> zze_2 = new HashMap<>();
}
