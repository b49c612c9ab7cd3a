package gj;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in for Kotlin's CollectionsKt (MutableCollections) under the old app's R8 name. */
public final class j_2 {
    private j_2() {
    }

    /** sortWith: sorts the list in place. */
    public static <T> void t(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) Collections.sort(list, comparator);
    }
}
