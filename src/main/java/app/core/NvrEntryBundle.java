package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The signed-in user's part of NvrRegistry: hand-added NVRs and the stored logins of account
 * NVRs, each keyed by NVR id in the map form that goes to the file.
 */
public final class NvrEntryBundle {
    public HashMap<Long, HashMap<String, Object>> credentialsByNvrId = new LinkedHashMap<>();
    public HashMap<Long, HashMap<String, Object>> manualNvrsByNvrId = new LinkedHashMap<>();

    /**
     * The hand-added NVRs in the order they were added.
     */
    public ArrayList<NvrEntry> getEntries() {
        ArrayList<NvrEntry> entries = new ArrayList<>();
        for (HashMap<String, Object> map : manualNvrsByNvrId.values()) {
            NvrEntry entry = new NvrEntry();
            entry.copyFrom(map);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * The hand-added NVR with this id, or null.
     */
    public NvrEntry getNvr(Long id) {
        HashMap<String, Object> map = manualNvrsByNvrId.get(id);
        if (map == null) {
            return null;
        }
        NvrEntry entry = new NvrEntry();
        entry.copyFrom(map);
        return entry;
    }

    /**
     * The stored login ID and password of the account NVR with this id, or null when none is kept.
     */
    public NvrEntry getConfig(int id) {
        HashMap<String, Object> login = credentialsByNvrId.get(Long.valueOf(id));
        if (login == null) {
            return null;
        }
        NvrEntry config = new NvrEntry();
        config.id = Long.valueOf(id);
        config.loginId = (String) login.get("loginID");
        config.loginPswd = (String) login.get("loginPswd");
        return config;
    }
}
