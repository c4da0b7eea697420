/*
 * Stand-in for Play services' DynamiteModule version look-ups. A module the app ships has a class
 * com.google.android.gms.dynamite.descriptors.<moduleId>.ModuleDescriptor with a static int
 * MODULE_VERSION. Play services (package com.google.android.gms) offers a module by an int
 * meta-data entry named after the module id. 0 means no such module.
 */
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    public static int getLocalVersion(Context context, String moduleId) {
        try {
            return Class.forName("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor",
                    false, context.getClassLoader()).getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The version Play services offers. noLocalCopy (true when the app ships no version) is a hint
     * for Play services; this stand-in's answer does not depend on it.
     */
    public static int zza(Context context, String moduleId, boolean noLocalCopy) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo("com.google.android.gms", PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(moduleId);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
