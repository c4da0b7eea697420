/*
 * Bundles several unrelated roles in one classId-tagged class. get() builds a zzu over a fresh
 * single-thread executor, and selectModule compares local and remote module versions. zza() reads
 * one configuration key chosen by classId, and the font helpers turn arrays of FontInfoRecord into
 * a Typeface with custom fallbacks. The font path runs createFromFontInfoWithFallback, then
 * getFontFamily for each family, then findBaseFont to pick the style. Load failures are logged
 * under the TypefaceCompatApi29Impl tag and end in a skipped font or a null Typeface.
 */
package io.sentry.hints;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.provider.FontInfoRecord;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy$IVersions;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagu;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzaha;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahg;
import com.google.android.gms.internal.measurement.zzahq;
import com.google.android.gms.internal.measurement.zzahs;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzaie;
import com.google.android.gms.internal.measurement.zzwo;
import com.google.android.gms.measurement.internal.zzbo;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.zzu;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class SessionStartHint implements Factory, DynamiteModule$VersionPolicy, zzbo {
    public static SessionStartHint DEFAULT;
    /**
     * These constants hold classIds 10 to 29, each matching one case of zza(). Id 29 is served by
     * the default branch.
     */
    public static final SessionStartHint primaryBooleanFlag = new SessionStartHint(10);
    public static final SessionStartHint secondaryBooleanFlag = new SessionStartHint(11);
    public static final SessionStartHint stringFlag = new SessionStartHint(12);
    public static final SessionStartHint maxPublicEventsPerDay = new SessionStartHint(13);
    public static final SessionStartHint uploadUrl = new SessionStartHint(14);
    public static final SessionStartHint sgtmUploadRetryInterval = new SessionStartHint(15);
    public static final SessionStartHint sgtmBatchRetryMaxWait = new SessionStartHint(16);
    public static final SessionStartHint sgtmUploadMinDelayAfterStartup = new SessionStartHint(17);
    public static final SessionStartHint configCacheTime = new SessionStartHint(18);
    public static final SessionStartHint realtimeUploadInterval = new SessionStartHint(19);
    public static final SessionStartHint staleDataDeletionInterval = new SessionStartHint(20);
    public static final SessionStartHint uploadRetryTime = new SessionStartHint(21);
    public static final SessionStartHint maxCurrencyTracked = new SessionStartHint(22);
    public static final SessionStartHint testBooleanFlag = new SessionStartHint(23);
    public static final SessionStartHint testCachedLongFlag = new SessionStartHint(24);
    public static final SessionStartHint maxItemScopedCustomParameters = new SessionStartHint(25);
    public static final SessionStartHint appInstanceIdTtl = new SessionStartHint(26);
    public static final SessionStartHint attributionUriScheme = new SessionStartHint(27);
    public static final SessionStartHint attributionAppAllowlist = new SessionStartHint(28);
    public static final SessionStartHint maxBatchSize = new SessionStartHint(29);
    // Selects which flag zza() reads.
    public final int classId;

    public SessionStartHint() {
        // The no-arg constructor uses classId 1, which has no case in zza(). Such an instance
        // therefore reads the max_batch_size key through the default branch.
        this.classId = 1;
    }

    public static Font findBaseFont(FontFamily family, int styleFlags) {
        // Maps the Typeface BOLD and ITALIC bits to a FontStyle, then scans all fonts and keeps
        // the lowest score. The strict less-than keeps the earliest font on ties. Example:
        // requesting bold upright (700) against a 400 upright font (score 3) and a 700 italic font
        // (score 2) picks the italic bold one.
        FontStyle style = new FontStyle((styleFlags & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (styleFlags & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        // The scan starts at index 0, so the family must hold at least one font. getFontFamily
        // only builds a family once a font has loaded.
        Font font = family.getFont(0);
        int matchScore = getMatchScore(style, font.getStyle());
        for (int index = 1; index < family.getSize(); index++) {
            Font candidate = family.getFont(index);
            int candidateScore = getMatchScore(style, candidate.getStyle());
            if (candidateScore < matchScore) {
                font = candidate;
                matchScore = candidateScore;
            }
        }
        return font;
    }

    // Lower is closer: weight distance in hundreds plus a penalty when the slant differs.
    public static int getMatchScore(FontStyle requested, FontStyle candidate) {
        // Integer division drops gaps under 100: weights 750 and 700 score 0 for weight. As a
        // result, a slant mismatch (2) outweighs any weight gap up to 199.
        return Math.abs(requested.getWeight() - candidate.getWeight()) / 100 + (requested.getSlant() == candidate.getSlant() ? 0 : 2);
    }

    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        // The first list element is the primary family and must load, while later elements are
        // optional fallbacks. An empty list throws on get(0), and the catch turns that into null.
        // Any systemfont entry ends the same way, through the exception it causes.
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily fontFamily = getFontFamily((FontInfoRecord[]) fonts.get(0), contentResolver);
            if (fontFamily == null) {
                return null;
            }
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(fontFamily);
            for (int index = 1; index < fonts.size(); index++) {
                FontFamily fallbackFamily = getFontFamily((FontInfoRecord[]) fonts.get(index), contentResolver);
                if (fallbackFamily != null) {
                    builder.addCustomFallback(fallbackFamily);
                }
            }
            // The builder takes the style of the primary family's nearest font, not the raw
            // requested style.
            return builder.setStyle(findBaseFont(fontFamily, style).getStyle()).build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    @Override
    public Object get() {
        // Each call creates a new single-thread executor, so every produced zzu gets its own
        // thread.
        return new zzu(1, Executors.newSingleThreadExecutor());
    }

    public FontFamily getFontFamily(FontInfoRecord[] infos, ContentResolver resolver) {
        // The builder is created lazily from the first loaded font, because FontFamily.Builder
        // needs a font to start. It stays null if every entry fails.
        FontFamily.Builder builder = null;
        for (FontInfoRecord info : infos) {
            Font font;
            // Entries with the systemfont URI scheme go to getFontFromSystemFont, which always
            // throws. That exception is not caught in this method.
            if (Objects.equals(info.mUri.getScheme(), "systemfont")) {
                font = getFontFromSystemFont(info);
            } else {
                try {
                    Uri uri = info.mUri;
                    String variationSettings = info.mVariationSettings;
                    // A null descriptor leaves font null, so that entry is skipped rather than
                    // failing the whole family.
                    ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", null);
                    if (descriptor != null) {
                        try {
                            Font.Builder fontBuilder = new Font.Builder(descriptor).setWeight(info.mWeight)
                                    .setSlant(info.mItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(info.mTtcIndex);
                            if (!TextUtils.isEmpty(variationSettings)) {
                                fontBuilder.setFontVariationSettings(variationSettings);
                            }
                            font = fontBuilder.build();
                        } catch (Throwable e) {
                            try {
                                descriptor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                            throw e;
                        }
                        // On success, the descriptor is also closed once the Font has been built.
                        descriptor.close();
                    } else {
                        font = null;
                    }
                } catch (IOException e) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
                    font = null;
                }
            }
            if (font != null) {
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            }
        }
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    public Font getFontFromSystemFont(FontInfoRecord info) {
        throw new UnsupportedOperationException("Getting font from Typeface is not supported before API31");
    }

    /**
     * Stores the local version in zza and a remote version in zzb. It then sets zzc to 0 when both
     * are 0, to -1 when local is at least remote, and to 1 otherwise. Examples: local 5 and remote
     * 3 give -1; local 2 and remote 7 give 1; local 0 and remote 4 give 1, because comparedLocal
     * stays 0.
     */
    @Override
    public zzwo selectModule(Context context, String moduleId, DynamiteModule$VersionPolicy$IVersions versions) {
        zzwo selection = new zzwo();
        int localVersion = selection.zza = versions.zzb(context, moduleId);
        int preference = 1;
        int comparedLocal = 0;
        int remoteVersion;
        if (localVersion != 0) {
            // The boolean passed to versions.zza depends only on whether a local version was
            // found: false when it was, true when it was not.
            remoteVersion = versions.zza(context, moduleId, false);
            selection.zzb = remoteVersion;
        } else {
            remoteVersion = versions.zza(context, moduleId, true);
            selection.zzb = remoteVersion;
        }
        int storedLocal = selection.zza;
        // Reads back zza, which holds the same value as localVersion.
        if (storedLocal == 0) {
            if (remoteVersion == 0) {
                preference = 0;
                selection.zzc = preference;
                return selection;
            }
        } else {
            comparedLocal = storedLocal;
        }
        if (comparedLocal >= remoteVersion) {
            preference = -1;
        }
        selection.zzc = preference;
        return selection;
    }

    /**
     * Each case reads one flag and returns a boxed String, Boolean, Long or Integer. The int cases
     * narrow the long value, so anything beyond int range wraps. Unboxing a null flag value throws
     * NullPointerException.
     */
    @Override
    public Object zza() {
        switch (this.classId) {
            case 10:
                {
                    // Cases 10 and 11 fetch the instance, read a static field, unbox it and rebox
                    // it with new Boolean, so every call yields a new object.
                    zzaha instance = (zzaha) zzagy.zza.zzb.instance;
                    boolean booleanValue = (Boolean) zzaha.zza.get();
                    return new Boolean(booleanValue);
                }
            case 11:
                {
                    zzahs instance = (zzahs) zzahq.zza.zzb.instance;
                    boolean booleanValue = (Boolean) zzahs.zza.get();
                    return new Boolean(booleanValue);
                }
            case 12:
                {
                    List flagList = zzfy.zzbk;
                    zzahg instance = (zzahg) zzahe.zza.zzb.instance;
                    // Returns the String field of zzahg directly, without a keyed lookup.
                    return (String) zzahg.zza.get();
                }
            case 13:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(72, 50000L, "measurement.upload.max_public_events_per_day").get())
                            .longValue();
                }
            case 14:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    // String keys go through zzd, which takes the key first, then the int, then
                    // the string. zzb instead takes the int, then the long, then the key.
                    return (String) zzagu.zza.zzd("measurement.upload.url", 78, "https://app-measurement.com/a").get();
                }
            case 15:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(51, 600000L, "measurement.sgtm.upload.retry_interval").get();
                }
            case 16:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
                }
            case 17:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
                }
            case 18:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(5, 86400000L, "measurement.config.cache_time").get();
                }
            case 19:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(33, 10000L, "measurement.upload.realtime_upload_interval").get();
                }
            case 20:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(53, 86400000L, "measurement.upload.stale_data_deletion_interval").get();
                }
            case 21:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(77, 1800000L, "measurement.upload.retry_time").get();
                }
            case 22:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get())
                            .longValue();
                }
            case 23:
                {
                    List flagList = zzfy.zzbk;
                    zzaic.zza.get();
                    // The test flags in cases 23 and 24 go through zzaie, with zzaic fetched
                    // first, in the way the other branches fetch zzags.
                    return (Boolean) zzaie.zza.zza(0, "measurement.test.boolean_flag", false).get();
                }
            case 24:
                {
                    List flagList = zzfy.zzbk;
                    zzaic.zza.get();
                    return (Long) zzaie.zza.zzb(1, -1L, "measurement.test.cached_long_flag").get();
                }
            case 25:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(23, 27L, "measurement.upload.max_item_scoped_custom_parameters")
                            .get()).longValue();
                }
            case 26:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
                }
            case 27:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (String) zzagu.zza.zzd("measurement.rb.attribution.uri_scheme", 60, "https").get();
                }
            case 28:
                {
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (String) zzagu.zza.zzd("measurement.rb.attribution.app_allowlist", 32, "").get();
                }
            default:
                {
                    // Serves classId 29 (maxBatchSize), the no-arg constructor's classId 1, and
                    // any other unmatched id.
                    List flagList = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(75, 65536L, "measurement.upload.max_batch_size").get())
                            .longValue();
                }
        }
    }

    /**
     * Any classId may be passed. Ids outside 10 to 28 read the max_batch_size key.
     */
    public SessionStartHint(int classId) {
        this.classId = classId;
    }
}
