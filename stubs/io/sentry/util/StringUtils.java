/*
 * Stand-in for Sentry's StringUtils helpers.
 */
package io.sentry.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** value without one pair of surrounding double quotes; null stays null. */
    public static String removeSurrounding(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
