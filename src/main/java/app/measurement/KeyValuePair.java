/*
 * Empty generic type with key and value type parameters but no state.
 */
package app.measurement;

public final class KeyValuePair<K, V> {}
