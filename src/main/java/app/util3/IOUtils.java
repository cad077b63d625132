package app.util3;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
    /** Closes the stream if there is one, ignoring the error closing may raise. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
