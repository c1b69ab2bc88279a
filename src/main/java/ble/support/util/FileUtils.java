/*
 * Reads properties of the project whose folder is the working directory, from its
 * nbproject/project.properties file.
 */
package ble.support.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class FileUtils {

    /**
     * Get project property from main project.
     *
     * @param property property name
     * @return main project property
     */
    public static String getMainProjectProperty(String property) {
        Properties projectProperties = new Properties();
        try (FileInputStream in = new FileInputStream(getMainProjectPath() + "nbproject/project.properties")) {
            projectProperties.load(in);
            // Yields null when the key is absent. A missing or unreadable file surfaces as a
            // RuntimeException wrapping the IOException.
            return projectProperties.getProperty(property);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String getMainProjectPath() {
        // The trailing slash lets callers append a relative path directly.
        return System.getProperty("user.dir") + "/";
    }

}
