package editor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A simple class for saving and loading plain text settings to a settings file
 */
public class Settings {

    /**
     * Stays null until the first get or save, then is reused for every settings file.
     */
    private static File config_dir = null;

    /**
     * Gets a specified setting from a specified settings file
     *
     * @param file_name the name of the settings file (no extension)
     * @param attribute the setting to load
     * @return the setting as a string
     * @throws IOException if the setting file cannot be read or written
     */
    public static String getSetting(String file_name, String attribute) throws IOException {
        // Get the config directory, creating it on first use
        if (config_dir == null) {
            config_dir = new File(System.getProperty("user.home"), ".protocad");
            // The result of mkdirs is not checked; it is also false when the directory already
            // exists.
            config_dir.mkdirs();
        }

        // Get the settings file
        File settings = new File(config_dir, file_name + ".properties");

        // Creating an empty file first means a setting that was never saved reads back as null
        // instead of the stream failing on a missing file.
        settings.createNewFile();

        Properties properties = new Properties();

        try (FileInputStream in = new FileInputStream(settings)) {
            properties.load(in);
        }

        // Gives null when the attribute is not in the file.
        return properties.getProperty(attribute);
    }

    /**
     * Saves a specific setting to a specific settings file
     *
     * @param file_name the name of the settings file (no extension)
     * @param attribute the attribute to save
     * @param value the data of the attribute
     * @throws IOException if the setting file is not readable/writable
     */
    public static void saveSetting(String file_name, String attribute, String value) throws IOException {
        // Get the config directory, creating it on first use
        if (config_dir == null) {
            config_dir = new File(System.getProperty("user.home"), ".protocad");
            config_dir.mkdirs();
        }

        // Get the settings file
        File settings = new File(config_dir, file_name + ".properties");
        
        settings.createNewFile();
       
        Properties properties = new Properties();

        try (FileInputStream in = new FileInputStream(settings)) {
            // Everything already in the file is loaded first, because store rewrites the whole
            // file and would otherwise drop the other attributes.
            properties.load(in);
        }

        properties.setProperty(attribute, value);

        try (FileOutputStream out = new FileOutputStream(settings)) {
            properties.store(out, null);
        }
    }
}
