/*
 * Stands in for Firebase encoders' EncodingException: a value could not be encoded.
 */
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }
}
