package com.velnofen.xmlog.api.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's log database (app_log.db), one per process.
 */
public class AppLogDatabase extends SQLiteOpenHelper {
    private static volatile AppLogDatabase instance;
    private final Context appContext;
    private final KbLaunchLogDao kbLaunchLogDao = new KbLaunchLogDao(this);

    private AppLogDatabase(Context context) {
        super(context, "app_log.db", null, 1);
        appContext = context;
    }

    /** The database of this Application (a new Application, as each test starts one, opens its own). */
    public static AppLogDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        AppLogDatabase db = instance;
        if (db == null || db.appContext != app) {
            synchronized (AppLogDatabase.class) {
                if (instance == null || instance.appContext != app) {
                    instance = new AppLogDatabase(app);
                }
                db = instance;
            }
        }
        return db;
    }

    public KbLaunchLogDao kbLaunchLogDao() {
        return kbLaunchLogDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + KbLaunchLogDao.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, kbatchid TEXT,"
                + " status TEXT, app_name TEXT, counts TEXT, reportstatus INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
