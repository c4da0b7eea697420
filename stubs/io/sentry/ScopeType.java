/*
 * Stand-in for Sentry's ScopeType: which scope a write goes to.
 */
package io.sentry;

public enum ScopeType {
    CURRENT,
    ISOLATION,
    GLOBAL,
    COMBINED
}
