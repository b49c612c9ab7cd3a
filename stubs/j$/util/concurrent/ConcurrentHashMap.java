// Stands in for j$.util.concurrent.ConcurrentHashMap, the desugared-library name D8 gave
// java.util.concurrent.ConcurrentHashMap in the build; hands on to the JDK class.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
        super();
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
