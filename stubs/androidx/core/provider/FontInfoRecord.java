/*
 * Stand-in for androidx core's FontsContractCompat.FontInfo, whose fields core 1.6.0 keeps
 * private (and which has no variation settings): one font file of a font family.
 */
package androidx.core.provider;

import android.net.Uri;

public class FontInfoRecord {
    public final Uri mUri;
    public final int mTtcIndex;
    public final int mWeight;
    public final boolean mItalic;
    public final String mVariationSettings;

    public FontInfoRecord(Uri uri, int ttcIndex, int weight, boolean italic, String variationSettings) {
        mUri = uri;
        mTtcIndex = ttcIndex;
        mWeight = weight;
        mItalic = italic;
        mVariationSettings = variationSettings;
    }
}
