// Stand-in for com.google.firebase.firestore.Query (firebase-firestore is not served here). A query
// is immutable; get() reads the collection from the local store (see FirebaseFirestore), keeps the
// documents that pass every filter, orders them by the orderBy fields (each ascending or descending)
// and then by document id, as
// Firestore does, skips up to and including the startAfter document and applies the limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Predicate<DocumentSnapshot>> filters;
    private final List<String> orderByFields;
    /** The orderBy fields ordered DESCENDING. */
    private final List<String> descendingFields;
    private final DocumentSnapshot startAfter;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null, -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Predicate<DocumentSnapshot>> filters,
                  List<String> orderByFields, List<String> descendingFields, DocumentSnapshot startAfter, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderByFields = orderByFields;
        this.descendingFields = descendingFields;
        this.startAfter = startAfter;
        this.limit = limit;
    }

    private Query withFilter(Predicate<DocumentSnapshot> filter) {
        List<Predicate<DocumentSnapshot>> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        return new Query(firestore, collectionPath, newFilters, orderByFields, descendingFields, startAfter, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(document -> document.contains(field) && compareValues(document.get(field), value) == 0);
    }

    public Query whereArrayContains(String field, Object value) {
        return withFilter(document -> arrayContainsAny(document.get(field), Collections.singletonList(value)));
    }

    /**
     * The list is used as given, so an empty list simply matches no document, where Firestore
     * rejects an empty array-contains-any list with IllegalArgumentException.
     */
    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        return withFilter(document -> arrayContainsAny(document.get(field), values));
    }

    public Query orderBy(String field) {
        List<String> newOrder = new ArrayList<>(orderByFields);
        newOrder.add(field);
        return new Query(firestore, collectionPath, filters, newOrder, descendingFields, startAfter, limit);
    }

    public enum Direction {ASCENDING, DESCENDING}

    public Query orderBy(String field, Direction direction) {
        List<String> newOrder = new ArrayList<>(orderByFields);
        newOrder.add(field);
        List<String> newDescending = new ArrayList<>(descendingFields);
        if (direction == Direction.DESCENDING) {
            newDescending.add(field);
        }
        return new Query(firestore, collectionPath, filters, newOrder, newDescending, startAfter, limit);
    }

    /**
     * Any snapshot is accepted here, even one that does not exist or lacks the orderBy fields (its
     * missing fields compare as null); Firestore throws IllegalArgumentException for a snapshot of
     * a document that does not exist.
     */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, filters, orderByFields, descendingFields, snapshot, limit);
    }

    /**
     * No check here: 0 gives an empty result and a negative limit means no limit, where Firestore
     * throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orderByFields, descendingFields, startAfter, limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.call(firestore.executor, this::run);
    }

    private QuerySnapshot run() throws Exception {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.readCollection(collectionPath)) {
            // Ordering by a field also keeps only the documents that have it.
            boolean keep = true;
            for (String field : orderByFields) {
                keep &= document.contains(field);
            }
            for (Predicate<DocumentSnapshot> filter : filters) {
                keep &= filter.test(document);
            }
            if (keep) {
                result.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = (a, b) -> {
            for (String field : orderByFields) {
                int c = compareValues(a.get(field), b.get(field));
                if (c != 0) {
                    return descendingFields.contains(field) ? -c : c;
                }
            }
            // Ties always fall back to ascending id, where Firestore orders the implicit document
            // key in the direction of the last orderBy, so a descending query lists equal
            // documents in reverse id order there.
            return a.getId().compareTo(b.getId());
        };
        result.sort(order);
        if (startAfter != null) {
            List<QueryDocumentSnapshot> after = new ArrayList<>();
            for (QueryDocumentSnapshot document : result) {
                if (order.compare(document, startAfter) > 0) {
                    after.add(document);
                }
            }
            result = after;
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return new QuerySnapshot(result);
    }

    private static boolean arrayContainsAny(Object fieldValue, List<? extends Object> values) {
        if (!(fieldValue instanceof List)) {
            return false;
        }
        for (Object element : (List<?>) fieldValue) {
            for (Object value : values) {
                if (compareValues(element, value) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Firestore's order of types: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp || value instanceof java.util.Date) return 3;
        if (value instanceof String) return 4;
        // Blobs, document references and geopoints have no rank of their own and fall through to
        // the map rank here, while Firestore ranks them between strings and arrays.
        if (value instanceof List) return 8;
        return 9;
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int rankA = typeRank(a);
        int rankB = typeRank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        switch (rankA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                // Double.compare puts NaN after every other number, while Firestore sorts NaN
                // before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return toTimestamp(a).compareTo(toTimestamp(b));
            case 4:
                return ((String) a).compareTo((String) b);
            case 8: {
                List<Object> listA = (List<Object>) a;
                List<Object> listB = (List<Object>) b;
                for (int i = 0; i < Math.min(listA.size(), listB.size()); i++) {
                    int c = compareValues(listA.get(i), listB.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(listA.size(), listB.size());
            }
            default:
                // Maps that differ are ordered by hash code here, an order with no meaning, where
                // Firestore orders maps by their keys and then their values.
                return a.equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
        }
    }

    private static Timestamp toTimestamp(Object value) {
        return value instanceof Timestamp ? (Timestamp) value : new Timestamp((java.util.Date) value);
    }
}
