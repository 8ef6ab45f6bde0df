package bh;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class h0_2 extends t6.n_2 {
    public static final LinkedHashSet H(Set set, Object element) {
        // Returns a new set and leaves the input unchanged. If the element is already present, it
        // keeps its original position rather than moving to the end.
        LinkedHashSet result = new LinkedHashSet(f5.a_2.E(set.size() + 1));
        result.addAll(set);
        result.add(element);
        return result;
    }

    public static final LinkedHashSet G(Set set, Iterable elements) {
        // Presize from the other collection's size when known, otherwise assume double the set.
        Collection collection = elements instanceof Collection ? (Collection) elements : null;
        // The result keeps the set's elements first, in their original order.
        LinkedHashSet result = new LinkedHashSet(f5.a_2.E(collection != null ? set.size() + collection.size() : set.size() * 2));
        result.addAll(set);
        p_2.T(elements, result);
        return result;
    }

    public static final LinkedHashSet F(Set set, Object element) {
        // Sized from the input alone, since the result can never be larger.
        LinkedHashSet values = new LinkedHashSet(f5.a_2.E(set.size()));
        // Only the first element equal to the given one is left out.
        boolean removed = false;
        for (Object it : set) {
            boolean matches = !removed && oh.i_2.a(it, element);
            if (matches) {
                removed = true;
            } else {
                values.add(it);
            }
        }
        // If nothing matches, this is a new copy with the same elements in the same order.
        return values;
    }
}
