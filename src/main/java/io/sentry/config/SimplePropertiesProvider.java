/*
 * Reads options from a java.util.Properties object under an optional key prefix. getProperty looks
 * up the prefix plus the given name, and getMap gathers every entry under the prefix plus "tags."
 * into a tag map. Both pass values through StringUtils.removeSurrounding.
 */
package io.sentry.config;

import io.sentry.util.Objects;
import io.sentry.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class SimplePropertiesProvider implements PropertiesProvider {
    public final String prefix;
    public final Properties properties;

    public SimplePropertiesProvider(final Properties properties) {
        // An empty prefix means keys are matched exactly as given.
        this("", properties);
    }

    public SimplePropertiesProvider(final String prefix, final Properties properties) {
        this.prefix = prefix;
        Objects.requireNonNull(properties, "properties are required");
        this.properties = properties;
    }

    @Override
    public Map<String, String> getMap() {
        final Map<String, String> result = new HashMap<>();
        final String propertyName = prefix + "tags.";

        // entrySet() is inherited from Hashtable, so entries held only in the Properties defaults
        // are left out here, though getProperty would find them.
        for (Map.Entry<Object, Object> prop : properties.entrySet()) {
            if (!(prop.getKey() instanceof String) || !(prop.getValue() instanceof String)) {
                continue;
            }

            final String key = (String) prop.getKey();
            if (!key.startsWith(propertyName)) {
                continue;
            }

            final String value = (String) prop.getValue();
            // Example: with prefix "sentry.", the key "sentry.tags.env" becomes map key "env".
            // Source keys are unique, so no entry overwrites another.
            result.put(key.substring(propertyName.length()), StringUtils.removeSurrounding(value));
        }
        return result;
    }

    @Override
    public String getProperty(final String property) {
        final String name = prefix + property;
        final String value = properties.getProperty(name);
        return StringUtils.removeSurrounding(value);
    }
}
