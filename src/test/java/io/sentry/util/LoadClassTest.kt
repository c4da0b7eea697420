/*
 * Covers several behaviours reached through LoadClass. These are emoji-aware deleteSurroundingText
 * handling, class availability checks with logging, and an SMS retriever binder call that
 * completes a task. Also covered are a per-priority scheduler config, module versions read from
 * package metadata, and evaluators built from SentryAndroidOptions. Each test builds its own
 * fixtures, such as a spanned SpannableStringBuilder, fake Binder services, a package installed
 * through the Robolectric package manager, or a marker file in the outbox, and only the
 * application context is shared.
 */
package io.sentry.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.Selection
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.emoji2.viewsintegration.EmojiInputConnection
import com.abovevacant.epitaph.core.FD
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.`SchedulerConfig$Flag`
import com.google.android.gms.internal.auth_api_phone.zzaa
import com.google.android.gms.internal.auth_api_phone.zzab
import com.google.android.gms.internal.auth_api_phone.zzw
import com.google.android.gms.tasks.TaskCompletionSource
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

// A class whose static initializer fails.
class Boom {
    /**
     * The failing check throws when the class is first initialized. Loading it with initialization
     * requested therefore fails, and loadClass logs that failure at ERROR.
     */
    companion object {
        init {
            check(false)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class LoadClassTest {
    private val app = RuntimeEnvironment.getApplication()

    // "a", an emoji span over a surrogate pair, "b"; returns the result and the text left
    private fun delete(text: String, selStart: Int, selEnd: Int, before: Int, after: Int, codePoints: Boolean): Pair<Boolean, String> {
        val editable = SpannableStringBuilder(text)
        // The span is attached only when the text is four chars long, so a string like abc
        // exercises the path with no emoji span.
        if (text.length == 4) editable.setSpan(TypefaceEmojiSpan(), 1, 3, 0)
        Selection.setSelection(editable, selStart, selEnd)
        // The EmojiInputConnection wraps a plain BaseInputConnection on a fresh View. The test
        // then reads the editable back to see which chars handleDeleteSurroundingText removed.
        val connection = EmojiInputConnection(BaseInputConnection(View(app), true))
        return LoadClass.handleDeleteSurroundingText(connection, editable, before, after, codePoints) to editable.toString()
    }

    @Test
    fun deleteTouchingAnEmojiRemovesItWhole() {
        // With the cursor at 3, the end of the emoji, deleting one char before removes both halves
        // of the surrogate pair, giving true and ab. The next two cases reach the same span from
        // cursor 1 going forward, and from cursor 3 in code-point mode.
        assertEquals(true to "ab", delete("a\uD83D\uDE00b", 3, 3, 1, 0, false))
        assertEquals(true to "ab", delete("a\uD83D\uDE00b", 1, 1, 0, 1, true))
        assertEquals(true to "ab", delete("a\uD83D\uDE00b", 3, 3, 1, 0, true))
    }

    @Test
    fun deleteRefusesOtherRanges() {
        val emoji = "a\uD83D\uDE00b"
        // Each refused case returns false and leaves the text untouched. These are a non-empty
        // selection from 1 to 3, a negative before count, a cursor at 2 inside the surrogate pair
        // in either direction, and text without an emoji span.
        assertEquals(false to emoji, delete(emoji, 1, 3, 0, 0, false))
        assertEquals(false to emoji, delete(emoji, 3, 3, -1, 0, false))
        assertEquals(false to emoji, delete(emoji, 2, 2, 1, 0, true))
        assertEquals(false to emoji, delete(emoji, 2, 2, 0, 1, true))
        assertEquals(false to "abc", delete("abc", 3, 3, 1, 0, false))
    }

    @Test
    fun classAvailabilityNeverThrows() {
        // The logger keeps only the level and message, dropping args and throwables, so the
        // expected log can be compared as exact strings.
        val logged = mutableListOf<String>()
        val options = SentryAndroidOptions()
        options.logger = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) { logged += "$level $message" }
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) { logged += "$level $message" }
        }
        // An available class returns true and logs nothing. The two-entry log below shows that
        // only the lookup with options logged the missing class, and the one with null options
        // wrote nothing.
        assertTrue(LoadClass.isClassAvailable(options, "io.sentry.util.LoadClass"))
        assertFalse(LoadClass.isClassAvailable(options, "no.such.Type"))
        assertFalse(LoadClass.isClassAvailable(null as SentryAndroidOptions?, "no.such.Type"))
        // Boom's failing initializer makes loadClass return null and log at ERROR instead of
        // letting the error escape.
        assertNull(LoadClass.loadClass(options.logger, "io.sentry.util.Boom", true))
        assertEquals(listOf("INFO Class not available: no.such.Type", "ERROR Failed to initialize io.sentry.util.Boom"), logged)
    }

    @Test
    fun smsRetrieverCallTransactsAndCompletesTheTask() {
        val seen = mutableListOf<Any?>()
        // The fake service checks the interface token and records the transaction code and the
        // string it reads. It then calls back through the strong binder found in the data, sending
        // a result parcel whose int is 0. That callback is what completes the task without an
        // exception.
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
                seen.addAll(listOf(code, data.readString()))
                val result = Parcel.obtain()
                result.writeInterfaceToken(zzaa.DESCRIPTOR)
                result.writeInt(0)
                data.readStrongBinder().transact(1, result, null, 0)
                result.recycle()
                reply!!.writeNoException()
                return true
            }
        }
        val source = TaskCompletionSource()
        LoadClass(zzab()).accept(zzw().apply { connect(service) }, source)
        // For this call, accept sends code 2 and a string that reads back as null.
        assertEquals(listOf(2, null), seen)
        assertTrue(source.zza.isComplete)
        assertNull(source.zza.exception)

        // When the service throws, accept lets the RemoteException reach the caller.
        val down = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw RemoteException("down")
        }
        assertThrows(RemoteException::class.java) { LoadClass(zzab()).accept(zzw().apply { connect(down) }, TaskCompletionSource()) }
    }

    @Test
    fun schedulerConfigPerPriority() {
        // LoadClass(0).get() yields a scheduler config whose values map each Priority to a delta,
        // a maximum allowed delay and a set of flags.
        val config = LoadClass(0).get() as AutoValue_SchedulerConfig
        assertTrue(config.clock is FD)
        fun value(p: Priority) = (config.values[p] as AutoValue_SchedulerConfig_ConfigValue).let { listOf(it.delta, it.maxAllowedDelay, it.flags) }
        // DEFAULT (30000) and HIGHEST (1000) share the 86400000 maximum delay and have no flags.
        // VERY_LOW has a delta equal to that maximum and carries DEVICE_IDLE.
        assertEquals(listOf(30000L, 86400000L, emptySet<Any>()), value(Priority.DEFAULT))
        assertEquals(listOf(1000L, 86400000L, emptySet<Any>()), value(Priority.HIGHEST))
        assertEquals(listOf(86400000L, 86400000L, setOf(`SchedulerConfig$Flag`.DEVICE_IDLE)), value(Priority.VERY_LOW))
    }

    @Test
    fun moduleVersionsLocalAndOffered() {
        // The installed package's metaData maps shipped to 7, and zza returns that 7 for the id.
        // For the same id, zzb returns 3. An id absent from the metadata gives 0 from both
        // methods.
        val gms = ApplicationInfo()
        gms.packageName = "com.google.android.gms"
        gms.metaData = Bundle().apply { putInt("shipped", 7) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = gms.packageName; applicationInfo = gms })
        val versions = LoadClass(0)
        assertEquals(listOf(3, 7), listOf(versions.zzb(app, "shipped"), versions.zza(app, "shipped", false)))
        assertEquals(listOf(0, 0), listOf(versions.zzb(app, "other"), versions.zza(app, "other", true)))
    }

    @Test
    fun lazyEvaluators() {
        val options = SentryAndroidOptions()
        // The two-argument constructor builds different evaluators from its arguments. Paired with
        // LoadClass(0), it evaluates to true.
        assertEquals(true, `LoadClass$$ExternalSyntheticLambda0`(LoadClass(0), options).evaluate())
        options.executorService = Executors.newSingleThreadExecutor()
        // Ids 1, 2 and 7 all evaluate to the very executor service set on the options.
        for (id in listOf(1, 2, 7)) assertSame(options.executorService, `LoadClass$$ExternalSyntheticLambda0`(options, id).evaluate())
        // Id 3 looks for a startup_crash file in the outbox. It returns false while the file is
        // absent, and true once the file exists. Since it also deletes the file, the following
        // evaluation is false again.
        val marker = `LoadClass$$ExternalSyntheticLambda0`(options, 3)
        assertEquals(false, marker.evaluate())
        // The outbox path that holds the marker file derives from the cache dir set here.
        options.setCacheDirPath(app.cacheDir.path)
        val file = File(options.outboxPath, "startup_crash")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        assertEquals(true, marker.evaluate())
        assertFalse(file.exists())
        assertEquals(false, marker.evaluate())
        // Shutting down the executor keeps its thread from outliving the test.
        options.executorService.shutdown()
    }
}
