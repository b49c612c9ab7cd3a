package gj;

import java.util.List;

/** Stand-in for Kotlin's CollectionsKt.first under the package R8 gave it in the old app. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T first(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
