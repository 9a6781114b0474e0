package app.core;

import android.content.Context;

import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Hand-added NVRs and per-NVR logins of each user who signed in here, kept in a private file as a
 * map from user id to that user's maps (laid out as AccountStore.setAccount does). bundle is the
 * signed-in user's part; it is null until load or refresh runs with an account.
 */
public final class NvrRegistry {
    public static String fileName = "StoreNvrs";
    private static final String CREDENTIALS = "NVRCredentialByNVRID";
    private static final String MANUAL_NVRS = "ManualNVRByNVRID";
    private static NvrRegistry instance = null;

    public HashMap<Long, HashMap<String, Object>> entriesByUserId = new HashMap<>();
    public NvrEntryBundle bundle = null;

    private NvrRegistry() {
        read();
    }

    public static synchronized NvrRegistry getInstance() {
        if (instance == null) {
            instance = new NvrRegistry();
        }
        return instance;
    }

    /**
     * The stored maps of the user with this id, or null.
     */
    public HashMap<String, Object> findByUserId(long userId) {
        return entriesByUserId.get(userId);
    }

    /**
     * Reads the file again and rebuilds bundle for the signed-in user.
     */
    public void load() {
        read();
        refresh();
    }

    /**
     * Points bundle at the signed-in user's maps, adding empty ones when the user has none yet;
     * with nobody signed in bundle is null.
     */
    public void refresh() {
        bundle = null;
        UserAccount account = AccountStore.getInstance().account;
        if (account == null || account.userId == null) {
            return;
        }
        HashMap<String, Object> entry = findByUserId(account.userId);
        if (entry == null) {
            entry = new HashMap<>();
            entriesByUserId.put(account.userId, entry);
        }
        NvrEntryBundle userBundle = new NvrEntryBundle();
        userBundle.credentialsByNvrId = part(entry, CREDENTIALS, userBundle.credentialsByNvrId);
        userBundle.manualNvrsByNvrId = part(entry, MANUAL_NVRS, userBundle.manualNvrsByNvrId);
        bundle = userBundle;
    }

    /**
     * Forgets the signed-in user's part in memory; the file stays, so the NVRs come back at the
     * next sign-in.
     */
    public void clear() {
        bundle = null;
    }

    /**
     * Writes every user's maps to the file; write errors are swallowed.
     */
    public static void save() {
        try {
            FileOutputStream out = iCamOnMobiApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(getInstance().entriesByUserId);
            objectOut.close();
            out.close();
        } catch (IOException e) {
        }
    }

    /**
     * A missing or unreadable file leaves no entries.
     */
    @SuppressWarnings("unchecked")
    private void read() {
        entriesByUserId = new HashMap<>();
        try {
            FileInputStream in = iCamOnMobiApplication.getInstance().openFileInput(fileName);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            HashMap<Long, HashMap<String, Object>> map = (HashMap<Long, HashMap<String, Object>>) objectIn.readObject();
            if (map != null) {
                entriesByUserId = map;
            }
            objectIn.close();
            in.close();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<Long, HashMap<String, Object>> part(HashMap<String, Object> entry, String key,
            HashMap<Long, HashMap<String, Object>> empty) {
        if (entry.get(key) == null) {
            entry.put(key, empty);
        }
        return (HashMap<Long, HashMap<String, Object>>) entry.get(key);
    }
}
