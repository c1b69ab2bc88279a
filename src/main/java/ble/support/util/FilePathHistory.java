/*
 * Remembers the last directory for each named path in module preferences, and falls back to the
 * user's home directory when none is stored. Enum paths are stored under their constant name, so
 * getPath(PathType.BACKUP) and getPath("BACKUP") share one entry.
 */
package ble.support.util;

import java.io.File;

import org.openide.util.NbPreferences;

public class FilePathHistory {

    public static enum PathType {

        FILE_EXPORT, FILE_IMPORT, SIE_FILE_EXPORT, SIE_FILE_IMPORT, DOCUMENT_EXPORT, BACKUP, OTHER;

    }

    public static String getPath(String path) {
        // On Windows the SIE paths get a default directory instead of the home directory.
        if (isWindowsSystem()) {
            return getWindowsPath(path);
        }
        return NbPreferences.forModule(FilePathHistory.class).get(path, System.getProperty("user.home"));
    }

    public static String getPath(PathType pathType) {
        return getPath(pathType.name());
    }

    public static void setPath(String pathName, String path) {
        NbPreferences.forModule(FilePathHistory.class).put(pathName, path);
    }

    public static void setPath(PathType pathType, String path) {
        setPath(pathType.name(), path);
    }

    private static boolean isWindowsSystem() {
        String os = System.getProperty("os.name").toLowerCase();
        return os.indexOf("win") != -1;
    }

    private static String getWindowsPath(String pathName) {
        // Here an entry stored as an empty string counts as missing, while the non-Windows branch
        // would return it as it is.
        boolean pathExists = NbPreferences.forModule(FilePathHistory.class).get(pathName, "").length() > 0;
        if (!pathExists && (pathName.equals(PathType.SIE_FILE_IMPORT.name()) || pathName.equals(
                PathType.SIE_FILE_EXPORT.name()))) {
            // The default is written to preferences before the directory is made, so later calls
            // find a stored value and skip this branch.
            NbPreferences.forModule(FilePathHistory.class).put(pathName, "C:\\SIE");
            createIfMissing("C:\\SIE");
        }
        return NbPreferences.forModule(FilePathHistory.class).get(pathName, System.getProperty("user.home"));
    }

    private static void createIfMissing(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

}
