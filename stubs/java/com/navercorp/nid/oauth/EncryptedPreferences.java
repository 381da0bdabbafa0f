// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): its key/value store.
package com.navercorp.nid.oauth;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedPreferences {
    public static final EncryptedPreferences instance = new EncryptedPreferences();
    private final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

}
