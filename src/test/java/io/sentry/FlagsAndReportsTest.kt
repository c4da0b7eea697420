/*
 * Checks three behaviours: static flag instances on LoadClass, SessionStartHint and
 * NoOpClientReportRecorder report fixed defaults through zza(); NoOpClientReportRecorder accepts
 * loss records without changing the envelope; SimplePropertiesProvider resolves prefixed keys and
 * gathers a tags map. The flag checks use the reads helper, which reflects over each class and
 * orders instances by their classId field.
 */
package io.sentry

import com.google.android.gms.measurement.internal.zzbo
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.NoOpClientReportRecorder
import io.sentry.config.SimplePropertiesProvider
import io.sentry.hints.SessionStartHint
import io.sentry.util.LoadClass
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class FlagsAndReportsTest {
    // zza() of every static instance of c, in classId order
    private fun reads(c: Class<*>) = c.fields.filter { it.type == c }.mapNotNull { it.get(null) }
        .associate { c.getField("classId").getInt(it) to (it as zzbo).zza() }.toSortedMap().values.toList()

    @Test
    fun flagsReadTheirDefaults() {
        // Each list is positional: the n-th value belongs to the instance with the n-th smallest
        // classId, so a new flag with a lower id shifts every later entry. Boxed types must match,
        // so 1000 and 1000L are not equal here.
        assertEquals(listOf(false, 3600000L, "", 10000, "https://app-measurement.com/s/d", 86400000L, 10, 1000L,
            43200000L, 1000L, 604800000L, 6, 200, "---", -2, 500, 100, "google-analytics.com", "_npa,npa|_fot,fot",
            864000000L), reads(LoadClass::class.java))
        assertEquals(listOf(false, false, "", 50000, "https://app-measurement.com/a", 600000L, 21600000L, 5000L,
            86400000L, 10000L, 86400000L, 1800000L, 4, false, -1L, 27, 7200000L, "https", "", 65536),
            reads(SessionStartHint::class.java))
        // A freshly built SessionStartHint returns 65536 from its own zza(), the same value as the
        // last static instance.
        assertEquals(65536, SessionStartHint().zza())
        assertEquals(listOf(16, true, 3600000L, false, 0, 1000, true, true, 10000L, false),
            reads(NoOpClientReportRecorder::class.java))
    }

    @Test
    fun noOpRecorderAttachesNothing() {
        val recorder = NoOpClientReportRecorder(0)
        val envelope = RequestDetails()
        recorder.recordLostEnvelope(DiscardReason.QUEUE_OVERFLOW, envelope)
        recorder.recordLostEnvelopeItem(DiscardReason.QUEUE_OVERFLOW, SentryEnvelopeItem())
        recorder.recordLostEvent(DiscardReason.QUEUE_OVERFLOW, DataCategory.Error)
        recorder.recordLostEvent(DiscardReason.QUEUE_OVERFLOW, DataCategory.Error, 3)
        // assertSame checks identity, so attachReportToEnvelope must return the very envelope it
        // received, even after all four record overloads, including the one with a count of 3.
        assertSame(envelope, recorder.attachReportToEnvelope(envelope))
    }

    @Test
    fun propertiesAndTagsByPrefix() {
        val properties = Properties()
        // The quoted dsn and env values come back without their quotes, while the unquoted team
        // value is kept as is.
        properties["sentry.dsn"] = "\"https://key@example.org/1\""
        properties["sentry.tags.env"] = "\"prod\""
        properties["sentry.tags.team"] = "core"
        // A non-String value is left out of the tag map, which is why only env and team appear
        // below.
        properties["sentry.tags.count"] = 5
        // This key lacks the configured prefix, so the prefixed provider ignores it, but the
        // provider built from the properties alone maps it as other.
        properties["tags.other"] = "x"
        val provider = SimplePropertiesProvider("sentry.", properties)
        assertEquals("https://key@example.org/1", provider.getProperty("dsn"))
        // A key that is not present yields null, not a default value.
        assertNull(provider.getProperty("release"))
        assertEquals(mapOf("env" to "prod", "team" to "core"), provider.map)
        assertEquals(mapOf("other" to "x"), SimplePropertiesProvider(properties).map)
    }
}
