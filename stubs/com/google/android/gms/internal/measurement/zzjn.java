/*
 * Stand-in for the Play services measurement logging helper: logs a formatted message with an
 * optional throwable to the java.util.logging logger named by the owner.
 */
package com.google.android.gms.internal.measurement;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class zzjn {

    public static void zzc(Level level, Object owner, Throwable t, String format, Object... args) {
        Logger logger = Logger.getLogger(String.valueOf(owner));
        if (logger.isLoggable(level)) {
            logger.log(level, String.format(Locale.US, format, args), t);
        }
    }
}
