/*
 * Stands in for Firebase messaging's MessagingClientEvent: one FCM client event (a message
 * received, opened or dismissed) as logged to the backend. Field numbers are in
 * ProtoEncoderDoNotUse.
 */
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {

    public long projectNumber;
    public String messageId;
    public String instanceId;
    public int messageType;
    public int sdkPlatform;
    public String packageName;
    public int priority;
    public int ttl;
    public String topic;
    public int event;
    public String analyticsLabel;
}
