/*
 * Exercises three behaviours exposed on SessionStartHint under Robolectric. It builds a Typeface
 * from a primary font family plus fallback families, and picks between a local and a remote module
 * version reported by a callback. It also hands out an executor from get(). The font helper
 * produces one-entry arrays, which the tests concatenate so that readable and unreadable files sit
 * in the same family.
 */
package io.sentry.hints

import android.graphics.Typeface
import android.net.Uri
import androidx.core.provider.FontInfoRecord
import com.google.android.gms.dynamite.`DynamiteModule$VersionPolicy$IVersions`
import com.google.android.gms.tasks.zzu
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * Native graphics mode lets the real font files be parsed, so the resulting Typeface carries the
 * actual weight that the assertions read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SessionStartHintTest {
    private val app = RuntimeEnvironment.getApplication()

    // DejaVu fonts come from Debian's fonts-dejavu-core, served through the ContentResolver.
    private fun font(name: String, weight: Int) =
        arrayOf(FontInfoRecord(Uri.fromFile(File("/usr/share/fonts/truetype/dejavu/$name.ttf")), 0, weight, false, null))

    @Test
    fun buildsTypefaceFromPrimaryAndFallbackFamilies() {
        // A missing file sits between the regular and bold faces. Since it is skipped, BOLD still
        // resolves to weight 700 and NORMAL to 400.
        val primary = font("DejaVuSans", 400) + font("Missing", 400) + font("DejaVuSans-Bold", 700)
        val fonts = listOf(primary, font("Missing", 400), font("DejaVuSansMono", 400))
        val bold = SessionStartHint().createFromFontInfoWithFallback(app, fonts, Typeface.BOLD)
        assertEquals(700, bold.weight)
        assertEquals(400, SessionStartHint().createFromFontInfoWithFallback(app, fonts, Typeface.NORMAL).weight)
        // When every family lists only a missing file, the call returns null rather than some
        // default typeface.
        assertNull(SessionStartHint().createFromFontInfoWithFallback(app, listOf(font("Missing", 400)), 0))
    }

    @Test
    fun selectsModuleByVersion() {
        // select returns the selection's zza, zzb and zzc fields in that order. The zza override
        // also asserts that noLocalCopy is true exactly when the local version is 0.
        fun select(local: Int, remote: Int) = SessionStartHint().selectModule(app, "m", object : `DynamiteModule$VersionPolicy$IVersions` {
            override fun zzb(context: android.content.Context, moduleId: String) = local
            override fun zza(context: android.content.Context, moduleId: String, noLocalCopy: Boolean): Int {
                assertEquals(local == 0, noLocalCopy)
                return remote
            }
        }).let { listOf(it.zza, it.zzb, it.zzc) }
        // Traced cases: with neither version, every field is 0. With local and remote both 7, the
        // result is 7, 7, -1. With only remote 3, it is 0, 3, 1. With remote 7 newer than local 5,
        // it is 5, 7, 1.
        assertEquals(listOf(0, 0, 0), select(0, 0))
        assertEquals(listOf(7, 7, -1), select(7, 7))
        assertEquals(listOf(0, 3, 1), select(0, 3))
        assertEquals(listOf(5, 7, 1), select(5, 7))
    }

    @Test
    fun makesANewSingleThreadExecutorOnEachCall() {
        // Each round calls get() on a new SessionStartHint and runs a task that returns the thread
        // executing it. The 5-second timeout keeps a stalled executor from hanging the run.
        val threads = (1..2).map {
            val task = FutureTask { Thread.currentThread() }
            (SessionStartHint().get() as zzu).execute(task)
            task.get(5, TimeUnit.SECONDS)
        }
        // Two distinct threads show that get() does not hand back a shared executor, and the
        // second check shows tasks do not run on the calling thread.
        assertNotSame(threads[0], threads[1])
        assertNotSame(Thread.currentThread(), threads[0])
    }
}
