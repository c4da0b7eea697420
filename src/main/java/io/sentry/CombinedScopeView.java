/*
 * Holds three untyped slots (globalScope, isolationScope, scope) plus a $r8$classId, and each
 * method casts those slots to whatever the matching constructor stored in them. Under the IScope
 * methods the slots are the global, isolation and current scopes: reads fall back from current to
 * isolation to global, collections are merged, and writes go to the scope chosen by the global
 * options' default scope type. The same object shape also backs several unrelated jobs, including
 * lock-free flag snapshot storage, loading a flag snapshot into a SentryClient, building and
 * scheduling transport contexts, protobuf encoding, emoji trie matching, posting a push
 * notification, styled-attribute lookup, throttled telemetry and upload-result handling.
 * $r8$classId picks the branch inside clone, toString, get and the five-argument zza. A method
 * therefore only works on an instance built by the constructor that fills the slots with the types
 * it casts to.
 */
package io.sentry;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.appcompat.app.TwilightManagerState;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatDrawableManagerAccess;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.core.view.NestedScrollingParentStatus;
import androidx.emoji2.text.DefaultGlyphChecker;
import androidx.emoji2.text.EmojiCompat$CompatInternal19;
import androidx.emoji2.text.EmojiProcessor$EmojiProcessCallback;
import androidx.emoji2.text.EmojiProcessor$ProcessorSm;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.MetadataRepo$Node;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.flatbuffer.Table;

import com.abovevacant.epitaph.core.FD;
import com.abovevacant.epitaph.core.Signal;
import com.google.android.datatransport.AutoValue_Event;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzg;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi$Settings;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zao;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.dynamite.zzh;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzabz;
import com.google.android.gms.internal.measurement.zzacf;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzadq;
import com.google.android.gms.internal.measurement.zzadu;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzafj;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzj;
import com.google.android.gms.internal.measurement.zzjn;
import com.google.android.gms.internal.measurement.zzjy;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzlg;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.internal.measurement.zznd;
import com.google.android.gms.internal.measurement.zzni;
import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.measurement.zzoi;
import com.google.android.gms.internal.measurement.zzok;
import com.google.android.gms.internal.measurement.zzqn;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzru;
import com.google.android.gms.internal.measurement.zzsa;
import com.google.android.gms.internal.measurement.zztw;
import com.google.android.gms.internal.measurement.zzxm;
import com.google.android.gms.internal.measurement.zzz;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgp;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzlr;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpj;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.zzw;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.io.BaseEncoding;
import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;
import com.google.firebase.messaging.CommonNotificationBuilder;
import com.google.firebase.messaging.EnhancedIntentService$$ExternalSyntheticLambda1;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import io.sentry.android.core.ActivityFramesTracker;
import io.sentry.android.core.ActivityLifecycleIntegration$$ExternalSyntheticLambda2;
import io.sentry.featureflags.FeatureFlagBuffer;
import io.sentry.featureflags.FeatureFlagBuffer.FeatureFlagEntry;
import io.sentry.featureflags.IFeatureFlagBuffer;
import io.sentry.featureflags.NoOpFeatureFlagBuffer;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.FeatureFlags;
import io.sentry.protocol.Request;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.util.LoadClass;
import io.sentry.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Several interfaces share one set of fields, so which interface methods can run on an instance
 * depends entirely on how its three slots were filled.
 */
public final class CombinedScopeView implements Factory, OnCompleteListener, RemoteCall, zzll, zzgw, IScope {

    /**
     * Final id set by every constructor, for example 0 through cloneScope, 14 for the zzaa copy,
     * 17 for the snapshot path, 19 for the snapshot loader, 21 for telemetry and 25 for the named
     * node list; clone, toString, get and the five-argument zza switch on it.
     */
    public final int $r8$classId;
    /**
     * Under IScope use this slot is the global scope, and getOptions, getDefaultScopeValue and
     * getSpecificScope read configuration only from it; other constructors store a context,
     * backend name, encoder map, executor or uploader id here.
     */
    public Object globalScope;
    /**
     * Under IScope use this is the isolation scope, consulted after the current scope and before
     * the global one by the fallback getters.
     */
    public Object isolationScope;
    /**
     * Under IScope use this is the current scope, the first one consulted by every fallback
     * getter; other constructors store a list, a map, a supplier, an AtomicLong or a TypedValue
     * cache here.
     */
    public Object scope;

    public static CombinedScopeView sInstance;
    public static CombinedScopeView sharedInstance;
    /**
     * Lazily filled cache of Process.isIsolated() shared by all instances; null means the check
     * has not run yet, and buildClient fills it on first use.
     */
    public static Boolean isolated;

    /**
     * Id 18 prepares storeFlagValues: a once-only registration flag and two concurrent maps, one
     * from key to bytes and one from name to an AtomicReference of entries. Every other id gets
     * two fresh empty zzaa values and an empty list, the same shape that clone case 14 copies.
     */
    public CombinedScopeView(int classId) {
        $r8$classId = classId;
        switch (classId) {
            case 18:
                globalScope = new AtomicBoolean(false);
                isolationScope = new ConcurrentHashMap<>();
                scope = new ConcurrentHashMap<>();
                return;
            default:
                globalScope = new zzaa("", 0L, null);
                isolationScope = new zzaa("", 0L, null);
                scope = new ArrayList<>();
                return;
        }
    }

    /**
     * Records the snapshot bytes under key in isolationScope, then for each name in set keeps all
     * keys and bytes written for that name in scope, without locks, as either a single zzok or a
     * zzok array ordered by key.
     */
    public void storeFlagValues(
            zzacr snapshot,
            Set set,
            String key) {
        // getAndSet(true) lets only the first call with a non-empty set register the zztw; a call
        // with an empty set leaves the flag false, so a later non-empty call can still register.
        if (!set.isEmpty() &&
                !((AtomicBoolean) globalScope).getAndSet(true)) {
            // Double-checked lazy creation of the shared zzj under the class lock, so concurrent
            // first callers end up adding to the same list.
            if (zzj.zza == null) {
                synchronized (zzj.class) {
                    if (zzj.zza == null) {
                        zzj.zza = new zzj(1);
                    }
                }
            }
            ((CopyOnWriteArrayList) zzj.zza.zza_4).add(0,
                    new zztw(15));
        }
        // The bytes are computed once and shared by the compute step and by every entry written
        // for the names below.
        byte[] bArr = snapshot.zzm();
        ((ConcurrentHashMap) isolationScope).compute(key,
                new zzoi(bArr));
        // Label used after a successful compareAndSet to move straight to the next name and leave
        // the retry loops.
        nextName:
        for (String str : (Set<String>) set) {
            // putIfAbsent returns null when this call installed a fresh reference holding one
            // entry for key, in which case this name needs no more work.
            AtomicReference atomicReference = (AtomicReference) ((ConcurrentHashMap) scope)
                    .putIfAbsent(str, new AtomicReference<>(
                            new zzok(key, bArr)));
            if (atomicReference != null) {
                // Retry loop: each pass reads the current value, builds a replacement and tries to
                // swap it in, starting again from a fresh read if another thread changed the
                // reference first.
                while (true) {
                    Object obj = atomicReference.get();
                    zzok[] entries;
                    // A reference holds a lone zzok while the name has one key and a zzok array
                    // once it has several; a matching key is updated in place through zzb and
                    // needs no swap.
                    if (obj instanceof zzok) {
                        zzok existing = (zzok) obj;
                        if (key.equals(existing.zza)) {
                            existing.zzb(bArr);
                            break;
                        }
                        zzok added = new zzok(key,
                                bArr);
                        // Two keys become a two-element array ordered by key, for example existing
                        // "b" and new "a" give [a, b], which keeps the array ready for
                        // binarySearch.
                        entries = key.compareTo(existing.zza) < 0
                                ? new zzok[]{added,
                                        existing}
                                : new zzok[]{
                                        existing,
                                        added};
                    } else {
                        zzok[] current = (zzok[]) obj;
                        // The array stays ordered by key, so the search either finds the existing
                        // entry for key or encodes the insertion point as a negative value.
                        int binarySearch = Arrays.binarySearch(
                                current,
                                key);
                        if (binarySearch >= 0) {
                            current[binarySearch].zzb(bArr);
                            break;
                        }
                        // Turns the encoded insertion point into an index, for example keys [a, c]
                        // and key "b": binarySearch returns -2, i is 1, tail is 1, so c moves to
                        // slot 2 and b goes into slot 1.
                        int i = ~binarySearch;
                        int length = current.length;
                        int newLength = length + 1;
                        int tail = length - i;
                        // A tail of 0 means the new key sorts after every existing one, so copyOf
                        // just grows the array by one and the empty last slot is filled below.
                        if (tail == 0) {
                            entries = Arrays
                                    .copyOf(current, newLength);
                        } else {
                            entries = new zzok[newLength];
                            System.arraycopy(current, 0,
                                    entries, 0, i);
                            System.arraycopy(current, i,
                                    entries, i + 1, tail);
                        }
                        // The new entry goes into the gap left at the insertion point, so the
                        // array is still ordered for the next binarySearch.
                        entries[i] = new zzok(
                                key, bArr);
                    }
                    // Retry the swap while nobody else changed the reference
                    do {
                        if (atomicReference.compareAndSet(
                                obj, entries)) {
                            // On success the labelled continue skips the outer retry loop; when
                            // the reference has moved on, the inner loop stops and the outer loop
                            // rebuilds from the new value.
                            continue nextName;
                        }
                    } while (atomicReference.get() == obj);
                }
            }
        }
    }

    /**
     * Produces a SentryClient that pairs a flag snapshot with a NestedScrollingParentStatus. In
     * order it returns defaults when the context check fails, tries a shared-storage file when the
     * config allows one, falls back to the local file at the Uri in isolationScope, and as a last
     * resort returns defaults. Isolated processes always get defaults.
     */
    public SentryClient buildClient() {
        String scope = (String) this.scope;
        zzlk globalScope = (zzlk) this.globalScope;
        Supplier supplier = globalScope.zzl;
        // Earliest exit: when zzi rejects the context no storage is touched and zzqv defaults are
        // returned with helper (3, 17).
        if (!com.google.android.gms.internal.measurement.zzh.zzi(globalScope.zzh_2)) {
            zzqv defaults = zzqv.zzi();
            NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 17);
            return new SentryClient(defaults, helper);
        }
        // Evaluated once per process because the field is static; later calls on any instance
        // reuse the cached answer.
        if (isolated == null) {
            isolated = android.os.Process.isIsolated();
        }
        if (!isolated) {
            zzqn config = globalScope.zzm.zzc();
            zzacr storage = config.zzc;
            zzabz fileBackend = zzabz.FILE;
            ArrayMap packageMap = zzlg.zzb;
            // The name may carry a suffix after "#", and only the part before it counts as the
            // package, for example "app.pkg#extra" gives "app.pkg". A name without "#" that
            // contains "@" is rejected, and the method returns null after calling m$1.
            int indexOf = scope.indexOf("#");
            String packageName;
            if (indexOf < 0) {
                if (scope.contains("@")) {
                    ActivityLifecycleIntegration$$ExternalSyntheticLambda2.m$1("Invalid package name: ".concat(scope));
                    return null;
                }
                packageName = scope;
            } else {
                packageName = scope.substring(0, indexOf);
            }
            // The status comes from checks in a fixed order: config zzh off gives 14; zza off or
            // FILE missing from zzb gives 3; a zero storage.zzb() gives 4; a package absent from a
            // non-empty allow list gives 5; a package listed in zzg gives 6; only a pass on all of
            // them gives 0 and reads the file.
            int status;
            if (config.zzh) {
                if (config.zza && config.zzb.contains(fileBackend)) {
                    if (storage.zzb() != 0) {
                        List allowedPackages = config.zzf;
                        if (!allowedPackages.isEmpty() && !allowedPackages.contains(packageName)) {
                            status = 5;
                        } else if (config.zzg.contains(packageName)) {
                            status = 6;
                        } else {
                            status = 0;
                        }
                    } else {
                        status = 4;
                    }
                } else {
                    status = 3;
                }
            } else {
                status = 14;
            }
            zznv result;
            // Labelled block so the missing-application-info path can leave early with its own
            // result.
            readSnapshot: {
                // Any non-zero status skips the file read and yields a null snapshot, which sends
                // control to the local-file fallback below.
                if (status != 0) {
                    NestedScrollingParentStatus helper = new NestedScrollingParentStatus(status);
                    result = new zznv(null, helper);
                } else {
                    try {
                        String dataDir = config.zze;
                        // An empty zze means the directory comes from the application info in the
                        // optional zzn; when that is absent, an empty zznd with helper (3, 7) is
                        // returned and no fallback runs.
                        if (dataDir.isEmpty()) {
                            Optional optional = (Optional) globalScope.zzn.get();
                            if (!optional.isPresent()) {
                                zzjn.zzc(Level.WARNING, globalScope.zzg(), null,
                                        "Unable to get GMS application info, using defaults.");
                                zznd emptySnapshot = zznd.zza;
                                NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 7);
                                result = new zznv(emptySnapshot, helper);
                                break readSnapshot;
                            }
                            dataDir = ((ApplicationInfo) optional.get()).dataDir;
                        }
                        String separator = File.separator;
                        String fileName = config.zzd;
                        // Capacity covers dataDir, separator and fileName; String.valueOf turns a
                        // null into "null" instead of failing, and the builder only joins the
                        // three parts.
                        int directoryLength = String.valueOf(dataDir).length() + String.valueOf(separator).length()
                                + String.valueOf(fileName).length();
                        String directory = new StringBuilder(directoryLength).append(dataDir).append(separator)
                                .append(fileName).toString();
                        // A throwaway id 17 instance derives the snapshot file name from storage
                        // and the package through memoized suppliers; see getSnapshotFile.
                        CombinedScopeView snapshotPath = new CombinedScopeView(storage, scope);
                        // The file Uri path is separator, directory, separator and snapshot file
                        // joined, and appendEncodedPath adds it without encoding it again.
                        Uri.Builder builder = new Uri.Builder().scheme("file");
                        String file = snapshotPath.getSnapshotFile().toString();
                        int pathLength = String.valueOf(separator).length() + directory.length()
                                + String.valueOf(separator).length() + file.length();
                        Uri uri = builder.appendEncodedPath(new StringBuilder(pathLength).append(separator)
                                .append(directory).append(separator).append(file).toString()).build();
                        // Disk reads are allowed under StrictMode only around this read; the
                        // finally block puts back the saved policy even when parsing throws.
                        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                                .build());
                        try {
                            zzru fileStorage = (zzru) supplier.get();
                            // The config's zzk flag is copied into the read options that go with
                            // the Uri to the storage backend.
                            boolean readFlag = config.zzk.zza();
                            zzna readOptions = new zzna();
                            readOptions.zza = readFlag;
                            zznd parsed = (zznd) fileStorage.zza(uri, readOptions);
                            NestedScrollingParentStatus helper = new NestedScrollingParentStatus(5, 2);
                            result = new zznv(parsed, helper);
                        } catch (FileNotFoundException e) {
                            zzjn.zzc(Level.INFO, globalScope.zzg(), null, "Shared storage file not found for %s", scope);
                            NestedScrollingParentStatus helper = new NestedScrollingParentStatus(8);
                            result = new zznv(null, helper);
                        } catch (zzaeh parseError) {
                            zzjn.zzc(Level.SEVERE, globalScope.zzg(), parseError,
                                    "Failed to parse snapshot from shared storage for %s", scope);
                            NestedScrollingParentStatus helper = new NestedScrollingParentStatus(9);
                            result = new zznv(null, helper);
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                    } catch (Exception e) {
                        zzjn.zzc(Level.WARNING, globalScope.zzg(), e, "Failed to read shared file for %s", scope);
                        zznd emptySnapshot = zznd.zza;
                        NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 10);
                        result = new zznv(emptySnapshot, helper);
                    }
                }
            }
            NestedScrollingParentStatus statusHelper = result.zzb;
            zznd snapshot = result.zza;
            // Any non-null snapshot, including the empty zznd from the error paths above, is
            // returned directly; only a null snapshot reaches the local-file fallback.
            if (snapshot != null) {
                return new SentryClient(snapshot, statusHelper);
            }
            // The earlier status is carried into the new helper, for example a not-found result
            // gives NestedScrollingParentStatus(4, 8) when the local file loads.
            int statusCode = statusHelper.status;
            SentryClient client;
            try {
                zzru fileStorage = (zzru) supplier.get();
                // For an id 19 instance this slot holds the Uri built in the (zzlk, String)
                // constructor, ending in "/name.pb".
                Uri snapshotUri = (Uri) this.isolationScope;
                zzafj parser = (zzafj) zzqv.zzi().zzg(7);
                zzadf emptyRegistry = zzadf.zzd;
                int clinit = zzacf.$r8$clinit;
                zzadf extensionRegistry = zzadf.zza;
                zzadu message;
                // try-with-resources closes the stream even when parsing the message throws.
                try (InputStream stream = zzxm.zzc(fileStorage.zze(snapshotUri))) {
                    message = ((zzadq) parser).zza(stream, extensionRegistry);
                }
                zzqv flags = (zzqv) message;
                NestedScrollingParentStatus helper = new NestedScrollingParentStatus(4, statusCode);
                client = new SentryClient(flags, helper);
            } catch (IOException | RuntimeException e) {
                zzjn.zzc(Level.INFO, globalScope.zzg(), null,
                        "Unable to retrieve flag snapshot for %s, using defaults.", scope);
                if (hasFileStorage()) {
                    zznd emptySnapshot = zznd.zza;
                    NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 16);
                    client = new SentryClient(emptySnapshot, helper);
                } else {
                    zzqv defaults = zzqv.zzi();
                    NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 11);
                    client = new SentryClient(defaults, helper);
                }
            }
            return client;
        }
        zzqv defaults = zzqv.zzi();
        NestedScrollingParentStatus helper = new NestedScrollingParentStatus(3, 18);
        return new SentryClient(defaults, helper);
    }

    /**
     * Called when the task finishes: it removes this request's pending entry, keyed by the string
     * in isolationScope, from the Rpc map under the map's own lock, then cancels the scheduled
     * timeout without interrupting it.
     */
    @Override
    public void onComplete(zzw task) {
        Future future = (ScheduledFuture) scope;
        synchronized (((Rpc) globalScope).zze_2) {
            ((Rpc) globalScope).zze_2
                    .remove((String) isolationScope);
        }
        future.cancel(false);
    }

    /**
     * Builder end step for a transport context: backendName and priority are required and extras
     * may stay null. Missing names are gathered into one message, for example both missing gives "
     * backendName priority", which goes to m before null is returned.
     */
    public AutoValue_TransportContext build() {
        String missing = "";
        if (globalScope == null) {
            missing = missing + " backendName";
        }
        if (scope == null) {
            missing = missing + " priority";
        }
        if (missing.isEmpty()) {
            return new AutoValue_TransportContext(
                    ((String) globalScope),
                    ((byte[]) isolationScope),
                    ((Priority) scope));
        }
        ActivityLifecycleIntegration$$ExternalSyntheticLambda2.m(
                "Missing required properties:".concat(missing));
        return null;
    }

    /**
     * True only when the storage config reports zzc and lists FILE among its backends; buildClient
     * uses it to pick between an empty snapshot and defaults.
     */
    public boolean hasFileStorage() {
        zzni storageConfig = ((zzlk) globalScope).zzm.zzg();
        if (!storageConfig.zzc() ||
                !((AbstractCollection) storageConfig.zzi()).contains(
                        zzabz.FILE)) {
            return false;
        }
        return true;
    }

    /**
     * Joins the memoized directory and name as "directory/name.pb"; the capacity adds 1 for the
     * slash and 3 for ".pb", for example "d" and "n" give "d/n.pb".
     */
    public File getSnapshotFile() {
        String directory = (String) ((Supplier) isolationScope).get();
        String name = (String) ((Supplier) scope).get();
        int length = String.valueOf(directory).length();
        int length2 = String.valueOf(name).length();
        StringBuilder sb = new StringBuilder(
                length + 1 + length2 + 3);
        sb.append(directory);
        sb.append("/");
        sb.append(name);
        sb.append(".pb");
        return new File(sb.toString());
    }

    /**
     * Turns an upload response into a zzlr status: 200, 204 and 304 with no error count as
     * SUCCESS. Any other outcome is BACKOFF when the code appears in the comma-separated list from
     * zzfy.zzt, otherwise FAILURE. The status is then stored through the service client and handed
     * to threads waiting on the AtomicReference.
     */
    @Override
    public void zza(int responseCode, Throwable error, byte[] response) {
        zzlj globalScope = (zzlj) this.globalScope;
        globalScope.zzg();
        zzom scope = (zzom) this.scope;
        zzlr status;
        resolved: {
            failed: {
                // The labelled blocks route outcomes: an unlisted code breaks to the failure
                // logging, while 200, 204 and 304 move on to the error check, so a success code
                // with a non-null error still counts as a failure.
                if (responseCode != 200 && responseCode != 204) {
                    if (responseCode != 304) {
                        break failed;
                    }
                    responseCode = 304;
                }
                if (error == null) {
                    zzgu logger = ((zzic) globalScope.mBuilder).zzi;
                    zzic.zzP(logger);
                    logger.zzl.zzb(scope.zza, "[sgtm] Upload succeeded for row_id");
                    status = zzlr.SUCCESS;
                    break resolved;
                }
            }
            zzgu logger = ((zzic) globalScope.mBuilder).zzi;
            zzic.zzP(logger);
            logger.zzg.zzd("[sgtm] Upload failed for row_id. response, exception", scope.zza, responseCode, error);
            // Matching is on the decimal text of the code, so with a list of "429,503" a 503
            // response becomes BACKOFF and a 500 becomes FAILURE.
            if (Arrays.asList(((String) zzfy.zzt.zzb(null)).split(",")).contains(String.valueOf(responseCode))) {
                status = zzlr.BACKOFF;
            } else {
                status = zzlr.FAILURE;
            }
        }
        AtomicReference atomicReference = (AtomicReference) this.isolationScope;
        zznl serviceClient = ((zzic) globalScope.mBuilder).zzt();
        long rowId;
        // The stored status pairs the row id with the status's zze value and the scope's zzf
        // field.
        zzaf uploadStatus = new zzaf(rowId = scope.zza, status.zze, scope.zzf);
        serviceClient.zzg();
        serviceClient.zzb$1();
        zzr appInfo = serviceClient.zzah(true);
        // The update is queued on the service client after it has fetched its app info, and the
        // log line below confirms which status was recorded.
        serviceClient.zzaf(new zzg((Object) serviceClient, (Object) appInfo, (Object) uploadStatus, 11));
        zzgu logger = ((zzic) globalScope.mBuilder).zzi;
        zzic.zzP(logger);
        logger.zzl.zzc("[sgtm] Updated status for row_id", rowId, status);
        // Setting and notifyAll happen under the reference's monitor, so a thread waiting on it
        // wakes up and sees the new status.
        synchronized (atomicReference) {
            atomicReference.set(status);
            atomicReference.notifyAll();
        }
    }

    @Override
    public PropagationContext getPropagationContext() {
        // Like the other session, screen, breadcrumb and transaction writers below, this acts on
        // one scope only, the one picked by the default scope type in the global options.
        return getSpecificScope(null)
                .getPropagationContext();
    }

    @Override
    public PropagationContext withPropagationContext(
            Scope$IWithPropagationContext scope) {
        return getSpecificScope(null)
                .withPropagationContext(scope);
    }

    @Override
    public void setPropagationContext(
            PropagationContext propagationContext) {
        // Only the default scope receives the new context; the other two scopes keep theirs.
        getSpecificScope(null)
                .setPropagationContext(
                        propagationContext);
    }

    @Override
    public RequestDetails startSession() {
        // Starting or ending a session touches only the default scope, while getSession still
        // reads all three with fallback.
        return getSpecificScope(null)
                .startSession();
    }

    @Override
    public Session endSession() {
        return getSpecificScope(null)
                .endSession();
    }

    @Override
    public Session withSession(Scope$IWithSession scope) {
        return getSpecificScope(null)
                .withSession(scope);
    }

    @Override
    public void setScreen(String screen) {
        getSpecificScope(null).setScreen(screen);
    }

    @Override
    public void addBreadcrumb(Breadcrumb breadcrumb,
            Hint hint) {
        // The breadcrumb lands in the default scope; getBreadcrumbs later merges all three scopes
        // when reading.
        getSpecificScope(null)
                .addBreadcrumb(breadcrumb, hint);
    }

    @Override
    public void clear() {
        // Clears only the default scope, so data held in the other two scopes stays visible
        // through the merged getters.
        getSpecificScope(null).clear();
    }

    @Override
    public void setTransaction(ITransaction transaction) {
        // The transaction is set on the default scope, while getTransaction reads current, then
        // isolation, then global.
        getSpecificScope(null)
                .setTransaction(transaction);
    }

    @Override
    public void withTransaction(Scope$IWithTransaction scope) {
        getSpecificScope(null)
                .withTransaction(scope);
    }

    @Override
    public void clearTransaction() {
        getSpecificScope(null).clearTransaction();
    }

    /**
     * Trace context is assigned only from the global scope, even though the other scopes may hold
     * a span.
     */
    @Override
    public void assignTraceContext(
            SentryEvent sentryEvent) {
        ((IScope) globalScope)
                .assignTraceContext(sentryEvent);
    }

    /**
     * The same id is written into all three scopes, so it reads back the same whichever scope a
     * later call resolves to.
     */
    @Override
    public void setLastEventId(SentryId id) {
        ((IScope) globalScope).setLastEventId(id);
        ((IScope) isolationScope).setLastEventId(id);
        ((IScope) scope).setLastEventId(id);
    }

    /**
     * Merges the three scopes' flag buffers into a new buffer of at most getMaxFeatureFlags
     * entries, keeping the newest value of each flag. For example with max 2, global [A@1],
     * isolation [B@2], current [A@3], the rounds pick A@3 then B@2 and the result is [B@2, A@3],
     * oldest first.
     */
    @Override
    public IFeatureFlagBuffer getFeatureFlagBuffer() {
        SentryOptions options = ((IScope) globalScope).getOptions();
        IFeatureFlagBuffer global = ((IScope) globalScope)
                .getFeatureFlagBuffer();
        IFeatureFlagBuffer isolation = ((IScope) isolationScope)
                .getFeatureFlagBuffer();
        IFeatureFlagBuffer current = ((IScope) scope)
                .getFeatureFlagBuffer();

        NoOpFeatureFlagBuffer noOpBuffer = NoOpFeatureFlagBuffer.instance;
        int maxFeatureFlags = options.getMaxFeatureFlags();
        // A maximum of zero or less, or three empty buffers, returns the shared no-op buffer.
        if (maxFeatureFlags > 0) {

            // Only FeatureFlagBuffer instances add entries; any other implementation counts as an
            // empty list.
            FeatureFlagBuffer globalBuffer = (global instanceof FeatureFlagBuffer)
                    ? (FeatureFlagBuffer) global : null;
            FeatureFlagBuffer isolationBuffer = (isolation instanceof FeatureFlagBuffer)
                    ? (FeatureFlagBuffer) isolation : null;
            FeatureFlagBuffer localBuffer = (current instanceof FeatureFlagBuffer)
                    ? (FeatureFlagBuffer) current : null;

            List globalFlagsList = globalBuffer == null ? null
                    : globalBuffer.flags;
            List isolationFlagsList = isolationBuffer == null ? null
                    : isolationBuffer.flags;
            List localFlagsList = localBuffer == null ? null
                    : localBuffer.flags;

            int globalFFListSize = (globalFlagsList == null) ? 0 : globalFlagsList.size();
            int isolationFFListSize = (isolationFlagsList == null) ? 0 : isolationFlagsList.size();
            int localFFListSize = (localFlagsList == null) ? 0 : localFlagsList.size();

            boolean shouldMergeFlags = (globalFFListSize != 0 || isolationFFListSize != 0
                    || localFFListSize != 0);

            if (shouldMergeFlags) {
                // Sizes become the index of each list's last, newest entry; an index of -1 means
                // that list is used up.
                globalFFListSize--;
                isolationFFListSize--;
                localFFListSize--;

                LinkedHashMap linkedHashMap = new LinkedHashMap<>(
                        maxFeatureFlags);
                // Newest first: each round takes the newest of the three scopes' latest entries and
                // keeps it unless its flag is already kept; a null entry ends that scope's list.
                while (linkedHashMap.size() < maxFeatureFlags) {
                    FeatureFlagEntry globalEntry = (globalFlagsList != null && globalFFListSize >= 0)
                            ? (FeatureFlagEntry) globalFlagsList.get(globalFFListSize) : null;
                    FeatureFlagEntry isolationEntry = (isolationFlagsList != null && isolationFFListSize >= 0)
                            ? (FeatureFlagEntry) isolationFlagsList.get(isolationFFListSize) : null;
                    FeatureFlagEntry localEntry = (localFlagsList != null && localFFListSize >= 0)
                            ? (FeatureFlagEntry) localFlagsList.get(localFFListSize) : null;
                    FeatureFlagEntry newest = globalEntry;
                    // Ties go to the later scope because of >=, so with equal timestamps current
                    // beats isolation and isolation beats global.
                    if (isolationEntry != null && (newest == null || isolationEntry.timestamp >= newest.timestamp))
                        newest = isolationEntry;
                    if (localEntry != null && (newest == null || localEntry.timestamp >= newest.timestamp))
                        newest = localEntry;
                    // When every list is used up the loop stops even though fewer than the maximum
                    // flags were collected.
                    if (newest == null)
                        break;
                    // Only the list that supplied the entry moves back one position, so the other
                    // lists' newest entries compete again next round.
                    if (newest == localEntry)
                        localFFListSize--;
                    else if (newest == isolationEntry)
                        isolationFFListSize--;
                    else
                        globalFFListSize--;
                    // putIfAbsent keeps the first, newest, entry seen for a flag, but an older
                    // duplicate still uses up its list position.
                    linkedHashMap.putIfAbsent(newest.flag, newest);
                }
                ArrayList flagsList = new ArrayList<>(
                        linkedHashMap.values());
                // The map was filled newest first, so reversing gives oldest-first order before
                // the list is wrapped as unmodifiable.
                Collections.reverse(flagsList);
                return new FeatureFlagBuffer(
                        maxFeatureFlags,
                        Collections.unmodifiableList(flagsList));
            }
        }

        return noOpBuffer;
    }

    @Override
    public Session getSession() {
        // use current and then isolation before global
        Session session = ((IScope) scope).getSession();
        if (session != null)
            return session;

        Session session2 = ((IScope) isolationScope)
                .getSession();
        if (session2 != null)
            return session2;

        return ((IScope) globalScope).getSession();
    }

    @Override
    public String getScreen() {
        // use current and then isolation before global
        String screen1 = ((IScope) scope).getScreen();
        if (screen1 != null)
            return screen1;

        String screen2 = ((IScope) isolationScope).getScreen();
        if (screen2 != null)
            return screen2;

        return ((IScope) globalScope).getScreen();
    }

    @Override
    public SentryLevel getLevel() {
        // use current and then isolation before global
        SentryLevel level = ((IScope) scope).getLevel();
        if (level != null)
            return level;

        SentryLevel level2 = ((IScope) isolationScope).getLevel();
        if (level2 != null)
            return level2;

        return ((IScope) globalScope).getLevel();
    }

    @Override
    public Request getRequest() {
        // use current and then isolation before global
        Request request1 = ((IScope) scope).getRequest();
        if (request1 != null)
            return request1;

        Request request2 = ((IScope) isolationScope).getRequest();
        if (request2 != null)
            return request2;

        return ((IScope) globalScope).getRequest();
    }

    @Override
    public ISpan getSpan() {
        // use current and then isolation before global
        ISpan span1 = ((IScope) scope).getSpan();
        if (span1 != null)
            return span1;

        ISpan span2 = ((IScope) isolationScope).getSpan();
        if (span2 != null)
            return span2;

        return ((IScope) globalScope).getSpan();
    }

    @Override
    public ISentryClient getClient() {
        // use current and then isolation before global
        ISentryClient client1 = ((IScope) scope).getClient();

        // Clients are checked against the no-op client rather than null, so a scope with no real
        // client falls through to the next one; the global client is returned even when it is the
        // no-op one.
        if (!(client1 instanceof NoOpSentryClient))
            return client1;

        ISentryClient client2 = ((IScope) isolationScope)
                .getClient();
        if (!(client2 instanceof NoOpSentryClient))
            return client2;

        return ((IScope) globalScope).getClient();
    }

    @Override
    public SentryOptions getOptions() {
        // Options always come from the global scope, whatever the other two scopes hold.
        return ((IScope) globalScope).getOptions();
    }

    @Override
    public String getTransactionName() {
        // use current and then isolation before global
        String transactionName1 = ((IScope) scope).getTransactionName();
        if (transactionName1 != null)
            return transactionName1;

        String transactionName2 = ((IScope) isolationScope).getTransactionName();
        if (transactionName2 != null)
            return transactionName2;

        return ((IScope) globalScope).getTransactionName();
    }

    @Override
    public ITransaction getTransaction() {
        // use current and then isolation before global
        ITransaction transaction1 = ((IScope) scope).getTransaction();
        if (transaction1 != null)
            return transaction1;

        ITransaction transaction2 = ((IScope) isolationScope).getTransaction();
        if (transaction2 != null)
            return transaction2;

        return ((IScope) globalScope).getTransaction();
    }

    @Override
    public User getUser() {
        // use current and then isolation before global
        User user = ((IScope) scope).getUser();
        if (user != null)
            return user;

        User user2 = ((IScope) isolationScope).getUser();
        if (user2 != null)
            return user2;

        return ((IScope) globalScope).getUser();
    }

    @Override
    public SentryId getReplayId() {
        // use current and then isolation before global, skipping empty ids
        SentryId replayId = ((IScope) scope).getReplayId();
        SentryId emptyId = SentryId.EMPTY_ID;
        // An id equal to EMPTY_ID counts as unset, so a null id from the current scope would be
        // returned as it is; the global id is returned even when empty.
        if (!emptyId.equals(replayId))
            return replayId;

        SentryId replayId2 = ((IScope) isolationScope).getReplayId();
        if (!emptyId.equals(replayId2))
            return replayId2;

        return ((IScope) globalScope).getReplayId();
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        // Built fresh from the merged buffer on every call, so it reflects all three scopes at
        // that moment.
        return getFeatureFlagBuffer().getFeatureFlags();
    }

    @Override
    public Contexts getContexts() {
        // The contexts view gets all three scopes' contexts plus the default scope type and does
        // its own merging.
        return new CombinedContextsView(
                ((IScope) globalScope).getContexts(),
                ((IScope) isolationScope)
                        .getContexts(),
                ((IScope) scope).getContexts(),
                ((IScope) globalScope).getOptions()
                        .getDefaultScopeType());
    }

    @Override
    public IScope cloneScope() {
        // The global scope is shared with the copy, while the isolation and current scopes are
        // cloned, so writes to either copy's global scope are seen by both.
        return new CombinedScopeView(
                (IScope) globalScope,
                ((IScope) isolationScope).cloneScope(),
                ((IScope) scope).cloneScope(), 0);
    }

    @Override
    public List getEventProcessors() {
        // The cast holds because getEventProcessorsWithOrder always builds a CopyOnWriteArrayList,
        // and unwrap gets that ordered list.
        return Objects.unwrap(
                (CopyOnWriteArrayList) getEventProcessorsWithOrder());
    }

    @Override
    public List getEventProcessorsWithOrder() {
        // All three scopes' processors are concatenated and then sorted by their natural order, so
        // the result follows the order values rather than which scope they came from.
        CopyOnWriteArrayList listWithOrder = new CopyOnWriteArrayList<>();
        List globalList = ((IScope) globalScope)
                .getEventProcessorsWithOrder();
        listWithOrder.addAll(globalList);
        List isolationList = ((IScope) isolationScope)
                .getEventProcessorsWithOrder();
        listWithOrder.addAll(isolationList);
        List scopeList = ((IScope) scope)
                .getEventProcessorsWithOrder();
        listWithOrder.addAll(scopeList);
        Collections.sort(listWithOrder);
        return listWithOrder;
    }

    @Override
    public List<String> getFingerprint() {
        // use current and then isolation before global
        List<String> list = ((IScope) scope).getFingerprint();
        // An empty list counts as unset, so the first non-empty fingerprint wins and the global
        // one is returned even when empty.
        if (!list.isEmpty())
            return list;

        List<String> listIsolation = ((IScope) isolationScope)
                .getFingerprint();
        if (!listIsolation.isEmpty())
            return listIsolation;

        return ((IScope) globalScope).getFingerprint();
    }

    @Override
    public Queue<Breadcrumb> getBreadcrumbs() {
        Queue<Breadcrumb> globalBreadcrumbs = ((IScope) globalScope)
                .getBreadcrumbs();
        Queue<Breadcrumb> isolationBreadcrumbs = ((IScope) isolationScope)
                .getBreadcrumbs();
        Queue<Breadcrumb> currentBreadcrumbs = ((IScope) scope)
                .getBreadcrumbs();

        boolean isGlobalEmpty = globalBreadcrumbs.isEmpty();
        boolean isIsolationEmpty = isolationBreadcrumbs.isEmpty();
        boolean isLocalEmpty = currentBreadcrumbs.isEmpty();

        // When all three queues are empty the default scope's own queue is returned, so a later
        // write through it lands in a real scope.
        if (isGlobalEmpty && isIsolationEmpty && isLocalEmpty) {
            return (Queue<Breadcrumb>) getDefaultScopeValue(globalBreadcrumbs, isolationBreadcrumbs, currentBreadcrumbs);
        }
        // When exactly one queue has entries that queue itself is returned, not a copy.
        if (isIsolationEmpty && isLocalEmpty)
            return globalBreadcrumbs;
        if (isGlobalEmpty && isLocalEmpty)
            return isolationBreadcrumbs;
        if (isGlobalEmpty && isIsolationEmpty)
            return currentBreadcrumbs;

        // With two or more non-empty queues the breadcrumbs are merged and sorted by natural
        // order, then copied into a fresh queue created with the current scope's maxBreadcrumbs
        // setting.
        List<Breadcrumb> combinedList = new ArrayList<Breadcrumb>();
        combinedList.addAll(globalBreadcrumbs);
        combinedList.addAll(isolationBreadcrumbs);
        combinedList.addAll(currentBreadcrumbs);
        Collections.sort(combinedList);

        Queue<Breadcrumb> combinedQueue = Scope
                .createBreadcrumbsList(
                        ((IScope) scope)
                                .getOptions()
                                .getMaxBreadcrumbs());
        combinedQueue.addAll(
                combinedList);
        return combinedQueue;
    }

    @Override
    public Map<String, String> getTags() {
        Map<String, String> global = ((IScope) globalScope)
                .getTags();
        Map<String, String> isolation = ((IScope) isolationScope)
                .getTags();
        Map<String, String> current = ((IScope) scope)
                .getTags();

        boolean emptyGlobal = global.isEmpty();
        boolean emptyIsolation = isolation.isEmpty();
        boolean emptyLocal = current.isEmpty();

        // All empty returns the default scope's own map; exactly one non-empty map is returned as
        // it is.
        if (emptyGlobal && emptyIsolation && emptyLocal) {
            return (Map<String, String>) getDefaultScopeValue(
                    global,
                    isolation,
                    current);
        }
        if (emptyIsolation && emptyLocal)
            return global;
        if (emptyGlobal && emptyLocal)
            return isolation;
        if (emptyGlobal && emptyIsolation)
            return current;

        // Later putAll calls overwrite earlier ones, so current beats isolation beats global, for
        // example global env=prod and current env=dev give env=dev.
        Map<String, String> result = new ConcurrentHashMap<String, String>();
        result.putAll(global);
        result.putAll(isolation);
        result.putAll(current);
        return result;
    }

    @Override
    public Map<String, Object> getExtras() {
        Map<String, Object> global = ((IScope) globalScope)
                .getExtras();
        Map<String, Object> isolation = ((IScope) isolationScope)
                .getExtras();
        Map<String, Object> current = ((IScope) scope)
                .getExtras();

        // Same rules as getTags: all empty gives the default scope's map, one non-empty map is
        // returned as it is, and otherwise a merge lets current override isolation override
        // global.
        boolean emptyGlobal = global.isEmpty();
        boolean emptyIsolation = isolation.isEmpty();
        boolean emptyLocal = current.isEmpty();

        if (emptyGlobal && emptyIsolation && emptyLocal) {
            return (Map<String, Object>) getDefaultScopeValue(
                    global,
                    isolation,
                    current);
        }
        if (emptyIsolation && emptyLocal) {
            return global;
        }
        if (emptyGlobal && emptyLocal) {
            return isolation;
        }
        if (emptyGlobal && emptyIsolation) {
            return current;
        }
        ConcurrentHashMap<String, Object> result = new ConcurrentHashMap<String, Object>();
        result.putAll(global);
        result.putAll(isolation);
        result.putAll(current);
        return result;
    }

    @Override
    public List<Attachment> getAttachments() {
        // use global then isolation and then current
        List<Attachment> global = ((IScope) globalScope)
                .getAttachments();
        List<Attachment> isolation = ((IScope) isolationScope)
                .getAttachments();
        List<Attachment> local = ((IScope) scope)
                .getAttachments();

        boolean emptyGlobal = global.isEmpty();
        boolean emptyIsolation = isolation.isEmpty();
        boolean emptyLocal = local.isEmpty();

        // All empty gives the default scope's list and exactly one non-empty list is returned as
        // it is.
        if (emptyGlobal && emptyIsolation && emptyLocal) {
            return (List<Attachment>) getDefaultScopeValue(
                    global,
                    isolation,
                    local);
        }
        if (emptyIsolation && emptyLocal) {
            return global;
        }
        if (emptyGlobal && emptyLocal) {
            return isolation;
        }
        if (emptyGlobal && emptyIsolation) {
            return local;
        }
        // Attachments are concatenated in global, isolation, current order with no duplicate
        // removal, so the same attachment held by two scopes appears twice.
        CopyOnWriteArrayList<Attachment> result = new CopyOnWriteArrayList<Attachment>();
        result.addAll(global);
        result.addAll(isolation);
        result.addAll(local);
        return result;
    }

    /**
     * ISOLATION and GLOBAL pick their own value; every other type, including CURRENT and COMBINED,
     * gives the current scope's value.
     */
    public Object getDefaultScopeValue(Object globalValue, Object isolationValue, Object currentValue) {
        switch (((IScope) globalScope).getOptions().getDefaultScopeType()) {
            case ISOLATION:
                return isolationValue;
            case GLOBAL:
                return globalValue;
            default:
                return currentValue;
        }
    }

    /**
     * An explicit type picks that scope, and COMBINED gives this view. A null type falls back to
     * the configured default type, where COMBINED and any other value map to the current scope, so
     * a delegating call never routes back into this view.
     */
    public IScope getSpecificScope(ScopeType type) {
        IScope isolationScope = (IScope) this.isolationScope;
        IScope scope = (IScope) this.scope;
        IScope globalScope = (IScope) this.globalScope;
        if (type != null) {
            switch (type) {
                case CURRENT:
                    return scope;
                case ISOLATION:
                    return isolationScope;
                case GLOBAL:
                    return globalScope;
                case COMBINED:
                    return this;
                default:
                    break;
            }
        }
        switch (globalScope.getOptions().getDefaultScopeType()) {
            case CURRENT:
                return scope;
            case ISOLATION:
                return isolationScope;
            case GLOBAL:
                return globalScope;
            default:
                return scope;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Id 0 is a combined view and clones through cloneScope; id 14 makes a deep copy; other
        // ids use Object.clone.
        switch ($r8$classId) {
            case 0:
                return cloneScope();
            case 14: {
                // The copy constructor receives a clone of the first zzaa and clones it once more
                // into its second slot; each list item is then cloned, so the copy shares no zzaa
                // with the original.
                CombinedScopeView copy = new CombinedScopeView(((zzaa) globalScope).clone());
                ArrayList items = (ArrayList) this.scope;
                int size = items.size();
                int i = 0;
                while (i < size) {
                    Object element = items.get(i);
                    i++;
                    zzaa item = (zzaa) element;
                    ((ArrayList) copy.scope).add(item.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    @Override
    public String toString() {
        // Only id 25 has a custom format: the name followed by the node values in braces, for
        // example "name{1, x}"; other ids use Object.toString.
        switch ($r8$classId) {
            case 25:
                StringBuilder builder = new StringBuilder(
                        32);
                builder.append(
                        (String) globalScope);
                builder.append('{');
                int appended = 0;

                // The walk starts at the head node's zac, so the head created in the id 25
                // constructor holds no value and is never printed.
                for (Api node = (Api) ((Api) isolationScope)
                        .zac; node != null; node = (Api) node.zac) {
                    Object value = node.zaa;
                    builder.append(appended != 0 ? ", " : "");
                    // Arrays go through deepToString with the outer brackets cut off, for example
                    // an int[] {1, 2} prints "[1, 2]" rather than an identity string.
                    if ((value == null || !value.getClass()
                            .isArray())) {
                        builder.append(value);
                    } else {
                        String deepToString = Arrays.deepToString(
                                new Object[]{value});
                        builder.append(deepToString.substring(
                                1,
                                deepToString.length() - 1));
                    }
                    appended = 1;
                }

                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Schedules an upload job for the context. The job id is a checksum of the context, so a
     * repeat call for the same context maps to the same job. Unless performInit is set, a pending
     * job for the same id with an attempt number at least as high makes the call return early. The
     * delay, network, charging and idle rules come from the per-priority config and the context's
     * stored next request time.
     */
    public void schedule(AutoValue_TransportContext transportContext,
                         int attemptNumber, boolean performInit) {
        AutoValue_SchedulerConfig schedulerConfig = (AutoValue_SchedulerConfig) scope;
        ComponentName componentName = new ComponentName(
                (Context) globalScope,
                JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) globalScope)
                .getSystemService("jobscheduler");
        // The checksum covers the package name, backend name, the priority as a 4-byte int and the
        // extras when present; the same inputs always give the same id.
        Adler32 adler32 = new Adler32();
        adler32.update(((Context) globalScope)
                .getPackageName()
                .getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.backendName;
        adler32.update(backendName
                .getBytes(Charset.forName("UTF-8")));
        ByteBuffer allocate = ByteBuffer.allocate(4);
        Priority priority = transportContext.priority;
        adler32.update(allocate.putInt(PriorityMapping
                .toInt(priority))
                .array());
        byte[] extras = transportContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The checksum is cut to its low 32 bits as an int, which may be negative, and then used
        // as the job id.
        int value = (int) adler32.getValue();
        pendingCheck: {
            if (!performInit) {
                Iterator<JobInfo> it = jobScheduler
                        .getAllPendingJobs().iterator();
                JobInfo jobInfo;
                int pendingAttempt;
                // The loop stops at the first pending job whose id matches and compares its stored
                // attempt number; running out of jobs leaves the labelled block and goes on to
                // schedule.
                do {
                    if (!it.hasNext()) {
                        break pendingCheck;
                    }
                    jobInfo = it.next();
                    pendingAttempt = jobInfo.getExtras()
                            .getInt("attemptNumber");
                } while (jobInfo.getId() != value);
                if (pendingAttempt >= attemptNumber) {
                    Logging.d("JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...", transportContext);
                    return;
                }
            }
        }

        // The backend's next allowed request time is read for this backend and priority; no row
        // gives 0, and the cursor is closed in finally even if reading throws.
        Cursor rawQuery = ((SQLiteEventStore) isolationScope)
                .getDb()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName,
                                String.valueOf(PriorityMapping.toInt(priority))});
        Long nextCallTime;
        try {
            if (rawQuery.moveToNext()) {
                nextCallTime = rawQuery.getLong(0);
            } else {
                nextCallTime = 0L;
            }
        } finally {
            rawQuery.close();
        }

        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        // The config turns priority, next request time and attempt number into the minimum
        // latency; the same value is computed again for the log message below.
        builder.setMinimumLatency(schedulerConfig.getScheduleDelay(priority, nextCallTime, attemptNumber));
        Set flags = ((AutoValue_SchedulerConfig_ConfigValue) schedulerConfig.values
                .get(priority)).flags;
        // Unmetered network is required only when the priority's flags ask for it; otherwise any
        // network will do.
        if (flags.contains(SchedulerConfig$Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (flags.contains(SchedulerConfig$Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(SchedulerConfig$Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras bundle carries attempt, backend, priority and Base64-encoded extras so the
        // job service can rebuild the context; the attempt number is also what the pending-job
        // check reads.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityMapping.toInt(priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(
                    extras, Base64.DEFAULT));
        }

        builder.setExtras(persistableBundle);

        Object[] objArr = new Object[5];
        objArr[0] = transportContext;
        objArr[1] = value;
        objArr[2] = schedulerConfig.getScheduleDelay(priority, nextCallTime, attemptNumber);
        objArr[3] = nextCallTime;
        objArr[4] = attemptNumber;

        String tag = "TRuntime.".concat("JobInfoScheduler");
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String str = "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d";
            Log.d(tag, String
                    .format(str,
                            objArr));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Sends one event: it copies the stored context with priority forced to DEFAULT,
     * protobuf-encodes the event payload with the shared encoder, wraps the bytes with the stored
     * encoding and event clocks, and hands the result to the runtime scheduler's executor together
     * with a callback.
     */
    public void send(AutoValue_Event event) {
        DifferentialMotionFlingController$$ExternalSyntheticLambda0 callback = new DifferentialMotionFlingController$$ExternalSyntheticLambda0(
                4);

        TransportRuntime transportRuntime = (TransportRuntime) scope;
        AutoValue_TransportContext transportContext = (AutoValue_TransportContext) globalScope;
        Encoding payloadEncoding = (Encoding) isolationScope;

        DefaultScheduler defaultScheduler = transportRuntime.scheduler;
        // The builder is another instance whose slots hold backend name, extras and priority, and
        // build checks backend name and priority before creating the context.
        CombinedScopeView builderNew = AutoValue_TransportContext
                .builder();
        builderNew.setBackendName(transportContext
                .backendName);

        // Priority is always DEFAULT for these events, whatever priority the stored context had.
        builderNew.scope = Priority.DEFAULT;
        builderNew.isolationScope = transportContext
                .extras;
        AutoValue_TransportContext autoValueTransportContext = builderNew
                .build();

        GmsRpc instance = new GmsRpc();
        instance.autoMetadata = new HashMap<>();
        instance.eventMillis = transportRuntime.eventClock.getTime();

        instance.uptimeMillis = transportRuntime.uptimeClock.getTime();
        instance.transportName = "FCM_CLIENT_EVENT_LOGGING";

        MessagingClientEventExtension payload = event.payload;
        CombinedScopeView protoEncoderDoNotUse = ProtoEncoderDoNotUse.ENCODER;
        byte[] payloadArray;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            protoEncoderDoNotUse.encode(payload, outputStream);
        } catch (IOException e) {
        }
        payloadArray = outputStream.toByteArray();
        instance.encodedPayload = new EncodedPayload(payloadEncoding, payloadArray);
        instance.code = null;

        AutoValue_EventInternal autoValueEventInternal = instance.build();
        defaultScheduler.executor.execute(new EnhancedIntentService$$ExternalSyntheticLambda1(
                defaultScheduler,
                autoValueTransportContext,
                callback,
                autoValueEventInternal));

    }

    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.globalScope = backendName;
            return;
        }
        ActivityLifecycleIntegration$$ExternalSyntheticLambda2.m$2("Null backendName");
    }

    /**
     * Looks up an ObjectEncoder by the value's exact runtime class in the globalScope map, so a
     * subclass without its own entry is not found and gets an EncodingException. The other two
     * slots go to the encoder context for nested values.
     */
    public void encode(Object value, ByteArrayOutputStream stream) throws IOException {
        HashMap objectEncoders;
        ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(stream,
                objectEncoders = (HashMap) this.globalScope, (HashMap) isolationScope, (ObjectEncoder) scope);
        Encoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    // Walks the emoji metadata trie over the text and reports every matched emoji to the callback
    public Object process(CharSequence charSequence, int start, int end, int maxEmojiCount, boolean callbackOnEmoji,
            EmojiProcessor$EmojiProcessCallback processCallback) {
        // The state machine starts at the metadata trie root, and each step moves it down by one
        // code point or resets it.
        EmojiProcessor$ProcessorSm processorSm = new EmojiProcessor$ProcessorSm(
                (MetadataRepo$Node) ((MetadataRepo) isolationScope).mRootNode);
        // Reads the first code point before looping, so start must be a valid index in the text.
        int codePointAt = Character.codePointAt(charSequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            // currentStart marks where the candidate emoji began; each outer pass starts a new
            // candidate at the current position.
            int currentStart = start;
            // The inner loop stops at end, when maxEmojiCount emojis were reported, or when the
            // callback returns false.
            while (start < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray sparseArray = ((MetadataRepo$Node) processorSm.mCurrentNode).mChildren;
                MetadataRepo$Node node;
                if (sparseArray == null) {
                    node = null;
                } else {
                    node = (MetadataRepo$Node) sparseArray.get(codePointAt);
                }
                int action;
                // Action 1 means no match, so restart one code point after currentStart; action 2
                // means the code point was consumed and the walk goes on; action 3 means a
                // complete emoji ended just before the current code point.
                if (processorSm.mState != 2) {
                    if (node == null) {
                        processorSm.reset();
                        action = 1;
                    } else {
                        processorSm.mState = 2;
                        processorSm.mCurrentNode = node;
                        processorSm.mCurrentDepth = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    processorSm.mCurrentNode = node;
                    processorSm.mCurrentDepth++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    processorSm.reset();
                    action = 1;
                } else if (codePointAt != 65039) {
                    MetadataRepo$Node currentNode = (MetadataRepo$Node) processorSm.mCurrentNode;
                    // A path can end an emoji only at a node with data, and a one-code-point match
                    // counts only when shouldUseEmojiPresentationStyleForSingleCodepoint agrees.
                    if (currentNode.mData != null) {
                        if (processorSm.mCurrentDepth == 1) {
                            if (!processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint()) {
                                processorSm.reset();
                                action = 1;
                            } else {
                                processorSm.mFlushNode = (MetadataRepo$Node) processorSm.mCurrentNode;
                                processorSm.reset();
                                action = 3;
                            }
                        } else {
                            processorSm.mFlushNode = currentNode;
                            processorSm.reset();
                            action = 3;
                        }
                    } else {
                        processorSm.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                processorSm.mLastCodepoint = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Without callbackOnEmoji, an emoji the font already draws is skipped
                        // without being counted; start stays on the code point that ended it, so
                        // the next pass begins there.
                        if (!callbackOnEmoji && hasGlyph(charSequence, currentStart, start,
                                ((MetadataRepo$Node) processorSm.mFlushNode).mData)) {
                            continue outer;
                        }
                        keepGoing = processCallback.handleEmoji(charSequence, currentStart, start,
                                ((MetadataRepo$Node) processorSm.mFlushNode).mData);
                        emojiCount++;
                        continue outer;
                    }
                    // Action 2 moves past the consumed code point, using charCount so surrogate
                    // pairs move by two chars, and reads the next one only while still before end.
                    start = Character.charCount(codePointAt) + start;
                    if (start < end) {
                        codePointAt = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // A failed candidate restarts one code point after where it began, not after where
                // it failed, so a sequence beginning inside the failed span can still match.
                start = Character.charCount(Character.codePointAt(charSequence, currentStart)) + currentStart;
                if (start < end) {
                    codePointAt = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // Text ending mid-match still reports the pending emoji when its node has data and the
            // same count, callback and glyph rules allow it; the boolean this call returns is not
            // used.
            if (processorSm.mState == 2 && ((MetadataRepo$Node) processorSm.mCurrentNode).mData != null
                    && (processorSm.mCurrentDepth > 1 || processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint())
                    && emojiCount < maxEmojiCount && keepGoing
                    && (callbackOnEmoji || !hasGlyph(charSequence, currentStart, start,
                            ((MetadataRepo$Node) processorSm.mCurrentNode).mData))) {
                processCallback.handleEmoji(charSequence, currentStart, start,
                        ((MetadataRepo$Node) processorSm.mCurrentNode).mData);
            }
            return processCallback.getResult();
        }
    }

    /**
     * Returns true when the message was dealt with, either marked noui or posted as a
     * notification, and false when the app is in the foreground on an unlocked device. The image
     * download starts before the notification is assembled and is waited for at the end.
     */
    public boolean handleNotification() {
        if (((NotificationParams) this.scope).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context service = (FirebaseMessagingService) this.isolationScope;
        foregroundCheck: {
            // On an unlocked device with this process in the foreground, false is returned so the
            // app can handle the message itself.
            if (!((KeyguardManager) service.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) service
                        .getSystemService("activity")).getRunningAppProcesses();
                // A null process list skips the foreground check, so the notification is shown.
                if (runningAppProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    ActivityManager.RunningAppProcessInfo info;
                    do {
                        if (!iterator.hasNext()) {
                            break foregroundCheck;
                        }
                        info = iterator.next();
                    } while (info.pid != myPid);
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
        }
        // A bad URL only logs a warning and the notification goes out without an image.
        String imageUrl = ((NotificationParams) this.scope).getString("gcm.n.image");
        ImageDownload download;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                download = new ImageDownload(new URL(imageUrl));
            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl);
                download = null;
            }
        } else {
            download = null;
        }
        if (download != null) {
            ExecutorService executor = (ExecutorService) this.globalScope;
            TaskCompletionSource source = new TaskCompletionSource();
            // The executor runs the download and completes the source, whose task is stored so the
            // wait near the end can block on it.
            download.future = executor.submit(new Scopes$$ExternalSyntheticLambda0(download, 11, source));
            download.task = source.zza;
        }
        Context context = (FirebaseMessagingService) this.isolationScope;
        NotificationParams params = (NotificationParams) this.scope;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        BaseBundle metaData;
        metaDataLookup: {
            try {
                // Missing info or metadata falls back to an empty bundle, so later lookups return
                // their defaults.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        break metaDataLookup;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("FirebaseMessaging", "Couldn't get own application info: " + e);
            }
            // Missing application info or metadata falls back to Bundle.EMPTY, so every later
            // manifest lookup returns its default.
            metaData = Bundle.EMPTY;
        }
        String channelId = params.getString("gcm.n.android_channel_id");
        channelLookup: {
            try {
                // Below target SDK O the channel id is null and the rest of the channel lookup is
                // skipped; a lookup failure gives null too.
                if (context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion
                        < Build.VERSION_CODES.O) {
                    channelId = null;
                    break channelLookup;
                }
            } catch (PackageManager.NameNotFoundException e) {
                channelId = null;
                break channelLookup;
            }
            // Channel order: the message's channel if the app created it, then the manifest
            // default if created, then the fallback channel, which is created on first use.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (!TextUtils.isEmpty(channelId)) {
                if (notificationManager.getNotificationChannel(channelId) != null) {
                    break channelLookup;
                }
                Log.w("FirebaseMessaging",
                        "Notification Channel requested (" + channelId
                        + ") has not been created by the app. Manifest configuration, or default, value will be used.");
            }
            channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
            if (!TextUtils.isEmpty(channelId)) {
                if (notificationManager.getNotificationChannel(channelId) != null) {
                    break channelLookup;
                }
                Log.w("FirebaseMessaging",
                        "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.");
            } else {
                Log.w("FirebaseMessaging",
                        "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.");
            }
            channelId = "fcm_fallback_notification_channel";
            // The fallback channel is created once with the default importance, labelled "Misc"
            // when the string resource is missing.
            if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                int labelId = context.getResources()
                        .getIdentifier("fcm_fallback_notification_channel_label", "string",
                        context.getPackageName());
                String label;
                if (labelId == 0) {
                    Log.e("FirebaseMessaging",
                            "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.");
                    label = "Misc";
                } else {
                    label = context.getString(labelId);
                }
                notificationManager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel",
                        label, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // Request codes come from one shared counter, and each PendingIntent below takes the next
        // value.
        AtomicInteger requestCodes = CommonNotificationBuilder.requestCodeProvider;
        String appPackageName = context.getPackageName();
        Resources resources = context.getResources();
        PackageManager appPackageManager = context.getPackageManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Title and body may be literal or resolved from resources of this package; empty values
        // leave the builder untouched.
        String title = params.getPossiblyLocalizedString(resources, appPackageName, "gcm.n.title");
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        String body = params.getPossiblyLocalizedString(resources, appPackageName, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            builder.setStyle(style);
        }
        String iconName = params.getString("gcm.n.icon");
        int iconId;
        iconLookup: {
            // Icon order: the message's name as a drawable, then as a mipmap, then the manifest
            // default icon, then the app icon, then the platform default.
            if (!TextUtils.isEmpty(iconName)) {
                iconId = resources.getIdentifier(iconName, "drawable", appPackageName);
                if (iconId != 0) {
                    break iconLookup;
                }
                iconId = resources.getIdentifier(iconName, "mipmap", appPackageName);
                if (iconId != 0) {
                    break iconLookup;
                }
                Log.w("FirebaseMessaging",
                        "Icon resource " + iconName + " not found. Notification will use default icon.");
            }
            iconId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (iconId == 0) {
                try {
                    iconId = appPackageManager.getApplicationInfo(appPackageName, 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: " + e);
                }
            }
            if (iconId == 0) {
                iconId = android.R.drawable.sym_def_app_icon;
            }
        }
        builder.setSmallIcon(iconId);
        // sound2 wins over sound; "default" or a name with no raw resource gives the default
        // notification sound, while an existing raw resource gives an android.resource Uri.
        String sound = params.getString("gcm.n.sound2");
        if (TextUtils.isEmpty(sound)) {
            sound = params.getString("gcm.n.sound");
        }
        Uri soundUri;
        if (TextUtils.isEmpty(sound)) {
            soundUri = null;
        } else if (!"default".equals(sound) && resources.getIdentifier(sound, "raw", appPackageName) != 0) {
            soundUri = Uri.parse("android.resource://" + appPackageName + "/raw/" + sound);
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        if (soundUri != null) {
            builder.setSound(soundUri);
        }
        String clickAction = params.getString("gcm.n.click_action");
        Intent intent;
        // Intent order: an explicit click action, then link_android, then link, then the app's
        // launch intent; with none of them the notification has no content intent.
        if (!TextUtils.isEmpty(clickAction)) {
            intent = new Intent(clickAction);
            intent.setPackage(appPackageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String link = params.getString("gcm.n.link_android");
            if (TextUtils.isEmpty(link)) {
                link = params.getString("gcm.n.link");
            }
            Uri linkUri;
            if (!TextUtils.isEmpty(link)) {
                linkUri = Uri.parse(link);
            } else {
                linkUri = null;
            }
            if (linkUri != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(appPackageName);
                intent.setData(linkUri);
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackageName);
                if (intent == null) {
                    Log.w("FirebaseMessaging", "No activity found to launch app");
                }
            }
        }
        PendingIntent contentIntent;
        if (intent == null) {
            contentIntent = null;
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data;
            Bundle bundle = new Bundle(data = params.data);
            // Notification-control keys are removed from a copy of the data, so only custom keys
            // reach the activity, for example keys gcm.n.title and score leave only score.
            for (String key : data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue;
                }
                bundle.remove(key);
            }
            intent.putExtras(bundle);
            // Analytics data is attached only when the "google.c.a.e" flag is set.
            if (params.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.paramsForAnalyticsIntent());
            }
            // Each PendingIntent takes a fresh request code from the shared counter, so two
            // notifications never collide.
            contentIntent = PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.setContentIntent(contentIntent);
        PendingIntent deleteIntent;
        // A delete intent exists only with the analytics flag; it wraps the dismiss intent in a
        // RECEIVE broadcast to this package.
        if (!params.getBoolean("google.c.a.e")) {
            deleteIntent = null;
        } else {
            Intent dismissIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                    .putExtras(params.paramsForAnalyticsIntent());
            deleteIntent = PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(),
                    new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                    .putExtra("wrapped_intent", dismissIntent), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        String colorName = params.getString("gcm.n.color");
        Integer color;
        // Color order: the message's color string, then the manifest color resource; an invalid
        // string or missing resource leaves the color unset.
        colorLookup: {
            if (!TextUtils.isEmpty(colorName)) {
                try {
                    color = Color.parseColor(colorName);
                    break colorLookup;
                } catch (IllegalArgumentException e) {
                    Log.w("FirebaseMessaging",
                            "Color is invalid: " + colorName + ". Notification will use default color.");
                }
            }
            int colorId = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0);
            if (colorId != 0) {
                try {
                    color = context.getColor(colorId);
                } catch (Resources.NotFoundException e) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.");
                    color = null;
                }
            } else {
                color = null;
            }
        }
        if (color != null) {
            builder.setColor(color);
        }
        // A sticky message turns off auto-cancel, so tapping does not dismiss it.
        builder.setAutoCancel(!params.getBoolean("gcm.n.sticky"));
        builder.setLocalOnly(params.getBoolean("gcm.n.local_only"));
        String ticker = params.getString("gcm.n.ticker");
        if (ticker != null) {
            builder.setTicker(ticker);
        }
        Integer priority = params.getInteger("gcm.n.notification_priority");
        if (priority != null) {
            // Out-of-range values are ignored with a warning: priority must be -2 to 2, visibility
            // -1 to 1 and the count 0 or more.
            if (priority.intValue() < -2 || priority.intValue() > 2) {
                Log.w("FirebaseMessaging",
                        "notificationPriority is invalid " + priority + ". Skipping setting notificationPriority.");
                priority = null;
            }
        } else {
            priority = null;
        }
        if (priority != null) {
            builder.setPriority(priority);
        }
        Integer visibility = params.getInteger("gcm.n.visibility");
        if (visibility != null) {
            if (visibility.intValue() < -1 || visibility.intValue() > 1) {
                Log.w("NotificationParams", "visibility is invalid: " + visibility + ". Skipping setting visibility.");
                visibility = null;
            }
        } else {
            visibility = null;
        }
        if (visibility != null) {
            builder.setVisibility(visibility);
        }
        Integer notificationCount = params.getInteger("gcm.n.notification_count");
        if (notificationCount != null) {
            if (notificationCount.intValue() < 0) {
                Log.w("FirebaseMessaging",
                        "notificationCount is invalid: " + notificationCount + ". Skipping setting notificationCount.");
                notificationCount = null;
            }
        } else {
            notificationCount = null;
        }
        if (notificationCount != null) {
            builder.setNumber(notificationCount);
        }
        Long eventTime = params.getLong();
        if (eventTime != null) {
            builder.setShowWhen(true);
            builder.setWhen(eventTime);
        }
        long[] vibrateTimings = params.getVibrateTimings();
        if (vibrateTimings != null) {
            builder.setVibrate(vibrateTimings);
        }
        int[] lightSettings = params.getLightSettings();
        if (lightSettings != null) {
            // The light settings are three ints: color, on time and off time.
            int argb = lightSettings[0];
            int onMs = lightSettings[1];
            int offMs = lightSettings[2];
            builder.setLights(argb, onMs, offMs);
        }
        // Default lights also force the show-lights flag.
        int defaults = params.getBoolean("gcm.n.default_sound") ? NotificationCompat.DEFAULT_SOUND : 0;
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (params.getBoolean("gcm.n.default_light_settings")) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        // The default flags combine bit by bit, for example default sound plus default lights
        // gives DEFAULT_SOUND | DEFAULT_LIGHTS.
        builder.setDefaults(defaults);
        String tag = params.getString("gcm.n.tag");
        // Without a tag, the uptime-based tag keeps notifications from replacing one another; a
        // given tag replaces an earlier notification with the same tag and id 0.
        String notificationTag = TextUtils.isEmpty(tag) ? "FCM-Notification:" + SystemClock.uptimeMillis() : tag;
        if (download != null) {
            try {
                zzw task = download.task;
                zzae.checkNotNull(task);
                // Waits up to 5 seconds for the image; failure, timeout or interrupt still shows
                // the notification without it, and an interrupt restores the thread's interrupt
                // flag.
                Bitmap bitmap = (Bitmap) Tasks.await(task, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(bitmap);
                style.bigLargeIcon((Bitmap) null);
                builder.setStyle(style);
            } catch (ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                download.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.isolationScope).getSystemService("notification"))
                .notify(notificationTag, 0, builder.build());
        return true;
    }

    /**
     * The low two bits of mCache cache the answer per rasterizer: 0 unknown, 2 drawable, 1 not
     * drawable; bit 4 is kept. For example mCache 4 with a glyph becomes 6, and 6 & 3 == 2 returns
     * true.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end,
            TypefaceEmojiRasterizer typefaceEmojiRasterizer) {
        // compute and cache the glyph check only once per rasterizer
        if ((typefaceEmojiRasterizer.mCache & 3) == 0) {
            DefaultGlyphChecker glyphChecker = (DefaultGlyphChecker) scope;
            Table metadataItem = typefaceEmojiRasterizer.getMetadataItem();
            int offset = metadataItem.__offset(8);
            if (offset != 0) {
                metadataItem.bb.getShort(offset + metadataItem.bb_pos);
            }
            ThreadLocal sStringBuilder = DefaultGlyphChecker.sStringBuilder;
            if (sStringBuilder.get() == null) {
                sStringBuilder.set(new StringBuilder());
            }
            // The per-thread StringBuilder is cleared and then filled with chars start to end-1,
            // so threads don't share a buffer.
            StringBuilder builder = (StringBuilder) sStringBuilder.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(charSequence.charAt(start));
            }
            boolean hasGlyph = glyphChecker.mTextPaint.hasGlyph(builder.toString());
            int keptBits = typefaceEmojiRasterizer.mCache & 4;
            typefaceEmojiRasterizer.mCache = hasGlyph ? keptBits | 2 : keptBits | 1;
        }
        return (typefaceEmojiRasterizer.mCache & 3) == 2;
    }

    /**
     * On a plain key press with a collapsed cursor, deletes a whole emoji span when the cursor
     * sits at its start for forward delete, at its end for backspace, or inside it. For example
     * span 3..5 with the cursor at 5 and backspace removes 3..5; otherwise false is returned.
     */
    public static boolean delete(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                TypefaceEmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, TypefaceEmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (TypefaceEmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Wraps the styled attributes with the context, using 0 as the default style resource; recycle
     * releases the array when the caller is done.
     */
    public static CombinedScopeView obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr) {
        return new CombinedScopeView(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    @Override
    public void accept(Object client, Object completionSource) {
        // Builds a parcel holding the package name and a callback for the kept listener, then
        // sends it to the service with transaction code 28.
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        zaa service = (zzkt) ((zzku) client).getService();
        zzjy callback = new zzjy((zzkk) globalScope, (EmojiCompat$CompatInternal19) scope);
        String packageName = (String) this.isolationScope;
        Parcel parcel = service.zza();
        parcel.writeString(packageName);
        zzbn.zzd(parcel, callback);
        service.zzc(parcel, 28);
    }

    @Override
    public Object get() {
        // Id 8 builds a TransportRuntime from two fresh clocks and three providers; every other id
        // builds the id 11 scheduler whose slots schedule reads as context, event store and
        // scheduler config.
        switch ($r8$classId) {
            case 8: {
                FD eventClock = new FD(8);
                zzh uptimeClock = new zzh(9);
                DefaultScheduler scheduler = (DefaultScheduler) ((PropagationContext) globalScope).get();
                Uploader uploader = (Uploader) ((ActivityFramesTracker) isolationScope).get();
                MetadataRepo repo = (MetadataRepo) ((MetadataRepo) scope).get();
                return new TransportRuntime(eventClock, uptimeClock, scheduler, uploader, repo);
            }
            default: {
                Context context = (Context) ((Provider) globalScope).get();
                SQLiteEventStore store = (SQLiteEventStore) ((Provider) isolationScope).get();
                AutoValue_SchedulerConfig config = (AutoValue_SchedulerConfig) ((LoadClass) scope).get();
                return new CombinedScopeView(context, store, config, 11);
            }
        }
    }

    /**
     * A non-zero resource id is resolved through AppCompatResources first; with no id, or a null
     * result, the TypedArray's own list is returned.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.isolationScope;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) globalScope, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * A resource id goes through AppCompatResources; a non-resource value is read straight from
     * the TypedArray.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.isolationScope;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) globalScope, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns null unless the attribute holds a resource id, and reads that drawable while holding
     * the manager's lock.
     */
    public Drawable getDrawableIfKnown(int index) {
        if (((TypedArray) isolationScope).hasValue(index)) {
            int resourceId = ((TypedArray) isolationScope).getResourceId(index, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager manager = AppCompatDrawableManager.get();
                Context context = (Context) this.globalScope;
                Drawable drawable;
                synchronized (manager) {
                    drawable = AppCompatDrawableManagerAccess.getDrawable(manager, context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads the font at the attribute and calls fontCallback on success or failure. A restricted
     * context or no resource id gives null; a path outside "res/" fails; a cached typeface is
     * posted on the main looper and returned; XML resources are parsed as font families and other
     * paths loaded as font files.
     */
    public Typeface getFont(int index, int style, Signal fontCallback) {
        int resourceId = ((TypedArray) isolationScope).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // The TypedValue is created once and kept in the scope slot, so later calls reuse it.
            if (this.scope == null) {
                this.scope = new TypedValue();
            }
            Context context = (Context) this.globalScope;
            TypedValue value = (TypedValue) this.scope;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                resources.getValue(resourceId, value, true);
                CharSequence string = value.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                String path = string.toString();
                if (!path.startsWith("res/")) {
                    fontCallback.callbackFailAsync();
                } else {
                    int assetCookie = value.assetCookie;
                    Typeface cachedTypeface = TypefaceCompat.findFromCache(resources, resourceId, style);
                    if (cachedTypeface != null) {
                        new Handler(Looper.getMainLooper())
                                .post(new Scopes$$ExternalSyntheticLambda0(fontCallback, 2, cachedTypeface));
                        typeface = cachedTypeface;
                    } else {
                        try {
                            if (path.toLowerCase().endsWith(".xml")) {
                                FontResourcesParserCompat.FamilyResourceEntry entry = FontResourcesParserCompat.parse(
                                        resources.getXml(resourceId), resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    fontCallback.callbackFailAsync();
                                    return typeface;
                                }
                                return TypefaceCompat.createFromResourcesFamilyXml(context, entry, resources,
                                        resourceId, style, fontCallback, null, true);
                            }
                            Typeface fileTypeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId,
                                    path, style);
                            if (fileTypeface != null) {
                                new Handler(Looper.getMainLooper())
                                        .post(new Scopes$$ExternalSyntheticLambda0(fontCallback, 2, fileTypeface));
                            } else {
                                fontCallback.callbackFailAsync();
                            }
                            return fileTypeface;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), e);
                        }
                        // After an XML parse or read failure the callback is told about the
                        // failure and null is returned.
                        fontCallback.callbackFailAsync();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    public void recycle() {
        ((TypedArray) isolationScope).recycle();
    }

    /**
     * Logs one telemetry record with the status, detail code and time range, unless the previous
     * failure was recent; the scope slot holds the last failure time, -1 meaning none.
     */
    public synchronized void logTelemetry(int statusCode, int detailCode, long startMillis, long endMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastFailure = (AtomicLong) this.scope;
        // Skip logging for 30 minutes after a failed attempt
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            zzw task = ((zao) isolationScope)
                    .log(new TelemetryData(0,
                    Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, statusCode, 0, startMillis,
                            endMillis, null, null, 0, detailCode)})));
            // The failure listener gets this instance and the attempt time on the main thread, so
            // a failed send can start the quiet period.
            zzgp failureListener = new zzgp(this, elapsedRealtime);
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            return;
        }
    }

    @Override
    public void zza(String id, int status, Throwable error, byte[] response, Map headers) {
        // Id 23 passes the response straight to the uploader's zzW; other ids handle the result of
        // one queued batch upload.
        switch ($r8$classId) {
            case 23:
                ((zzpg) this.scope).zzW(true, status, error, response, (String) this.globalScope,
                        (ArrayList) isolationScope, headers);
                return;
            default: {
                long batchId = ((zzpj) isolationScope).zza;
                zzpg uploader = (zzpg) this.scope;
                String appId = (String) this.globalScope;
                uploader.zzaX().zzg();
                uploader.zzu$3();
                try {
                    // A null body becomes an empty array so decoding it for the log below works.
                    if (response == null) {
                        response = new byte[0];
                    }
                    handled: {
                        // Only 200 or 204 with no error is success: the batch is removed from the
                        // store, and when the network is up and the app has more queued data, that
                        // app's upload starts at once, otherwise zzaM runs.
                        if (status != 200) {
                            if (status != 204) {
                                break handled;
                            }
                            status = 204;
                        }
                        if (error == null) {
                            zzaw store = uploader.zze;
                            zzpg.zzaT(store);
                            store.zzE(batchId);
                            uploader.zzaW().zzl
                                    .zzc("Successfully uploaded batch from upload queue. appId, status",
                                    appId, status);
                            zzgz network = uploader.zzd;
                            zzpg.zzaT(network);
                            if (network.zzb()) {
                                zzaw queueStore = uploader.zze;
                                zzpg.zzaT(queueStore);
                                if (queueStore.zzD(appId)) {
                                    uploader.zzP(appId);
                                    return;
                                }
                            }
                            uploader.zzaM();
                            return;
                        }
                    }
                    String body = new String(response, StandardCharsets.UTF_8);
                    // At most the first 32 characters of the body are logged, for example a
                    // 100-character body shows its first 32; an error, when present, is logged
                    // instead.
                    String snippet = body.substring(0, Math.min(32, body.length()));
                    uploader.zzaW().zzi
                            .zzd("Network upload failed. Will retry later. appId, status, error", appId, status,
                            error == null ? snippet : error);
                    zzaw store = uploader.zze;
                    zzpg.zzaT(store);
                    // Failures keep the batch, marked through zzK, for a later retry.
                    store.zzK(batchId);
                    uploader.zzaM();
                } finally {
                    // The in-progress flag is cleared and zzaN runs in finally, whichever way the
                    // result was handled.
                    uploader.zzv = false;
                    uploader.zzaN();
                }
                return;
            }
        }
    }

    /**
     * Stores the app id, the payload and the uploader in the slots the five-argument zza reads.
     */
    public CombinedScopeView(zzpg uploader, String appId, Object payload, int classId) {
        $r8$classId = classId;
        globalScope = appId;
        isolationScope = payload;
        scope = uploader;
    }

    /**
     * General form used by cloneScope and get: the three slots are stored as given.
     */
    public CombinedScopeView(Object globalScope, Object isolationScope, Object scope, int classId) {
        $r8$classId = classId;
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
        this.scope = scope;
    }

    /**
     * Leaves all three slots null; the boolean only separates this overload from the single-int
     * one.
     */
    public CombinedScopeView(int classId, boolean marker) {
        $r8$classId = classId;
    }

    /**
     * Id 21: the last failure time starts at -1 so the first logTelemetry call always sends.
     */
    public CombinedScopeView(Context context, zzic globalScope) {
        $r8$classId = 21;
        scope = new AtomicLong(-1L);
        TelemetryLoggingOptions options = new TelemetryLoggingOptions("measurement:api");
        GoogleApi$Settings settings = GoogleApi$Settings.DEFAULT_SETTINGS;
        Api api = zao.zae;
        isolationScope = new zao(context, null, api, options, settings);
        this.globalScope = globalScope;
    }

    /**
     * Id 17: directory and name are memoized suppliers built from the storage and package, so
     * getSnapshotFile computes each only once.
     */
    public CombinedScopeView(zzacr storage, String packageName) {
        $r8$classId = 17;
        globalScope = BaseEncoding.base64Url();
        isolationScope = Suppliers.memoize(new zzz(this, 5, storage));
        scope = Suppliers.memoize(new zzz(this, 4, packageName));
    }

    /**
     * Id 19: the local fallback Uri is built once here, pointing to "/name.pb" under "phenotype",
     * and buildClient reads it from isolationScope.
     */
    public CombinedScopeView(zzlk globalScope, String scope) {
        $r8$classId = 19;
        this.globalScope = globalScope;
        this.scope = scope;
        Context context = globalScope.zzh_2;
        Pattern pattern = zzsa.zzc;
        GmsRpc uriBuilder = new GmsRpc(context);
        uriBuilder.zzb("phenotype");
        int length = String.valueOf(scope).length();
        uriBuilder.zzc(new StringBuilder(length + 4).append("/").append(scope).append(".pb").toString());
        isolationScope = uriBuilder.zzd();
    }

    /**
     * Id 14: the second slot is a clone of the first zzaa and the item list starts empty, which is
     * the shape clone rebuilds.
     */
    public CombinedScopeView(zzaa globalScope) {
        $r8$classId = 14;
        this.globalScope = globalScope;
        isolationScope = globalScope.clone();
        scope = new ArrayList<>();
    }

    /**
     * Id 7: stores the context, encoding and runtime that send reads; the lambda argument is not
     * kept.
     */
    public CombinedScopeView(AutoValue_TransportContext globalScope, Encoding isolationScope,
            DifferentialMotionFlingController$$ExternalSyntheticLambda0 lambda, TransportRuntime scope) {
        $r8$classId = 7;
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
        this.scope = scope;
    }

    /**
     * Id 28: executor, service and message parameters are the slots handleNotification reads.
     */
    public CombinedScopeView(FirebaseMessagingService isolationScope, NotificationParams scope,
            ExecutorService globalScope) {
        $r8$classId = 28;
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
        this.scope = scope;
    }

    /**
     * Id 2: the TypedArray sits in isolationScope and the font TypedValue cache starts null.
     */
    public CombinedScopeView(Context globalScope, TypedArray isolationScope) {
        $r8$classId = 2;
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
    }

    /**
     * Id 3: keeps the runnable with an empty list and an empty map.
     */
    public CombinedScopeView(Runnable globalScope) {
        $r8$classId = 3;
        isolationScope = new CopyOnWriteArrayList<>();
        scope = new HashMap<>();
        this.globalScope = globalScope;
    }

    /**
     * Id 1: keeps the context and location manager along with a fresh TwilightManagerState.
     */
    public CombinedScopeView(Context globalScope, LocationManager isolationScope) {
        $r8$classId = 1;
        scope = new TwilightManagerState();
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
    }

    /**
     * Id 4: stores the trie, then runs process over each code point set with a limit of one emoji
     * and callbackOnEmoji true, passing each string to a BaggageHeader callback.
     */
    public CombinedScopeView(MetadataRepo isolationScope, zzh globalScope, DefaultGlyphChecker scope, Set set) {
        $r8$classId = 4;
        this.globalScope = globalScope;
        this.isolationScope = isolationScope;
        this.scope = scope;
        if (!set.isEmpty()) {
            for (int[] codepoints : (Set<int[]>) set) {
                String text = new String(codepoints, 0, codepoints.length);
                BaggageHeader header = new BaggageHeader(text, 1);
                process(text, 0, text.length(), 1, true, header);
            }
        }
    }

    public CombinedScopeView(String globalScope) {
        $r8$classId = 25;
        // Id 25: both slots point to the same empty head node, which toString skips when it walks
        // the chain.
        scope = isolationScope = new Api(25);
        this.globalScope = globalScope;
    }
}
