/*
 * Pairs a name with a File, both set once in the constructor. The name need not match the file's
 * own name.
 */
package app.net.http;

import java.io.File;

public class FileInfo {
    private String name;
    private File file;

    public FileInfo(String fileName, File file) {
        this.name = fileName;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

}
