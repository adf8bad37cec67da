// Stand-in for the cloud document database's document snapshot.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    public DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** An object of the class filled from the document's fields, or null when there is no such document. */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // A key with no matching field throws here; the real mapper logs a warning and
                // skips it.
                Field field = type.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(object, entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
