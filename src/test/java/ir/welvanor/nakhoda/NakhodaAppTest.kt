/*
 * Robolectric tests of NakhodaApp's start-up: its notification channel, the installer recorded as
 * an analytics user property, and the one-time fetch of the store referrer into the "install"
 * preferences. Each test can start the app again through launch, which sets the installer first
 * and, when a referrer is given, installs a store package and registers ReferrerStore to answer.
 * The answer comes back as broadcasts, so the tests pump the main looper with idleUntil until the
 * done flag is set or time runs out.
 */
package ir.welvanor.nakhoda

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import com.farsitel.bazaar.ReferrerStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NakhodaAppTest {
    /**
     * Robolectric creates this application and calls onCreate before each test, before any
     * installer is set, which is why the first installer reading is unknown.
     */
    private val app = RuntimeEnvironment.getApplication() as NakhodaApp
    /**
     * The tests read the referrer state from this file, so its name and the keys below must match
     * what the app writes.
     */
    private val prefs = app.getSharedPreferences("install", Context.MODE_PRIVATE)

    /** Starts the app again as if installed by [installer], with the store app present or not. */
    private fun launch(installer: String, storeReferrer: String? = null) {
        // Without a referrer neither the store package nor a receiver exists, which models a store
        // that cannot be reached.
        if (storeReferrer != null) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
            ReferrerStore(storeReferrer).register(app)
        }
        // The installer is set before onCreate so that this second start of the same application
        // sees it.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)
        app.onCreate()
    }

    /** Runs the main looper until [done] or two seconds have passed. */
    private fun idleUntil(done: () -> Boolean) {
        // The wall-clock limit keeps a test whose answer never comes from hanging; the short sleep
        // gives work on other threads time between idles.
        val end = System.currentTimeMillis() + 2000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun referrerDone() = prefs.getBoolean("bazaar_referrer_done", false)

    @Test
    fun startCreatesTheDefaultChannel() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("nakhoda_default")
        assertEquals(app.getString(R.string.notif_channel_name), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test
    fun installerIsRecordedAsUserProperty() {
        val analytics = FirebaseAnalytics.getInstance(app)
        assertEquals("unknown", analytics.getUserProperty("installer"))
        launch("com.android.vending")
        assertEquals("com.android.vending", analytics.getUserProperty("installer"))
    }

    @Test
    fun bazaarReferrerIsStoredOnce() {
        launch("com.farsitel.bazaar", "utm_source=campaign")
        idleUntil(::referrerDone)
        assertTrue(referrerDone())
        assertEquals("utm_source=campaign", prefs.getString("bazaar_referrer", null))
    }

    @Test
    fun blankReferrerSetsOnlyTheFlag() {
        // A blank referrer still counts as an answer: the flag is set but no text is stored.
        launch("com.farsitel.bazaar", " ")
        idleUntil(::referrerDone)
        assertTrue(referrerDone())
        assertNull(prefs.getString("bazaar_referrer", null))
    }

    @Test
    fun unreachableStoreIsAskedAgainOnTheNextLaunch() {
        launch("com.farsitel.bazaar")
        // Waiting on false runs the full two seconds, so an answer has had every chance to arrive
        // before the flag is checked.
        idleUntil { false }
        assertFalse(referrerDone())
        // Because the flag was never set, this launch asks again, now with the store present.
        launch("com.farsitel.bazaar", "utm_source=later")
        idleUntil(::referrerDone)
        assertEquals("utm_source=later", prefs.getString("bazaar_referrer", null))
    }

    @Test
    fun otherInstallerNeverAsks() {
        // The store is present and would answer, so an unset flag shows the app asks only when the
        // store installed it.
        launch("com.android.vending", "utm_source=campaign")
        idleUntil { false }
        assertFalse(referrerDone())
    }
}
