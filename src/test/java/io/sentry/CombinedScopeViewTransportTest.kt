/*
 * Tests CombinedScopeView in transport and messaging roles: a transport context builder, a factory
 * and scheduler that book uploads with JobScheduler, a transport runtime factory, a client event
 * sender, protobuf encoding, an Rpc completion listener and notification display for
 * FirebaseMessagingService. Scheduler tests read back pending jobs, and the sender test reads back
 * rows from the SQLiteEventStore tables. Notification tests drive handleNotification with message
 * data bundles and adjust the app's ApplicationInfo, the process importance and the notification
 * channels between runs. Robolectric freezes SystemClock, so the time-based values asserted here
 * are fixed.
 */
package io.sentry

import android.app.*
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.emoji2.text.MetadataRepo
import com.google.android.datatransport.AutoValue_Event
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.*
import com.google.firebase.messaging.reporting.*
import io.sentry.android.core.ActivityFramesTracker
import io.sentry.util.LoadClass
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.*
import java.util.zip.Adler32
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class CombinedScopeViewTransportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the JobScheduler for the current pending jobs.
     */
    private val jobs get() = app.getSystemService(JobScheduler::class.java).allPendingJobs
    /**
     * Runs image downloads for the notification tests; shut down after every test.
     */
    private val pool = Executors.newSingleThreadExecutor()

    // projectNumber 1, messageId "m", event 2, inside the extension's field 1
    private val extension = MessagingClientEventExtension(MessagingClientEvent().apply { projectNumber = 1; messageId = "m"; event = 2 })
    /**
     * Hex form of extension's encoding, compared in two tests.
     */
    private val wire = "0A07080112016D6002"

    /**
     * Extras default to null, matching a builder that never set them.
     */
    private fun context(name: String, priority: Priority, extras: ByteArray? = null) = AutoValue_TransportContext(name, extras, priority)

    // a fixed clock at 0; DEFAULT waits for an unmetered network and charging, HIGHEST for idle
    private val config = AutoValue_SchedulerConfig(Clock { 0L }, mapOf(
        Priority.DEFAULT to AutoValue_SchedulerConfig_ConfigValue(1000, 100000,
            setOf(`SchedulerConfig$Flag`.NETWORK_UNMETERED, `SchedulerConfig$Flag`.DEVICE_CHARGING)),
        Priority.HIGHEST to AutoValue_SchedulerConfig_ConfigValue(1000, 100000, setOf(`SchedulerConfig$Flag`.DEVICE_IDLE))))

    @After
    fun stop() {
        // Stops any download still running.
        pool.shutdownNow()
    }

    @Test
    fun transportContextBuilderBuildsTheContext() {
        val builder = AutoValue_TransportContext.builder()
        builder.setBackendName("b")
        // The scope setter supplies the priority and isolationScope supplies the extras, as the
        // equality below shows.
        builder.scope = Priority.HIGHEST
        builder.isolationScope = byteArrayOf(7)
        assertEquals(context("b", Priority.HIGHEST, byteArrayOf(7)), builder.build())
    }

    @Test
    fun transportContextBuilderRefusesMissingValues() {
        fun failure(block: () -> Unit) = assertThrows(RuntimeException::class.java, block).message
        // build names every missing property in one message.
        assertEquals("Missing required properties: backendName priority", failure { AutoValue_TransportContext.builder().build() })
        val named = AutoValue_TransportContext.builder()
        named.setBackendName("b")
        assertEquals("Missing required properties: priority", failure { named.build() })
        // A null backend name is refused at set time, not at build.
        assertEquals("Null backendName", failure { named.setBackendName(null) })
        named.scope = Priority.DEFAULT
        assertEquals(context("b", Priority.DEFAULT), named.build())
    }

    @Test
    fun jobSchedulerFactoryBuildsTheSchedulerThatSchedulesTheUpload() {
        val store = SQLiteEventStore(app)
        // The factory builds the scheduler from the context and store providers.
        val scheduler = CombinedScopeView(Provider { app }, Provider { store }, LoadClass(0), 3).get() as CombinedScopeView
        scheduler.schedule(context("b", Priority.HIGHEST, byteArrayOf(7)), 1, false)
        val job = jobs.single()
        // The expected job id is Adler32 over package name, backend name, the priority as four
        // bytes and the extras.
        val id = Adler32().apply {
            listOf(app.packageName.toByteArray(), "b".toByteArray(), byteArrayOf(0, 0, 0, 2), byteArrayOf(7)).forEach { update(it) }
        }.value.toInt()
        // With no next-request time stored, the delay is 1000 ms on any network, handled by
        // JobInfoSchedulerService.
        assertEquals(listOf(id, 1000L, JobInfo.NETWORK_TYPE_ANY, JobInfoSchedulerService::class.java.name),
            listOf(job.id, job.minLatencyMillis, job.networkType, job.service.className))
        // The extras hold the attempt, backend, priority number and Base64 extras with a trailing
        // newline.
        assertEquals(listOf(1, "b", 2, "Bw==\n"), job.extras.run {
            listOf(getInt("attemptNumber"), getString("backendName"), getInt("priority"), getString("extras"))
        })
    }

    @Test
    fun jobDelayAndConstraintsFollowTheStoreAndTheConfig() {
        val store = SQLiteEventStore(app)
        store.db.execSQL("INSERT INTO transport_contexts(backend_name, priority, next_request_ms) VALUES (?,?,?)", arrayOf("b", 0, 5000))
        val scheduler = CombinedScopeView(app, store, config, 11)
        scheduler.schedule(context("b", Priority.DEFAULT), 1, false)
        scheduler.schedule(context("b", Priority.HIGHEST), 1, false)
        // With the clock at 0, DEFAULT waits 5000 ms and takes its config flags, unmetered and
        // charging; HIGHEST keeps 1000 ms and requires idle.
        assertEquals(listOf(listOf(5000L, JobInfo.NETWORK_TYPE_UNMETERED, true, false), listOf(1000L, JobInfo.NETWORK_TYPE_ANY, false, true)),
            jobs.sortedBy { it.extras.getInt("priority") }.map { listOf(it.minLatencyMillis, it.networkType, it.isRequireCharging, it.isRequireDeviceIdle) })
    }

    @Test
    fun pendingJobWithAnAttemptAsHighBlocksUnlessInit() {
        val store = SQLiteEventStore(app)
        val scheduler = CombinedScopeView(app, store, config, 11)
        fun pending() = jobs.map { it.extras.getInt("attemptNumber") to it.minLatencyMillis }
        // Attempt 2 waits 2000 ms, twice the 1000 ms base.
        scheduler.schedule(context("b", Priority.HIGHEST), 2, false)
        store.db.execSQL("INSERT INTO transport_contexts(backend_name, priority, next_request_ms) VALUES (?,?,?)", arrayOf("b", 2, 50000))
        scheduler.schedule(context("b", Priority.HIGHEST), 2, false)
        // A pending job with an attempt at least as high blocks both attempt 2 and attempt 1, and
        // keeps its 2000 ms.
        scheduler.schedule(context("b", Priority.HIGHEST), 1, false)
        assertEquals(listOf(2 to 2000L), pending())
        // A higher attempt replaces the job and now takes the 50000 ms stored time.
        scheduler.schedule(context("b", Priority.HIGHEST), 3, false)
        assertEquals(listOf(3 to 50000L), pending())
        // force set to true replaces the job despite its higher attempt.
        scheduler.schedule(context("b", Priority.HIGHEST), 1, true)
        assertEquals(listOf(1 to 50000L), pending())
        // Different extras give a different job id, so a second job is added.
        scheduler.schedule(context("b", Priority.HIGHEST, byteArrayOf(1)), 1, false)
        assertEquals(2, jobs.size)
    }

    @Test
    fun runtimeFactoryJoinsTheClocksAndProviders() {
        val scheduler = DefaultScheduler({ it.run() }, SQLiteEventStore(app), WorkScheduler { _, _ -> })
        val uploader = Uploader()
        val repo = MetadataRepo()
        val before = System.currentTimeMillis()
        // The scheduler, uploader and repo are taken out of the wrapper objects passed in.
        val runtime = CombinedScopeView(PropagationContext(scheduler), ActivityFramesTracker(uploader), repo, 8).get() as TransportRuntime
        // The uptime clock reads elapsedRealtime, which Robolectric holds fixed.
        assertEquals(listOf(scheduler, uploader, repo, SystemClock.elapsedRealtime()),
            listOf(runtime.scheduler, runtime.uploader, runtime.workInitializer, runtime.uptimeClock.time))
        // The event clock reads wall-clock time.
        assertTrue(runtime.eventClock.time in before..System.currentTimeMillis())
    }

    @Test
    fun clientEventIsStoredEncodedAtDefaultPriorityAndItsUploadScheduled() {
        val store = SQLiteEventStore(app)
        val jobScheduler = CombinedScopeView(app, store, config, 11)
        // Every upload the scheduler asks for is booked through the job scheduler, attempt
        // included.
        val scheduler = DefaultScheduler({ it.run() }, store, WorkScheduler { c, a -> jobScheduler.schedule(c as AutoValue_TransportContext, a, false) })
        // Event clock 1234 and uptime 56 become the row's timestamps.
        val runtime = TransportRuntime(Clock { 1234L }, Clock { 56L }, scheduler, Uploader(), MetadataRepo())
        // The context asks for HIGHEST, yet the stored row below has priority 0.
        CombinedScopeView(context("fcm", Priority.HIGHEST, byteArrayOf(1, 2)), Encoding("proto"),
            `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4), runtime).send(AutoValue_Event(extension))
        store.db.rawQuery("SELECT backend_name, priority, extras, transport_name, timestamp_ms, uptime_ms, payload_encoding, hex(payload)"
                + " FROM events JOIN transport_contexts t ON context_id = t._id", null).use {
            assertTrue(it.moveToNext())
            // Extras are stored Base64, the transport name is FCM_CLIENT_EVENT_LOGGING, and the
            // payload equals wire.
            assertEquals(listOf("fcm", "0", "AQI=", "FCM_CLIENT_EVENT_LOGGING", "1234", "56", "proto", wire), (0..7).map(it::getString))
            assertFalse(it.moveToNext())
        }
        // One job, attempt 1, for "fcm" at priority 0.
        assertEquals(listOf(listOf(1, "fcm", 0)), jobs.map { it.extras.run { listOf(getInt("attemptNumber"), getString("backendName"), getInt("priority")) } })
    }

    @Test
    fun protobufEncoderWritesThroughTheEncoderOfTheExactClass() {
        // Each byte is written as two upper-case hex digits.
        fun encode(value: Any) = ByteArrayOutputStream().also { ProtoEncoderDoNotUse.ENCODER.encode(value, it) }
            .toByteArray().joinToString("") { "%02X".format(it) }
        assertEquals(wire, encode(extension))
        // The inner event alone encodes as wire without its first two bytes.
        assertEquals(wire.substring(4), encode(extension.messagingClientEvent))
        // A class without a registered encoder fails with EncodingException naming the class.
        assertEquals("No encoder for class java.lang.Object", assertThrows(EncodingException::class.java) { encode(Any()) }.message)
    }

    @Test
    fun rpcCompletionForgetsTheRequestAndCancelsItsTimeout() {
        val rpc = Rpc()
        val source = TaskCompletionSource()
        // Two pending requests; only "1" completes.
        rpc.zze_2["1"] = source
        rpc.zze_2["2"] = TaskCompletionSource()
        val timer = Executors.newSingleThreadScheduledExecutor()
        val timeout = timer.schedule({}, 1, TimeUnit.HOURS)
        source.setResult(null)
        CombinedScopeView(rpc, "1", timeout, 5).onComplete(source.zza)
        // Completion removes only its own id from the pending map.
        assertEquals(setOf("2"), rpc.zze_2.keys)
        // and cancels that request's timeout.
        assertTrue(timeout.isCancelled)
        timer.shutdown()
    }

    /**
     * Lazy, so the service is set up only in tests that need it; importance 400 keeps the process
     * out of the foreground.
     */
    private val service by lazy { Robolectric.setupService(FirebaseMessagingService::class.java).also { importance(400, it) } }
    private val notifications by lazy { service.getSystemService(NotificationManager::class.java) }
    /**
     * The app's own mutable ApplicationInfo, so metaData, icon and target SDK changes are seen by
     * the handler.
     */
    private val info get() = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo

    // this process as the activity manager reports it
    private fun importance(value: Int, context: Context = service): Unit = shadowOf(context.getSystemService(ActivityManager::class.java))
        .setProcesses(listOf(ActivityManager.RunningAppProcessInfo("p", Process.myPid(), null).apply { importance = value }))

    private fun meta(key: String, value: Any) {
        // Replaces all metaData with one default_notification_ key.
        info.metaData = bundleOf("com.google.firebase.messaging.default_notification_$key" to value)
    }

    /**
     * Returns whether the message was handled.
     */
    private fun handle(vararg data: Pair<String, String>, executor: ExecutorService = pool) =
        CombinedScopeView(service, NotificationParams(bundleOf(*data)), executor).handleNotification()

    private fun show(vararg data: Pair<String, String>, executor: ExecutorService = pool): Notification {
        // The tag "t" lets getNotification find the post under id 0.
        assertTrue(handle("gcm.n.tag" to "t", *data, executor = executor))
        return shadowOf(notifications).getNotification("t", 0)
    }

    @Test
    fun notificationShowsTheMessage() {
        assertTrue(handle("gcm.n.title" to "Hi", "gcm.n.body" to "Body", "k" to "v", "google.c.x" to "y", "gcm.notification.z" to "z"))
        // Without a tag the notification is keyed by the frozen uptime.
        val n = shadowOf(notifications).getNotification("FCM-Notification:${SystemClock.uptimeMillis()}", 0)
        // Body fills both text and big text; with no channel given, the fallback channel and the
        // default app icon are used.
        assertEquals(listOf("Hi", "Body", "Body", "fcm_fallback_notification_channel", android.R.drawable.sym_def_app_icon),
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_BIG_TEXT).map { n.extras.getCharSequence(it).toString() }
                + listOf(n.channelId, n.icon))
        assertEquals("Misc", notifications.getNotificationChannel(n.channelId).name)
        val click = shadowOf(n.contentIntent).savedIntent
        // The click opens MainActivity with only the plain key "k"; "google.c." and
        // "gcm.notification." keys are dropped.
        assertEquals(listOf("ir.welvanor.nakhoda.MainActivity", setOf("k")), listOf(click.component!!.className, click.extras!!.keySet()))
        // No dismiss intent without analytics.
        assertNull(n.deleteIntent)
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags and Notification.FLAG_AUTO_CANCEL)
    }

    @Test
    fun noUiAndForegroundMessagesPostNothing() {
        // A no-UI message counts as handled but posts nothing.
        assertTrue(handle("gcm.n.noui" to "1", "gcm.n.tag" to "t"))
        // 100 is the foreground importance; a foreground app gets false and no post.
        importance(100)
        assertFalse(handle("gcm.n.tag" to "t"))
        assertNull(shadowOf(notifications).getNotification("t", 0))
        // With the keyguard in restricted input mode, the message is shown even in the foreground.
        shadowOf(service.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        assertNotNull(show())
    }

    @Test
    fun channelIsTheMessagesThenTheManifestDefaultThenTheFallback() {
        meta("channel_id", "manifest")
        // The manifest channel is ignored until it exists, so the fallback is used.
        assertEquals("fcm_fallback_notification_channel", show("gcm.n.android_channel_id" to "msg").channelId)
        notifications.createNotificationChannel(NotificationChannel("manifest", "M", 3))
        assertEquals("manifest", show("gcm.n.android_channel_id" to "msg").channelId)
        notifications.createNotificationChannel(NotificationChannel("msg", "M", 3))
        // Once the message's own channel exists, it wins.
        assertEquals("msg", show("gcm.n.android_channel_id" to "msg").channelId)
        info.targetSdkVersion = 25
        // Target SDK 25 posts without a channel.
        assertNull(show("gcm.n.android_channel_id" to "msg").channelId)
    }

    @Test
    fun iconIsTheDrawableThenTheManifestDefaultThenTheAppIcon() {
        val drawable = app.resources.getIdentifier("abc_ic_ab_back_material", "drawable", app.packageName)
        // gcm.n.icon names a drawable looked up by name in the app package.
        assertEquals(drawable, show("gcm.n.icon" to "abc_ic_ab_back_material").icon)
        info.icon = android.R.drawable.star_on
        // An unknown name falls back to the app icon.
        assertEquals(android.R.drawable.star_on, show("gcm.n.icon" to "none").icon)
        meta("icon", android.R.drawable.star_off)
        // A manifest default icon ranks above the app icon.
        assertEquals(android.R.drawable.star_off, show("gcm.n.icon" to "none").icon)
    }

    @Test
    fun soundClickAndDismissFollowTheMessage() {
        info.targetSdkVersion = 25 // no channel, so NotificationCompat keeps the sound
        val n = show("gcm.n.sound" to "default", "gcm.n.click_action" to "OPEN", "google.c.a.e" to "1", "google.c.a.c_id" to "9")
        // "default" maps to RingtoneManager's default notification sound, type 2.
        assertEquals(RingtoneManager.getDefaultUri(2), n.sound)
        val click = shadowOf(n.contentIntent)
        // click_action becomes the intent action, limited to the app package, with fixed intent
        // and PendingIntent flags.
        assertEquals(listOf("OPEN", app.packageName, 0x14000000, 1140850688),
            listOf(click.savedIntent.action, click.savedIntent.`package`, click.savedIntent.flags, click.flags))
        // With google.c.a.e set to "1", the analytics keys travel in a bundle on the click intent.
        assertEquals("9", click.savedIntent.getBundleExtra("gcm.n.analytics_data")!!.getString("google.c.a.c_id"))
        val dismiss = shadowOf(n.deleteIntent)
        val wrapped = dismiss.savedIntent.getParcelableExtra<Intent>("wrapped_intent")!!
        // Dismiss uses the next request code and wraps a NOTIFICATION_DISMISS intent carrying the
        // same analytics id.
        assertEquals(listOf(click.requestCode + 1, "com.google.android.c2dm.intent.RECEIVE", "com.google.firebase.messaging.NOTIFICATION_DISMISS", "9"),
            listOf(dismiss.requestCode, dismiss.savedIntent.action, wrapped.action, wrapped.getStringExtra("google.c.a.c_id")))
        val linked = show("gcm.n.link" to "https://example.org/x", "gcm.n.link_android" to "app://open")
        // link_android wins over link and opens as ACTION_VIEW; with no sound key, sound stays
        // null.
        assertEquals(listOf(Intent.ACTION_VIEW, Uri.parse("app://open"), null), shadowOf(linked.contentIntent).savedIntent.run { listOf(action, data, linked.sound) })
    }

    @Test
    fun appearanceFollowsTheMessageKeys() {
        info.targetSdkVersion = 25 // no channel, so NotificationCompat keeps sound, vibration, lights and defaults
        val n = show("gcm.n.color" to "#112233", "gcm.n.ticker" to "tick", "gcm.n.notification_priority" to "2", "gcm.n.visibility" to "-1",
            "gcm.n.notification_count" to "4", "gcm.n.event_time" to "99", "gcm.n.vibrate_timings" to "[1,2]",
            "gcm.n.light_settings" to "[\"#00FF00\",3,4]", "gcm.n.default_sound" to "1", "gcm.n.default_light_settings" to "true",
            "gcm.n.sticky" to "1", "gcm.n.local_only" to "1")
        // Each key maps to its field; with default_sound and default_light_settings set, defaults
        // is 5, and sticky clears auto-cancel.
        assertEquals(listOf(Color.parseColor("#112233"), "tick", 2, -1, 4, 99L, true, listOf(1L, 2L), Color.GREEN, 3, 4, 5, 0, Notification.FLAG_LOCAL_ONLY),
            listOf(n.color, n.tickerText.toString(), n.priority, n.visibility, n.number, n.`when`, n.extras.getBoolean(Notification.EXTRA_SHOW_WHEN),
                n.vibrate.toList(), n.ledARGB, n.ledOnMS, n.ledOffMS, n.defaults, n.flags and Notification.FLAG_AUTO_CANCEL, n.flags and Notification.FLAG_LOCAL_ONLY))
        // A manifest color resource is used when the message color cannot be parsed.
        meta("color", android.R.color.holo_red_dark)
        val m = show("gcm.n.color" to "bad", "gcm.n.notification_priority" to "3", "gcm.n.visibility" to "2", "gcm.n.notification_count" to "-1")
        // Priority 3, visibility 2 and count -1 are out of range and leave each value at 0.
        assertEquals(listOf(app.getColor(android.R.color.holo_red_dark), 0, 0, 0), listOf(m.color, m.priority, m.visibility, m.number))
    }

    @Test
    fun imageBecomesTheLargeIconAndBigPicture() {
        val file = File(app.cacheDir, "i.png")
        file.outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The image is fetched on pool and becomes both the large icon and the big picture.
        val n = show("gcm.n.image" to file.toURI().toString())
        assertNotNull(n.getLargeIcon())
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun failedOrSlowImageIsLeftOut() {
        // A missing file and a string that is not a URL both leave the image out.
        for (url in listOf("file:/no/such.png", "no url")) assertNull(show("gcm.n.image" to url).extras.get(Notification.EXTRA_PICTURE))
        val gate = CountDownLatch(1)
        val busy = Executors.newSingleThreadExecutor()
        // Blocks the only thread, so the download cannot start.
        busy.submit { gate.await() }
        // The notification is still posted, without the image.
        val n = show("gcm.n.image" to File(app.cacheDir, "i.png").toURI().toString(), executor = busy)
        // Releases the thread only after show returns.
        gate.countDown()
        busy.shutdown()
        assertNull(n.getLargeIcon())
        assertNull(n.extras.get(Notification.EXTRA_PICTURE))
    }
}
