/*
 * Stand-in for a merged Play services class: a linked-list node (value zaa, next node zac) for
 * the toString helper, and, as zao.zae, the descriptor of the telemetry API.
 */
package com.google.android.gms.common.api;

public class Api {

    public final int $r8$classId;
    public Object zaa;
    public Object zac;

    public Api(int classId) {
        $r8$classId = classId;
    }
}
