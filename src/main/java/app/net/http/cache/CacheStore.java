package app.net.http.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import app.net.http.ServiceLocator;

/**
 * Response cache, one file per key in the CacheProvider's folder: the first line holds the time of
 * storing and the time after which the entry is dropped, the rest the body.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public synchronized CacheEntry get(String key) {
        File file = fileOf(key);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            String[] times = text.substring(0, nl).split(" ");
            if (System.currentTimeMillis() > Long.parseLong(times[1])) {
                file.delete();
                return null;
            }
            return new CacheEntry(text.substring(nl + 1), Long.parseLong(times[0]));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public synchronized void save(String key, String data, long maxAgeMs, long staleAgeMs) {
        File file = fileOf(key);
        file.getParentFile().mkdirs();
        long now = System.currentTimeMillis();
        String text = now + " " + (now + Math.max(maxAgeMs, staleAgeMs)) + "\n" + data;
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public synchronized void refresh(String key, long maxAgeMs, long staleAgeMs) {
        CacheEntry entry = get(key);
        if (entry != null) {
            save(key, entry.data, maxAgeMs, staleAgeMs);
        }
    }

    private static File fileOf(String key) {
        File dir = ServiceLocator.getSettings().getCacheProvider().getCacheDir(ServiceLocator.getContext());
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
