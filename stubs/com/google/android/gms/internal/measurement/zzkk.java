/*
 * Stand-in for the Play services measurement object a service callback (zzjy) reports to: it
 * keeps the answers the service sent back.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzkk {

    public final List<Bundle> zza = new CopyOnWriteArrayList<>();
}
