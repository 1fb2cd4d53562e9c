// Stand-in for the Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of
// the FirebaseDatabase stand-in. Writes complete at once; their Tasks call listeners on the main
// looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** A reference to a child node; the path may hold several slash-separated keys. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, append(new ArrayList<>(path), pathString));
    }

    /** Stores the value (a Map becomes child nodes) at this path, replacing what was there; null removes it. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /**
     * Test helper (not in the real API): a copy of the value stored at this path, a
     * Map&lt;String, Object&gt; for a node with children, or null when nothing is stored.
     */
    public Object getValue() {
        return database.read(path);
    }

    static List<String> append(List<String> keys, String pathString) {
        if (pathString != null) {
            for (String key : pathString.split("/")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
