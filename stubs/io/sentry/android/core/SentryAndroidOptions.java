/*
 * Stand-in for Sentry's SentryAndroidOptions: the SDK's settings on Android.
 */
package io.sentry.android.core;

import io.sentry.SentryOptions;

public class SentryAndroidOptions extends SentryOptions {
}
