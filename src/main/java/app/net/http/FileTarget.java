/*
 * Holds a name together with a file as one mutable pair.
 */
package app.net.http;

import java.io.File;

public class FileTarget {
    public String name;
    public File file;

    public FileTarget(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
