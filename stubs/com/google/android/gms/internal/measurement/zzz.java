/*
 * Stand-in for the Play services measurement suppliers of the snapshot file name: id 5 gives the
 * directory, the storage message's bytes in the owner's encoding (owner.globalScope, a Guava
 * BaseEncoding); id 4 gives the file name, the package name.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.io.BaseEncoding;

import io.sentry.CombinedScopeView;

public class zzz implements Supplier<String> {

    private final Object owner;
    private final int classId;
    private final Object arg;

    public zzz(Object owner, int classId, Object arg) {
        this.owner = owner;
        this.classId = classId;
        this.arg = arg;
    }

    @Override
    public String get() {
        if (classId != 5) {
            return (String) arg;
        }
        BaseEncoding encoding = (BaseEncoding) ((CombinedScopeView) owner).globalScope;
        return encoding.encode(((zzacr) arg).zzm());
    }
}
