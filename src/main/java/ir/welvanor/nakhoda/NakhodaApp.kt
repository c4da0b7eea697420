/*
 * Runs once at process start. It creates the default high-importance notification channel, then
 * looks up which package installed the app and records it as an analytics user property, with
 * "unknown" as the fallback. For Bazaar installs whose referrer is not yet marked handled, it
 * connects a referrer client on a background thread. When the client is ready, a non-blank
 * referrer string is stored and a done flag is set, so later launches skip the query.
 */
package ir.welvanor.nakhoda

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.core.content.edit

import com.bridavio.referrersdk.ReferrerClientImpl
import com.bridavio.servicebase.state.ClientError
import com.bridavio.servicebase.state.ClientStateListener
import com.google.firebase.analytics.FirebaseAnalytics

class NakhodaApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // default notification channel
        val channel = NotificationChannel(
            "nakhoda_default",
            getString(R.string.notif_channel_name),
            NotificationManager.IMPORTANCE_HIGH,
        )
        // The same channel ID is created on every launch, and the platform keeps a single channel
        // for that ID.
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)

        // Uses getInstallSourceInfo on API 30 and above and the deprecated call below that. Any
        // exception, such as NameNotFoundException, turns into null.
        val installerPackage =
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packageManager.getInstallSourceInfo(packageName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getInstallerPackageName(packageName)
                }
            }.getOrNull()

        // record the installing store as an analytics user property
        runCatching {
            FirebaseAnalytics.getInstance(this).setUserProperty(
                "installer",
                installerPackage ?: "unknown",
            )
        }

        // Bazaar installs: query the Bazaar referrer until it has been handled once
        if (installerPackage == "com.farsitel.bazaar") {
            val prefs = getSharedPreferences("install", MODE_PRIVATE)
            if (!prefs.getBoolean("bazaar_referrer_done", false)) {
                val client = ReferrerClientImpl(this)
                val stateListener = object : ClientStateListener {
                    override fun onReady() {
                        try {
                            client.getReferrerDetails()?.referrer
                                ?.takeIf { it.isNotBlank() }
                                ?.let { prefs.edit { putString("bazaar_referrer", it) } }
                        } catch (_: Throwable) { // never let install-referrer errors reach the app
                        } finally {
                            // Written in finally, so the flag is set even when reading the
                            // referrer throws or gives a blank value. onError does not set it, so
                            // the query runs again on the next launch.
                            prefs.edit { putBoolean("bazaar_referrer_done", true) }
                            client.endConnection()
                        }
                    }

                    override fun onError(clientError: ClientError) {
                        client.endConnection()
                    }
                }
                // The connection starts on a separate thread so onCreate does not wait for it.
                Thread {
                    try {
                        client.startConnection(stateListener)
                    } catch (_: Throwable) { // never let install-referrer errors reach the app
                    }
                }.start()
            }
        }
    }
}
