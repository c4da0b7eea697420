/*
 * Stand-in for Sentry's SentryOptions: the SDK's settings. The outbox is the "outbox" folder of
 * the cache directory; the logger writes to android.util.Log until another is set.
 */
package io.sentry;

import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class SentryOptions {
    /**
     * Sentry's default logger is a no-op, so nothing is logged there until a logger is set.
     */
    private ILogger logger = new ILogger() {
        @Override
        public void log(SentryLevel level, String message, Object... args) {
            Log.println(priority(level), "Sentry", String.format(message, args));
        }

        @Override
        public void log(SentryLevel level, String message, Throwable throwable) {
            Log.println(priority(level), "Sentry", message + "\n" + Log.getStackTraceString(throwable));
        }

        private int priority(SentryLevel level) {
            return level == SentryLevel.DEBUG ? Log.DEBUG : level == SentryLevel.INFO ? Log.INFO : Log.ERROR;
        }
    };
    private ExecutorService executorService;
    private String cacheDirPath;
    private int maxBreadcrumbs = 100;
    private ScopeType defaultScopeType = ScopeType.ISOLATION;

    public ILogger getLogger() {
        return logger;
    }

    /**
     * Stores the logger as given, null included. Sentry swaps null for a no-op logger.
     */
    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }

    public String getOutboxPath() {
        return cacheDirPath == null ? null : new File(cacheDirPath, "outbox").getAbsolutePath();
    }

    public int getMaxBreadcrumbs() {
        return maxBreadcrumbs;
    }

    public void setMaxBreadcrumbs(int maxBreadcrumbs) {
        this.maxBreadcrumbs = maxBreadcrumbs;
    }

    public int getMaxFeatureFlags() {
        return 100;
    }

    public ScopeType getDefaultScopeType() {
        return defaultScopeType;
    }

    public void setDefaultScopeType(ScopeType defaultScopeType) {
        this.defaultScopeType = defaultScopeType;
    }
}
