/*
 * Stand-in for the merged Sentry class RequestDetails; here it plays an outgoing envelope.
 */
package io.sentry;

public class RequestDetails {
}
