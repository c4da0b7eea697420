/*
 * Tests CombinedScopeView over three Sentry scopes, and also as a styled-attribute reader, an
 * emoji sequence processor and a delete-key handler. As a scope view it reads single values from
 * the current scope first, then isolation, then global, merges maps and lists across all three,
 * and sends writes to the scope named by options.defaultScopeType. The scope tests share one
 * SentryOptions, so a type set in one assertion holds for the rest of that test. The other
 * sections build their input directly, such as an attribute set, a MetadataRepo trie or a
 * spannable with an emoji span, and check what the view returns or changes.
 */
package io.sentry

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.KeyEvent
import androidx.emoji2.text.DefaultGlyphChecker
import androidx.emoji2.text.`EmojiProcessor$EmojiProcessCallback`
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.emoji2.text.flatbuffer.Table
import com.abovevacant.epitaph.core.Signal
import io.sentry.featureflags.FeatureFlagBuffer
import io.sentry.featureflags.FeatureFlagBuffer.FeatureFlagEntry
import io.sentry.featureflags.NoOpFeatureFlagBuffer
import io.sentry.protocol.Request
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import ir.welvanor.nakhoda.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class CombinedScopeViewScopeTest {
    /**
     * All three scopes share these options, so setting defaultScopeType changes where the view
     * reads and writes.
     */
    private val options = SentryOptions()
    private val g = Scope(options)
    private val i = Scope(options)
    private val c = Scope(options)
    private val view = CombinedScopeView(g, i, c, 0)

    private fun tx(name: String) = object : ITransaction { override fun getName() = name }

    // Sets a value on global, then isolation, then current: each time the view hands back the last one set.
    private fun <T> readsCurrentFirst(get: () -> T, set: (Scope, Int) -> T) {
        // Scopes are set in order g, i, c; after each step the newest one must win, so isolation
        // overrides global and current overrides both.
        for ((n, s) in listOf(g, i, c).withIndex()) assertEquals(set(s, n), get())
    }

    @Test
    fun singleValuesComeFromCurrentThenIsolationThenGlobal() {
        // Uses levels 0, 1 and 2 of SentryLevel.
        readsCurrentFirst(view::getLevel) { s, n -> SentryLevel.values()[n].also(s::setLevel) }
        readsCurrentFirst(view::getUser) { s, n -> User("$n").also(s::setUser) }
        readsCurrentFirst(view::getScreen) { s, n -> "$n".also(s::setScreen) }
        readsCurrentFirst(view::getRequest) { s, n -> Request("$n").also(s::setRequest) }
        readsCurrentFirst(view::getFingerprint) { s, n -> listOf("$n").also(s::setFingerprint) }
        // Setting a transaction also provides the span and the transaction name.
        readsCurrentFirst({ listOf(view.transaction, view.span, view.transactionName) }) { s, n ->
            val t = tx("$n")
            s.setTransaction(t)
            listOf(t, t, "$n")
        }
        // The session started on each scope is what the view returns.
        readsCurrentFirst(view::getSession) { s, _ -> s.startSession().current }
        readsCurrentFirst(view::getReplayId) { s, _ -> SentryId().also(s::setReplayId) }
        readsCurrentFirst(view::getClient) { s, _ -> object : ISentryClient {}.also(s::bindClient) }
    }

    @Test
    fun tagsAndExtrasMergeCurrentWinningAttachmentsAndProcessorsConcatenate() {
        g.setTag("a", "g")
        // With only global tags set, the view hands back global's own map, not a copy.
        assertSame(g.tags, view.tags)
        i.setTag("a", "i")
        i.setTag("b", "i")
        c.setTag("a", "c")
        // Tags merge by key, with current winning over isolation and isolation over global.
        assertEquals(mapOf("a" to "c", "b" to "i"), view.tags)
        g.setExtra("x", 1)
        i.setExtra("x", 2)
        assertEquals(mapOf("x" to 2), view.extras)
        val files = listOf(g, i, c).map { s -> Attachment("f").also(s::addAttachment) }
        // Attachments concatenate in global, isolation, current order.
        assertEquals(files, view.attachments)
        g.addEventProcessor("g", 2)
        i.addEventProcessor("i", 1)
        c.addEventProcessor("c", 2)
        c.addEventProcessor("c0", 0)
        // Processors sort by their order value; the tie at 2 keeps global's "g" ahead of current's
        // "c".
        assertEquals(listOf("c0", "i", "g", "c"), view.eventProcessors)
    }

    @Test
    fun breadcrumbsMergeInTimeOrderUpToCurrentsMaximum() {
        val small = Scope(SentryOptions().apply { maxBreadcrumbs = 3 })
        // Current allows 3 breadcrumbs, and that limit caps the merged list.
        val view = CombinedScopeView(g, i, small, 0)
        g.addBreadcrumb(Breadcrumb(1, "g"), null)
        assertSame(g.breadcrumbs, view.breadcrumbs)
        for ((n, s) in listOf(g, i, small).withIndex()) s.addBreadcrumb(Breadcrumb(n + 4L, ""), null)
        i.addBreadcrumb(Breadcrumb(2, ""), null)
        // Timestamps 1, 4, 5, 6 and 2 merge in time order to 1, 2, 4, 5, 6, and the newest 3
        // remain.
        assertEquals(listOf(4L, 5L, 6L), view.breadcrumbs.map { it.timestamp })
    }

    @Test
    fun allEmptyGivesTheValueOfTheDefaultScopeType() {
        fun values(s: IScope) = listOf(s.tags, s.extras, s.attachments, s.breadcrumbs)
        for ((type, s) in listOf(ScopeType.GLOBAL to g, ScopeType.ISOLATION to i, ScopeType.CURRENT to c)) {
            options.defaultScopeType = type
            // With all scopes empty, the view returns the default-type scope's own objects, for
            // each of the three types.
            values(view).zip(values(s)).forEach { (seen, own) -> assertSame(own, seen) }
        }
    }

    @Test
    fun writesGoToTheScopeOfTheDefaultType() {
        for (type in listOf(ScopeType.GLOBAL, ScopeType.CURRENT, ScopeType.ISOLATION)) {
            options.defaultScopeType = type
            // Each write lands in the default-type scope; the loop leaves ISOLATION as the default
            // for the rest of the test.
            view.screen = "$type"
        }
        assertEquals(listOf("GLOBAL", "ISOLATION", "CURRENT"), listOf(g, i, c).map { it.screen })
        view.addBreadcrumb(Breadcrumb("b"), null)
        val session = view.startSession().current
        val t = tx("t")
        view.setTransaction(t)
        val trace = PropagationContext()
        view.propagationContext = trace
        // Breadcrumb, session, transaction and propagation context were all written to the
        // isolation scope.
        assertEquals(listOf(1, session, t, trace), listOf(i.breadcrumbs.size, i.session, i.transaction, i.propagationContext))
        // withPropagationContext returns the context it ran the callback with.
        assertSame(trace, view.withPropagationContext {})
        view.clearTransaction()
        assertSame(session, view.endSession())
        // clear empties only the isolation scope; the other screens survive.
        view.clear()
        assertEquals(listOf(0, null, null, null), listOf(i.breadcrumbs.size, i.session, i.transaction, i.screen))
        assertEquals(listOf("GLOBAL", "CURRENT"), listOf(g.screen, c.screen))
        // Asking for COMBINED returns the view itself.
        assertSame(view, view.getSpecificScope(ScopeType.COMBINED))
    }

    @Test
    fun lastEventIdReachesAllThreeTraceComesFromGlobalContextsCombine() {
        val id = SentryId()
        view.setLastEventId(id)
        // The last event id is written to all three scopes.
        assertEquals(listOf(id, id, id), listOf(g, i, c).map { it.lastEventId })
        val event = SentryEvent()
        view.assignTraceContext(event)
        // The trace id comes from global's propagation context.
        assertEquals(g.propagationContext.traceId, event.traceId)
        g.contexts.put("os", "g")
        g.contexts.put("app", "g")
        c.contexts.put("app", "c")
        val contexts = view.contexts
        // Contexts merge by key, with current's "app" beating global's.
        assertEquals(listOf("g", "c"), listOf(contexts.get("os"), contexts.get("app")))
        contexts.put("device", "v")
        // A write through the merged contexts reaches the isolation scope.
        assertEquals("v", i.contexts.get("device"))
    }

    @Test
    fun cloneSharesGlobalAndCopiesIsolationAndCurrent() {
        c.setTag("a", "c")
        // The clone copies isolation and current but shares global.
        val copy = view.clone() as CombinedScopeView
        (copy.scope as Scope).setTag("a", "copy")
        copy.screen = "copy"
        g.setLevel(SentryLevel.ERROR)
        // The copy's tag and screen writes leave the original untouched.
        assertEquals(listOf("c", null), listOf(view.tags["a"], view.screen))
        // The level set on global after cloning shows in the copy.
        assertEquals(listOf("copy", "copy", SentryLevel.ERROR), listOf(copy.tags["a"], copy.screen, copy.level))
    }

    @Test
    fun featureFlagBufferKeepsTheNewestEvaluationOfEachFlag() {
        // The view itself exposes the no-op buffer, while each scope has its own.
        assertSame(NoOpFeatureFlagBuffer.instance, view.featureFlagBuffer)
        val flags = (c.featureFlagBuffer as FeatureFlagBuffer).flags
        flags.add(null)
        // A null entry in a buffer is skipped.
        assertEquals(emptyList<Any>(), view.featureFlags.values)
        val (a, b, newerA) = listOf("a" to 1L, "b" to 2L, "a" to 3L).map { FeatureFlagEntry(it.first, it.second) }
        flags[0] = b
        (g.featureFlagBuffer as FeatureFlagBuffer).flags.addAll(listOf(a, newerA))
        // Per flag only the entry with the higher second value is kept: a at 1 loses to newer a at
        // 3, and the list is ordered by that value, b then a.
        assertEquals(listOf(b, newerA), view.featureFlags.values)
    }

    // classId 2: TintTypedArray over a layout's attributes (textColor, background, fontFamily)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Indexes 0, 1 and 2 of the returned array are textColor, background and fontFamily; the
     * default font points at a string, not a font file.
     */
    private fun tint(color: String, background: String, font: String = "@string/gateway_back") = CombinedScopeView.obtainStyledAttributes(
        app,
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, color)
            .addAttribute(android.R.attr.background, background).addAttribute(android.R.attr.fontFamily, font).build(),
        intArrayOf(android.R.attr.textColor, android.R.attr.background, android.R.attr.fontFamily), 0
    )

    @Test
    fun tintTypedArrayResolvesResourceIds() {
        // Resource references are resolved through the app context.
        val a = tint("@color/abc_primary_text_material_light", "@drawable/abc_list_divider_material")
        assertEquals(app.getColorStateList(R.color.abc_primary_text_material_light).defaultColor, a.getColorStateList(0).defaultColor)
        assertTrue(a.getDrawable(1) is GradientDrawable)
        assertNull(a.getDrawableIfKnown(1))
        assertNotNull(tint("#ff0000", "@drawable/abc_list_divider_mtrl_alpha").getDrawableIfKnown(1))
        a.recycle()
        // After recycle any read throws.
        assertThrows(RuntimeException::class.java) { a.getDrawable(1) }
    }

    @Test
    fun tintTypedArrayFallsBackToItsOwnValues() {
        // Literal colors are read from the array itself.
        val a = tint("#ff0000", "#00ff00")
        assertEquals(Color.RED, a.getColorStateList(0).defaultColor)
        assertEquals(Color.GREEN, (a.getDrawable(1) as ColorDrawable).color)
        assertNull(a.getDrawableIfKnown(1))
    }

    // No font ships with the app or the framework: Robolectric's Typeface takes any file under res/, here a png.
    @Test
    fun fontLoadsFromResAndFailsThroughTheCallbackOtherwise() {
        val loaded = Signal()
        val failed = Signal()
        // A res file loads a typeface, returned directly and also handed to the callback.
        val font = tint("#ff0000", "#00ff00", "@drawable/abc_btn_check_to_on_mtrl_000").getFont(2, 0, loaded)
        // A string resource yields no font, and the callback gets a failure.
        assertNull(tint("#ff0000", "#00ff00").getFont(2, 0, failed))
        // Callbacks are posted to the main looper, so they run only after it idles.
        ShadowLooper.idleMainLooper()
        assertSame(font!!, loaded.typeface)
        assertEquals(-3, failed.failureReason)
    }

    // classId 4: emoji processing over a trie of a default-style emoji, a ZWJ sequence and a text-style heart
    private val styled = TypefaceEmojiRasterizer(
        Table(ByteBuffer.wrap(byteArrayOf(8, 0, 8, 0, 0, 0, 4, 0, 8, 0, 0, 0, 1, 0, 0, 0)).order(ByteOrder.LITTLE_ENDIAN), 8)
    )
    /**
     * family and heart have empty tables; only styled carries a table of its own.
     */
    private val family = TypefaceEmojiRasterizer(Table())
    private val heart = TypefaceEmojiRasterizer(Table())
    private val repo = MetadataRepo().apply {
        put(intArrayOf(0x1F600), styled)
        put(intArrayOf(0x1F468, 0x200D, 0x1F469), family)
        put(intArrayOf(0x2764), heart)
    }
    private val checker = DefaultGlyphChecker()

    /**
     * Collects the text of each sequence handleEmoji receives, in order.
     */
    private fun process(text: String, max: Int, callbackOnEmoji: Boolean, exclusions: Set<IntArray> = emptySet()): Any? =
        CombinedScopeView(repo, null, checker, exclusions).process(text, 0, text.length, max, callbackOnEmoji,
            object : `EmojiProcessor$EmojiProcessCallback` {
                val found = mutableListOf<String>()
                override fun handleEmoji(t: CharSequence, start: Int, end: Int, m: TypefaceEmojiRasterizer) = found.add("${t.subSequence(start, end)}")
                override fun getResult() = found
            })

    @Test
    fun processReportsEachEmojiSequenceUpToTheMaximum() {
        val text = "a😀b👨\u200D👩❤c❤\uFE0Ed❤\uFE0F"
        // Trace: 😀, the ZWJ family and the trailing heart with FE0F are reported, while the bare
        // heart and the heart with FE0E are not.
        assertEquals(listOf("😀", "👨\u200D👩", "❤\uFE0F"), process(text, 9, true, setOf(intArrayOf(0x2764, 0xFE0F))))
        // A maximum of 2 stops after the first two sequences.
        assertEquals(listOf("😀", "👨\u200D👩"), process(text, 2, true))
        // The runs leave mCache at 4 on the heart and at 0 on the family.
        assertEquals(listOf(4, 0), listOf(heart.mCache, family.mCache))
    }

    @Test
    fun emojiTheFontDrawsIsSkippedUncountedAndCheckedOnce() {
        val asked = mutableListOf<String>()
        checker.mTextPaint = object : TextPaint() {
            // The font claims to draw only 😀; each question is recorded.
            override fun hasGlyph(s: String) = (s == "😀").also { asked += s }
        }
        heart.mCache = 4
        // Both 😀 are skipped and not counted, so a maximum of 1 still reaches the heart.
        assertEquals(listOf("❤\uFE0F"), process("😀a😀❤\uFE0F", 1, false))
        // The glyph check for 😀 ran once though it occurs twice, and the heart was checked after
        // it.
        assertEquals(listOf("😀", "❤\uFE0F"), asked)
        // The checks move styled's mCache to 2 and the heart's from 4 to 5.
        assertEquals(listOf(2, 5), listOf(styled.mCache, heart.mCache))
    }

    // "a", an emoji span over a surrogate pair, "b"; the cursor or selection, the key's meta state
    private fun delete(start: Int, forward: Boolean, end: Int = start, meta: Int = 0): String {
        // The span covers the surrogate pair at 1 to 3.
        val text = SpannableStringBuilder("a😀b").apply { setSpan(TypefaceEmojiSpan(), 1, 3, 0) }
        Selection.setSelection(text, start, end)
        val key = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, meta)
        // Returns the handler's result and the text after it, joined by a space.
        return "${CombinedScopeView.delete(text, key, forward)} $text"
    }

    @Test
    fun deleteRemovesAWholeEmojiSpan() {
        // Backspace right after the span, forward delete right before it, and backspace inside it
        // each remove the whole span.
        assertEquals(listOf("true ab", "true ab", "true ab"), listOf(delete(3, false), delete(1, true), delete(2, false)))
        val none = "false a😀b"
        // Backspace before the span, forward delete after it, a shifted key and a range selection
        // all leave the text unchanged.
        assertEquals(listOf(none, none, none, none), listOf(delete(1, false), delete(3, true), delete(3, false, meta = KeyEvent.META_SHIFT_ON), delete(1, false, 3)))
    }
}
