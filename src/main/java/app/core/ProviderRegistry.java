/*
 * Keeps one shared set of three info stores, keyed 1, 2 and 4, and treats them as ranked copies of
 * one StoredInfo. getCurrentInfo returns the first store, in order 1, 2, 4, whose loaded info has
 * a valid id, or an empty StoredInfo if none does. updateInfo starts from that result, sets the
 * new session id, fills missing primary and secondary ids from the app context, stamps the current
 * time, and saves the result to every store.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProviderRegistry {
    private HashMap providers = null;
    private int version = 0;
    private static ProviderRegistry instance = null;
    private Context appContext = null;

    private ProviderRegistry(Context context){
        this.appContext = context.getApplicationContext();
        this.providers = new HashMap(3);

        this.providers.put(1, new PrimaryInfoStore(context));
        this.providers.put(2, new BackupInfoStore(context));
        this.providers.put(4, new FallbackInfoStore(context));
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized ProviderRegistry getInstance(Context context){
        if(instance == null){
            instance = new ProviderRegistry(context);
        }

        return instance;
    }

    private StoredInfo pickValidInfo(ArrayList providerList) {
        StoredInfo providerInfo;
        if (providerList.size() >= 0) {
            for (Object code : providerList) {
                Integer preferenceCode = (Integer) code;
                InfoStore provider = (InfoStore) this.providers.get(preferenceCode);
                if (provider != null) {
                    providerInfo = provider.load();
                    if (providerInfo != null && InfoUtils.Values.isValid(providerInfo.id)) {
                        return providerInfo;
                    }
                }
            }
        }
        // Reached when no store exists for a code, or when no store loads info with a valid id.
        return new StoredInfo();
    }

    public final StoredInfo getCurrentInfo() {
        return pickValidInfo(new ArrayList(Arrays.asList(new Integer[]{1, 2, 4})));
    }

    public final void updateInfo(String sessionID) {
        StoredInfo si = getCurrentInfo();
        si.id = sessionID;
        if(InfoUtils.Values.isSet(si.primaryId) == false){
            si.primaryId = InfoUtils.Values.readPrimaryId(this.appContext);
        }

        if(InfoUtils.Values.isSet(si.secondaryId) == false){
            si.secondaryId = InfoUtils.Values.readSecondaryId(this.appContext);
        }

        si.timestamp = System.currentTimeMillis();
        // HashMap iteration order is unspecified, so the stores are not written in any fixed
        // order.
        for(Map.Entry entry : ((Set<Map.Entry>)this.providers.entrySet())) {
            ((InfoStore)entry.getValue()).save(si);
        }
    }
}
