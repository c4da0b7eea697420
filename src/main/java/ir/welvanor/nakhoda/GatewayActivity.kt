/*
 * Opens a payment gateway page in a WebView only for a data URI that passes Sets.isGatewayEntry.
 * The WebViewClient checks main-frame navigations. A deposit return or result URL is forwarded to
 * MainActivity and ends the activity. Other web payment URLs load normally. Any other URL, a
 * main-frame load error or a TLS error on the current page hides the page behind an error view
 * that offers back and retry. The WebView's history survives recreation through saveState and
 * restoreState, and the view is detached and destroyed when the activity is destroyed.
 */
package ir.welvanor.nakhoda

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat


/**
 * Shows a payment gateway page in a WebView. When the page navigates to the app's deposit
 * return/result URL, that URL is handed over to [MainActivity] and the gateway closes.
 */
class GatewayActivity : AppCompatActivity() {

    private lateinit var page: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gatewayUri = intent.data
        // A missing or rejected URI finishes the activity before any layout is set, so page stays
        // uninitialized. This is why onDestroy and onSaveInstanceState check isInitialized first.
        if (gatewayUri == null || !Sets.isGatewayEntry(gatewayUri)) {
            finish()
            return
        }

        setContentView(R.layout.activity_gateway)
        // Pads the root by the system bar heights at top and bottom, keeps its existing left and
        // right padding, and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.gateway_root)) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
            insets
        }

        page = findViewById(R.id.gateway_page)
        val hostLabel = findViewById<TextView>(R.id.gateway_host)
        hostLabel.text = gatewayUri.host
        val errorView = findViewById<View>(R.id.gateway_error)
        findViewById<View>(R.id.gateway_back).setOnClickListener { finish() }
        // Retry always reloads the original gateway URI, not the page that failed.
        findViewById<View>(R.id.gateway_retry).setOnClickListener { page.loadUrl(gatewayUri.toString()) }

        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.settings.allowFileAccess = false
        page.settings.allowContentAccess = false
        // Never load insecure content into a secure page.
        page.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        page.webViewClient = object : WebViewClient() {
            /** Hands the deposit return/result URL to [MainActivity]; reports whether it was one. */
            private fun handleReturn(uri: Uri): Boolean {
                // All four checks must pass. A URL on host app.example with no explicit port (port
                // -1) or port 443, with path /wallet/deposit/ipg/result, matches if
                // Sets.isWebPaymentUrl accepts it. The same URL on port 8443 returns false.
                if (Sets.isWebPaymentUrl(uri) &&
                    uri.host == "app.example" &&
                    uri.port in listOf(-1, 443) &&
                    uri.path in listOf("/wallet/deposit/ipg/return", "/wallet/deposit/ipg/result")
                ) {
                    // The same return URL can reach both onPageStarted and
                    // shouldOverrideUrlLoading. The isFinishing check keeps MainActivity from
                    // being started twice, while true is still returned so each caller stops or
                    // blocks the load.
                    if (!isFinishing) {
                        startActivity(Intent(this@GatewayActivity, MainActivity::class.java).setData(uri))
                        finish()
                    }
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                val uri = Uri.parse(url)
                if (handleReturn(uri)) {
                    // A return URL that got as far as loading is stopped here, so the gateway
                    // never goes on to render it.
                    view.stopLoading()
                    return
                }
                hostLabel.text = uri.host
                page.visibility = View.VISIBLE
                errorView.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError,
            ) {
                // Subresource failures are ignored; only a failed main document swaps in the error
                // view.
                if (request.isForMainFrame) {
                    page.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling refuses the certificate, so the load fails. The error view appears
                // only when the failing URL is the page's current URL, not for a subresource.
                handler.cancel()
                if (error.url == view.url) {
                    page.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Subframe navigations are left entirely to the WebView.
                if (!request.isForMainFrame) return false
                if (handleReturn(request.url)) return true
                // Only web payment URLs may load in the main frame; anything else shows the error view.
                if (!Sets.isWebPaymentUrl(request.url)) {
                    page.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                    return true
                }
                return false
            }
        }

        // restoreState returns null when it cannot restore, and a null savedInstanceState also
        // yields null. In both cases the gateway URI is loaded from the start.
        val restored = savedInstanceState?.let { page.restoreState(it) }
        if (restored == null) page.loadUrl(gatewayUri.toString())
    }

    override fun onDestroy() {
        if (::page.isInitialized) {
            (page.parent as? ViewGroup)?.removeView(page)
            page.destroy()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the back and forward list so that a recreated activity resumes at the same page
        // through restoreState in onCreate.
        if (::page.isInitialized) page.saveState(outState)
    }
}
