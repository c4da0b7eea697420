/*
 * Stand-in for Sentry's PropertiesProvider: a source of SDK settings.
 */
package io.sentry.config;

import java.util.Map;

public interface PropertiesProvider {
    /** The tags, by name. */
    Map<String, String> getMap();

    /** null when absent. */
    String getProperty(String property);
}
