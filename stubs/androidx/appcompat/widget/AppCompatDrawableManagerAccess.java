// Stands in for appcompat's access to its own package-private
// AppCompatDrawableManager.getDrawable(Context, int, boolean) (appcompat 1.3.1 keeps it from other
// packages): the merged TintTypedArray's getDrawableIfKnown asks with failIfNotKnown = true.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManagerAccess {

    public static Drawable getDrawable(AppCompatDrawableManager manager, Context context, int resId, boolean failIfNotKnown) {
        return manager.getDrawable(context, resId, failIfNotKnown);
    }
}
