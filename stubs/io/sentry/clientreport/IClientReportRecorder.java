/*
 * Stand-in for Sentry's IClientReportRecorder: counts data the SDK drops and attaches the count
 * to an outgoing envelope.
 */
package io.sentry.clientreport;

import io.sentry.DataCategory;
import io.sentry.RequestDetails;
import io.sentry.SentryEnvelopeItem;

public interface IClientReportRecorder {
    RequestDetails attachReportToEnvelope(RequestDetails envelope);

    void recordLostEnvelope(DiscardReason reason, RequestDetails envelope);

    void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem envelopeItem);

    void recordLostEvent(DiscardReason reason, DataCategory category);

    void recordLostEvent(DiscardReason reason, DataCategory category, long count);
}
