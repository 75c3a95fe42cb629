package app.loader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import bean.FileItem;

/**
 * Loads the items that can be sent, and opens a transfer record.
 */
public class FileOpener {

    public static ArrayList<FileItem> loadMusic(Context context) {
        return loadMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 0);
    }

    public static ArrayList<FileItem> loadPhotos(Context context) {
        return loadMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    public static ArrayList<FileItem> loadVideos(Context context) {
        return loadMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
    }

    /**
     * Files of one MediaStore collection that still exist on the storage.
     */
    private static ArrayList<FileItem> loadMedia(Context context, Uri uri, int type) {
        ArrayList<FileItem> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            if (file.exists()) {
                list.add(new FileItem(type, file, cursor.getString(1), null));
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Apps the user installed (system apps left out), each with its APK as file and its package as
     * detail.
     */
    public static ArrayList<FileItem> loadApps(Context context) {
        ArrayList<FileItem> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && info.sourceDir != null) {
                list.add(new FileItem(3, new File(info.sourceDir), info.loadLabel(pm).toString(), info.packageName));
            }
        }
        return list;
    }

    /**
     * Opens a record by its type: music, photo and video in a viewer, an app by launching its
     * package (or installing the received APK), a contact's number in the dialer.
     *
     * @param file the record's path: a file, a package name or a number
     */
    public static void open(Context context, File file, String name, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (type) {
            case 0:
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                break;
            case 1:
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                break;
            case 2:
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                break;
            case 3:
                if (file.exists()) {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(file.getPath());
                }
                break;
            case 4:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + file.getPath()));
                break;
            default:
                return;
        }
        try {
            if (intent == null) {
                // The app is no longer installed.
                throw new ActivityNotFoundException();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开" + name, Toast.LENGTH_SHORT).show();
        }
    }
}
