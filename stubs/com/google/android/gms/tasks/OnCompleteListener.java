/*
 * Stands in for Play services' OnCompleteListener: told when a task completes, successfully or
 * not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener {

    void onComplete(zzw task);
}
