package bean;

import java.io.File;

/**
 * One item that can be sent.
 */
public class FileItem {
    /**
     * 0 music, 1 photo, 2 video, 3 app, 4 contact.
     */
    public int type;
    /**
     * The file sent: the media file, or an app's APK. Null for a contact.
     */
    public File file;
    public String name;
    /**
     * An app's package name or a contact's number. Null for media.
     */
    public String detail;

    public FileItem(int type, File file, String name, String detail) {
        this.type = type;
        this.file = file;
        this.name = name;
        this.detail = detail;
    }
}
