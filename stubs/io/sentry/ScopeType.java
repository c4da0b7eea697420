// Stands in for Sentry's io.sentry.ScopeType: which scope a read or write addresses.
package io.sentry;

public enum ScopeType {
    CURRENT,
    ISOLATION,
    GLOBAL,
    COMBINED
}
