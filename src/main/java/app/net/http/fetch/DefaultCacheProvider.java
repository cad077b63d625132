package app.net.http.fetch;

import android.content.Context;

import java.io.File;

public class DefaultCacheProvider implements CacheProvider {
    @Override
    public File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "dataminer");
    }
}
