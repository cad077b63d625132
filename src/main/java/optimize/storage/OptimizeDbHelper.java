/*
 * Opens optimize.db at version 1 through one shared SQLiteOpenHelper, creating the ad_strategy
 * table from OptimizeDao's schema when the file is first created. Callers share one database
 * handle through a reference count, so each acquireDatabase must be matched by exactly one
 * release.
 */
package optimize.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class OptimizeDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "optimize.db";
    private static final int DB_VERSION = 1;

    /**
     * Number of current holders; changes only inside the synchronized acquire and release.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private static OptimizeDbHelper instance;

    private SQLiteDatabase database;

    /**
     * Built once from the application context, so the Context passed on later calls is ignored.
     */
    public static OptimizeDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OptimizeDbHelper.class) {
                if (instance == null) {
                    instance = new OptimizeDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private OptimizeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private OptimizeDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private OptimizeDbHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    /**
     * The constructor chain fills in optimize.db, version 1 and a null cursor factory, which gives
     * default cursors.
     */
    private OptimizeDbHelper(Context context) {
        this(context, DB_NAME);
    }

    // Closes the database once the last holder has released it.
    public synchronized void release() {
        if (openCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }

    // Opens the database for the first holder; later holders share it.
    public synchronized SQLiteDatabase acquireDatabase() {
        if (openCount.incrementAndGet() == 1) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(OptimizeDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
