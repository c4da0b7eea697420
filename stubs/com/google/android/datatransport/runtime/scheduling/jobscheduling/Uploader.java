/*
 * Stands in for Google datatransport's Uploader, which sends stored events to their backend.
 * The backend (a Google server) is not part of this app, and nothing here asks the uploader
 * for anything: it is the plain value TransportRuntime holds.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class Uploader {
}
