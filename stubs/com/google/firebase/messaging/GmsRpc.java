/*
 * Stands in for a merged Firebase/datatransport class with two roles. Built with no argument,
 * it is the EventInternal builder: set the fields, then build(). Built with a Context, it is
 * the storage URI builder of a flag snapshot file: module (zzb), path (zzc), then the file's
 * URI under the app's files directory (zzd).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.net.Uri;

import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.EncodedPayload;

import java.io.File;
import java.util.Map;

public final class GmsRpc {

    public Map<String, String> autoMetadata;
    public Long eventMillis;
    public Long uptimeMillis;
    public String transportName;
    public EncodedPayload encodedPayload;
    public Integer code;

    private final Context context;
    private String module = "";
    private String path = "";

    public GmsRpc() {
        context = null;
    }

    public GmsRpc(Context context) {
        this.context = context;
    }

    /** Builds the event; each required field left unset is named in the exception. */
    public AutoValue_EventInternal build() {
        String missing = "";
        if (transportName == null) {
            missing += " transportName";
        }
        if (encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (eventMillis == null) {
            missing += " eventMillis";
        }
        if (uptimeMillis == null) {
            missing += " uptimeMillis";
        }
        if (autoMetadata == null) {
            missing += " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AutoValue_EventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis,
                autoMetadata);
    }

    public GmsRpc zzb(String module) {
        this.module = module;
        return this;
    }

    public GmsRpc zzc(String path) {
        this.path = path;
        return this;
    }

    public Uri zzd() {
        return Uri.fromFile(new File(new File(context.getFilesDir(), module), path));
    }
}
