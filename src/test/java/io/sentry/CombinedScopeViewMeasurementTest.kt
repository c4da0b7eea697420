/*
 * Runs CombinedScopeView, built with different argument lists, as several measurement helpers: a
 * deep-copying event holder, a snapshot file namer, a flag-value store, a config snapshot loader,
 * a telemetry logger with a quiet period, upload and sgtm response handlers, a toString helper and
 * a binder caller. Each test builds its collaborators from the Robolectric app context, real files
 * under cacheDir and filesDir, and message maps made by msg. Results are read back as plain lists,
 * such as the [status, detail, snapshot] triple from load, counters on the uploader, or recorded
 * binder and log calls. Static state, the listener list of zzj and CombinedScopeView.isolated, can
 * carry over between tests, so those tests compare against a starting value or reset it.
 */
package io.sentry

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.os.UserManager
import androidx.core.view.NestedScrollingParentStatus
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.internal.service.zao
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.measurement.internal.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Optional
import com.google.common.base.Suppliers
import com.google.common.io.BaseEncoding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CombinedScopeViewMeasurementTest {
    /**
     * The loader reads its shared file under this context's cacheDir and its local file under
     * filesDir.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One worker wraps the test thread and is shared by the uploader and sgtm helpers.
     */
    private val worker = zzhx(Thread.currentThread())

    private fun msg(vararg values: Pair<String, Any>) = zzacr().apply { zza.putAll(values) }

    @Test
    fun eventHolderCloneSharesNothing() {
        // The holder starts with event "e"; the event added to its scope list gives the clone a
        // list entry to copy as well.
        val holder = CombinedScopeView(zzaa("e", 1, hashMapOf<String, Any>("k" to 1)))
        (holder.scope as ArrayList<Any>).add(zzaa("i", 2, hashMapOf<String, Any>("j" to 2)))
        val copy = holder.clone() as CombinedScopeView
        // Lists global, isolation, then every scope entry; the cast fails unless each slot holds a
        // zzaa.
        fun events(v: CombinedScopeView) = (listOf(v.globalScope, v.isolationScope) + v.scope as List<*>).map { it as zzaa }
        assertEquals(events(holder).map { listOf(it.zza, it.zzb, it.zzc) }, events(copy).map { listOf(it.zza, it.zzb, it.zzc) })
        // Equal fields but no shared object, and no shared zzc map, across every pair of events,
        // so the clone copies each event and its map.
        for (x in events(holder)) for (y in events(copy)) {
            assertNotSame(x, y)
            assertNotSame(x.zzc, y.zzc)
        }
    }

    @Test
    fun snapshotFileIsStorageDirectoryAndPackage() {
        // The file name is derived from this message plus the package "pkg".
        val storage = msg("d" to "\u00ff")
        val namer = CombinedScopeView(storage, "pkg")
        assertEquals(File("CgcKAWQiAsO_/pkg.pb"), namer.snapshotFile)
        // Clearing the map after construction leaves the name unchanged, so the name does not
        // follow later changes to the message.
        storage.zza.clear()
        assertEquals(File("CgcKAWQiAsO_/pkg.pb"), namer.snapshotFile)
    }

    /**
     * Counts the listeners held in the static zzj.zza, or 0 while it is null; the tests compare
     * against an earlier count because the list outlives a test.
     */
    private fun listeners() = zzj.zza?.zza_4?.size ?: 0

    @Test
    fun flagValuesRecordedOnceListenerRegistered() {
        val before = listeners()
        val store = CombinedScopeView(18)
        // An empty name set registers no listener.
        store.storeFlagValues(msg("v" to "0"), emptySet<String>(), "k")
        assertEquals(before, listeners())
        store.storeFlagValues(msg("v" to "1"), setOf("n"), "k")
        store.storeFlagValues(msg("v" to "2"), setOf("m"), "j")
        // Only the first call with a non-empty set adds a listener; the second, with another key
        // and name, adds none.
        assertEquals(before + 1, listeners())
        assertTrue(zzj.zza.zza_4[0] is zztw)
        // The isolation map holds, under "k", the bytes of the v=1 message, not those of the v=0
        // call.
        assertArrayEquals(msg("v" to "1").zzm(), (store.isolationScope as Map<*, *>)["k"] as ByteArray)
        // A name with a single entry holds a bare zzok in its AtomicReference, not an array.
        val entry = ((store.scope as Map<*, *>)["n"] as AtomicReference<*>).get() as zzok
        assertEquals("k", entry.zza)
        assertArrayEquals(msg("v" to "1").zzm(), entry.zzc)
    }

    @Test
    fun flagEntriesSortedByKeyEachKeyOnce() {
        val store = CombinedScopeView(18)
        // Keys go in at indexes 0 to 6; "a" and "d" also go under "m". The last write per key
        // wins: b at 1, c at 6. Trace for "n": a3, b1, c6, d2, e5, sorted by key; "m" holds only
        // a3 and d2.
        for ((i, key) in listOf("b", "b", "d", "a", "c", "e", "c").withIndex()) {
            store.storeFlagValues(msg("v" to "$i"), if (key in "ad") setOf("n", "m") else setOf("n"), key)
        }
        // each entry as key to the value it holds (the last byte of its message)
        fun entries(name: String) = when (val v = ((store.scope as Map<*, *>)[name] as AtomicReference<*>).get()) {
            is zzok -> listOf(v)
            else -> (v as Array<*>).map { it as zzok }
        }.map { it.zza + it.zzc.last().toInt().toChar() }
        assertEquals(listOf("a3", "b1", "c6", "d2", "e5"), entries("n"))
        assertEquals(listOf("a3", "d2"), entries("m"))
    }

    private val shared = File(app.cacheDir, "shared")

    /**
     * The middle directory is the base64url form of the same s=1 message that load sets as
     * cfg.zzc, so changing zzc in a test moves the expected directory away from this file.
     */
    private fun sharedFile(scope: String) = File(shared, "d/" + BaseEncoding.base64Url().encode(msg("s" to 1L).zzm()) + "/$scope.pb")

    private fun localFile(scope: String) = File(app.filesDir, "phenotype/$scope.pb")

    /**
     * Makes the parent directories first, since neither path exists in a fresh app.
     */
    private fun write(file: File, bytes: ByteArray) = file.also { it.parentFile!!.mkdirs() }.writeBytes(bytes)

    // the client's status and flags
    private fun load(scope: String = "pkg", backends: zzni = zzni(false, setOf()), gms: ApplicationInfo? = null,
                     config: zzqn.() -> Unit = {}): List<Any> {
        // Every field is set to a value under which the shared file is read; config() runs last,
        // so a test can override one field.
        val cfg = zzqn().apply { zzh = true; zza = true; zzb.add(zzabz.FILE); zzc = msg("s" to 1L); zze = shared.path; zzd = "d"; config() }
        val source = object : zzqo {
            override fun zzc() = cfg
            override fun zzg() = backends
        }
        // A null gms is passed as an absent Optional.
        val loader = CombinedScopeView(zzlk(app, Suppliers.ofInstance(zzru()), source, Suppliers.ofInstance(Optional.fromNullable(gms))), scope)
        val client = loader.buildClient()
        val status = client.status as NestedScrollingParentStatus
        // Returns [status, detail, snapshot map].
        return listOf(status.status, status.detail, (client.snapshot as zzacr).zza)
    }

    @Test
    fun snapshotFromSharedThenLocalFileThenDefaults() {
        write(sharedFile("pkg"), msg("f" to true).zzm())
        write(localFile("pkg"), msg("g" to 2L).zzm())
        // Shared file present: status 5, detail 2, its map wins over the local file.
        assertEquals(listOf(5, 2, mapOf("f" to true)), load())
        sharedFile("pkg").delete()
        // Without the shared file the local file is used: 4 and 8.
        assertEquals(listOf(4, 8, mapOf("g" to 2L)), load())
        localFile("pkg").delete()
        // With neither file the result is 3 and 11 with the default map from zzqv.zzi().
        assertEquals(listOf(3, 11, zzqv.zzi().zza), load())
    }

    @Test
    fun sharedFileRefusalsGiveTheirStatusToTheLocalRead() {
        val scope = "pkg#sub"
        write(localFile(scope), msg("g" to 2L).zzm())
        // Each override makes the shared read refuse for its own reason; the detail of the refusal
        // replaces 8 while the local file still loads with status 4.
        val refusals = listOf<Pair<Int, zzqn.() -> Unit>>(14 to { zzh = false }, 3 to { zza = false }, 3 to { zzb.clear() },
            4 to { zzc = zzacr() }, 5 to { zzf.add("other") }, 6 to { zzg.add("pkg") })
        for ((status, config) in refusals) assertEquals(listOf(4, status, mapOf("g" to 2L)), load(scope, config = config))
        // A file of unparsable bytes gives detail 9 and the same local fallback.
        write(sharedFile(scope), "x".toByteArray())
        assertEquals(listOf(4, 9, mapOf("g" to 2L)), load(scope))
        write(sharedFile(scope), msg("f" to true).zzm())
        assertEquals(listOf(5, 2, mapOf("f" to true)), load(scope) { zzf.add("pkg") })
        // A scope containing "@" is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { load("a@b") }
    }

    @Test
    fun snapshotDefaultsWhenNothingCanBeRead() {
        // Backends flagged true with FILE give detail 16 and an empty map, not the zzqv defaults.
        assertEquals(listOf(3, 16, mapOf<String, Any>()), load(backends = zzni(true, setOf(zzabz.FILE))))
        assertEquals(listOf(3, 11), load(backends = zzni(false, setOf(zzabz.FILE))).take(2))
        assertEquals(listOf(3, 11), load(backends = zzni(true, setOf(zzabz.MEMORY))).take(2))
        // An empty shared path gives detail 7 and an empty map.
        assertEquals(listOf(3, 7, mapOf<String, Any>()), load { zze = "" })
        write(sharedFile("pkg"), msg("f" to true).zzm())
        // With an empty path but a gms ApplicationInfo whose dataDir is the shared directory, the
        // shared file is still found.
        assertEquals(listOf(5, 2, mapOf("f" to true)), load(gms = ApplicationInfo().apply { dataDir = shared.path }) { zze = "" })
        shadowOf(app.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        // While the user is locked the loader returns defaults with detail 17.
        assertEquals(listOf(3, 17), load().take(2))
    }

    @Test
    fun isolatedProcessGetsDefaults() {
        write(localFile("pkg"), msg("g" to 2L).zzm())
        // Clears the cached isolated flag so the uid set next is checked.
        CombinedScopeView.isolated = null
        // 99000 lies in Android's isolated uid range.
        ShadowProcess.setUid(99000)
        try {
            assertEquals(listOf(3, 18, zzqv.zzi().zza), load())
        } finally {
            // Clears the flag again so later tests do not see the isolated result.
            CombinedScopeView.isolated = null
        }
    }

    private fun installGms() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.google.android.gms"
        applicationInfo = ApplicationInfo().also { it.packageName = packageName }
    })

    @Test
    fun telemetrySendsOneRecord() {
        installGms()
        val logger = CombinedScopeView(app, null as zzic?)
        logger.logTelemetry(7, 9, 100, 250)
        // Exactly one send with exactly one method invocation; single() fails on zero or more.
        val call = (logger.isolationScope as zao).sent.single().methodInvocations.single()
        assertEquals(listOf<Any>(36301, 7, 9, 100L, 250L),
            listOf(call.methodKey, call.resultStatusCode, call.latencyMillis, call.startTimeMillis, call.endTimeMillis))
    }

    @Test
    fun telemetryQuietForHalfAnHourAfterAFailedSend() {
        val logger = CombinedScopeView(app, null as zzic?)
        val sent = (logger.isolationScope as zao).sent
        val main = shadowOf(Looper.getMainLooper())
        // Sent before gms is installed, so this send fails.
        logger.logTelemetry(1, 0, 0, 0)
        main.idle()
        installGms()
        main.idleFor(Duration.ofMinutes(30))
        logger.logTelemetry(1, 0, 0, 0)
        assertEquals(0, sent.size)
        // One millisecond later the period is over, and both later logs are sent.
        main.idleFor(Duration.ofMillis(1))
        logger.logTelemetry(1, 0, 0, 0)
        logger.logTelemetry(1, 0, 0, 0)
        assertEquals(2, sent.size)
    }

    private fun uploader() = zzpg(zzaw(), zzgz(app), worker, zzgu("up"))

    private fun respond(up: zzpg, batch: zzpj, status: Int, error: Throwable? = null, body: String? = null) =
        CombinedScopeView(up, batch.appId, batch, 0).zza("id", status, error, body?.toByteArray(), null)

    @Test
    fun uploadResponseForwardedToTheUploader() {
        val up = uploader()
        val body = byteArrayOf(1)
        // This argument list forwards status, appId and body to the uploader unchanged.
        CombinedScopeView(up, "app", arrayListOf<Any>(), 23).zza("id", 204, null, body, mapOf<Any, Any>())
        assertEquals(listOf(204, "app", body), up.responses.single().toList())
    }

    @Test
    fun uploadedBatchDeletedAndNextOfTheAppStarted() {
        val up = uploader()
        val first = up.zze.add("app", byteArrayOf())
        up.zze.add("app", byteArrayOf())
        // Success on batch 1 deletes it and leaves batch 2, starts the next upload for "app", and
        // releases once without rescheduling.
        respond(up, first, 200)
        assertEquals(listOf(2L), up.zze.batches.keys.toList())
        assertEquals(listOf("app"), up.started)
        assertEquals(listOf(0, 1, false), listOf(up.reschedules, up.releases, up.zzv))
    }

    @Test
    fun uploadSuccessWithoutMoreToSendReschedules() {
        val up = uploader()
        // With only one batch queued, this success reschedules instead of starting.
        respond(up, up.zze.add("app", byteArrayOf()), 204)
        val next = up.zze.add("app", byteArrayOf())
        up.zze.add("app", byteArrayOf())
        // No active network, so batch 3 is not started even though it is queued.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        respond(up, next, 200)
        assertEquals(listOf(3L), up.zze.batches.keys.toList())
        // Both responses rescheduled and released: counts 2 and 2, nothing started.
        assertEquals(listOf(0, 2, 2), listOf(up.started.size, up.reschedules, up.releases))
    }

    @Test
    fun failedUploadKeepsTheBatchAndLogs() {
        val up = uploader()
        val batch = up.zze.add("app", byteArrayOf())
        respond(up, batch, 500, body = "x".repeat(32) + "tail")
        // A thrown error fails even with status 200.
        respond(up, batch, 200, IOException("down"))
        // Failures keep the batch and count retries; each failure reschedules and releases once.
        assertEquals(listOf(batch), up.zze.batches.values.toList())
        assertEquals(listOf(2, 2, 2), listOf(batch.retries, up.reschedules, up.releases))
        val failed = "Network upload failed. Will retry later. appId, status, error: app, "
        assertEquals(listOf(failed + "500, " + "x".repeat(32), failed + "200, java.io.IOException: down"),
            ShadowLog.getLogsForTag("up").map { it.msg })
        up.zzd = null
        up.zzv = true
        // With zzd null the handler throws, yet it still releases (count 3) and clears zzv first.
        assertThrows(IllegalStateException::class.java) { respond(up, batch, 200) }
        assertEquals(listOf(3, false), listOf(up.releases, up.zzv))
    }

    private fun sgtm(code: Int, error: Throwable?, ref: AtomicReference<zzlr> = AtomicReference()): List<Any> {
        val service = zznl(worker, "pkg")
        CombinedScopeView(zzlj(zzic(zzgu("sgtm"), worker, service)), ref, zzom(7, 100), 0).zza(code, error, null)
        // Returns the stored outcome followed by the fields of the one recorded status.
        return listOf(ref.get()) + service.statuses.single().let { listOf(it.zza, it.zzb, it.zzc) }
    }

    @Test
    fun sgtmSuccessStoredAndHandedToTheWaiter() {
        val ref = AtomicReference<zzlr>()
        // Waits on ref's monitor until a value appears, so the handler must set ref and notify on
        // it.
        val waiter = thread { synchronized(ref) { while (ref.get() == null) (ref as Object).wait() } }
        // Wait until the thread is parked before sending, or the notify could come before the
        // wait.
        while (waiter.state != Thread.State.WAITING) Thread.sleep(1)
        assertEquals(listOf(zzlr.SUCCESS, 7L, 1, 100L), sgtm(200, null, ref))
        waiter.join(5000)
        assertFalse(waiter.isAlive)
    }

    @Test
    fun sgtmOutcomeByCodeAndError() {
        val error = IOException()
        // 204 and 304 count as success; an error fails even with 200; 503 with an error backs off;
        // 500 without an error fails.
        assertEquals(listOf(zzlr.SUCCESS to 1, zzlr.SUCCESS to 1, zzlr.FAILURE to 3, zzlr.BACKOFF to 2, zzlr.FAILURE to 3),
            listOf(204 to null, 304 to null, 200 to error, 503 to error, 500 to null).map { sgtm(it.first, it.second).let { r -> r[0] to r[2] } })
    }

    @Test
    fun toStringListsValuesAndArrayElements() {
        val helper = CombinedScopeView("n")
        // With nothing appended the helper prints the name and empty braces.
        assertEquals("n{}", helper.toString())
        var tail = helper.isolationScope as Api
        // Appends Api nodes after the head isolationScope; each node's zaa is printed, null as
        // "null", and arrays element by element, nested ones included.
        for (value in listOf(1, null, intArrayOf(1, 2), arrayOf("a", arrayOf("b")))) tail = Api(0).also { it.zaa = value; tail.zac = it }
        assertEquals("n{1, null, [1, 2], [a, [b]]}", helper.toString())
    }

    @Test
    fun measurementCallSendsTransaction28() {
        val seen = mutableListOf<Any?>()
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Fails the transaction unless the caller wrote the zzkt interface token first.
                data.enforceInterface(zzkt.DESCRIPTOR)
                seen.addAll(listOf(code, data.readString(), data.readStrongBinder()))
                return true
            }
        }
        val owner = zzkk()
        // Sends one call through a zzku proxy over the local binder.
        CombinedScopeView(owner, "pkg", null, 0).accept(zzku(service), TaskCompletionSource())
        assertEquals(listOf(28, "pkg"), seen.take(2))
        // The third value written is a zzjy wrapping the owner passed in.
        assertSame(owner, (seen[2] as zzjy).zza)
    }
}
