/*
 * Application subclass that, on start, opens record.db, creates one transfer record table per
 * category and fills the static fields other screens read: the device name and the receive
 * folders. The selection lists and send lists are static and live as long as the process.
 * selectedId gets its five lists when the class loads, before onCreate runs.
 */
package data;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;

import bean.FileItem;

/**
 * Application base: the transfer record database and the data shared between screens.
 */
public class AppData extends Application {
    /**
     * Null until onCreate has opened the database.
     */
    public static SQLiteDatabase sqLiteDatabase;
    /**
     * Selected positions, one list per category: 0 music, 1 photo, 2 video, 3 app, 4 contact.
     */
    public static ArrayList<ArrayList<Integer>> selectedId = new ArrayList<>();
    public static String deviceName;
    /**
     * Where received files are saved.
     */
    public static String root_path, music_path, photo_path, video_path, apk_path;
    public static ArrayList<FileItem> musicSendBean = new ArrayList<>();
    public static ArrayList<FileItem> photoSendBean = new ArrayList<>();
    public static ArrayList<FileItem> videoSendBean = new ArrayList<>();
    public static ArrayList<FileItem> appSendBean = new ArrayList<>();
    public static ArrayList<FileItem> contactSendBean = new ArrayList<>();

    static {
        // Exactly five lists, so selectedId.get(i) is valid for every category index 0..4 without
        // a size check.
        for (int i = 0; i < 5; i++) {
            selectedId.add(new ArrayList<Integer>());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sqLiteDatabase = openOrCreateDatabase("record.db", MODE_PRIVATE, null);
        // Column order is the one transfer.TransferRecords.loadItems reads.
        for (String table : new String[]{"music", "photo", "video"}) {
            // IF NOT EXISTS keeps earlier rows across launches; the three media tables share one
            // layout.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, FileName TEXT, FilePath TEXT, Type INTEGER, Date TEXT, Statu INTEGER)");
        }
        // app and contact rename only the first two text columns, so Type, Date and Statu sit at
        // the same position in every table.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS app (id INTEGER PRIMARY KEY AUTOINCREMENT, Lable TEXT, Pkg TEXT, Type INTEGER, Date TEXT, Statu INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS contact (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Number TEXT, Type INTEGER, Date TEXT, Statu INTEGER)");

        deviceName = Build.MODEL;
        File dir = getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable; an external dir
        // /x/files gives root /x/files/receive and music /x/files/receive/music.
        root_path = (dir != null ? dir : getFilesDir()).getPath() + "/receive";
        music_path = root_path + "/music";
        photo_path = root_path + "/photo";
        video_path = root_path + "/video";
        apk_path = root_path + "/apk";
    }
}
