/*
 * Stands in for Firebase messaging's MessagingClientEventExtension: the log-source extension
 * that carries one MessagingClientEvent.
 */
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {

    public final MessagingClientEvent messagingClientEvent;

    public MessagingClientEventExtension(MessagingClientEvent messagingClientEvent) {
        this.messagingClientEvent = messagingClientEvent;
    }
}
