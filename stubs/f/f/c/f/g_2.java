// Stand-in for the document snapshot, under the obfuscated name that the code uses.
package f.f.c.f;

import java.lang.reflect.Field;
import java.util.Map;

public class g_2 {
    private final Map<String, Object> data;

    public g_2(Map<String, Object> data) {
        this.data = data;
    }

    /** An object of the class filled from the document's fields, or null when there is no such document. */
    public <T> T a(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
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
