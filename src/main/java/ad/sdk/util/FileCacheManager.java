/*
 * Contract for a file cache: locating its directory and per-key paths, checking and clearing
 * entries, and creating, listing and deleting files.
 */
package ad.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * File-based cache management.
 */
public interface FileCacheManager {

    boolean isCacheValid(Context context, long cacheSize);

    File getCacheDir(Context context);

    String getCacheFileName(Context context, String filename);

    /**
     * Both file operations report failure by throwing IOException.
     */
    void deleteFile(File file) throws IOException;

    boolean hasCache(Context context, String key);

    void createFile(File file) throws IOException;

    List<File> listFiles(File dir);

    void clear(String key);

    String getCachePath(Context context, String key);

    String getCacheDirName(Context context);
}
