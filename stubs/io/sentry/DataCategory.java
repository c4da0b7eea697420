/*
 * Stand-in for Sentry's DataCategory: the kind of data a client report counts.
 */
package io.sentry;

public enum DataCategory {
    Error
}
