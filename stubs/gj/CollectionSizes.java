package gj;

import java.util.Collection;

/** Stand-in for Kotlin's collectionSizeOrDefault under the package R8 gave it in the old app. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
