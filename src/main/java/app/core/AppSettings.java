package app.core;

import android.content.Context;

import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * User settings (wifi-only streaming, language), loaded on the first getInstance() and kept as a
 * serialized HashMap in a private app file; beside them the background service's settings.
 */
public final class AppSettings {
    private static final String fileName = "AppSettings";
    private static AppSettings instance = null;

    /**
     * Video streams only over wifi. On until the user confirms turning it off.
     */
    public boolean wifiOnly = true;

    /**
     * Language code chosen in the settings (ListOption key such as "en_US"); null follows the
     * system.
     */
    public String language = null;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            // Created before reading, so a missing or unreadable file leaves the defaults.
            instance = new AppSettings();
            try {
                ObjectInputStream in = new ObjectInputStream(
                        iCamOnMobiApplication.getInstance().openFileInput(fileName));
                try {
                    HashMap map = (HashMap) in.readObject();
                    if (map.get("wifiOnly") != null)
                        instance.wifiOnly = (Boolean) map.get("wifiOnly");
                    instance.language = (String) map.get("language");
                } finally {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        return instance;
    }

    /**
     * Rewrites the whole file with the current settings; errors are swallowed.
     */
    public static synchronized void save() {
        AppSettings settings = getInstance();
        HashMap map = new HashMap();
        map.put("wifiOnly", settings.wifiOnly);
        map.put("language", settings.language);
        try {
            ObjectOutputStream out = new ObjectOutputStream(
                    iCamOnMobiApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE));
            try {
                out.writeObject(map);
            } finally {
                out.close();
            }
        } catch (Exception e) {
        }
    }

    static void flush() {
    }

    static void sync() {
    }

    static int getMaxCount() {
        return Integer.MAX_VALUE;
    }

    static UpdatePeriod getUpdatePeriod() {
        return null;
    }

    static int getPeriodMinutes() {
        return 0;
    }
}
