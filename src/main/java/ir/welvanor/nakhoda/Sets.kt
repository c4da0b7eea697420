package ir.welvanor.nakhoda

import android.net.Uri

/** The URL rules of the payment screens. */
object Sets {

    /** An https URL with a host. */
    @JvmStatic
    fun isWebPaymentUrl(uri: Uri): Boolean = uri.scheme == "https" && !uri.host.isNullOrEmpty()

    /** A web payment URL outside the app's own pages, which may open [GatewayActivity]. */
    @JvmStatic
    fun isGatewayEntry(uri: Uri): Boolean = isWebPaymentUrl(uri) && uri.host != "app.example"
}
