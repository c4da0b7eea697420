/*
 * Stands in for Firebase messaging's ImageDownload: fetches a notification image (at most
 * 1 MiB, with connect and read timeouts) and decodes it. The download runs on an executor
 * (future); task completes with the Bitmap.
 */
package com.google.firebase.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.tasks.zzw;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Future;

public final class ImageDownload {

    private static final int MAX_IMAGE_SIZE_BYTES = 1024 * 1024;
    private static final int TIMEOUT_MILLIS = 5000;

    private final URL url;
    public Future future;
    public zzw task;

    public ImageDownload(URL url) {
        this.url = url;
    }

    /** Downloads and decodes the image; an oversized, unreadable or undecodable one throws. */
    public Bitmap blockingDownload() throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
                if (bytes.size() > MAX_IMAGE_SIZE_BYTES) {
                    throw new IOException("Image exceeds max size of " + MAX_IMAGE_SIZE_BYTES);
                }
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Successfully downloaded image: " + url);
        }
        return bitmap;
    }

    /** Cancels a download still running. */
    public void close() {
        if (future != null) {
            future.cancel(true);
        }
    }
}
