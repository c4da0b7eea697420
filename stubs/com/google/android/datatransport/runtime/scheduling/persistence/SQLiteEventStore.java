/*
 * Stands in for Google datatransport's SQLiteEventStore: a SQLite database of transport
 * contexts (with the time each backend allows its next request) and the events stored for them
 * until upload.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class SQLiteEventStore extends SQLiteOpenHelper {

    public SQLiteEventStore(Context context) {
        super(context, "com.google.android.datatransport.events", null, 1);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY,"
                + " backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                + " REFERENCES transport_contexts(_id) ON DELETE CASCADE, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload_encoding TEXT NOT NULL, payload BLOB NOT NULL, code INTEGER,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * This body is empty, so an upgrade changes no table, while the real datatransport schema
     * manager migrates its tables step by step on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** Stores the event under its context, adding the context's row on first use; returns its id. */
    public long persist(TransportContext transportContext, AutoValue_EventInternal event) {
        SQLiteDatabase db = getDb();
        // Unlike the real store, which drops an event once the database reaches its size limit,
        // this one inserts every event it is given.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("context_id", contextId(db, transportContext));
            values.put("transport_name", event.transportName);
            values.put("timestamp_ms", event.eventMillis);
            values.put("uptime_ms", event.uptimeMillis);
            values.put("payload_encoding", event.encodedPayload.encoding.name);
            values.put("payload", event.encodedPayload.bytes);
            values.put("code", event.code);
            long id = db.insertOrThrow("events", null, values);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    private static long contextId(SQLiteDatabase db, TransportContext transportContext) {
        String priority = String.valueOf(PriorityMapping.toInt(transportContext.priority));
        String extras = transportContext.extras == null ? null
                : Base64.encodeToString(transportContext.extras, Base64.NO_WRAP);
        Cursor cursor = extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?"
                        + " AND extras IS NULL", new String[]{transportContext.backendName, priority})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?"
                        + " AND extras = ?", new String[]{transportContext.backendName, priority, extras});
        try {
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", transportContext.backendName);
        values.put("priority", Integer.parseInt(priority));
        values.put("extras", extras);
        return db.insertOrThrow("transport_contexts", null, values);
    }
}
