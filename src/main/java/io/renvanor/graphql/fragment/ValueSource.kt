/*
 * Shared amount shape in which only currencyCode may be null; every member is untyped.
 */
package io.renvanor.graphql.fragment

interface ValueSource {
  val currencyCode: Any?
  val precision: Any
  val value: Any
  val unsafeValue: Any
  val formatted: Any
}
