/*
 * Contract for closing any Closeable through one call.
 */
package ad.sdk.util;

import java.io.Closeable;

public interface Closer {
    void close(Closeable obj);
}
