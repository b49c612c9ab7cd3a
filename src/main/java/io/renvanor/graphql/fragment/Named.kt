/*
 * Exposes an id and a name, both as untyped non-null Any values.
 */
package io.renvanor.graphql.fragment

interface Named {
  val id: Any
  val name: Any
}
