/*
 * A brand reference holding only its id and name.
 */
package io.renvanor.graphql.fragment

interface BrandFragment {
  val id: String
  val name: String
}
