// Stand-in for the B4A runtime's File: the device's folders and real file operations.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    private static java.io.File file(String dir, String name) {
        return new java.io.File(dir, name);
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(name);
        return Files.newInputStream(file(dir, name).toPath());
    }

    /**
     * Only open() treats the assets folder specially in this stub; Exists, IsDirectory, Size,
     * Delete and ListFiles look for a local folder named like getDirAssets(), unlike B4A, where
     * File.Exists and File.ListFiles also reach the assets.
     */
    public static boolean Exists(String dir, String name) {
        return file(dir, name).exists();
    }

    public static boolean IsDirectory(String dir, String name) {
        return file(dir, name).isDirectory();
    }

    public static long Size(String dir, String name) {
        return file(dir, name).length();
    }

    public static void MakeDir(String parent, String dir) {
        file(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static List ListFiles(String dir) {
        List list = new List();
        list.Initialize();
        for (String name : new java.io.File(dir).list())
            list.Add(name);
        return list;
    }

    public static String GetText(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        Files.write(file(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads a file of key=value lines. */
    public static Map ReadMap(String dir, String name) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = open(dir, name)) {
            properties.load(in);
        }
        Map map = new Map();
        for (String key : properties.stringPropertyNames())
            map.Put(key, properties.getProperty(key));
        return map;
    }
}
