// Stands in for R8's merged com.abovevacant.epitaph.core.Signal, which in this app is the callback
// of an appcompat font load: it keeps the loaded Typeface, or the reason the load failed.
package com.abovevacant.epitaph.core;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public class Signal extends ResourcesCompat.FontCallback {

    public volatile Typeface typeface;
    public volatile int failureReason;

    @Override
    public void onFontRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        failureReason = reason;
    }

    /** Reports a font that could not be loaded, on the main thread. */
    public void callbackFailAsync() {
        callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, null);
    }
}
