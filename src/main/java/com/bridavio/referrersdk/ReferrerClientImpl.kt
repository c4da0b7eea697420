package com.bridavio.referrersdk

import android.content.Context
import android.content.pm.PackageManager

import com.bridavio.referrersdk.communicators.ReferrerClientConnectionBroadcast
import com.bridavio.servicebase.state.ClientError
import com.bridavio.servicebase.state.ClientStateListener

/** Asks the store app for the install referrer of this app. */
class ReferrerClientImpl(private val context: Context) {

    private var details: ReferrerDetails? = null

    /** Blocks until the store answers, then reports to [listener]; call it off the main thread. */
    fun startConnection(listener: ClientStateListener) {
        try {
            context.packageManager.getPackageInfo(ReferrerClientConnectionBroadcast.STORE_PACKAGE, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            listener.onError(ClientError.SERVICE_UNAVAILABLE)
            return
        }
        val response = ReferrerClientConnectionBroadcast(context).request()
        if (response == null) {
            listener.onError(ClientError.TIMEOUT)
            return
        }
        details = ReferrerDetails(response.getString("referrer"))
        listener.onReady()
    }

    fun getReferrerDetails(): ReferrerDetails? = details

    fun endConnection() {
        details = null
    }
}
