/*
 * Stand-in for the synchronous file storage of Play services measurement flags: it reads
 * snapshot files named by file: URIs.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class zzru {

    /**
     * Reads and parses the snapshot file: FileNotFoundException when it is missing, zzaeh when
     * it does not parse. With options.zza the read holds a shared lock on the file.
     */
    public Object zza(Uri uri, zzna options) throws IOException {
        try (FileInputStream in = new FileInputStream(file(uri))) {
            if (options.zza) {
                in.getChannel().lock(0, Long.MAX_VALUE, true);
            }
            zznd snapshot = new zznd();
            snapshot.zzn(in);
            return snapshot;
        }
    }

    /** Opens the file for reading. */
    public InputStream zze(Uri uri) throws IOException {
        return new FileInputStream(file(uri));
    }

    private static File file(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return new File(uri.getPath());
    }
}
