// Stands in for Sentry's io.sentry.IScope: the data and writes of one scope (current, isolation
// or global), declaring exactly what CombinedScopeView overrides.
package io.sentry;

import io.sentry.featureflags.IFeatureFlagBuffer;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.FeatureFlags;
import io.sentry.protocol.Request;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;
import java.util.Queue;

public interface IScope {

    PropagationContext getPropagationContext();

    PropagationContext withPropagationContext(Scope$IWithPropagationContext callback);

    void setPropagationContext(PropagationContext propagationContext);

    /**
     * In Sentry this returns a Scope.SessionPair; this stub returns RequestDetails instead, whose
     * previous and current fields hold the ended and the started session.
     */
    RequestDetails startSession();

    Session endSession();

    Session withSession(Scope$IWithSession callback);

    void setScreen(String screen);

    void addBreadcrumb(Breadcrumb breadcrumb, Hint hint);

    void clear();

    void setTransaction(ITransaction transaction);

    void withTransaction(Scope$IWithTransaction callback);

    void clearTransaction();

    void assignTraceContext(SentryEvent event);

    void setLastEventId(SentryId id);

    IFeatureFlagBuffer getFeatureFlagBuffer();

    Session getSession();

    String getScreen();

    SentryLevel getLevel();

    Request getRequest();

    ISpan getSpan();

    ISentryClient getClient();

    SentryOptions getOptions();

    String getTransactionName();

    ITransaction getTransaction();

    User getUser();

    SentryId getReplayId();

    FeatureFlags getFeatureFlags();

    Contexts getContexts();

    IScope cloneScope();

    List getEventProcessors();

    List getEventProcessorsWithOrder();

    List<String> getFingerprint();

    Queue<Breadcrumb> getBreadcrumbs();

    Map<String, String> getTags();

    Map<String, Object> getExtras();

    List<Attachment> getAttachments();
}
