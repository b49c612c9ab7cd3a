// Stands in for Guava's ImmutableSet under its R8 name com.google.common.collect.b0 (the served
// Guava has no class of that name): a read-only set that keeps the order its elements were given in.
package com.google.common.collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class b0<E> extends AbstractSet<E> {
  /** The largest table size Guava's ImmutableSet uses. */
  public static final int d = 1 << 30;

  private final Set<E> elements;

  private b0(Set<E> elements) {
    this.elements = Collections.unmodifiableSet(elements);
  }

  /** The set of the first n elements; a repeated element is kept once. */
  @SuppressWarnings("unchecked")
  public static <E> b0<E> k(int n, Object... elements) {
    return new b0<>(new LinkedHashSet<>((java.util.List<E>) Arrays.asList(elements).subList(0, n)));
  }

  @Override
  public Iterator<E> iterator() {
    return elements.iterator();
  }

  @Override
  public int size() {
    return elements.size();
  }
}
