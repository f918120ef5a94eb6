// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.streams.File): file access by folder and name, where
// the folder may also be the APK assets (getDirAssets()) or "ContentDir" with a content:// URI as the name.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Lacks members of B4A's File such as ReadString, WriteString and ReadList.
 */
public class File {
    private static final String ASSETS = "AssetsDir";
    private static final String CONTENT = "ContentDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String Combine(String dir, String file) {
        return dir + "/" + file;
    }

    public static boolean Exists(String dir, String file) {
        if (ASSETS.equals(dir)) {
            try {
                BA.applicationContext.getAssets().open(file).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, file).exists();
    }

    public static boolean Delete(String dir, String file) {
        return new java.io.File(dir, file).delete();
    }

    public static void Copy(String dirFrom, String fileFrom, String dirTo, String fileTo) throws IOException {
        try (InputStream in = open(dirFrom, fileFrom);
                OutputStream out = new FileOutputStream(new java.io.File(dirTo, fileTo))) {
            Copy2(in, out);
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String file) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, file));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, file), append));
        return w;
    }

    /** Copies everything and closes the input; the output stays open. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
    }

    private static InputStream open(String dir, String file) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(file);
        if (CONTENT.equals(dir)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(file));
            if (in == null)
                throw new FileNotFoundException(file);
            return in;
        }
        return new FileInputStream(new java.io.File(dir, file));
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
