package gj;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kotlin's CollectionsKt under the old app's R8 name: the list helpers it calls. */
public final class m_2 {
    private m_2() {
    }

    /** lastOrNull. */
    public static <T> T C(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** first: throws on an empty list. */
    public static <T> T y(List<? extends T> list) {
        if (list.isEmpty()) throw new java.util.NoSuchElementException("List is empty.");
        return list.get(0);
    }

    /** take. */
    public static <T> List<T> G(Iterable<? extends T> items, int n) {
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (out.size() == n) break;
            out.add(item);
        }
        return out;
    }
}
