/*
 * Stand-in for the Play services measurement check that flag storage may be read: the user's
 * credential-protected storage must be unlocked.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.UserManager;

public class zzh {

    public static boolean zzi(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
