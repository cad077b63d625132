package app.net.http.fetch;

import android.content.Context;

import java.io.File;

/**
 * Where CacheStore keeps its entries.
 */
public interface CacheProvider {
    File getCacheDir(Context context);
}
