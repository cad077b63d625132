package keyboard.popup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileHelper {

    private FileHelper() {
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return AssetReader.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes into an existing folder; returns false when the file cannot be written. */
    public static boolean writeFile(String path, byte[] data) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
