/*
 * Read-only descriptor: only additionalInfo may be null, and logoUrl is untyped.
 */
package io.renvanor.graphql.fragment

interface Descriptor {
  val additionalInfo: String?
  val isDefault: Boolean
  val isNewArchitecture: Boolean
  val label: String
  val logoUrl: Any
  val name: String
}
