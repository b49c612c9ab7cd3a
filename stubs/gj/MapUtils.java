package gj;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import fj.ValuePair;

/** Stand-in for Kotlin's MapsKt.mapOf(pair...) under the package R8 gave it in the old app. */
public final class MapUtils {
    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(ValuePair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (ValuePair<? extends K, ? extends V> pair : pairs) map.put(pair.getFirst(), pair.getSecond());
        return Collections.unmodifiableMap(map);
    }
}
