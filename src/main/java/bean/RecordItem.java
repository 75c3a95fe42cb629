package bean;

/**
 * One row of a transfer record table.
 */
public class RecordItem {
    public int id;
    /**
     * 0 music, 1 photo, 2 video, 3 app, 4 contact.
     */
    public int type;
    /**
     * 0 sent, 1 received.
     */
    public int statu;
    /**
     * FileName, Lable or Title.
     */
    public String name;
    public String date;
    /**
     * FilePath, Pkg (or the received APK's path) or Number.
     */
    public String path;

    public RecordItem(int id, int type, int statu, String name, String date, String path) {
        this.id = id;
        this.type = type;
        this.statu = statu;
        this.name = name;
        this.date = date;
        this.path = path;
    }
}
