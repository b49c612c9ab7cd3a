/*
 * Names a person: only fullName and the untyped phoneNumber are non-null.
 */
package io.renvanor.graphql.fragment

interface Tagged {
  val firstName: String?
  val lastName: String?
  val fullName: String
  val phoneNumber: Any
}
