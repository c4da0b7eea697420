/*
 * Stands in for Firebase messaging's NotificationParams: reads the notification keys of a
 * message's data bundle ("gcm.n.*", or the long form "gcm.notification.*") with their type
 * conversions.
 */
package com.google.firebase.messaging;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.IllegalFormatException;

public final class NotificationParams {

    private static final String TAG = "NotificationParams";

    public final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = new Bundle(data);
    }

    /** The key's value, or that of its "gcm.notification." form when the "gcm.n." one is absent. */
    public String getString(String key) {
        String value = data.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = data.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }

    /** True for "1" or "true" (any case). */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer getInteger(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Log.w(TAG, "Couldn't parse value of " + key + "(" + value + ") into an int");
            return null;
        }
    }

    /** The notification's event time ("gcm.n.event_time") in ms, or null. */
    public Long getLong() {
        String value = getString("gcm.n.event_time");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Log.w(TAG, "Couldn't parse value of gcm.n.event_time(" + value + ") into a long");
            return null;
        }
    }

    /** The text of the key, else its "_loc_key" string resource formatted with its "_loc_args". */
    public String getPossiblyLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getString(key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int id = resources.getIdentifier(locKey, "string", packageName);
        if (id == 0) {
            Log.w(TAG, key + "_loc_key resource not found: " + locKey);
            return null;
        }
        JSONArray args = getJSONArray(key + "_loc_args");
        if (args == null) {
            return resources.getString(id);
        }
        Object[] formatArgs = new String[args.length()];
        for (int i = 0; i < formatArgs.length; i++) {
            formatArgs[i] = args.optString(i);
        }
        try {
            return resources.getString(id, formatArgs);
        } catch (IllegalFormatException e) {
            Log.w(TAG, "Missing format argument for " + locKey + ": " + e);
            return null;
        }
    }

    /** Vibration pattern from a JSON array of at least two durations, or null. */
    public long[] getVibrateTimings() {
        JSONArray array = getJSONArray("gcm.n.vibrate_timings");
        if (array == null) {
            return null;
        }
        try {
            if (array.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            long[] timings = new long[array.length()];
            for (int i = 0; i < timings.length; i++) {
                timings[i] = array.getLong(i);
            }
            return timings;
        } catch (JSONException e) {
            Log.w(TAG, "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /** {argb, onMs, offMs} from a JSON array ["#rrggbb", onMs, offMs], or null. */
    public int[] getLightSettings() {
        JSONArray array = getJSONArray("gcm.n.light_settings");
        if (array == null) {
            return null;
        }
        try {
            if (array.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            return new int[]{Color.parseColor(array.getString(0)), array.getInt(1), array.getInt(2)};
        } catch (JSONException | IllegalArgumentException e) {
            Log.w(TAG, "LightSettings is invalid: " + array + ". Skipping setting LightSettings");
            return null;
        }
    }

    /** The message's analytics keys ("google.c.a.*" and "from"), for the analytics intents. */
    public Bundle paramsForAnalyticsIntent() {
        Bundle params = new Bundle();
        for (String key : data.keySet()) {
            if (key.startsWith("google.c.a.") || key.equals("from")) {
                params.putString(key, data.getString(key));
            }
        }
        return params;
    }

    private JSONArray getJSONArray(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Log.w(TAG, "Malformed JSON for key " + key + ": " + value + ", falling back to default");
            return null;
        }
    }
}
