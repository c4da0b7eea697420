/*
 * Serves two unrelated roles through one class. As a client-report recorder it hands envelopes
 * back untouched and keeps nothing from any lost-event call. As a zzbo value source, each shared
 * instance is created once in the static block with its own classId and returns one flag value
 * from zza(). Only zza() looks at classId, so the instances differ only in which key they read and
 * which boxed type (Integer, Boolean or Long) they return.
 */
package io.sentry.clientreport;

import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagu;
import com.google.android.gms.internal.measurement.zzagv;
import com.google.android.gms.internal.measurement.zzagx;
import com.google.android.gms.internal.measurement.zzahn;
import com.google.android.gms.internal.measurement.zzahp;
import com.google.android.gms.internal.measurement.zzaif;
import com.google.android.gms.internal.measurement.zzaih;
import com.google.android.gms.internal.measurement.zzaio;
import com.google.android.gms.internal.measurement.zzaiq;
import com.google.android.gms.measurement.internal.zzbo;
import com.google.android.gms.measurement.internal.zzfy;

import io.sentry.DataCategory;
import io.sentry.RequestDetails;
import io.sentry.SentryEnvelopeItem;

import java.util.List;

public final class NoOpClientReportRecorder implements zzbo, IClientReportRecorder {
    public static NoOpClientReportRecorder singleton;
    /**
     * These final constants get classIds 1 to 10 in the static block. The flag each one yields is
     * set by that number in zza(), not by its name: configCacheTtlMillis has classId 8 and so
     * reads the trigger_uris_high_priority key.
     */
    public static final NoOpClientReportRecorder maxRetryDelaySeconds;
    public static final NoOpClientReportRecorder bundleForAllAppsOnBackgrounded;
    public static final NoOpClientReportRecorder oneHourDefaultFlag;
    public static final NoOpClientReportRecorder instanceBooleanFlag;
    public static final NoOpClientReportRecorder instanceIntFlag;
    public static final NoOpClientReportRecorder maxEventsPerBundle;
    public static final NoOpClientReportRecorder uuidGeneration;
    public static final NoOpClientReportRecorder configCacheTtlMillis;
    public static final NoOpClientReportRecorder adIdCacheTime;
    public static final NoOpClientReportRecorder wrappedBooleanFlag;
    // Selects which flag zza() reads.
    public final int classId;

    /**
     * Any int is accepted, and only ids 1 to 9 have their own case. Every other id, including 10,
     * takes the default branch of zza().
     */
    public NoOpClientReportRecorder(int classId) {
        this.classId = classId;
    }

    /**
     * Returns the very object it was given, so a caller can use the result in place of the input
     * and sees nothing attached.
     */
    @Override // io.sentry.clientreport.IClientReportRecorder
    public RequestDetails attachReportToEnvelope(RequestDetails envelope) {
        return envelope;
    }

    /**
     * This method and the other record methods have empty bodies, so no reason, envelope, category
     * or count is kept anywhere in this class.
     */
    @Override // io.sentry.clientreport.IClientReportRecorder
    public void recordLostEnvelope(DiscardReason reason, RequestDetails envelope) {
    }

    @Override // io.sentry.clientreport.IClientReportRecorder
    public void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem envelopeItem) {
    }

    @Override // io.sentry.clientreport.IClientReportRecorder
    public void recordLostEvent(DiscardReason reason, DataCategory category) {
    }

    /**
     * The count overload also ignores its arguments, so zero, negative and very large counts all
     * behave the same.
     */
    @Override // io.sentry.clientreport.IClientReportRecorder
    public void recordLostEvent(DiscardReason reason, DataCategory category, long count) {
    }

    /**
     * Branches that cast to int narrow the long flag value, so a stored 4294967297 would come back
     * as Integer 1, while Long branches return the value unchanged. If a flag yields null, the
     * longValue() or Boolean unboxing throws NullPointerException.
     */
    @Override // com.google.android.gms.measurement.internal.zzbo
    public Object zza() {
        switch (this.classId) {
            case 1:
                List flagList = zzfy.zzbk;
                zzags.zza.get();
                return (int) ((Long) zzagu.zza.zzb(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get()).longValue();
            case 2:
                List flagList2 = zzfy.zzbk;
                zzags.zza.get();
                return (Boolean) zzagu.zza.zza(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get();
            case 3:
                List flagList3 = zzfy.zzbk;
                zzags.zza.get();
                return (Long) zzagu.zza.zzb(11, 3600000L, "45769094").get();
            case 4:
                List flagList4 = zzfy.zzbk;
                // Reads a field of the instance held by zzahn instead of doing a keyed lookup, and
                // casts the result straight to Boolean.
                return (Boolean) ((zzahp) zzahn.zza.zzb.instance).zzc.get();
            case 5:
                List flagList5 = zzfy.zzbk;
                zzagx instance = (zzagx) zzagv.zza.zzb.instance;
                // Reads a static Long field of zzagx and narrows it to int, in the same way as
                // cases 1 and 6.
                return (int) ((Long) zzagx.zza.get()).longValue();
            case 6:
                List flagList6 = zzfy.zzbk;
                zzags.zza.get();
                return (int) ((Long) zzagu.zza.zzb(70, 1000L, "measurement.upload.max_events_per_bundle").get()).longValue();
            case 7:
                List flagList7 = zzfy.zzbk;
                zzaif.zza.get();
                // The keyed Boolean lookups in cases 7 and 8 go through zzaih, with zzaif fetched
                // first, instead of zzagu and zzags.
                return (Boolean) zzaih.zza.zza(8, "measurement.rb.attribution.uuid_generation", true).get();
            case 8:
                List flagList8 = zzfy.zzbk;
                zzaif.zza.get();
                return (Boolean) zzaih.zza.zza(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true).get();
            case 9:
                List flagList9 = zzfy.zzbk;
                zzags.zza.get();
                return (Long) zzagu.zza.zzb(0, 10000L, "measurement.ad_id_cache_time").get();
            default:
                // Taken for classId 10 (wrappedBooleanFlag) and any unlisted id. It unboxes the
                // flag and reboxes it with new Boolean, so each call returns a distinct object,
                // although equals() still matches.
                return new Boolean(((Boolean) ((zzaiq) zzaio.zza.zzb.instance).zza.get()).booleanValue());
        }
    }

    static {
        // The constants are built in descending classId order. The order has no effect because
        // each constructor only stores its id, but every final constant must be assigned here
        // before class initialization ends.
        wrappedBooleanFlag = new NoOpClientReportRecorder(10);
        adIdCacheTime = new NoOpClientReportRecorder(9);
        configCacheTtlMillis = new NoOpClientReportRecorder(8);
        uuidGeneration = new NoOpClientReportRecorder(7);
        maxEventsPerBundle = new NoOpClientReportRecorder(6);
        instanceIntFlag = new NoOpClientReportRecorder(5);
        instanceBooleanFlag = new NoOpClientReportRecorder(4);
        oneHourDefaultFlag = new NoOpClientReportRecorder(3);
        bundleForAllAppsOnBackgrounded = new NoOpClientReportRecorder(2);
        maxRetryDelaySeconds = new NoOpClientReportRecorder(1);
    }
}
