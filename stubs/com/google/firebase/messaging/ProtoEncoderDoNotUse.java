/*
 * Stands in for Firebase messaging's ProtoEncoderDoNotUse: ENCODER is the protobuf encoder of
 * client events (a CombinedScopeView with the proto encoder role), with an ObjectEncoder for
 * each message class and a fallback that refuses any other class.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import io.sentry.CombinedScopeView;

import java.util.HashMap;

public final class ProtoEncoderDoNotUse {

    public static final CombinedScopeView ENCODER;

    static {
        HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        objectEncoders.put(MessagingClientEventExtension.class,
                (ObjectEncoder<MessagingClientEventExtension>) (extension, context) ->
                        context.add(1, (Object) extension.messagingClientEvent));
        // Firebase messaging's encoder also writes collapse key (7), bulk id (11), campaign id
        // (14) and composer label (15), which this stub leaves out.
        objectEncoders.put(MessagingClientEvent.class, (ObjectEncoder<MessagingClientEvent>) (event, context) ->
                context.add(1, event.projectNumber)
                        .add(2, event.messageId)
                        .add(3, event.instanceId)
                        .add(4, event.messageType)
                        .add(5, event.sdkPlatform)
                        .add(6, event.packageName)
                        .add(8, event.priority)
                        .add(9, event.ttl)
                        .add(10, event.topic)
                        .add(12, event.event)
                        .add(13, event.analyticsLabel));
        ObjectEncoder<Object> fallback = (value, context) -> {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        };
        ENCODER = new CombinedScopeView(objectEncoders, new HashMap<>(), fallback, 12);
    }

    private ProtoEncoderDoNotUse() {
    }
}
