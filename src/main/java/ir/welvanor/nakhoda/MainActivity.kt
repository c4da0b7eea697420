package ir.welvanor.nakhoda

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher screen: shows the app's pages in a WebView, starting at the URL it was given (the
 * deposit return/result page that [GatewayActivity] hands over) or at the home page. A payment
 * gateway page opens in [GatewayActivity] instead.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var page: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        page = WebView(this)
        setContentView(page)
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true

        page.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (!request.isForMainFrame || !Sets.isGatewayEntry(request.url)) return false
                startActivity(Intent(this@MainActivity, GatewayActivity::class.java).setData(request.url))
                return true
            }
        }

        page.loadUrl(intent.data?.toString() ?: "https://app.example/")
    }

    override fun onDestroy() {
        page.destroy()
        super.onDestroy()
    }
}
