package http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a file saved in the app's private files (e.g. the ad config). */
public class ConfigReader {
    /** Throws when the file does not exist or cannot be read. */
    public static byte[] read(Context context, String name) throws IOException {
        return readAll(context.openFileInput(name));
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            data.write(buffer, 0, len);
        }
        in.close();
        return data.toByteArray();
    }
}
