// Stands in for Sentry's io.sentry.protocol.User: the user an event is reported for.
package io.sentry.protocol;

public final class User {

    public String id;

    public User(String id) {
        this.id = id;
    }
}
