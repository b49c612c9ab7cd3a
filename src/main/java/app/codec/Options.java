/*
 * Stores option-to-value pairs in a hash-caching indexed map and lets them act as a Key: each
 * entry feeds its option's key bytes and value into a digest through that option's own updater.
 * Lookups fall back to the option's default value when the option is absent, and equality and
 * hashing come from the map alone.
 */
package app.codec;

import java.security.MessageDigest;

import app.collection.IndexedMap;
import app.util.HashCachingMap;

/**
 * A mapping of {@link Option} keys to values.
 */
public final class Options implements Key {
  public final IndexedMap<Option<?>, Object> values = new HashCachingMap<>();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Entries go into the digest in index order, so the digest reflects both the pairs and that
    // order.
    for (int i = 0; i < values.size; i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);

      Option.DigestUpdater callback = key.digestUpdater;
      // The key's UTF-8 bytes are encoded on first use and cached on the Option, so later digests
      // reuse them.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(CHARSET);
      }
      callback.update(key.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // The index check tells "stored as null" apart from "absent": a stored null returns null, and
    // only a missing option gets its default.
    return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
  }

  public void putAll(Options other) {
    values.putAllFrom(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      final Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
