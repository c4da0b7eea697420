/*
 * Drives GatewayActivity through Robolectric with a gateway URL as the intent data and checks how
 * its WebView client routes navigation. An entry that is not an https gateway page finishes the
 * activity. A valid entry is loaded and its host shown. The app's return URL is handed to
 * MainActivity once, while other main-frame URLs that are not web URLs raise the error view.
 * Main-frame load errors and SSL errors also show the error view. Retry, back and saved instance
 * state decide what loads or finishes next.
 */
package ir.welvanor.nakhoda

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GatewayActivityTest {
    /**
     * Retry and fresh starts are both expected to load this entry again.
     */
    private val entry = "https://pay.example/ipg/start?token=42"

    /**
     * Each call builds a new controller, and setup() runs it through create, start and resume.
     */
    private fun controller(url: String = entry): ActivityController<GatewayActivity> =
        Robolectric.buildActivity(GatewayActivity::class.java, Intent().setData(Uri.parse(url)))

    private val GatewayActivity.page get() = findViewById<WebView>(R.id.gateway_page)
    /**
     * This is true only for VISIBLE, so both GONE and INVISIBLE count as hidden.
     */
    private val GatewayActivity.errorShown get() = findViewById<View>(R.id.gateway_error).visibility == View.VISIBLE

    @Test
    fun refusesAnEntryThatIsNoGatewayPage() {
        // Plain http on the gateway host and an https page on the app host are both refused, so
        // the activity finishes during setup.
        for (url in listOf("http://pay.example/ipg", "https://app.example/wallet")) {
            assertTrue(controller(url).setup().get().isFinishing)
        }
    }

    @Test
    fun loadsTheEntryAndShowsItsHost() {
        val activity = controller().setup().get()
        assertEquals(entry, shadowOf(activity.page).lastLoadedUrl)
        assertEquals("pay.example", activity.findViewById<TextView>(R.id.gateway_host).text.toString())
        assertFalse(activity.errorShown)
    }

    @Test
    fun handsTheReturnUrlToMainActivityOnce() {
        val activity = controller().setup().get()
        val client = shadowOf(activity.page).webViewClient
        // The return URL names port 443 explicitly and is still taken as the return address.
        // Overriding it starts MainActivity, and the later onPageStarted for the same URL must not
        // start it a second time.
        val back = "https://app.example:443/wallet/deposit/ipg/return?status=ok"
        assertTrue(client.shouldOverrideUrlLoading(activity.page, request(back)))
        client.onPageStarted(activity.page, back, null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(back, started.dataString)
        // Exactly one start is queued, though both callbacks saw the return URL.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesMainFrameUrlsThatAreNoWebPaymentUrls() {
        val activity = controller().setup().get()
        val client = shadowOf(activity.page).webViewClient
        // another port or path of the app is no return URL, but still a web payment URL
        assertFalse(client.shouldOverrideUrlLoading(activity.page, request("https://app.example:8443/wallet/deposit/ipg/return")))
        // A sub-frame request is never overridden, even over plain http, and neither this case nor
        // the one above shows the error view.
        assertFalse(client.shouldOverrideUrlLoading(activity.page, request("http://pay.example/frame", mainFrame = false)))
        assertFalse(activity.errorShown)
        // An intent scheme in the main frame is swallowed. The client returns true and shows the
        // error view, and no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(activity.page, request("intent://pay.example/x")))
        assertTrue(activity.errorShown)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mainFrameErrorShowsTheErrorViewAndRetryReloadsTheEntry() {
        val activity = controller().setup().get()
        val client = shadowOf(activity.page).webViewClient
        // The custom error supplies the host lookup code and a description, just as a real failed
        // load would.
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClientErrorHostLookup
            override fun getDescription() = "host lookup"
        }
        // An error on a sub-frame resource is ignored, and only the main-frame error below shows
        // the error view.
        client.onReceivedError(activity.page, request("https://pay.example/img.png", mainFrame = false), error)
        assertFalse(activity.errorShown)
        client.onReceivedError(activity.page, request("https://pay.example/ipg/next"), error)
        assertTrue(activity.errorShown)
        // Loading another page first shows that retry goes back to the entry, not to the current
        // URL.
        activity.page.loadUrl("https://pay.example/ipg/next")
        activity.findViewById<View>(R.id.gateway_retry).performClick()
        assertEquals(entry, shadowOf(activity.page).lastLoadedUrl)
    }

    @Test
    fun backFinishes() {
        val activity = controller().setup().get()
        activity.findViewById<View>(R.id.gateway_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sslErrorIsCancelled() {
        val activity = controller().setup().get()
        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
            override fun proceed() = throw AssertionError("proceeded")
        }
        // The handler fails the test if proceed() is called. The client must cancel the connection
        // and show the error view.
        shadowOf(activity.page).webViewClient.onReceivedSslError(activity.page, handler, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, entry))
        assertTrue(cancelled)
        assertTrue(activity.errorShown)
    }

    @Test
    fun restoresThePageInsteadOfReloadingTheEntry() {
        val controller = controller().setup()
        // The extra history entry makes the current page differ from the entry, so a restored page
        // can be told apart from a fresh load.
        shadowOf(controller.get().page).pushEntryToHistory("https://pay.example/ipg/step2")
        val state = Bundle()
        controller.saveInstanceState(state)
        // The same intent plus the saved Bundle rebuilds the activity, which shows step2 rather
        // than loading the entry again.
        val restored = Robolectric.buildActivity(GatewayActivity::class.java, controller.intent).setup(state).get()
        assertEquals("https://pay.example/ipg/step2", shadowOf(restored.page).lastLoadedUrl)
    }

    private companion object {
        /**
         * This mirrors WebViewClient's host lookup error code, -2, which the fake error reports.
         */
        const val WebViewClientErrorHostLookup = -2
    }
}
