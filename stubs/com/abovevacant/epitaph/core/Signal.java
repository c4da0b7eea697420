/*
 * Stands in for the font-retrieval callback that AppCompat's text helper hands to
 * TintTypedArray.getFont (a ResourcesCompat.FontCallback): a retrieved font is applied to the
 * TextView it was asked for, a failure leaves the view's typeface as it is.
 */
package com.abovevacant.epitaph.core;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

public class Signal extends ResourcesCompat.FontCallback {

    private final WeakReference<TextView> textView;

    public Signal(TextView textView) {
        this.textView = new WeakReference<>(textView);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextView view = textView.get();
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }

    /** Reports a font that could not be loaded (FAIL_REASON_FONT_LOAD_ERROR) on the main thread. */
    public void callbackFailAsync() {
        callbackFailAsync(-3, null);
    }
}
