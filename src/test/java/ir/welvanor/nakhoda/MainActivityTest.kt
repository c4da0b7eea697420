/*
 * Robolectric tests that launch MainActivity with or without intent data and check which URL its
 * WebView loads, and which navigations its WebViewClient hands to GatewayActivity instead. Each
 * test reaches the WebView through start, which takes the first child of the content view.
 */
package ir.welvanor.nakhoda

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(data: String?): Pair<MainActivity, WebView> {
        val intent = Intent(Intent.ACTION_MAIN).setData(data?.let(Uri::parse))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The cast assumes the WebView is the first view set as content; a wrapping layout would
        // make it throw ClassCastException.
        return activity to activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
    }

    @Test
    fun loadsTheGivenUrlOrTheHomePage() {
        val given = "https://app.example/wallet/deposit/ipg/result?id=7"
        assertEquals(given, shadowOf(start(given).second).lastLoadedUrl)
        // A null URL leaves the intent without data, and the page then loaded is the app's home
        // URL with its trailing slash.
        assertEquals("https://app.example/", shadowOf(start(null).second).lastLoadedUrl)
    }

    @Test
    fun handsGatewayPagesToGatewayActivity() {
        val (activity, page) = start(null)
        val client = shadowOf(page).webViewClient
        // Returning true means the WebView does not load the gateway URL itself; the started
        // intent carries that URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://pay.example/ipg?t=1")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, started.component!!.className)
        assertEquals("https://pay.example/ipg?t=1", started.dataString)
        // the app's own pages and sub-frames stay in the WebView
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://app.example/wallet")))
        // A sub-frame request is left to the WebView even on the gateway host.
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://pay.example/frame", mainFrame = false)))
        // The gateway start was already taken off the queue above, so null here shows the two kept
        // requests started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
