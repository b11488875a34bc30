// Stand-in for the Firebase Realtime Database (a server, not served here): one in-memory tree for
// the run. Values are kept as they are given; listeners are told on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private long lastKey;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A unique key that sorts after every key made before it: the time in microseconds. */
    synchronized String newKey() {
        lastKey = Math.max(System.currentTimeMillis() * 1000, lastKey + 1);
        // Keys are 19 decimal digits here, unlike the 20-character push IDs the real database
        // makes.
        return String.format("%019d", lastKey);
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int k = 0; k < keys.length - 1; k++) {
            if (!(node.get(keys[k]) instanceof Map)) {
                node.put(keys[k], new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[k]);
        }
        // A null value is stored under its key; the real database deletes the node instead.
        node.put(keys[keys.length - 1], value);
        // Listeners at the path, above it or beneath it see the change.
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            String watched = entry.getKey() + "/";
            if ((path + "/").startsWith(watched) || watched.startsWith(path + "/")) {
                for (ValueEventListener listener : entry.getValue()) {
                    tell(entry.getKey(), listener);
                }
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        tell(path, listener);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        // A path never listened to throws NullPointerException here; the real removeEventListener
        // does nothing.
        listeners.get(path).remove(listener);
    }

    private void tell(String path, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(get(path))));
    }
}
