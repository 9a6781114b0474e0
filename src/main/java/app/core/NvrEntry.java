package app.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One NVR: an account NVR from the service or one added by hand, or the stored login of an
 * account NVR. Serializable, as it travels in a Bundle; copy() gives the map form that
 * NvrRegistry stores.
 */
public final class NvrEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private static long lastId = 0;

    public Long id;
    public String displayName;
    public String address;
    public Integer[] ports = new Integer[1];
    public String loginId;
    public String loginPswd;
    public String note;
    public String tag;

    /**
     * A new entry gets an id of its own, taken from the clock and kept rising, so ids of entries
     * added by hand stay unique across restarts.
     */
    public NvrEntry() {
        synchronized (NvrEntry.class) {
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            id = lastId;
        }
    }

    public HashMap<String, Object> copy() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("displayName", displayName);
        map.put("address", address);
        map.put("ports", ports == null ? null : ports.clone());
        map.put("loginID", loginId);
        map.put("loginPswd", loginPswd);
        map.put("note", note);
        map.put("tag", tag);
        return map;
    }

    public void copyFrom(HashMap<String, Object> map) {
        id = (Long) map.get("id");
        displayName = (String) map.get("displayName");
        address = (String) map.get("address");
        Integer[] stored = (Integer[]) map.get("ports");
        ports = stored == null ? null : stored.clone();
        loginId = (String) map.get("loginID");
        loginPswd = (String) map.get("loginPswd");
        note = (String) map.get("note");
        tag = (String) map.get("tag");
    }
}
