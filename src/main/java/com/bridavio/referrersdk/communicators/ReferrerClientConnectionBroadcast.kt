package com.bridavio.referrersdk.communicators

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bridavio.servicebase.receiver.ClientReceiver

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One referrer request to the store by broadcast. [ClientReceiver] hands the store's reply to the
 * waiting observer through [referrerResponseBundle] and [abortableCountDownLatch].
 */
class ReferrerClientConnectionBroadcast(private val context: Context) {

    var referrerResponseBundle: Bundle? = null

    val abortableCountDownLatch = CountDownLatch(1)

    /** Sends the request and waits for the reply; null when none came in time. Not on the main thread. */
    fun request(): Bundle? {
        synchronized(ClientReceiver.observerLock) { ClientReceiver.observers.add(this) }
        try {
            context.sendBroadcast(
                Intent(REQUEST_ACTION).setPackage(STORE_PACKAGE).putExtra("package_name", context.packageName),
            )
            return if (abortableCountDownLatch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) referrerResponseBundle else null
        } finally {
            synchronized(ClientReceiver.observerLock) { ClientReceiver.observers.remove(this) }
        }
    }

    companion object {
        const val STORE_PACKAGE = "com.farsitel.bazaar"
        const val REQUEST_ACTION = "com.farsitel.bazaar.referrer.request"
        const val TIMEOUT_SECONDS = 10L
    }
}
