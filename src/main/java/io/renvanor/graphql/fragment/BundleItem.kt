/*
 * Same fields as BundleFragment, reusing its ProductDetails type directly.
 */
package io.renvanor.graphql.fragment

interface BundleItem {
  val id: String
  val quantity: Int
  val productDetails: BundleFragment.ProductDetails
}
