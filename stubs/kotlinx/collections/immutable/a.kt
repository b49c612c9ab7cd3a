// Stand-in for the R8-renamed kotlinx.collections.immutable ImmutableList (kotlinx.collections.immutable.a).
package kotlinx.collections.immutable

typealias a<E> = ImmutableList<E>
