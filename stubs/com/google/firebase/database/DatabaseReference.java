// Firebase Realtime Database replacement: a path into the process-wide in-memory JSON tree, read and written with Gson.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    // The tree sits under the key "", so the root node is set and read like any other node.
    private static final JsonObject root = new JsonObject();
    private final String path;
    private final List<String> keys = new ArrayList<>();

    // The keys are "" and then the path's segments split on "/", empty ones dropped.
    DatabaseReference(String path) {
        this.path = path;
        keys.add("");
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                keys.add(segment);
            }
        }
    }

    public DatabaseReference child(String path) {
        // Any path is accepted here, while Firebase throws on keys containing '.', '#', '$', '['
        // or ']'.
        return new DatabaseReference(this.path + "/" + path);
    }

    // Stores the value as Gson maps it, creating parent objects; null removes the node.
    public void setValue(Object value) {
        JsonElement tree = value == null ? null : new Gson().toJsonTree(value);
        synchronized (root) {
            JsonObject parent = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                if (!(parent.get(key) instanceof JsonObject)) {
                    if (tree == null) {
                        return;
                    }
                    parent.add(key, new JsonObject());
                }
                parent = parent.getAsJsonObject(key);
            }
            String last = keys.get(keys.size() - 1);
            if (tree == null) {
                // An emptied parent stays here as {} and reads back as a value, while Firebase
                // drops nodes with no children.
                parent.remove(last);
            } else {
                parent.add(last, tree);
            }
        }
    }

    // Answers on the main looper with the node as it is when the callback runs.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // onCancelled is never called here, while Firebase calls it when a read is denied.
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        synchronized (root) {
            JsonElement node = root;
            for (String key : keys) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
                if (node == null) {
                    return null;
                }
            }
            return node.deepCopy();
        }
    }
}
