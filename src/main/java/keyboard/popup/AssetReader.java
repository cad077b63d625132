package keyboard.popup;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {

    private AssetReader() {
    }

    /** The whole asset, or null when it is missing. */
    public static byte[] readBytes(AssetManager assetManager, String path) {
        try (InputStream in = assetManager.open(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
