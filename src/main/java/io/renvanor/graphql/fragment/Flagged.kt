/*
 * Read-only flagged record: id and both Boolean flags are non-null, and every other member is
 * nullable.
 */
package io.renvanor.graphql.fragment

interface Flagged {
  val additionalInfo: String?
  val brandLogo: String?
  val id: String
  val isDefault: Boolean
  val isNewArchitecture: Boolean
  val lastFour: String?
  val label: String?
}
