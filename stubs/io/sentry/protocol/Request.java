// Stands in for Sentry's io.sentry.protocol.Request: the HTTP request an event happened in.
package io.sentry.protocol;

public final class Request {

    public String url;

    public Request(String url) {
        this.url = url;
    }
}
