// Stands in for Sentry's io.sentry.Scope: one scope's data (level, user, tags, breadcrumbs, ...),
// kept as set and handed back.
package io.sentry;

import io.sentry.featureflags.FeatureFlagBuffer;
import io.sentry.featureflags.IFeatureFlagBuffer;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.FeatureFlags;
import io.sentry.protocol.Request;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;

import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Scope implements IScope {

    private final SentryOptions options;
    private volatile SentryLevel level;
    private volatile ITransaction transaction;
    private volatile String transactionName;
    private volatile User user;
    private volatile String screen;
    private volatile Request request;
    private volatile Session session;
    private volatile ISentryClient client = NoOpSentryClient.instance;
    private volatile SentryId lastEventId = SentryId.EMPTY_ID;
    private volatile SentryId replayId = SentryId.EMPTY_ID;
    private volatile PropagationContext propagationContext = new PropagationContext();
    private volatile List<String> fingerprint = new CopyOnWriteArrayList<>();
    private final Queue<Breadcrumb> breadcrumbs;
    private final Map<String, String> tags = new ConcurrentHashMap<>();
    private final Map<String, Object> extras = new ConcurrentHashMap<>();
    private final List<EventProcessorAndOrder> eventProcessors = new CopyOnWriteArrayList<>();
    private final List<Attachment> attachments = new CopyOnWriteArrayList<>();
    private Contexts contexts = new Contexts();
    private final FeatureFlagBuffer featureFlags;

    public Scope(SentryOptions options) {
        this.options = options;
        breadcrumbs = createBreadcrumbsList(options.getMaxBreadcrumbs());
        featureFlags = new FeatureFlagBuffer(options.getMaxFeatureFlags(), new CopyOnWriteArrayList<>());
    }

    /** A thread-safe queue that keeps the newest maxBreadcrumbs entries, dropping the oldest. */
    public static Queue<Breadcrumb> createBreadcrumbsList(int maxBreadcrumbs) {
        ArrayDeque<Breadcrumb> items = new ArrayDeque<>();
        return new AbstractQueue<Breadcrumb>() {
            @Override
            public synchronized boolean offer(Breadcrumb breadcrumb) {
                items.addLast(breadcrumb);
                while (items.size() > maxBreadcrumbs) {
                    items.pollFirst();
                }
                return true;
            }

            @Override
            public synchronized Breadcrumb poll() {
                return items.pollFirst();
            }

            @Override
            public synchronized Breadcrumb peek() {
                return items.peekFirst();
            }

            @Override
            public synchronized int size() {
                return items.size();
            }

            @Override
            public synchronized Iterator<Breadcrumb> iterator() {
                return new ArrayList<>(items).iterator();
            }
        };
    }

    public void setLevel(SentryLevel level) {
        this.level = level;
    }

    /**
     * Only the stored name changes. Sentry also renames the current transaction, so here
     * getTransactionName keeps giving the transaction's own name while one is set.
     */
    public void setTransaction(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void bindClient(ISentryClient client) {
        this.client = client != null ? client : NoOpSentryClient.instance;
    }

    public void setReplayId(SentryId replayId) {
        this.replayId = replayId;
    }

    public SentryId getLastEventId() {
        return lastEventId;
    }

    public void setFingerprint(List<String> fingerprint) {
        this.fingerprint = new CopyOnWriteArrayList<>(fingerprint);
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public void setExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    public void addEventProcessor(Object eventProcessor, long order) {
        eventProcessors.add(new EventProcessorAndOrder(eventProcessor, order));
    }

    @Override
    public PropagationContext getPropagationContext() {
        return propagationContext;
    }

    @Override
    public synchronized PropagationContext withPropagationContext(Scope$IWithPropagationContext callback) {
        callback.accept(propagationContext);
        return propagationContext;
    }

    @Override
    public void setPropagationContext(PropagationContext propagationContext) {
        this.propagationContext = propagationContext;
    }

    /** Ends the running session, if any, and starts a new one; returns both. */
    @Override
    public synchronized RequestDetails startSession() {
        // A session always starts here. Sentry logs a warning and starts none when the options
        // have no release set.
        Session previous = session;
        if (previous != null) {
            previous.end();
        }
        session = new Session();
        return new RequestDetails(previous, session);
    }

    @Override
    public synchronized Session endSession() {
        Session previous = session;
        if (previous != null) {
            previous.end();
        }
        session = null;
        return previous;
    }

    @Override
    public synchronized Session withSession(Scope$IWithSession callback) {
        callback.accept(session);
        return session;
    }

    @Override
    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public void addBreadcrumb(Breadcrumb breadcrumb, Hint hint) {
        // The hint is ignored. Sentry first passes the breadcrumb and hint to the options'
        // beforeBreadcrumb callback, which may change or drop it.
        if (breadcrumb != null) {
            breadcrumbs.add(breadcrumb);
        }
    }

    @Override
    public void clear() {
        level = null;
        user = null;
        request = null;
        screen = null;
        fingerprint.clear();
        breadcrumbs.clear();
        tags.clear();
        extras.clear();
        eventProcessors.clear();
        clearTransaction();
        attachments.clear();
    }

    @Override
    public void setTransaction(ITransaction transaction) {
        // No lock is taken here, unlike Sentry, where this write and withTransaction share one
        // lock.
        this.transaction = transaction;
    }

    @Override
    public synchronized void withTransaction(Scope$IWithTransaction callback) {
        callback.accept(transaction);
    }

    @Override
    public void clearTransaction() {
        transaction = null;
        transactionName = null;
    }

    @Override
    public void assignTraceContext(SentryEvent event) {
        event.traceId = propagationContext.traceId;
    }

    @Override
    public void setLastEventId(SentryId id) {
        lastEventId = id;
    }

    @Override
    public IFeatureFlagBuffer getFeatureFlagBuffer() {
        return featureFlags;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public String getScreen() {
        return screen;
    }

    @Override
    public SentryLevel getLevel() {
        return level;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    /** The active span is the transaction itself. */
    @Override
    public ISpan getSpan() {
        // Sentry instead returns the transaction's latest unfinished child span when it has one.
        return transaction;
    }

    @Override
    public ISentryClient getClient() {
        return client;
    }

    @Override
    public SentryOptions getOptions() {
        return options;
    }

    @Override
    public String getTransactionName() {
        ITransaction current = transaction;
        return current != null ? current.getName() : transactionName;
    }

    @Override
    public ITransaction getTransaction() {
        return transaction;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SentryId getReplayId() {
        return replayId;
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        return featureFlags.getFeatureFlags();
    }

    @Override
    public Contexts getContexts() {
        return contexts;
    }

    /** A copy whose later changes do not reach this scope. */
    @Override
    public IScope cloneScope() {
        // User, request, session and propagation context are the same objects in both scopes, so
        // changes made inside them reach both. Sentry copies them.
        Scope copy = new Scope(options);
        copy.level = level;
        copy.transaction = transaction;
        copy.transactionName = transactionName;
        copy.user = user;
        copy.screen = screen;
        copy.request = request;
        copy.session = session;
        copy.client = client;
        copy.lastEventId = lastEventId;
        copy.replayId = replayId;
        copy.propagationContext = propagationContext;
        copy.fingerprint = new CopyOnWriteArrayList<>(fingerprint);
        copy.breadcrumbs.addAll(breadcrumbs);
        copy.tags.putAll(tags);
        copy.extras.putAll(extras);
        copy.eventProcessors.addAll(eventProcessors);
        copy.attachments.addAll(attachments);
        copy.contexts = new Contexts(contexts);
        copy.featureFlags.flags.addAll(featureFlags.flags);
        return copy;
    }

    @Override
    public List getEventProcessors() {
        List processors = new ArrayList<>();
        for (EventProcessorAndOrder entry : eventProcessors) {
            processors.add(entry.get());
        }
        return processors;
    }

    @Override
    public List getEventProcessorsWithOrder() {
        return eventProcessors;
    }

    @Override
    public List<String> getFingerprint() {
        return fingerprint;
    }

    @Override
    public Queue<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }

    @Override
    public Map<String, String> getTags() {
        return tags;
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public List<Attachment> getAttachments() {
        return attachments;
    }
}
