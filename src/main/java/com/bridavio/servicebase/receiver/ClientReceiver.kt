/*
 * Receives broadcasts and, for the referrer get action, gives every registered observer the
 * intent's response bundle and counts down that observer's latch. This releases whatever waits on
 * the latch.
 */
package com.bridavio.servicebase.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bridavio.referrersdk.communicators.ReferrerClientConnectionBroadcast

import java.util.ArrayList

class ClientReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        synchronized(observerLock) {
            for (observer in observers) {
                (observer as ReferrerClientConnectionBroadcast).apply {
                    if (intent.action == "com.farsitel.bazaar.referrer.get") {
                        // A missing extra becomes an empty Bundle, so observers still get a
                        // non-null result and the latch is still released.
                        referrerResponseBundle = intent.getBundleExtra("response") ?: Bundle()
                        abortableCountDownLatch.countDown()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val observers = ArrayList<Any>()

        @JvmField
        val observerLock = Any()
    }

}
