/*
 * Keeps one process-wide preferences object that holds live-video options and stores them in a
 * private app file as a serialized HashMap. getInstance builds the object on its first call and
 * fills it from that file when the file can be read. save writes the current values back. The file
 * holds a map under the key "liveVideoOptions", whose own keys are "iVidIndex" and "PTZSpeed", so
 * both methods must use the same key strings.
 */
package app.core;

import android.content.Context;

import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class AppPreferences
{
    /**
     * Defaults come from LiveVideoOptions. A load overwrites only the fields whose keys are
     * present in the file.
     */
    public LiveVideoOptions options = new LiveVideoOptions();
    private static String fileName = "AppPersist";
    private static AppPreferences instance = null;

    public static AppPreferences getInstance()
    {
        if (null == instance)
        {

            instance = new AppPreferences();
            // Read failures are swallowed and the defaults stay in place. These include a missing
            // file on first run and a cast failure on unexpected contents.
            try (FileInputStream fis = iCamOnMobiApplication.getInstance().openFileInput(fileName);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fis))
            {
                HashMap objMap = (HashMap)objectInputStream.readObject();
                if (objMap != null)
                {
                    HashMap optionsMap;
                    Object value;

                    // A fresh LiveVideoOptions means fields absent from the file keep their
                    // defaults. For example, a file with only "iVidIndex" leaves ptzSpeed at its
                    // default.
                    instance.options = new LiveVideoOptions();
                    optionsMap = (HashMap)objMap.get("liveVideoOptions");
                    if (optionsMap != null)
                    {
                        value = optionsMap.get("iVidIndex");
                        if (value != null)
                            instance.options.iVidIndex = (Integer)value;
                        value = optionsMap.get("PTZSpeed");
                        if (value != null)
                            instance.options.ptzSpeed = (Integer)value;
                    }
                }
            }
            catch (IOException i)
            {
            }
            catch (ClassNotFoundException c)
            {
            }
            catch (Exception e)
            {
            }

            if (instance == null)
                instance = new AppPreferences();
        }
        return instance;
    }

    public static void save()
    {
        try (FileOutputStream foutStream = iCamOnMobiApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(foutStream))
        {
            // The output stream is opened before the singleton is fetched. The singleton's option
            // values are then copied into a new map.
            AppPreferences appPrefs = AppPreferences.getInstance();

            HashMap objMap = new HashMap();
            HashMap optionMap;
            // If options is null, the map is written without "liveVideoOptions", and a later load
            // keeps the defaults.
            if (appPrefs.options != null)
            {
                optionMap = new HashMap();
                optionMap.put("iVidIndex", appPrefs.options.iVidIndex);
                optionMap.put("PTZSpeed", appPrefs.options.ptzSpeed);
                objMap.put("liveVideoOptions", optionMap);
            }

            // Failures are swallowed, so the caller gets no sign that a save failed.
            objectOutputStream.writeObject(objMap);
        }
        catch (IOException i)
        {
        }
        catch (Exception e)
        {
        }
    }
}
