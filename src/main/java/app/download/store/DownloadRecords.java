/*
 * Caches download records in a static map keyed by raw URL and mirrors them to a JSON array string
 * held by ConfigFetcher. The public methods are synchronized and each calls loadRecords first,
 * which fills the map from storage only once. Saves and removals rewrite the whole array after
 * changing the map, and saving caps the map at eight entries.
 */
package app.download.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.model.AdSdk;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;

/**
 * Keeps the local download records, stored as a JSON array.
 */

public class DownloadRecords {
    private static final String RECORD_KEY = "local_download_record";
    /**
     * Null until the first public call, then never null again, even when nothing was stored or
     * parsing failed.
     */
    private static Map<String, DownloadRecord> records;
    private static ConfigFetcher storage = ServiceLocator.get(ConfigFetcher.class);

    /**
     * Loads only once. After a missing or unreadable stored string the map simply stays empty or
     * partly filled, and the next persist overwrites that string.
     */
    private static void loadRecords() {
        if (records != null) {
            return;
        }
        records = new HashMap<>();
        String recordStr = storage.getString(AdSdk.getInstance().getContext(), RECORD_KEY, null);
        if (recordStr == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(recordStr);
            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                String rawUrl = object.optString("rawUrl");
                // Elements with an empty raw URL are dropped. A later element with the same URL
                // replaces an earlier one.
                if (TextUtils.isEmpty(rawUrl)) {
                    continue;
                }
                DownloadRecord record = new DownloadRecord();
                record.setRawUrl(rawUrl);
                record.setTotalBytes(object.optLong("totalBytes"));
                record.setCurrentBytes(object.optLong("currentBytes"));
                record.setPath(object.optString("path"));
                record.timestamp = object.optLong("ts");
                records.put(rawUrl, record);
            }
        } catch (Exception ignore) {
        }
    }

    public static synchronized DownloadRecord getRecord(String rawUrl) {
        loadRecords();
        return records.get(rawUrl);
    }

    /**
     * Persists even when the URL had no record.
     */
    public static synchronized void removeRecord(String rawUrl) {
        loadRecords();
        records.remove(rawUrl);
        persistRecords();
    }

    public static synchronized void saveRecord(DownloadRecord record) {
        loadRecords();
        // The timestamp is refreshed on every save, so re-saving a record also restamps it.
        record.timestamp = System.currentTimeMillis();
        records.put(record.getRawUrl(), record);
        // Keeps the map at eight entries or fewer. Saving a ninth distinct URL triggers a trim
        // that removes exactly one record.
        if (records.size() > 8) {
            trimRecords();
        }

        persistRecords();
    }

    private static void trimRecords() {
        if (records == null) {
            return;
        }
        // Copies the values to a list because the sort order comes from DownloadRecord's own
        // ordering, not from the map.
        Iterator<Map.Entry<String, DownloadRecord>> iterator = records.entrySet().iterator();
        ArrayList<DownloadRecord> list = new ArrayList<>(records.size());
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadRecord> entry = iterator.next();
            list.add(entry.getValue());
        }

        // keep only the first eight records in sort order
        Collections.sort(list);

        // Removes entries from the last index down to index 8. With 10 records, indices 9 and 8
        // are removed. If the record just saved sorts into that tail, it is removed as well.
        for (int i = list.size() - 1, j = 7; i > j; --i) {
            records.remove(list.get(i).getRawUrl());
        }
    }

    /**
     * Writes every record as an object with the same five keys that loadRecords reads back.
     */
    private static void persistRecords() {
        if (records == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, DownloadRecord> entry : records.entrySet()) {
                DownloadRecord record = entry.getValue();
                JSONObject object = new JSONObject();
                object.put("rawUrl", record.getRawUrl());
                object.put("totalBytes", record.getTotalBytes());
                object.put("currentBytes", record.getCurrentBytes());
                object.put("path", record.getPath());
                object.put("ts", record.timestamp);
                jsonArray.put(object);
            }
            // Any exception is swallowed, so the in-memory map can differ from what storage holds
            // until a later persist succeeds.
            storage.putString(AdSdk.getInstance().getContext(), RECORD_KEY, jsonArray.toString());
        } catch (Exception ignore) {

        }
    }
}
