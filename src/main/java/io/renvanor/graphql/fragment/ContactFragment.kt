/*
 * Optional first and last names, a required fullName and an untyped phone number.
 */
package io.renvanor.graphql.fragment

interface ContactFragment {
  val firstName: String?
  val lastName: String?
  val fullName: String
  val phoneNumber: Any
}
