/*
 * Stand-in for Sentry's SentryEnvelopeItem: one item of an outgoing envelope.
 */
package io.sentry;

public class SentryEnvelopeItem {
}
