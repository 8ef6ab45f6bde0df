// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served
// here): the id and fields of one document of the local store. A field name with dots reads
// into nested maps, as a Firestore field path does.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields; null for a document that does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public boolean contains(String field) {
        return lookup(field) != MISSING;
    }

    public Object get(String field) {
        Object value = lookup(field);
        return value == MISSING ? null : value;
    }

    /** The field converted to valueType; numbers convert between Long, Integer and Double. */
    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        if (value == null || valueType.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Long.class) return (T) Long.valueOf(number.longValue());
            if (valueType == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (valueType == Double.class) return (T) Double.valueOf(number.doubleValue());
        }
        if (value instanceof Timestamp && valueType == Date.class) {
            return (T) ((Timestamp) value).toDate();
        }
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + valueType.getSimpleName() + " (found in field '" + field + "')");
    }

    public Date getDate(String field) {
        Timestamp timestamp = castField(field, Timestamp.class);
        return timestamp == null ? null : timestamp.toDate();
    }

    public Long getLong(String field) {
        Number number = castField(field, Number.class);
        return number == null ? null : number.longValue();
    }

    public String getString(String field) {
        return castField(field, String.class);
    }

    private <T> T castField(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    private static final Object MISSING = new Object();

    private Object lookup(String field) {
        if (data == null) {
            return MISSING;
        }
        Object current = data;
        // Empty segments are not rejected here: "a..b" looks up a key "" between a and b, and
        // split drops a trailing empty part, so "a." reads field a; Firestore throws
        // IllegalArgumentException for such field paths.
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) {
                return MISSING;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + id + ", data=" + data + "}";
    }
}
