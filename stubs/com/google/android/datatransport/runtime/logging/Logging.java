// Stands in for datatransport's runtime Logging: debug logs under the tag "TRuntime." + tag,
// formatted only when that tag logs at DEBUG.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {

    private Logging() {
    }

    public static void d(String tag, String format, Object arg) {
        String logTag = "TRuntime." + tag;
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }
}
