/*
 * A Robolectric run used as a command-line tool rather than a check: it sets up the install from
 * system properties, starts the app, and prints the install preferences, the analytics installer,
 * the notification channels and the visible views of each screen. After the launch it follows each
 * navigation URL in turn: the current WebViewClient decides first, the page loads the URL when the
 * client does not override it, and any activity the screen started becomes the next screen. It
 * asserts nothing, so it fails only on an exception.
 */
package ir.welvanor.nakhoda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.farsitel.bazaar.ReferrerStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way Android's launcher does and prints what the screen shows (see README):
 * -Dinstaller=PACKAGE and -Dreferrer=TEXT (the store stand-in's answer) set up the install,
 * -Durl=URL is the data of the launch intent, and -Dnavigate=URL,URL... are page navigations,
 * each handed to the WebView of the screen in front as the page would make it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as NakhodaApp
        // Without -Dinstaller the app keeps Robolectric's own start, and -Dreferrer alone is
        // ignored.
        System.getProperty("installer")?.let { installer ->
            System.getProperty("referrer")?.let { referrer ->
                shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
                ReferrerStore(referrer).register(app)
            }
            shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)
            app.onCreate() // the process start, now with the installer known
            val prefs = app.getSharedPreferences("install", Context.MODE_PRIVATE)
            // A run whose flag is never set, such as one without a store answer, waits the full
            // three seconds.
            val end = System.currentTimeMillis() + 3000
            while (!prefs.getBoolean("bazaar_referrer_done", false) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // prefs.all prints every key, so an empty map means no referrer state was written.
            println("prefs install: ${prefs.all}")
        }
        println("analytics installer: ${FirebaseAnalytics.getInstance(app).getUserProperty("installer")}")
        println("notification channels: ${app.getSystemService(android.app.NotificationManager::class.java)
            .notificationChannels.map { "${it.id} '${it.name}' importance ${it.importance}" }}")

        // The launcher category makes the intent look like a tap on the app icon; -Durl, if set,
        // becomes its data.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setData(System.getProperty("url")?.let(Uri::parse))
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        show(screen)
        // Empty entries are dropped, so a missing property or a trailing comma gives no
        // navigation.
        for (url in System.getProperty("navigate").orEmpty().split(',').filter { it.isNotBlank() }) {
            // The WebView is searched anew on each step because the screen may have changed; the
            // !! ends the run if the screen has none.
            val page = find(screen.window.decorView, WebView::class.java)!!
            println("navigate to $url")
            val kept = shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(url))
            // When the client does not take the URL, the WebView would load it itself, which
            // loadUrl reproduces here.
            if (!kept) page.loadUrl(url)
            // Only a started activity changes the screen; the previous one is simply left behind.
            val next = shadowOf(screen).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, next).setup().get()
            }
            show(screen)
        }
    }

    private fun show(screen: Activity) {
        // A finishing screen is marked, and its views are not printed.
        println("screen: ${screen.javaClass.simpleName}${if (screen.isFinishing) " (finishing)" else ""}")
        fun dump(view: View, depth: Int) {
            // Views that are not VISIBLE are skipped together with all their children.
            if (view.visibility != View.VISIBLE) return
            val what = when (view) {
                is WebView -> "page ${shadowOf(view).lastLoadedUrl}"
                is TextView -> "'${view.text}'"
                else -> ""
            }
            if (what.isNotEmpty()) println("  ".repeat(depth) + "${view.javaClass.simpleName} $what")
            // A WebView is a ViewGroup, but its internal children are not walked.
            if (view is ViewGroup && view !is WebView) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
        if (!screen.isFinishing) dump(screen.findViewById(android.R.id.content), 1)
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order.
     */
    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
