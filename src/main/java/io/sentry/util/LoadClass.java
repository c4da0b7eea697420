/*
 * Gathers unrelated helpers behind one final class. They are a surrounding-text delete that
 * removes whole emoji spans, a reflective class lookup that logs failures, a binder call that
 * registers a task callback with a remote service, a scheduler configuration factory, version
 * lookups handed to DynamiteModule, and flag readers. Instances differ only by classId: the static
 * block creates one shared instance for each id from 10 to 29, and zza switches on that id to read
 * one configuration key with its default. loadClass is the base of both isClassAvailable
 * overloads, which pass initialize false.
 */
package io.sentry.util;

import android.content.Context;
import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;

import androidx.core.view.ScrollFeedbackProviderCompat$ScrollFeedbackProviderImpl;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.viewsintegration.EmojiInputConnection;

import com.abovevacant.epitaph.core.FD;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy$IVersions;
import com.google.android.gms.internal.auth_api_phone.zzaa;
import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.gms.internal.auth_api_phone.zzc;
import com.google.android.gms.internal.auth_api_phone.zzh;
import com.google.android.gms.internal.auth_api_phone.zzw;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagu;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzaha;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahg;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzaie;
import com.google.android.gms.measurement.internal.zzbo;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LoadClass
        implements ScrollFeedbackProviderCompat$ScrollFeedbackProviderImpl,
                Factory,
                DynamiteModule$VersionPolicy$IVersions,
                RemoteCall,
                zzbo {
    /**
     * Shared instances, one per classId, each selecting one branch of zza.
     */
    public static final LoadClass booleanFlag;
    public static final LoadClass uninstallAdIdCacheTime;
    public static final LoadClass stringFlag;
    public static final LoadClass conversionsPerDayLimit;
    public static final LoadClass sgtmUrl;
    public static final LoadClass monitoringSamplePeriod;
    public static final LoadClass sgtmBatchRetryMaxCount;
    public static final LoadClass sgtmUploadMinDelay;
    public static final LoadClass uploadBackoffPeriod;
    public static final LoadClass debugUploadInterval;
    public static final LoadClass blacklistedConfigRefreshInterval;
    public static final LoadClass uploadRetryCount;
    public static final LoadClass audienceFilterResultMaxCount;
    public static final LoadClass testStringFlag;
    public static final LoadClass testIntFlag;
    public static final LoadClass maxEventParameterValueLength;
    public static final LoadClass maxBundles;
    public static final LoadClass attributionUriAuthority;
    public static final LoadClass attributionUserProperties;
    public static final LoadClass attributionMaxQueueTime;

    static {
        // Ids 10 through 29 map one to one onto the cases in zza, and 29 is served by its default
        // branch.
        attributionMaxQueueTime = new LoadClass(29);
        attributionUserProperties = new LoadClass(28);
        attributionUriAuthority = new LoadClass(27);
        maxBundles = new LoadClass(26);
        maxEventParameterValueLength = new LoadClass(25);
        testIntFlag = new LoadClass(24);
        testStringFlag = new LoadClass(23);
        audienceFilterResultMaxCount = new LoadClass(22);
        uploadRetryCount = new LoadClass(21);
        blacklistedConfigRefreshInterval = new LoadClass(20);
        debugUploadInterval = new LoadClass(19);
        uploadBackoffPeriod = new LoadClass(18);
        sgtmUploadMinDelay = new LoadClass(17);
        sgtmBatchRetryMaxCount = new LoadClass(16);
        monitoringSamplePeriod = new LoadClass(15);
        sgtmUrl = new LoadClass(14);
        conversionsPerDayLimit = new LoadClass(13);
        stringFlag = new LoadClass(12);
        uninstallAdIdCacheTime = new LoadClass(11);
        booleanFlag = new LoadClass(10);
    }

    /**
     * The client is not stored; classId 9 falls to the default branch of zza.
     */
    public LoadClass(zzab client) {
        this.classId = 9;
    }

    /**
     * Deletes text around a collapsed cursor, widened to cover every TypefaceEmojiSpan the range
     * touches, and returns true only when it deleted something. beforeLength and afterLength count
     * code points when inCodePoints is set and chars otherwise. A false return means nothing
     * changed: a null editable, a negative length, no selection or a range selection, an unpaired
     * surrogate at the edge of a scan, or no emoji span in the range.
     */
    public static boolean handleDeleteSurroundingText(
            EmojiInputConnection inputConnection,
            Editable editable,
            int beforeLength,
            int afterLength,
            boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // A value of -1 means the editable has no selection, and a range selection also returns
        // false, so only a plain cursor goes on.
        if (start == -1
                || end == -1
                || start != end) {
            return false;
        }
        // deleteStart stays -1 unless the backward scan finishes its count cleanly, and -1 later
        // stops the delete.
        int deleteStart = -1;
        if (inCodePoints) {
            int remainingInputBeforeLength = Math.max(beforeLength, 0);
            int inputLength = editable.length();
            // Walk backwards from the cursor, counting surrogate pairs as one code point.
            if (start >= 0
                    && inputLength >= start
                    && remainingInputBeforeLength >= 0) {
                // seenLowSurrogatePair marks a low surrogate that is waiting for its high half;
                // the pair is counted only once that high half is read.
                boolean seenLowSurrogatePair = false;
                // Leaving through break scanBefore keeps the deleteStart just set, while a plain
                // break leaves the loop with deleteStart still -1.
                scanBefore:
                {
                    do {
                        // Example: the text 'a', then a two-char emoji, then 'b', with the cursor
                        // at 3 and beforeLength 1. Index 2 is a low surrogate and index 1 its high
                        // half, so the count drops to 0 and deleteStart becomes 1, covering the
                        // whole emoji.
                        if (remainingInputBeforeLength == 0) {
                            deleteStart = start;
                            break scanBefore;
                        }
                        --start;
                        // Running off the start of the text ends the scan early and deletes back
                        // to index 0, unless the scan is in the middle of a pair, which fails it.
                        if (start < 0) {
                            if (seenLowSurrogatePair) {
                                break;
                            } else {
                                deleteStart = 0;
                                break scanBefore;
                            }
                        }
                        char c = editable.charAt(start);
                        if (seenLowSurrogatePair) {
                            // A low surrogate with no high surrogate before it is malformed, so
                            // the scan fails.
                            if (!Character.isHighSurrogate(c)) {
                                break;
                            }
                            remainingInputBeforeLength--;
                            seenLowSurrogatePair = false;
                        } else if (!Character.isSurrogate(c)) {
                            remainingInputBeforeLength--;
                        } else {
                            // A high surrogate met with no low half after it is also malformed.
                            if (Character.isHighSurrogate(c)) {
                                break;
                            }
                            seenLowSurrogatePair = true;
                        }
                    } while (true);
                }
            }
            // Walk forwards from the cursor, counting surrogate pairs as one code point.
            int remainingInputAfterLength = Math.max(afterLength, 0);
            int inputLengthAfter = editable.length();
            int deleteEnd = -1;
            if (end >= 0 && inputLengthAfter >= end && remainingInputAfterLength >= 0) {
                // seenHighSurrogate marks a high surrogate already stepped over whose low half
                // must come next.
                boolean seenHighSurrogate = false;

                do {
                    if (remainingInputAfterLength == 0) {
                        deleteEnd = end;
                        break;
                    }

                    // Reaching the end of the text clamps deleteEnd to the length, but a dangling
                    // high surrogate there fails the scan instead.
                    if (end >= inputLengthAfter) {
                        if (!seenHighSurrogate) {
                            deleteEnd = inputLengthAfter;
                        }
                        break;
                    }

                    char codePoint = editable.charAt(end);

                    // Both halves of a pair advance end, but the count drops only on the low half,
                    // so a pair counts as one code point.
                    if (seenHighSurrogate) {
                        if (!Character.isLowSurrogate(codePoint)) {
                            break;
                        }

                        remainingInputAfterLength--;
                        end++;
                        seenHighSurrogate = false;
                    } else if (!Character.isSurrogate(codePoint)) {
                        remainingInputAfterLength--;
                        end++;
                    } else {
                        // A low surrogate with no high half before it fails the scan.
                        if (Character.isLowSurrogate(codePoint)) {
                            break;
                        }

                        end++;
                        seenHighSurrogate = true;
                    }
                } while (true);
            }
            // If either scan failed, the text is left untouched.
            if (deleteStart == -1 || deleteEnd == -1) {
                return false;
            }
            end = deleteEnd;
        } else {
            // In char mode the range is only clamped; for example, cursor 5, beforeLength 2,
            // afterLength 10 and length 8 give the range 3 to 8.
            deleteStart = Math.max(start - beforeLength, 0);
            end = Math.min(end + afterLength, editable.length());
        }
        // Only emoji spans that overlap the range matter; without any, nothing is deleted even
        // though a range was computed.
        TypefaceEmojiSpan[] spans = editable.getSpans(deleteStart, end, TypefaceEmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (TypefaceEmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Each span widens the range to its full extent, so an emoji only partly inside is
                // removed whole; for example, range 3 to 4 with a span from 2 to 4 becomes 2 to 4.
                deleteStart = Math.min(spanStart, deleteStart);
                end = Math.max(spanEnd, end);
            }
            // Keeps the widened range inside 0 to length before deleting.
            int finalStart = Math.max(deleteStart, 0);
            int finalEnd = Math.min(end, editable.length());
            // The batch edit groups the delete into a single change on the input connection.
            inputConnection.beginBatchEdit();
            editable.delete(finalStart, finalEnd);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    public static boolean isClassAvailable(SentryOptions options, String className) {
        // Null options give a null logger, so the lookup still runs but its failures are not
        // logged.
        return isClassAvailable(className, options != null ? options.getLogger() : null);
    }

    public static boolean isClassAvailable(String className, ILogger logger) {
        // initialize false checks that the class is present without running its static
        // initializer.
        return loadClass(logger, className, false) != null;
    }

    public static Class loadClass(ILogger logger, String className, boolean initialize) {
        try {
            // Uses the loader that loaded LoadClass, so only classes visible to that loader are
            // found.
            return Class.forName(className, initialize, LoadClass.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.log(SentryLevel.INFO, "Class not available: ".concat(className));
            }
            return null;
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) {
                logger.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) ".concat(className), e);
            }
            return null;
        } catch (Throwable e) {
            if (logger != null) {
                logger.log(SentryLevel.ERROR, "Failed to initialize ".concat(className), e);
            }
            return null;
        }
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        try {
            // Arguments of other types raise ClassCastException, which the catch below rethrows
            // unchanged.
            BaseGmsClient client = (zzw) clientObject;
            TaskCompletionSource source = (TaskCompletionSource) sourceObject;
            zzh service = (zzh) client.getService();
            zzaa callback = new zzaa(source);
            // The request parcel holds the interface token, a null string and then the callback
            // binder that wraps the TaskCompletionSource.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            data.writeString(null);
            // Reading the field forces zzc's class initialization.
            int i = zzc.$r8$clinit;
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make the transaction synchronous, and readException rethrows any
                // exception the remote side wrote into the reply.
                service.zza.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            // sneakyThrow rethrows checked exceptions such as RemoteException without wrapping
            // them, so accept keeps its signature.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object get() {
        // Builds the scheduler configuration: DEFAULT, HIGHEST and VERY_LOW each get a
        // ConfigValue, and only VERY_LOW carries the DEVICE_IDLE flag.
        FD clock = new FD(8);
        HashMap values = new HashMap();
        Set emptySet = Collections.EMPTY_SET;
        AutoValue_SchedulerConfig_ConfigValue defaultValue = new AutoValue_SchedulerConfig_ConfigValue(30000L, 86400000L, emptySet);
        values.put(Priority.DEFAULT, defaultValue);
        AutoValue_SchedulerConfig_ConfigValue highestValue = new AutoValue_SchedulerConfig_ConfigValue(1000L, 86400000L, emptySet);
        values.put(Priority.HIGHEST, highestValue);
        SchedulerConfig$Flag[] flags = new SchedulerConfig$Flag[] {SchedulerConfig$Flag.DEVICE_IDLE};
        Set immutableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
        AutoValue_SchedulerConfig_ConfigValue veryLowValue =
                new AutoValue_SchedulerConfig_ConfigValue(86400000L, 86400000L, immutableSet);
        values.put(Priority.VERY_LOW, veryLowValue);
        // Every Priority constant needs an entry, so a Priority with more constants than the three
        // entries here makes get throw.
        if (values.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        return new AutoValue_SchedulerConfig(clock, values);
    }

    /**
     * Both scroll feedback callbacks are accepted and do nothing.
     */
    @Override
    public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }

    @Override
    public final Object zza() {
        // Each case reads one configuration key with its default. Cases that cast to int narrow
        // the Long, so a stored 10 returns the int 10, while a value beyond the int range would
        // wrap.
        switch (this.classId) {
            case 10:
                {
                    // The boolean case reads through zzaha.zzb and boxes the result.
                    zzaha instance = (zzaha) zzagy.zza.zzb.instance;
                    boolean booleanValue = (Boolean) zzaha.zzb.get();
                    return new Boolean(booleanValue);
                }
            case 11:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time")
                            .get();
                }
            case 12:
                {
                    List list = zzfy.zzbk;
                    zzahg instance = (zzahg) zzahe.zza.zzb.instance;
                    return (String) zzahg.zzb.get();
                }
            case 13:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(68, 10000L, "measurement.upload.max_conversions_per_day").get())
                            .longValue();
                }
            case 14:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (String) zzagu.zza.zzd("measurement.sgtm.google_signal.url", 16,
                            "https://app-measurement.com/s/d").get();
                }
            case 15:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(29, 86400000L, "measurement.monitoring.sample_period_millis").get();
                }
            case 16:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(42, 10L, "measurement.sgtm.batch.retry_max_count").get())
                            .longValue();
                }
            case 17:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
                }
            case 18:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(63, 43200000L, "measurement.upload.backoff_period").get();
                }
            case 19:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(9, 1000L, "measurement.upload.debug_upload_interval").get();
                }
            case 20:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(34, 604800000L,
                            "measurement.upload.refresh_blacklisted_config_interval").get();
                }
            case 21:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(76, 6L, "measurement.upload.retry_count").get()).longValue();
                }
            case 22:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(22, 200L, "measurement.audience.filter_result_max_count").get())
                            .longValue();
                }
            // Cases 23 and 24 read through zzaic and zzaie instead of zzags and zzagu.
            case 23:
                {
                    List list = zzfy.zzbk;
                    zzaic.zza.get();
                    return (String) zzaie.zza.zzd("measurement.test.string_flag", 5, "---").get();
                }
            case 24:
                {
                    List list = zzfy.zzbk;
                    zzaic.zza.get();
                    return (int) ((Long) zzaie.zza.zzb(3, -2L, "measurement.test.int_flag").get()).longValue();
                }
            case 25:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(19, 500L, "measurement.upload.max_event_parameter_value_length")
                            .get()).longValue();
                }
            case 26:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (int) ((Long) zzagu.zza.zzb(67, 100L, "measurement.upload.max_bundles").get()).longValue();
                }
            case 27:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (String) zzagu.zza.zzd("measurement.rb.attribution.uri_authority", 56,
                            "google-analytics.com").get();
                }
            case 28:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (String) zzagu.zza.zzd("measurement.rb.attribution.user_properties", 80, "_npa,npa|_fot,fot")
                            .get();
                }
            // Serves classId 29 and any id without a case of its own, including 9.
            default:
                {
                    List list = zzfy.zzbk;
                    zzags.zza.get();
                    return (Long) zzagu.zza.zzb(57, 864000000L, "measurement.rb.attribution.max_queue_time").get();
                }
        }
    }

    @Override
    public final int zzb(Context context, String moduleId) {
        // Both version lookups pass their arguments straight to DynamiteModule.
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    /**
     * Used by the static block; zza switches on the classId set here.
     */
    public LoadClass(int classId) {
        this.classId = classId;
    }

    @Override
    public final int zza(Context context, String moduleId, boolean flag) {
        return DynamiteModule.zza(context, moduleId, flag);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the method never returns, and callers write throw sneakyThrow(e) only so that the
        // calling method's flow ends there.
        throw (T) thrown;
    }

    // Selects which behaviour this shared instance implements.
    public final int classId;
}
