package app.link;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * In-process store: callers deposit an object under a freshly-generated
 * UUID via {@link #put(Object)} and retrieve it once with
 * {@link #take(String)}.
 */
public final class PendingDataStore {

    public static final PendingDataStore instance = null;

    public static final ConcurrentHashMap<String, Object> pending = new ConcurrentHashMap<>();

    public static final String put(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Random UUID keys make collisions between callers practically impossible.
        String key = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(key, "randomUUID().toString()");
        PendingDataStore.pending.put(key, data);
        return key;
    }

    public static final Object take(String key) {
        ConcurrentHashMap<String, Object> pending = PendingDataStore.pending;
        // Get, then remove: an unknown key returns null, and a null key throws a
        // NullPointerException.
        Object obj = pending.get(key);
        pending.remove(key);
        return obj;
    }
}
