/*
 * Keeps per-position daily click and load limits, their running counts and the time of the last
 * change in the ad_strategy SQLite table, reached through the shared reference-counted
 * OptimizeDbHelper. recordEvent writes a row for a position when needed and bumps one counter.
 * updateConfig hands a plan list to the task scheduler, which syncs stored limits and drops rows
 * for positions no longer planned. removeExhausted filters a plan list against rows whose counts
 * reached a limit. The synchronized methods share the instance lock, and each one that acquires
 * the database releases it in a finally block.
 */
package optimize.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.polling.AdPlan;
import ad.sdk.util.DateFormatter;
import app.sdk.link.config.FlagHolder;
import app.keyboard.common.util.AppContextHolder;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.mediation.sdk.core.service.ServiceLocator;

public class OptimizeDao {
    private static final String TABLE_NAME = "ad_strategy";
    private static final String COL_POS_ID = "pos_id";
    private static final String COL_CLICK_LIMIT = "click_limit";
    private static final String COL_CLICK_COUNT = "click_count";
    private static final String COL_LOAD_LIMIT = "load_limit";
    private static final String COL_LOAD_COUNT = "load_count";
    private static final String COL_UPDATE_TIME = "update_time";
    /**
     * pos_id is the primary key, so a replace on an existing position overwrites its whole row;
     * update_time is declared text but holds epoch milliseconds that readers parse with
     * Long.parseLong.
     */
    public static final String CREATE_TABLE_SQL =
            "create table " + TABLE_NAME + "(" +
                    COL_POS_ID + " text primary key not null," +
                    COL_CLICK_LIMIT + " integer," +
                    COL_CLICK_COUNT + " integer," +
                    COL_LOAD_LIMIT + " integer," +
                    COL_LOAD_COUNT + " integer," +
                    COL_UPDATE_TIME + " text)";

    private OptimizeDbHelper dbHelper;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OptimizeDao instance;

    /**
     * Both services are looked up once, when the singleton is built.
     */
    private TaskScheduler taskScheduler = ServiceLocator.get(TaskScheduler.class);

    /**
     * Decides from a stored update time whether a row's counts have lapsed; queryExhaustedPosIds
     * and hasFreshStrategy both rely on it.
     */
    private DateFormatter expiryChecker = ServiceLocator.get(DateFormatter.class);

    private OptimizeDao(Context context) {
        dbHelper = OptimizeDbHelper.getInstance(context);
    }

    /**
     * Builds the single instance on first call from the application context held by
     * AppContextHolder; the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static OptimizeDao getInstance() {
        if (instance == null) {
            synchronized (OptimizeDao.class) {
                if (instance == null) {
                    instance = new OptimizeDao(AppContextHolder.getInstance().getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns ids of rows where either count has reached its limit and whose update time the
     * checker reports as expired. Any failure, such as an unparsable update_time, is printed and
     * the ids gathered so far are returned.
     */
    private synchronized List<String> queryExhaustedPosIds() {
        List<String> exhaustedIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.acquireDatabase();
            // The comparison runs in SQL on the row's own columns, so a row with click_count 5 and
            // click_limit 5 matches even if its loads are below their limit.
            String sql = "select * from " + TABLE_NAME + " where "
                    + COL_CLICK_COUNT + " >= " + COL_CLICK_LIMIT
                    + " OR " + COL_LOAD_COUNT + " >= " + COL_LOAD_LIMIT;
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String updateTime = cursor.getString(cursor.getColumnIndex(COL_UPDATE_TIME));
                String id = cursor.getString(cursor.getColumnIndex(COL_POS_ID));
                if (expiryChecker.isExpired(Long.parseLong(updateTime))) {
                    exhaustedIds.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.release();
            }
        }
        return exhaustedIds;
    }

    /**
     * Static bridge used by the updateConfig task; the raw List is passed on unchecked, so its
     * elements must be AdPlan.
     */
    public static void runSyncStrategies(OptimizeDao dao, List list) {
        dao.syncStrategies(list);
    }

    private synchronized void syncStrategies(List<AdPlan> plans) {
        // A null or empty list returns before touching the database, so it never clears the table.
        if (plans == null || plans.isEmpty()) {
            return;
        }

        // A later plan with the same posId replaces an earlier one.
        Map<String, AdPlan> planMap = new HashMap<>();
        for (AdPlan strategy : plans) {
            planMap.put(strategy.posId, strategy);
        }

        StringBuilder staleIds = new StringBuilder();
        List<String> staleIdArgs = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.acquireDatabase();
            String sql = "select pos_id,click_limit,load_limit from " + TABLE_NAME;
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String posId = cursor.getString(cursor.getColumnIndex(COL_POS_ID));
                // Rows for positions missing from the plans are queued for a single delete: one
                // placeholder and one argument per id.
                if (!planMap.containsKey(posId)) {
                    staleIds.append("?").append(",");
                    staleIdArgs.add(posId);
                    continue;
                }
                // A null or non-numeric stored limit throws here, which aborts the scan and skips
                // the pending delete.
                int clickLimit = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COL_CLICK_LIMIT)));
                int loadLimit = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COL_LOAD_LIMIT)));
                AdPlan matched = planMap.get(posId);
                if (matched != null) {
                    // Only changed limits are written, with the plan's showLimit feeding
                    // load_limit; counts and update time are left as they are.
                    if (clickLimit != matched.clickLimit || loadLimit != matched.showLimit) {
                        StringBuilder updateSql = new StringBuilder();
                        updateSql.append("update ").append(TABLE_NAME).append(" set ")
                                .append(COL_CLICK_LIMIT).append(" = ?, ")
                                .append(COL_LOAD_LIMIT).append(" = ? where ")
                                .append(COL_POS_ID).append(" = ?");
                        database.execSQL(updateSql.toString(), new Object[]{matched.clickLimit, matched.showLimit, posId});
                    }
                }
            }
            if (staleIds.length() != 0) {
                // Trims the trailing comma: two stale ids build "?,?," which becomes "?,?" for in
                // (?,?).
                int lastCommaIdx = staleIds.length() - 1;
                staleIds.deleteCharAt(lastCommaIdx);
                String deleteSql = "delete from " + TABLE_NAME
                        + " where " + COL_POS_ID + " in (" + staleIds + ")";
                database.execSQL(deleteSql, staleIdArgs.toArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.release();
            }
        }
    }

    /**
     * Sets update_time to now and adds one to the named column for that position; a position with
     * no row is left unchanged. counterCol is placed into the SQL text, so callers pass one of the
     * column constants. Not synchronized itself; recordEvent calls it under the instance lock.
     */
    public void incrementCounter(SQLiteDatabase database, String posId, String counterCol) {
        long now = System.currentTimeMillis();
        String sql = new StringBuilder().append("update ").append(TABLE_NAME).append(" set ")
                .append(COL_UPDATE_TIME).append(" = ?, ")
                .append(counterCol).append(" = ").append(counterCol).append(" + 1 where ")
                .append(COL_POS_ID).append(" = ?").toString();
        database.execSQL(sql, new Object[]{now, String.valueOf(posId)});
    }

    /**
     * Writes a row with the event's daily limits, both counts at zero and the current time;
     * replace on the pos_id key overwrites an existing row, resetting its counts.
     */
    public void insertStrategy(SQLiteDatabase database, OptimizeStrategy event) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(COL_POS_ID, event.getPosId());
        values.put(COL_CLICK_LIMIT, event.getDayClickLimit());
        values.put(COL_CLICK_COUNT, 0);
        values.put(COL_LOAD_LIMIT, event.getDayShowLimit());
        values.put(COL_LOAD_COUNT, 0);
        values.put(COL_UPDATE_TIME, now);
        database.replace(TABLE_NAME, null, values);
    }

    /**
     * Logs every row for debugging, each line repeating the total row count. Errors are swallowed,
     * and the database is left open for the caller to release.
     */
    public void dumpRecords(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                String posId = cursor.getString(cursor.getColumnIndex(COL_POS_ID));
                String clickLimit = cursor.getString(cursor.getColumnIndex(COL_CLICK_LIMIT));
                String clickCount = cursor.getString(cursor.getColumnIndex(COL_CLICK_COUNT));
                String loadLimit = cursor.getString(cursor.getColumnIndex(COL_LOAD_LIMIT));
                String loadCount = cursor.getString(cursor.getColumnIndex(COL_LOAD_COUNT));
                Log.d("OptimizeDao", "showRecord: " + cursor.getCount()
                        + " id " + posId
                        + " c_l " + clickLimit
                        + " c_c " + clickCount
                        + " l_l " + loadLimit
                        + " l_c " + loadCount);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void recordEvent(OptimizeStrategy event, boolean isClick) {
        if (event == null) {
            return;
        }

        // A position with both limits at zero is not tracked at all.
        if (event.getDayClickLimit() == 0 && event.getDayShowLimit() == 0) {
            return;
        }

        try {
            SQLiteDatabase database = dbHelper.acquireDatabase();
            // When hasFreshStrategy returns false (no row, or a row the checker says has not
            // expired) the row is written anew with zero counts before the increment; when it
            // returns true the existing row is incremented.
            if (!hasFreshStrategy(database, event.getPosId())) {
                insertStrategy(database, event);
            }

            String counterCol = isClick ? COL_CLICK_COUNT : COL_LOAD_COUNT;
            incrementCounter(database, event.getPosId(), counterCol);

            // Rows are dumped only while the FlagHolder service reports ready.
            if (ServiceLocator.get(FlagHolder.class).isReady()) {
                dumpRecords(database);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.release();
            }
        }
    }

    /**
     * Filters the caller's list in place, so it must be mutable; exhausted ids are read once
     * before the loop.
     */
    public void removeExhausted(List<AdPlan> plans) {
        if (plans == null) {
            return;
        }

        List<String> exhaustedIds = queryExhaustedPosIds();
        int index = 0;
        while (index < plans.size()) {
            if (exhaustedIds.contains(plans.get(index).posId)) {
                plans.remove(index);
                // index is not advanced after a removal because later items shift left: for
                // [A,B,C] with A and B exhausted, both are removed at index 0 and C is kept.
                continue;
            }
            index++;
        }
    }

    /**
     * Returns false when no row exists or the row's update time is not expired per the checker,
     * and true when every matching row is expired or the query or parse fails.
     */
    public boolean hasFreshStrategy(SQLiteDatabase database, String posId) {
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select ").append(COL_UPDATE_TIME).append(" from ").append(TABLE_NAME)
                    .append(" where ").append(COL_POS_ID).append(" = ?");
            cursor = database.rawQuery(sb.toString(), new String[]{String.valueOf(posId)});
            // pos_id is the primary key, so at most one row matches.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String updateTime = cursor.getString(cursor.getColumnIndex(COL_UPDATE_TIME));
                    if (!expiryChecker.isExpired(Long.parseLong(updateTime))) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Hands the plans to the task scheduler as an IMMEDIATE task named UpdateConfig; the sync
     * itself runs under the instance lock whenever the scheduler runs the task.
     */
    public void updateConfig(List<AdPlan> plans) {
        taskScheduler.schedule(new MediationTask() {
            @Override
            public void run() {
                OptimizeDao.runSyncStrategies(OptimizeDao.this, plans);
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.IMMEDIATE;
            }

            @Override
            public String getName() {
                return "UpdateConfig";
            }
        });
    }
}
