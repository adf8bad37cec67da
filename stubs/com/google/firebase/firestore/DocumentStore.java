// Stand-in for the cloud document database, which can't be had here: an in-memory store of documents
// (field maps) by path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentStore {
    private static final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static Task<DocumentSnapshot> get(String path) {
        // The task is already complete here; a real database read finishes later.
        return Tasks.forResult(new DocumentSnapshot(documents.get(path)));
    }

    public static void set(String path, Map<String, Object> data) {
        documents.put(path, data);
    }
}
