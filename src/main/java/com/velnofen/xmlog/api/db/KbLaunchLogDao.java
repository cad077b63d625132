package com.velnofen.xmlog.api.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard launch records (table kb_launch_log). Unreported rows are those at reportstatus 0.
 */
public class KbLaunchLogDao {
    static final String TABLE = "kb_launch_log";
    private static final String UNREPORTED = "reportstatus = ?";
    private static final String[] UNREPORTED_ARGS = {"0"};

    private final AppLogDatabase database;

    KbLaunchLogDao(AppLogDatabase database) {
        this.database = database;
    }

    public long insertKbLaunchLog(KbLaunchEntity entity) {
        ContentValues values = new ContentValues();
        values.put("kbatchid", entity.kbatchid);
        values.put("status", entity.status);
        values.put("app_name", entity.app_name);
        values.put("counts", entity.counts);
        values.put("reportstatus", entity.reportstatus);
        entity.id = database.getWritableDatabase().insert(TABLE, null, values);
        return entity.id;
    }

    public int queryUnreportLogCount() {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE, UNREPORTED, UNREPORTED_ARGS);
    }

    /** The oldest unreported rows, at most {@code count}. */
    public List<KbLaunchEntity> queryUnreportLogByCount(int count) {
        List<KbLaunchEntity> list = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().query(TABLE, null, UNREPORTED, UNREPORTED_ARGS,
                null, null, "id ASC", String.valueOf(count))) {
            while (c.moveToNext()) {
                KbLaunchEntity e = new KbLaunchEntity();
                e.id = c.getLong(c.getColumnIndexOrThrow("id"));
                e.kbatchid = c.getString(c.getColumnIndexOrThrow("kbatchid"));
                e.status = c.getString(c.getColumnIndexOrThrow("status"));
                e.app_name = c.getString(c.getColumnIndexOrThrow("app_name"));
                e.counts = c.getString(c.getColumnIndexOrThrow("counts"));
                e.reportstatus = c.getInt(c.getColumnIndexOrThrow("reportstatus"));
                list.add(e);
            }
        }
        return list;
    }

    /** Writes each row's reportstatus. */
    public void updateKbLaunchLog(KbLaunchEntity... entities) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            for (KbLaunchEntity e : entities) {
                ContentValues values = new ContentValues();
                values.put("reportstatus", e.reportstatus);
                db.update(TABLE, values, "id = ?", new String[]{String.valueOf(e.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteKbLaunchLog(KbLaunchEntity... entities) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            for (KbLaunchEntity e : entities) {
                db.delete(TABLE, "id = ?", new String[]{String.valueOf(e.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
